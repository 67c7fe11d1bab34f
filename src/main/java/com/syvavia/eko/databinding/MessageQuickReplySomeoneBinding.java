/*
 * Holds the views of one layout as final public fields so callers reach them without looking up
 * ids; the class is abstract, and the subclass that builds it hands every view to the constructor,
 * which stores each in the field of the same name and passes the first three values up to
 * ViewDataBinding.
 */
package com.syvavia.eko.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvavia.feature.authorized.avatar.view.AvatarView;
import com.syvavia.thread_.view.InMessageReplyToView;
import com.syvavia.thread_.view.LinkPreviewView;

/**
 * The views of layout message_quick_reply_someone, one field per view with an id, named after it.
 */
public abstract class MessageQuickReplySomeoneBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ack;

  /**
   * The avatar is an AvatarView, so callers fill it from a Contact with withContact and set its
   * ring with showOnline rather than setting its text themselves.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final RelativeLayout bubbleMessage;

  @NonNull
  public final LinkPreviewView linkPreview;

  @NonNull
  public final RelativeLayout messageBox;

  @NonNull
  public final RelativeLayout messageContainer;

  /**
   * Typed as CheckBox, so callers can read and set its checked state directly.
   */
  @NonNull
  public final CheckBox messageForwardingCheckbox;

  /**
   * Typed only as View, as are the bubble filler and translation text container, so the layout may
   * use any view kind here and callers must cast before using anything beyond View.
   */
  @NonNull
  public final View messageTextContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final LinearLayout quickReplyMenuContainer;

  @NonNull
  public final View quickReplyMessageBubbleFiller;

  @NonNull
  public final LinearLayout quickReplyMessageContainer;

  @NonNull
  public final InMessageReplyToView replyToView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout translationBubble;

  @NonNull
  public final View translationTextContainer;

  protected MessageQuickReplySomeoneBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, RelativeLayout ack, AvatarView avatar, LinearLayout bubble,
      RelativeLayout bubbleMessage, LinkPreviewView linkPreview, RelativeLayout messageBox,
      RelativeLayout messageContainer, CheckBox messageForwardingCheckbox, View messageTextContainer,
      TextView name, LinearLayout nameContainer, LinearLayout quickReplyMenuContainer,
      View quickReplyMessageBubbleFiller, LinearLayout quickReplyMessageContainer,
      InMessageReplyToView replyToView, TextView time, TextView title,
      RelativeLayout translationBubble, View translationTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ack = ack;
    this.avatar = avatar;
    this.bubble = bubble;
    this.bubbleMessage = bubbleMessage;
    this.linkPreview = linkPreview;
    this.messageBox = messageBox;
    this.messageContainer = messageContainer;
    this.messageForwardingCheckbox = messageForwardingCheckbox;
    this.messageTextContainer = messageTextContainer;
    this.name = name;
    this.nameContainer = nameContainer;
    this.quickReplyMenuContainer = quickReplyMenuContainer;
    this.quickReplyMessageBubbleFiller = quickReplyMessageBubbleFiller;
    this.quickReplyMessageContainer = quickReplyMessageContainer;
    this.replyToView = replyToView;
    this.time = time;
    this.title = title;
    this.translationBubble = translationBubble;
    this.translationTextContainer = translationTextContainer;
  }
}
