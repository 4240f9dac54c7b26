/*
 * Binds the fragment_local layout, rooted in a SwipeRefreshLayout, to typed fields. inflate builds
 * the tree and passes its root to bind, which looks up seven views by id in a fixed order, wraps
 * the two included views in their own binding classes, and passes everything to the private
 * constructor. The root fills two fields, rootView and localSwipeRefreshLayout, which therefore
 * refer to the same object. A missing id stops bind with an exception, so no partial binding is
 * returned.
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

public final class FragmentLocalBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout localLytContent;

  @NonNull
  public final IncludeEmptyBinding localLytEmpty;

  @NonNull
  public final IncludeFailedBinding localLytNoNetwork;

  @NonNull
  public final RelativeLayout localLytParent;

  @NonNull
  public final RecyclerView localRecyclerView;

  @NonNull
  public final ShimmerFrameLayout localShimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout localSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout relativeSelectCountry;

  private FragmentLocalBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout localLytContent, @NonNull IncludeEmptyBinding localLytEmpty,
      @NonNull IncludeFailedBinding localLytNoNetwork, @NonNull RelativeLayout localLytParent,
      @NonNull RecyclerView localRecyclerView,
      @NonNull ShimmerFrameLayout localShimmerViewContainer,
      @NonNull SwipeRefreshLayout localSwipeRefreshLayout,
      @NonNull RelativeLayout relativeSelectCountry) {
    this.rootView = rootView;
    this.localLytContent = localLytContent;
    this.localLytEmpty = localLytEmpty;
    this.localLytNoNetwork = localLytNoNetwork;
    this.localLytParent = localLytParent;
    this.localRecyclerView = localRecyclerView;
    this.localShimmerViewContainer = localShimmerViewContainer;
    this.localSwipeRefreshLayout = localSwipeRefreshLayout;
    this.relativeSelectCountry = relativeSelectCountry;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind; addView attaches it
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.local_lyt_content;
      RelativeLayout localLytContent = ViewBindings.findChildViewById(rootView, id);
      if (localLytContent == null) {
        break missingId;
      }

      id = R.id.local_lyt_empty;
      // An included view is first found as a plain View, then handed to IncludeEmptyBinding.bind,
      // which runs only after the null check so it never receives null.
      View localLytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (localLytEmpty == null) {
        break missingId;
      }
      IncludeEmptyBinding binding_localLytEmpty = IncludeEmptyBinding.bind(localLytEmpty);

      id = R.id.local_lyt_no_network;
      View localLytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (localLytNoNetwork == null) {
        break missingId;
      }
      IncludeFailedBinding binding_localLytNoNetwork = IncludeFailedBinding.bind(localLytNoNetwork);

      id = R.id.local_lyt_parent;
      RelativeLayout localLytParent = ViewBindings.findChildViewById(rootView, id);
      if (localLytParent == null) {
        break missingId;
      }

      id = R.id.local_recyclerView;
      RecyclerView localRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (localRecyclerView == null) {
        break missingId;
      }

      id = R.id.local_shimmer_view_container;
      ShimmerFrameLayout localShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (localShimmerViewContainer == null) {
        break missingId;
      }

      // The root itself is this field's view, so it is cast instead of looked up and cannot
      // trigger the missing-id path; id keeps its previous value here.
      SwipeRefreshLayout localSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // This lookup comes after the root cast, so a missing relative_select_country is still
      // reported by its own id.
      id = R.id.relative_select_country;
      RelativeLayout relativeSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (relativeSelectCountry == null) {
        break missingId;
      }

      // rootView was already cast successfully above, so this cast cannot fail; both root fields
      // get the same object.
      return new FragmentLocalBinding((SwipeRefreshLayout) rootView, localLytContent,
          binding_localLytEmpty, binding_localLytNoNetwork, localLytParent, localRecyclerView,
          localShimmerViewContainer, localSwipeRefreshLayout, relativeSelectCountry);
    }
    // The message carries the name in package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
