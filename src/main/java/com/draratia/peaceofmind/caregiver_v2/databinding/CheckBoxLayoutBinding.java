/*
 * Wraps a layout with a FrameLayout root holding a single CheckBox, checkboxDoNotAskAgain. inflate
 * builds the tree and passes its root to bind, which looks the checkbox up by id and throws if it
 * is absent.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * A view binding class for the layout {@code check_box_layout.xml}.
 */
public final class CheckBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkboxDoNotAskAgain;

  private CheckBoxLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkboxDoNotAskAgain) {
    this.rootView = rootView;
    this.checkboxDoNotAskAgain = checkboxDoNotAskAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; when attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.check_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view; its id stays in id so the exception below can name it.
      id = R.id.checkbox_do_not_ask_again;
      CheckBox checkboxDoNotAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDoNotAskAgain == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CheckBoxLayoutBinding((FrameLayout) rootView, checkboxDoNotAskAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
