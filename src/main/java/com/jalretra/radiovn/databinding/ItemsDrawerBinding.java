/*
 * Binds the items_drawer layout, a LinearLayout root with a title text and an image, so callers
 * can set both without their own lookups. Both inflate paths end in bind, which requires the two
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;

public final class ItemsDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final ImageView imgDrawer;

  private ItemsDrawerBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerTitle,
      @NonNull ImageView imgDrawer) {
    this.rootView = rootView;
    this.drawerTitle = drawerTitle;
    this.imgDrawer = imgDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only if attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.items_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsDrawerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // drawer_title is checked before imgDrawer. If the title is present and the image is absent,
    // id holds R.id.imgDrawer when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.drawer_title;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      return new ItemsDrawerBinding((LinearLayout) rootView, drawerTitle, imgDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
