/*
 * Holds typed references to the views of the fragment_top_radio layout, whose root is a
 * SwipeRefreshLayout. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each required child by id and throws a NullPointerException naming the first id it
 * cannot find. The two included sections are wrapped by calling IncludeEmptyBinding.bind and
 * IncludeFailedBinding.bind on them, so their own children are checked too. Every reference is
 * final and is set once by the private constructor.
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

public final class FragmentTopRadioBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout topLytContent;

  @NonNull
  public final IncludeEmptyBinding topLytEmpty;

  @NonNull
  public final IncludeFailedBinding topLytNoNetwork;

  @NonNull
  public final RelativeLayout topLytParent;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final ShimmerFrameLayout topShimmerViewContainer;

  /**
   * Refers to the same object as the root; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout topSwipeRefreshLayout;

  private FragmentTopRadioBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout topLytContent, @NonNull IncludeEmptyBinding topLytEmpty,
      @NonNull IncludeFailedBinding topLytNoNetwork, @NonNull RelativeLayout topLytParent,
      @NonNull RecyclerView topRecyclerView,
      @NonNull ShimmerFrameLayout topShimmerViewContainer,
      @NonNull SwipeRefreshLayout topSwipeRefreshLayout) {
    this.rootView = rootView;
    this.topLytContent = topLytContent;
    this.topLytEmpty = topLytEmpty;
    this.topLytNoNetwork = topLytNoNetwork;
    this.topLytParent = topLytParent;
    this.topRecyclerView = topRecyclerView;
    this.topShimmerViewContainer = topShimmerViewContainer;
    this.topSwipeRefreshLayout = topSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved against it. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopRadioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Lookups run in field order and each one overwrites id before it is tried. For example, if
    // top_lyt_content, top_lyt_empty and top_lyt_no_network are found but top_lyt_parent is not,
    // the error names top_lyt_parent.
    missingId: {
      id = R.id.top_lyt_content;
      RelativeLayout topLytContent = ViewBindings.findChildViewById(rootView, id);
      if (topLytContent == null) {
        break missingId;
      }

      id = R.id.top_lyt_empty;
      View topLytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topLytEmpty == null) {
        break missingId;
      }
      // A failure inside IncludeEmptyBinding.bind throws from there and names a child of the
      // included view, not a view of this layout.
      IncludeEmptyBinding binding_topLytEmpty = IncludeEmptyBinding.bind(topLytEmpty);

      id = R.id.top_lyt_no_network;
      View topLytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (topLytNoNetwork == null) {
        break missingId;
      }
      IncludeFailedBinding binding_topLytNoNetwork = IncludeFailedBinding.bind(topLytNoNetwork);

      id = R.id.top_lyt_parent;
      RelativeLayout topLytParent = ViewBindings.findChildViewById(rootView, id);
      if (topLytParent == null) {
        break missingId;
      }

      id = R.id.top_recyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_shimmer_view_container;
      ShimmerFrameLayout topShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topShimmerViewContainer == null) {
        break missingId;
      }

      // The root must itself be a SwipeRefreshLayout, or this cast throws ClassCastException; no
      // id check covers it.
      SwipeRefreshLayout topSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentTopRadioBinding((SwipeRefreshLayout) rootView, topLytContent,
          binding_topLytEmpty, binding_topLytNoNetwork, topLytParent, topRecyclerView,
          topShimmerViewContainer, topSwipeRefreshLayout);
    }
    // getResourceName gives the id in its full package:type/entry form, and that text is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
