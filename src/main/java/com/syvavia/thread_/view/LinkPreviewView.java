package com.syvavia.thread_.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Inside a message bubble: the preview of a link in the message.
 */
public class LinkPreviewView extends LinearLayout {

  public LinkPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
