/*
 * Wraps the permissions screen layout in a typed holder: inflate loads the layout and passes its
 * root to bind, which looks up the one ImageView child and either builds the holder around the
 * ConstraintLayout root or throws an exception naming the missing id.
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

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView PermissionsLogo;

  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView PermissionsLogo) {
    this.rootView = rootView;
    this.PermissionsLogo = PermissionsLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // The success path returns from inside this labeled block, so reaching the code after it means
    // a lookup returned null.
    missingId: {
      id = R.id.PermissionsLogo;
      ImageView PermissionsLogo = ViewBindings.findChildViewById(rootView, id);
      if (PermissionsLogo == null) {
        break missingId;
      }

      return new ActivityPermissionsBinding((ConstraintLayout) rootView, PermissionsLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
