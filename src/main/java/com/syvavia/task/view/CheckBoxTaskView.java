package com.syvavia.task.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The check box of a task row.
 */
public class CheckBoxTaskView extends CheckBoxView {

    public CheckBoxTaskView(Context context) {
        super(context);
    }

    public CheckBoxTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
