/*
 * Gives typed access to the six child views of a history_item card: two images, the frame around
 * one of them, the message and time texts, and a color view. Inflation never lets LayoutInflater
 * attach the card; the card is added to the parent afterwards when asked, and both paths then go
 * through bind. bind looks up every required id in turn and returns a binding only when all six
 * are present; otherwise it throws with the resource name of the first id that is absent.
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

public final class HistoryItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView historyInfoImage;

  @NonNull
  public final ImageView historyItemImage;

  @NonNull
  public final FrameLayout historyItemImageFrame;

  @NonNull
  public final TextView historyItemMessageText;

  @NonNull
  public final TextView historyItemTimeText;

  @NonNull
  public final View messageColorView;

  private HistoryItemBinding(@NonNull CardView rootView, @NonNull ImageView historyInfoImage,
      @NonNull ImageView historyItemImage, @NonNull FrameLayout historyItemImageFrame,
      @NonNull TextView historyItemMessageText, @NonNull TextView historyItemTimeText,
      @NonNull View messageColorView) {
    this.rootView = rootView;
    this.historyInfoImage = historyInfoImage;
    this.historyItemImage = historyItemImage;
    this.historyItemImageFrame = historyItemImageFrame;
    this.historyItemMessageText = historyItemMessageText;
    this.historyItemTimeText = historyItemTimeText;
    this.messageColorView = messageColorView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached card with no parent, so no container LayoutParams are applied.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams suited to
    // parent while still returning the card itself rather than parent.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the missing view's
    // id; for example, if history_item_time_text is absent, the first four lookups succeed and the
    // error names that id.
    missingId: {
      id = R.id.history_info_image;
      ImageView historyInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (historyInfoImage == null) {
        break missingId;
      }

      id = R.id.history_item_image;
      ImageView historyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (historyItemImage == null) {
        break missingId;
      }

      id = R.id.history_item_image_frame;
      FrameLayout historyItemImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (historyItemImageFrame == null) {
        break missingId;
      }

      id = R.id.history_item_message_text;
      TextView historyItemMessageText = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMessageText == null) {
        break missingId;
      }

      id = R.id.history_item_time_text;
      TextView historyItemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (historyItemTimeText == null) {
        break missingId;
      }

      id = R.id.message_color_view;
      View messageColorView = ViewBindings.findChildViewById(rootView, id);
      if (messageColorView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new HistoryItemBinding((CardView) rootView, historyInfoImage, historyItemImage,
          historyItemImageFrame, historyItemMessageText, historyItemTimeText, messageColorView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
