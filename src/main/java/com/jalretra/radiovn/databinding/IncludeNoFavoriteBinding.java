/*
 * Binds the include_no_favorite layout and exposes its root twice, as rootView and as
 * lytNoFavorite, alongside an inner LinearLayout and a message text. bind looks up the two
 * children by id and takes lytNoFavorite straight from the root. Only those two lookups can raise
 * the missing-view error.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class IncludeNoFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytNoConnection;

  /**
   * Same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout lytNoFavorite;

  @NonNull
  public final TextView noItemMessage;

  private IncludeNoFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytNoConnection, @NonNull LinearLayout lytNoFavorite,
      @NonNull TextView noItemMessage) {
    this.rootView = rootView;
    this.lytNoConnection = lytNoConnection;
    this.lytNoFavorite = lytNoFavorite;
    this.noItemMessage = noItemMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_no_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      // Taken by casting the root with no id check. It sits between the lookups without touching
      // id, so a later failure still reports no_item_message.
      LinearLayout lytNoFavorite = (LinearLayout) rootView;

      id = R.id.no_item_message;
      TextView noItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (noItemMessage == null) {
        break missingId;
      }

      // Both casts of rootView need it to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new IncludeNoFavoriteBinding((LinearLayout) rootView, lytNoConnection, lytNoFavorite,
          noItemMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
