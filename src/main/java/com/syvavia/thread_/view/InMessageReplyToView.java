package com.syvavia.thread_.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Inside a message bubble: the message this one replies to.
 */
public class InMessageReplyToView extends LinearLayout {

  public InMessageReplyToView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
