// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout), a library no registry here
// serves: a plain layout holding the row, without the swipe gestures.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

  public SwipeLayout(Context context) {
    super(context);
  }

  public SwipeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
