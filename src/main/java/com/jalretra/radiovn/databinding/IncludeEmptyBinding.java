/*
 * Binds the include_empty layout, a LinearLayout holding a retry button and a message text, and
 * fails at once when either child is absent. inflate always goes through bind, and
 * FragmentTopRadioBinding also calls bind directly on an included view that is already inflated.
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

import com.jalretra.radiovn.R;

public final class IncludeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmptyRetry;

  @NonNull
  public final TextView failedMessage;

  private IncludeEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmptyRetry,
      @NonNull TextView failedMessage) {
    this.rootView = rootView;
    this.btnEmptyRetry = btnEmptyRetry;
    this.failedMessage = failedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the root is added only when asked. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.include_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // The retry button is checked before the message, so if both are missing the error names
    // btn_empty_retry.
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

      // Casting throws ClassCastException if the root view is not a LinearLayout.
      return new IncludeEmptyBinding((LinearLayout) rootView, btnEmptyRetry, failedMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
