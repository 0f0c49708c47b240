/*
 * Binds the info_details_content layout, a ConstraintLayout root holding the
 * device_details_caregiver_label TextView. Both inflate overloads end in bind, which checks that
 * the label exists before wrapping the root. Any binding this class returns therefore holds a
 * non-null label.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class InfoDetailsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceDetailsCaregiverLabel;

  private InfoDetailsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceDetailsCaregiverLabel) {
    this.rootView = rootView;
    this.deviceDetailsCaregiverLabel = deviceDetailsCaregiverLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams during inflation, but attaching waits until after inflation and
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.info_details_content, parent, false);
    // A null parent combined with attachToParent true fails in addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailsContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The label is the only lookup, so on failure id still holds
    // R.id.device_details_caregiver_label and the message names it.
    missingId: {
      id = R.id.device_details_caregiver_label;
      TextView deviceDetailsCaregiverLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailsCaregiverLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new InfoDetailsContentBinding((ConstraintLayout) rootView, deviceDetailsCaregiverLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
