/*
 * Wraps an inflated update-time layout whose root is itself a FrameLayout holding one required
 * TextView, and gives typed access to both without any bound variables. Callers either use an
 * inflate overload, each of which ends in bind, or call bind directly on a view they already have.
 * bind checks the child and fails at once if the layout lacks it.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class ViewUpdateTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout updateTimeRoot;

  @NonNull
  public final TextView updateTimeTime;

  private ViewUpdateTimeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout updateTimeRoot,
      @NonNull TextView updateTimeTime) {
    this.rootView = rootView;
    this.updateTimeRoot = updateTimeRoot;
    this.updateTimeTime = updateTimeTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps root equal to the
    // inflated layout rather than the parent, which bind needs because it casts that view to
    // FrameLayout.
    View root = inflater.inflate(R.layout.view_update_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateTimeBinding bind(@NonNull View rootView) {
    // Binds the required child views and reports the id of the first one missing.
    int id;
    missingId: {
      // The root doubles as updateTimeRoot, so passing a view of another type fails here with
      // ClassCastException.
      FrameLayout updateTimeRoot = (FrameLayout) rootView;

      id = R.id.update_time_time;
      TextView updateTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTime == null) {
        break missingId;
      }

      return new ViewUpdateTimeBinding((FrameLayout) rootView, updateTimeRoot, updateTimeTime);
    }
    // Turns the numeric id into its full resource name so the error message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
