/*
 * Binds the fragment_radio layout, rooted in a SwipeRefreshLayout, to typed fields. inflate builds
 * the tree and hands its root to bind, which finds six views by id, wraps the two included views
 * in their own binding classes, and passes them to the private constructor. rootView and
 * swipeRefreshLayout both receive the root, so they are the same object. Any missing id ends bind
 * with an exception.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalretra.radiovn.R;

public final class FragmentRadioBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout lytContent;

  /**
   * Binding for the included view found under lyt_empty, not the raw view.
   */
  @NonNull
  public final IncludeEmptyBinding lytEmpty;

  @NonNull
  public final IncludeFailedBinding lytNoNetwork;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentRadioBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout lytContent, @NonNull IncludeEmptyBinding lytEmpty,
      @NonNull IncludeFailedBinding lytNoNetwork, @NonNull RelativeLayout lytParent,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.lytContent = lytContent;
    this.lytEmpty = lytEmpty;
    this.lytNoNetwork = lytNoNetwork;
    this.lytParent = lytParent;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind requires; attaching to
    // parent is a separate step.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.lyt_content;
      RelativeLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lyt_empty;
      // Included views are searched as plain Views and only bound after the null check, so
      // IncludeEmptyBinding.bind never sees null.
      View lytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lytEmpty == null) {
        break missingId;
      }
      IncludeEmptyBinding binding_lytEmpty = IncludeEmptyBinding.bind(lytEmpty);

      id = R.id.lyt_no_network;
      View lytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lytNoNetwork == null) {
        break missingId;
      }
      IncludeFailedBinding binding_lytNoNetwork = IncludeFailedBinding.bind(lytNoNetwork);

      id = R.id.lyt_parent;
      RelativeLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it adds no id to check; if rootView is not a
      // SwipeRefreshLayout this throws ClassCastException before the constructor runs.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // All six lookups succeeded at this point, so every field is non-null as its annotation
      // states.
      return new FragmentRadioBinding((SwipeRefreshLayout) rootView, lytContent, binding_lytEmpty,
          binding_lytNoNetwork, lytParent, recyclerView, shimmerViewContainer, swipeRefreshLayout);
    }
    // id still holds the lookup that broke out, for example lyt_parent if lyt_content, lyt_empty
    // and lyt_no_network were found but lyt_parent was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
