/*
 * Gives typed access to the main activity layout: a root ConstraintLayout and, found under it, a
 * loading frame, logo, title, version text, waiting message, fragment container and bottom
 * navigation bar. inflate builds the view tree and passes it to bind. bind resolves the seven
 * children by id in a fixed order and stops at the first one missing, naming it in a
 * NullPointerException. Unlike the login layout, the loading frame here is a separate child found
 * by id, while the root itself is exposed as container.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView loadingAppVersionMain;

  @NonNull
  public final ConstraintLayout loadingFrame;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final BottomNavigationView mainNavigation;

  @NonNull
  public final TextView splashWaiting;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView loadingAppVersionMain,
      @NonNull ConstraintLayout loadingFrame, @NonNull TextView loadingTitle,
      @NonNull FragmentContainerView mainFragmentContainer, @NonNull ImageView mainLogo,
      @NonNull BottomNavigationView mainNavigation, @NonNull TextView splashWaiting) {
    this.rootView = rootView;
    this.container = container;
    this.loadingAppVersionMain = loadingAppVersionMain;
    this.loadingFrame = loadingFrame;
    this.loadingTitle = loadingTitle;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainLogo = mainLogo;
    this.mainNavigation = mainNavigation;
    this.splashWaiting = splashWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters while inflating; attaching happens
    // afterwards and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // instead of the missing-view error.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so after a break it names the failing child; e.g. if
    // main_navigation is absent, the five earlier lookups have passed and the message names
    // main_navigation.
    missingId: {
      id = R.id.loading_app_version_main;
      TextView loadingAppVersionMain = ViewBindings.findChildViewById(rootView, id);
      if (loadingAppVersionMain == null) {
        break missingId;
      }

      id = R.id.loading_frame;
      // Here the loading frame is looked up under the root, whereas the login binding takes the
      // root itself as its frame.
      ConstraintLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.main_navigation;
      BottomNavigationView mainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigation == null) {
        break missingId;
      }

      id = R.id.splash_waiting;
      TextView splashWaiting = ViewBindings.findChildViewById(rootView, id);
      if (splashWaiting == null) {
        break missingId;
      }

      // rootView and container are the same object, passed twice.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, loadingAppVersionMain,
          loadingFrame, loadingTitle, mainFragmentContainer, mainLogo, mainNavigation,
          splashWaiting);
    }
    // getResourceName turns the numeric id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
