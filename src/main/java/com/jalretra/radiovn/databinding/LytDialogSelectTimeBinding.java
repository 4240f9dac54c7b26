/*
 * Wraps the lyt_dialog_select_time layout, giving typed access to its FrameLayout, Slider and
 * minutes text view under a LinearLayout root. Both inflate methods end in bind. bind looks up the
 * three children in the order frameLayout, seekBar, tvMinutes, and throws on the first that is
 * absent, so a returned binding always has all three.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;
import com.google.android.material.slider.Slider;

public final class LytDialogSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as a Material Slider, not an Android SeekBar, so callers use the Slider value and
   * listener methods on it.
   */
  @NonNull
  public final Slider seekBar;

  @NonNull
  public final TextView tvMinutes;

  private LytDialogSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull Slider seekBar, @NonNull TextView tvMinutes) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.seekBar = seekBar;
    this.tvMinutes = tvMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytDialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytDialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params while the
    // returned view stays the layout's root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.lyt_dialog_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytDialogSelectTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The assignment casts the found view to Slider, so a view of another class under this id
      // throws ClassCastException here instead of reaching the missing-id path.
      Slider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new LytDialogSelectTimeBinding((LinearLayout) rootView, frameLayout, seekBar,
          tvMinutes);
    }
    // id still holds the failed lookup, so if only tvMinutes is absent the message names
    // tvMinutes, not the two views found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
