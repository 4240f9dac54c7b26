/*
 * Binds the include_shimmer_radio layout, whose root is a CardView holding a LinearLayout and a
 * RelativeLayout, both required. inflate builds the view tree and delegates to bind. bind finds
 * the two children by id and throws a NullPointerException with the resource name of the first
 * missing one.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class IncludeShimmerRadioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed here as a LinearLayout, while IncludeEmptySearchBinding types its lyt_parent as a
   * MaterialRippleLayout; each class reads the id only within its own layout.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final RelativeLayout relativeLayout;

  private IncludeShimmerRadioBinding(@NonNull CardView rootView, @NonNull LinearLayout lytParent,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShimmerRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_shimmer_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerRadioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // lyt_parent is tried first, so a layout missing both children reports lyt_parent.
    missingId: {
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws.
      return new IncludeShimmerRadioBinding((CardView) rootView, lytParent, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
