/*
 * Binds the views of the lsv_item_radio layout into one object, so callers reach them through
 * typed fields instead of repeated id lookups. Both inflate methods create the view tree and end
 * in bind; a caller can also pass an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and builds the object only when all are found. Otherwise
 * it throws, naming the first missing id. The root must be a LinearLayout, and that same view also
 * fills rootItemRadio.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jalretra.radiovn.R;

/**
 * All fields are final and set once in the private constructor, so bind is the only way to get an
 * instance and every field is non-null.
 */
public final class LsvItemRadioBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootItemRadio, since bind passes the root view
   * for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialRippleLayout ripple;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout rootItemRadio;

  @NonNull
  public final TextView rowCategory;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final ImageView rowLogo;

  @NonNull
  public final ImageButton star;

  /**
   * Parameter order must match the argument list in bind. lytParent and rootItemRadio are both
   * LinearLayout and rowCategory and rowLabel are both TextView, so swapping either pair still
   * compiles but wires the wrong view.
   */
  private LsvItemRadioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytParent,
      @NonNull RelativeLayout relativeLayout, @NonNull MaterialRippleLayout ripple,
      @NonNull LinearLayout rootItemRadio, @NonNull TextView rowCategory,
      @NonNull TextView rowLabel, @NonNull ImageView rowLogo, @NonNull ImageButton star) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.relativeLayout = relativeLayout;
    this.ripple = ripple;
    this.rootItemRadio = rootItemRadio;
    this.rowCategory = rowCategory;
    this.rowLabel = rowLabel;
    this.rowLogo = rowLogo;
    this.star = star;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsvItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so its
    // layout width and height attributes take effect only once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsvItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches there, so the parent supplies layout params while
    // inflate still returns the layout's own root, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.lsv_item_radio, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsvItemRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.ripple;
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no null check is needed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootItemRadio = (LinearLayout) rootView;

      id = R.id.row_category;
      TextView rowCategory = ViewBindings.findChildViewById(rootView, id);
      if (rowCategory == null) {
        break missingId;
      }

      id = R.id.row_label;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.row_logo;
      ImageView rowLogo = ViewBindings.findChildViewById(rootView, id);
      if (rowLogo == null) {
        break missingId;
      }

      id = R.id.star;
      ImageButton star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      return new LsvItemRadioBinding((LinearLayout) rootView, lytParent, relativeLayout, ripple,
          rootItemRadio, rowCategory, rowLabel, rowLogo, star);
    }
    // Reached only through a break, when id still holds the first lookup that failed; for a
    // missing star view the message ends with the resource name in package:id/star form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
