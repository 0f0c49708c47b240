/*
 * Gives typed access to the login layout: its app-version text, title, logo and the root frame.
 * inflate creates the view tree and hands it to bind, which looks up each required child by id in
 * turn. The binding is built only when every child is found; otherwise the labelled block is left
 * early and the failing id is reported by its resource name.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingAppVersion;

  @NonNull
  public final ConstraintLayout loadingFrame;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final ImageView mainLogo;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingAppVersion, @NonNull ConstraintLayout loadingFrame,
      @NonNull TextView loadingTitle, @NonNull ImageView mainLogo) {
    this.rootView = rootView;
    this.loadingAppVersion = loadingAppVersion;
    this.loadingFrame = loadingFrame;
    this.loadingTitle = loadingTitle;
    this.mainLogo = mainLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view only when attachToParent is true; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child that was not found;
    // e.g. with loading_app_version present but loading_title absent, the message names
    // loading_title.
    missingId: {
      id = R.id.loading_app_version;
      TextView loadingAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (loadingAppVersion == null) {
        break missingId;
      }

      // loadingFrame is the root itself, so the same ConstraintLayout is stored twice, as rootView
      // and as loadingFrame; a root of another type fails here with ClassCastException.
      ConstraintLayout loadingFrame = (ConstraintLayout) rootView;

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, loadingAppVersion,
          loadingFrame, loadingTitle, mainLogo);
    }
    // getResourceName turns the numeric id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
