/*
 * Binds the include_empty_search layout: a LinearLayout root with a retry button, a message text
 * and a MaterialRippleLayout container, all of them required. Either inflate overload inflates
 * without attaching and then passes the root to bind. bind looks up each child in turn and throws,
 * naming the first one it cannot find.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jalretra.radiovn.R;

public final class IncludeEmptySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmptyRetry;

  @NonNull
  public final TextView failedMessage;

  /**
   * Found by the lyt_parent id, which IncludeShimmerRadioBinding also looks up but types as a
   * LinearLayout. The type each class expects depends on its own layout.
   */
  @NonNull
  public final MaterialRippleLayout lytParent;

  private IncludeEmptySearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmptyRetry,
      @NonNull TextView failedMessage, @NonNull MaterialRippleLayout lytParent) {
    this.rootView = rootView;
    this.btnEmptyRetry = btnEmptyRetry;
    this.failedMessage = failedMessage;
    this.lytParent = lytParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // The order of checks decides the error. If the button is present but the message is missing,
    // id still holds failed_message when the block is left, and lyt_parent is never tried.
    missingId: {
      id = R.id.btn_empty_retry;
      Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyRetry == null) {
        break missingId;
      }

      id = R.id.failed_message;
      TextView failedMessage = ViewBindings.findChildViewById(rootView, id);
      if (failedMessage == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      return new IncludeEmptySearchBinding((LinearLayout) rootView, btnEmptyRetry, failedMessage,
          lytParent);
    }
    // Reached only by a break, since the block's one normal exit is the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
