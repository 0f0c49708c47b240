/*
 * Looks up the seven named child views of a popup panel layout whose root is a FrameLayout and
 * holds them in final fields. inflate builds the view tree and hands its root to bind. bind
 * resolves each child by id and either returns a filled binding or throws an exception naming the
 * first id it could not find.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout {@code base_panel_details_popop.xml}.
 */
public final class BasePanelDetailsPopopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFrame;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final FrameLayout detailsContent;

  @NonNull
  public final MaterialButton popupClose;

  @NonNull
  public final ImageView popupPause;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final FrameLayout titleFrame;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private BasePanelDetailsPopopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomFrame, @NonNull View bottomSeparator,
      @NonNull FrameLayout detailsContent, @NonNull MaterialButton popupClose,
      @NonNull ImageView popupPause, @NonNull TextView popupTitle,
      @NonNull FrameLayout titleFrame) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.bottomSeparator = bottomSeparator;
    this.detailsContent = detailsContent;
    this.popupClose = popupClose;
    this.popupPause = popupPause;
    this.popupTitle = popupTitle;
    this.titleFrame = titleFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePanelDetailsPopopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePanelDetailsPopopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind always receives the layout's
    // own root. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.base_panel_details_popop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePanelDetailsPopopBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so when a lookup fails and breaks out of the labeled block,
    // it names the missing view.
    int id;
    missingId: {
      id = R.id.bottom_frame;
      // Lookups run in a fixed order, and the first null stops the search, so later ids are not
      // checked.
      ConstraintLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.details_content;
      FrameLayout detailsContent = ViewBindings.findChildViewById(rootView, id);
      if (detailsContent == null) {
        break missingId;
      }

      id = R.id.popup_close;
      MaterialButton popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.popup_pause;
      ImageView popupPause = ViewBindings.findChildViewById(rootView, id);
      if (popupPause == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.title_frame;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new BasePanelDetailsPopopBinding((FrameLayout) rootView, bottomFrame, bottomSeparator,
          detailsContent, popupClose, popupPause, popupTitle, titleFrame);
    }
    // The message is built from the resource name of the missing id, and a NullPointerException is
    // thrown rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
