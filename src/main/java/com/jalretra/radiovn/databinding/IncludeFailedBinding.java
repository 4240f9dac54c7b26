/*
 * Binds the include_failed layout, a LinearLayout root holding a retry button, a message text and
 * an inner LinearLayout. FragmentTopRadioBinding also uses it for its top_lyt_no_network include.
 * bind checks the three children in declaration order and stops at the first missing one.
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

public final class IncludeFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFailedRetry;

  @NonNull
  public final TextView failedMessage;

  /**
   * Looked up by id under the root, unlike rootView, which is the inflated view itself.
   */
  @NonNull
  public final LinearLayout lytNoConnection;

  private IncludeFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnFailedRetry,
      @NonNull TextView failedMessage, @NonNull LinearLayout lytNoConnection) {
    this.rootView = rootView;
    this.btnFailedRetry = btnFailedRetry;
    this.failedMessage = failedMessage;
    this.lytNoConnection = lytNoConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without adding the view; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.include_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // If btn_failed_retry is found but lyt_no_connection is not, id ends as R.id.lyt_no_connection
    // and the exception text carries that resource's full name.
    missingId: {
      id = R.id.btn_failed_retry;
      Button btnFailedRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnFailedRetry == null) {
        break missingId;
      }

      id = R.id.failed_message;
      TextView failedMessage = ViewBindings.findChildViewById(rootView, id);
      if (failedMessage == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      return new IncludeFailedBinding((LinearLayout) rootView, btnFailedRetry, failedMessage,
          lytNoConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
