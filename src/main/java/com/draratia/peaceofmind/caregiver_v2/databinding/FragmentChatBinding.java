/*
 * Resolves the views of the fragment_chat layout into final fields, either by inflating the layout
 * or by searching an existing view tree. inflate always inflates without attaching, then, if
 * asked, adds the root to the parent itself before passing it to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. The root view itself also serves as mainLayout.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding for <code>fragment_chat.xml</code> layout file.
 *
 * <p>This class provides a convenient way to access views defined in the associated layout file.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatFragmentBottomLayout;

  @NonNull
  public final ConstraintLayout chatFragmentConversationLayout;

  @NonNull
  public final EditText chatFragmentMessageEditText;

  @NonNull
  public final RecyclerView chatFragmentMessagesList;

  @NonNull
  public final MaterialButton chatFragmentSendButton;

  @NonNull
  public final View chatFragmentSeparator;

  @NonNull
  public final TextView conversationTextChat;

  @NonNull
  public final ConstraintLayout mainLayout;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatFragmentBottomLayout,
      @NonNull ConstraintLayout chatFragmentConversationLayout,
      @NonNull EditText chatFragmentMessageEditText, @NonNull RecyclerView chatFragmentMessagesList,
      @NonNull MaterialButton chatFragmentSendButton, @NonNull View chatFragmentSeparator,
      @NonNull TextView conversationTextChat, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.chatFragmentBottomLayout = chatFragmentBottomLayout;
    this.chatFragmentConversationLayout = chatFragmentConversationLayout;
    this.chatFragmentMessageEditText = chatFragmentMessageEditText;
    this.chatFragmentMessagesList = chatFragmentMessagesList;
    this.chatFragmentSendButton = chatFragmentSendButton;
    this.chatFragmentSeparator = chatFragmentSeparator;
    this.conversationTextChat = conversationTextChat;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, so
    // bind searches the right tree; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the missing view's id, so
    // the code after the block can report it. Lookups run in field order, so the first absent view
    // is the one reported.
    missingId: {
      id = R.id.chat_fragment_bottom_layout;
      // Searches the descendants of rootView for the id and returns null when no view matches.
      ConstraintLayout chatFragmentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_fragment_conversation_layout;
      ConstraintLayout chatFragmentConversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentConversationLayout == null) {
        break missingId;
      }

      id = R.id.chat_fragment_message_edit_text;
      EditText chatFragmentMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentMessageEditText == null) {
        break missingId;
      }

      id = R.id.chat_fragment_messages_list;
      RecyclerView chatFragmentMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentMessagesList == null) {
        break missingId;
      }

      id = R.id.chat_fragment_send_button;
      MaterialButton chatFragmentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentSendButton == null) {
        break missingId;
      }

      id = R.id.chat_fragment_separator;
      View chatFragmentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentSeparator == null) {
        break missingId;
      }

      id = R.id.conversation_text_chat;
      TextView conversationTextChat = ViewBindings.findChildViewById(rootView, id);
      if (conversationTextChat == null) {
        break missingId;
      }

      // The root is the main layout, so it needs no lookup; the cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new FragmentChatBinding((ConstraintLayout) rootView, chatFragmentBottomLayout,
          chatFragmentConversationLayout, chatFragmentMessageEditText, chatFragmentMessagesList,
          chatFragmentSendButton, chatFragmentSeparator, conversationTextChat, mainLayout);
    }
    // Only reached through a break, so id names the first view that was not found. If only the
    // send button were absent, for example, its resource name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
