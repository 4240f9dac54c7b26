/*
 * Binds the fragment_recent_radio layout, a RelativeLayout root, to a binding that holds that root
 * and one RecyclerView. inflate creates the tree and passes the root to bind, which fails with an
 * exception when the list's id is missing.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class FragmentRecentRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recentsRecyclerView;

  private FragmentRecentRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recentsRecyclerView) {
    this.rootView = rootView;
    this.recentsRecyclerView = recentsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the call returns it rather than the parent; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recent_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.recents_recyclerView;
      // The generic lookup casts to RecyclerView at this assignment, so a view of another type
      // under this id throws ClassCastException instead of reaching the missing-id path.
      RecyclerView recentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentsRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentRecentRadioBinding((RelativeLayout) rootView, recentsRecyclerView);
    }
    // Only recents_recyclerView can reach this point, given as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
