/*
 * Binds the fragment_search layout, a RelativeLayout root, to typed fields. inflate builds the
 * tree and passes its root to bind, which looks up eight views by id in a fixed order, wraps the
 * two included views in IncludeEmptySearchBinding and IncludeFailedBinding, and passes them to the
 * private constructor. The root also fills searchRelative, so that field and rootView are one
 * object. Lookup stops at the first absent id and throws.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btClear;

  @NonNull
  public final EditText etSearch;

  /**
   * Binding for the view under lyt_empty; this layout uses IncludeEmptySearchBinding where the
   * radio and local layouts use IncludeEmptyBinding.
   */
  @NonNull
  public final IncludeEmptySearchBinding lytEmpty;

  @NonNull
  public final IncludeFailedBinding lytNoNetwork;

  @NonNull
  public final ProgressBar progressBarFs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rrr;

  @NonNull
  public final RelativeLayout searchRelative;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btClear,
      @NonNull EditText etSearch, @NonNull IncludeEmptySearchBinding lytEmpty,
      @NonNull IncludeFailedBinding lytNoNetwork, @NonNull ProgressBar progressBarFs,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rrr,
      @NonNull RelativeLayout searchRelative, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.etSearch = etSearch;
    this.lytEmpty = lytEmpty;
    this.lytNoNetwork = lytNoNetwork;
    this.progressBarFs = progressBarFs;
    this.recyclerView = recyclerView;
    this.rrr = rrr;
    this.searchRelative = searchRelative;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attachToRoot false so the call returns the layout root for bind; the
    // optional parent provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bt_clear;
      ImageButton btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lyt_empty;
      // The included view is found as a plain View and bound only once it is known to be present.
      View lytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lytEmpty == null) {
        break missingId;
      }
      IncludeEmptySearchBinding binding_lytEmpty = IncludeEmptySearchBinding.bind(lytEmpty);

      id = R.id.lyt_no_network;
      View lytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lytNoNetwork == null) {
        break missingId;
      }
      IncludeFailedBinding binding_lytNoNetwork = IncludeFailedBinding.bind(lytNoNetwork);

      id = R.id.progressBar_fs;
      ProgressBar progressBarFs = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFs == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rrr;
      RelativeLayout rrr = ViewBindings.findChildViewById(rootView, id);
      if (rrr == null) {
        break missingId;
      }

      // searchRelative is the root itself, cast rather than searched, so no id is set; the toolbar
      // lookup below still records its own id before searching.
      RelativeLayout searchRelative = (RelativeLayout) rootView;

      id = R.id.toolbar;
      // The generic lookup casts to Toolbar at this assignment, so a view of another type under
      // this id would throw ClassCastException here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // After the earlier cast to searchRelative succeeded, this cast cannot fail; both arguments
      // pass the same root.
      return new FragmentSearchBinding((RelativeLayout) rootView, btClear, etSearch,
          binding_lytEmpty, binding_lytNoNetwork, progressBarFs, recyclerView, rrr, searchRelative,
          toolbar);
    }
    // The message names the failing id in package:type/entry form, for example the et_search entry
    // when bt_clear was found but et_search was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
