/*
 * Looks up the views of the update-time details dialog, a LinearLayout root holding a dismiss
 * button and a text view. inflate builds the layout unattached and adds it to the parent only on
 * request, then calls bind. bind finds both children by id and throws with the resource name of
 * the first id that is missing.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class DialogUpdateTimeDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final TextView fulltime;

  private DialogUpdateTimeDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDismiss, @NonNull TextView fulltime) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.fulltime = fulltime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateTimeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTimeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, which is
    // why the root is added to the parent separately afterwards.
    View root = inflater.inflate(R.layout.dialog_update_time_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTimeDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the first missing view id, which the code after the block turns
    // into the exception message.
    missingId: {
      id = R.id.buttonDismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.fulltime;
      TextView fulltime = ViewBindings.findChildViewById(rootView, id);
      if (fulltime == null) {
        break missingId;
      }

      // The cast requires the root view of the layout to be a LinearLayout.
      return new DialogUpdateTimeDetailsLayoutBinding((LinearLayout) rootView, buttonDismiss,
          fulltime);
    }
    // The resource name, not the numeric id, goes into the message so the missing view can be
    // recognised.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
