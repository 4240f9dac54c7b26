/*
 * Binds the fragment_timer layout, rooted in a FrameLayout, to typed fields for seven child views:
 * two number pickers, two buttons, a text view and two layouts. inflate builds the tree and passes
 * the root to bind, which searches the ids in a fixed order, throws at the first one absent, and
 * otherwise hands all views to the private constructor.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class FragmentTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNumberPicker;

  @NonNull
  public final NumberPicker numberPicHours;

  @NonNull
  public final NumberPicker numberPicMin;

  @NonNull
  public final Button timerOk;

  @NonNull
  public final Button timerReset;

  @NonNull
  public final RelativeLayout timerRl;

  @NonNull
  public final TextView txtDisplaytime;

  private FragmentTimerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNumberPicker, @NonNull NumberPicker numberPicHours,
      @NonNull NumberPicker numberPicMin, @NonNull Button timerOk, @NonNull Button timerReset,
      @NonNull RelativeLayout timerRl, @NonNull TextView txtDisplaytime) {
    this.rootView = rootView;
    this.llNumberPicker = llNumberPicker;
    this.numberPicHours = numberPicHours;
    this.numberPicMin = numberPicMin;
    this.timerOk = timerOk;
    this.timerReset = timerReset;
    this.timerRl = timerRl;
    this.txtDisplaytime = txtDisplaytime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached so this call returns it for bind; the parent, if any,
    // supplies layout parameters, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ll_number_picker;
      // Each lookup stores its id first, so breaking out leaves the failing id for the message.
      LinearLayout llNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (llNumberPicker == null) {
        break missingId;
      }

      id = R.id.number_pic_hours;
      // The generic lookup casts to NumberPicker at this assignment, so a view of another type
      // under this id throws ClassCastException rather than reaching the missing-id path.
      NumberPicker numberPicHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPicHours == null) {
        break missingId;
      }

      id = R.id.number_pic_min;
      NumberPicker numberPicMin = ViewBindings.findChildViewById(rootView, id);
      if (numberPicMin == null) {
        break missingId;
      }

      id = R.id.timer_ok;
      Button timerOk = ViewBindings.findChildViewById(rootView, id);
      if (timerOk == null) {
        break missingId;
      }

      id = R.id.timer_reset;
      Button timerReset = ViewBindings.findChildViewById(rootView, id);
      if (timerReset == null) {
        break missingId;
      }

      id = R.id.timer_rl;
      RelativeLayout timerRl = ViewBindings.findChildViewById(rootView, id);
      if (timerRl == null) {
        break missingId;
      }

      id = R.id.txt_displaytime;
      TextView txtDisplaytime = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplaytime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentTimerBinding((FrameLayout) rootView, llNumberPicker, numberPicHours,
          numberPicMin, timerOk, timerReset, timerRl, txtDisplaytime);
    }
    // For example, if timer_ok is found but timer_reset is not, id holds timer_reset and the
    // message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
