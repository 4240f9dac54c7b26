/*
 * Binds the fragment_alarm layout to typed fields. The inflate overloads build the view tree and
 * pass its root to bind, which finds five buttons under that root and hands them with the root to
 * the private constructor. bind throws rather than returning a partial binding, so every field
 * holds a view.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class FragmentAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button alarmEdRepeat;

  @NonNull
  public final Button alarmEdStation;

  @NonNull
  public final Button alarmEdTime;

  @NonNull
  public final Button alarmOff;

  @NonNull
  public final Button alarmOn;

  private FragmentAlarmBinding(@NonNull FrameLayout rootView, @NonNull Button alarmEdRepeat,
      @NonNull Button alarmEdStation, @NonNull Button alarmEdTime, @NonNull Button alarmOff,
      @NonNull Button alarmOn) {
    this.rootView = rootView;
    this.alarmEdRepeat = alarmEdRepeat;
    this.alarmEdStation = alarmEdStation;
    this.alarmEdTime = alarmEdTime;
    this.alarmOff = alarmOff;
    this.alarmOn = alarmOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; a
    // non-null parent still supplies layout parameters, and attaching happens separately
    // afterward.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every lookup stores its id before searching, so a break leaves the failing id behind: if
    // alarm_ed_repeat is found but alarm_ed_station is not, the message names alarm_ed_station and
    // the later buttons are never searched.
    missingId: {
      id = R.id.alarm_ed_repeat;
      Button alarmEdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (alarmEdRepeat == null) {
        break missingId;
      }

      id = R.id.alarm_ed_station;
      Button alarmEdStation = ViewBindings.findChildViewById(rootView, id);
      if (alarmEdStation == null) {
        break missingId;
      }

      id = R.id.alarm_ed_time;
      Button alarmEdTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmEdTime == null) {
        break missingId;
      }

      id = R.id.alarm_off;
      Button alarmOff = ViewBindings.findChildViewById(rootView, id);
      if (alarmOff == null) {
        break missingId;
      }

      id = R.id.alarm_on;
      Button alarmOn = ViewBindings.findChildViewById(rootView, id);
      if (alarmOn == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new FragmentAlarmBinding((FrameLayout) rootView, alarmEdRepeat, alarmEdStation,
          alarmEdTime, alarmOff, alarmOn);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
