/*
 * Holds the four child views of a detail item card, two text views plus an image and its frame,
 * under a CardView root. inflate creates the tree and passes the root to bind. bind finds each
 * child by id in a fixed order and either builds the binding or throws an exception naming the
 * first id not found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * A view binding class for the layout {@code detail_item_view.xml}.
 */
public final class DetailItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView detailItemDayText;

  @NonNull
  public final ImageView detailItemImage;

  @NonNull
  public final FrameLayout detailItemImageFrame;

  @NonNull
  public final TextView detailItemTimeText;

  /**
   * Private, so every instance has all four views already resolved by bind.
   */
  private DetailItemViewBinding(@NonNull CardView rootView, @NonNull TextView detailItemDayText,
      @NonNull ImageView detailItemImage, @NonNull FrameLayout detailItemImageFrame,
      @NonNull TextView detailItemTimeText) {
    this.rootView = rootView;
    this.detailItemDayText = detailItemDayText;
    this.detailItemImage = detailItemImage;
    this.detailItemImageFrame = detailItemImageFrame;
    this.detailItemTimeText = detailItemTimeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the card root itself; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.detail_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early with break skips the constructor, and id still holds the id
    // of the failed lookup.
    missingId: {
      id = R.id.detail_item_day_text;
      TextView detailItemDayText = ViewBindings.findChildViewById(rootView, id);
      if (detailItemDayText == null) {
        break missingId;
      }

      id = R.id.detail_item_image;
      ImageView detailItemImage = ViewBindings.findChildViewById(rootView, id);
      if (detailItemImage == null) {
        break missingId;
      }

      id = R.id.detail_item_image_frame;
      FrameLayout detailItemImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailItemImageFrame == null) {
        break missingId;
      }

      id = R.id.detail_item_time_text;
      TextView detailItemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (detailItemTimeText == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new DetailItemViewBinding((CardView) rootView, detailItemDayText, detailItemImage,
          detailItemImageFrame, detailItemTimeText);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
