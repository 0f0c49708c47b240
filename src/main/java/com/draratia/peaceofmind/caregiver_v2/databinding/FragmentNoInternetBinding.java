/*
 * Binds the layout shown when there is no network connection, a ConstraintLayout root holding a
 * title, a message and an action button. inflate builds the tree and passes it to bind, which
 * resolves the three children by ID in the order action, message, title. bind builds the binding
 * only when all three are present. Unlike the two swipe-refresh bindings, no field here aliases
 * the root, so getRoot is the only way to reach the ConstraintLayout.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class FragmentNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton noInternetAction;

  @NonNull
  public final TextView noInternetMessage;

  @NonNull
  public final TextView noInternetTitle;

  private FragmentNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton noInternetAction, @NonNull TextView noInternetMessage,
      @NonNull TextView noInternetTitle) {
    this.rootView = rootView;
    this.noInternetAction = noInternetAction;
    this.noInternetMessage = noInternetMessage;
    this.noInternetTitle = noInternetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_internet, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoInternetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Because the lookups run in the order action, message, title, a layout that lacks both the
    // message and the title reports only no_internet_message.
    missingId: {
      id = R.id.no_internet_action;
      AppCompatButton noInternetAction = ViewBindings.findChildViewById(rootView, id);
      if (noInternetAction == null) {
        break missingId;
      }

      id = R.id.no_internet_message;
      TextView noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }

      id = R.id.no_internet_title;
      TextView noInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (noInternetTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so another root type fails with
      // ClassCastException rather than the missing-view message.
      return new FragmentNoInternetBinding((ConstraintLayout) rootView, noInternetAction,
          noInternetMessage, noInternetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
