/*
 * Holds the views of the staggered grid layout: a root LinearLayout, also exposed as
 * swipeRefreshLayout, and two column LinearLayouts. inflate creates the layout and passes it to
 * bind, which looks up both columns by id and throws with the missing view's resource name if
 * either is absent.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class ViewStaggeredGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstColumn;

  @NonNull
  public final LinearLayout secondColumn;

  @NonNull
  public final LinearLayout swipeRefreshLayout;

  private ViewStaggeredGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstColumn, @NonNull LinearLayout secondColumn,
      @NonNull LinearLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.firstColumn = firstColumn;
    this.secondColumn = secondColumn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaggeredGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaggeredGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_staggered_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaggeredGridBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so after a break it names the view that was missing for the
    // exception message.
    missingId: {
      id = R.id.first_column;
      LinearLayout firstColumn = ViewBindings.findChildViewById(rootView, id);
      if (firstColumn == null) {
        break missingId;
      }

      id = R.id.second_column;
      LinearLayout secondColumn = ViewBindings.findChildViewById(rootView, id);
      if (secondColumn == null) {
        break missingId;
      }

      // Same object as the root, cast to LinearLayout; a root of another type throws
      // ClassCastException here.
      LinearLayout swipeRefreshLayout = (LinearLayout) rootView;

      return new ViewStaggeredGridBinding((LinearLayout) rootView, firstColumn, secondColumn,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
