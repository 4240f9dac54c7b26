/*
 * Binds the layout_appbar layout, whose root is a Toolbar carrying a text field and four image
 * views. Both inflate overloads inflate unattached, add the root to a parent only on request, and
 * call bind. bind uses the root itself as the toolbar field, then requires each of the five
 * children in turn. It raises a NullPointerException with the resource name of the first missing
 * id.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class LayoutAppbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarClear;

  @NonNull
  public final EditText toolbarEditText;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final ImageView toolbarSearch;

  @NonNull
  public final ImageView toolbarTimer;

  private LayoutAppbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarClear, @NonNull EditText toolbarEditText,
      @NonNull ImageView toolbarMenu, @NonNull ImageView toolbarSearch,
      @NonNull ImageView toolbarTimer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarClear = toolbarClear;
    this.toolbarEditText = toolbarEditText;
    this.toolbarMenu = toolbarMenu;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTimer = toolbarTimer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the Toolbar's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup and does not set id. If the root is not a Toolbar, it
      // throws ClassCastException rather than the missing-view error.
      Toolbar toolbar = (Toolbar) rootView;

      // Checks run in the order clear, edit text, menu, search, timer. If the first three are
      // present and toolbar_search is missing, the error names toolbar_search and toolbar_timer is
      // never looked up.
      id = R.id.toolbar_clear;
      ImageView toolbarClear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClear == null) {
        break missingId;
      }

      id = R.id.toolbar_editText;
      EditText toolbarEditText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditText == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      ImageView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_timer;
      ImageView toolbarTimer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTimer == null) {
        break missingId;
      }

      return new LayoutAppbarBinding((Toolbar) rootView, toolbar, toolbarClear, toolbarEditText,
          toolbarMenu, toolbarSearch, toolbarTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
