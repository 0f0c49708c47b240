/*
 * Gives typed access to the update screen layout, whose root must be a ConstraintLayout holding an
 * ImageView with id app_logo_update. Both inflate overloads lead into bind, which throws a
 * NullPointerException naming that id when the view is absent.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogoUpdate;

  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogoUpdate) {
    this.rootView = rootView;
    this.appLogoUpdate = appLogoUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the failure path after the block can turn it into a
      // resource name for the message.
      id = R.id.app_logo_update;
      ImageView appLogoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (appLogoUpdate == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of another type fails here with
      // ClassCastException rather than with the missing-id error.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, appLogoUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
