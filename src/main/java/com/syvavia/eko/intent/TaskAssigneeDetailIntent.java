/*
 * Launch intent for TaskAssigneeDetailActivity. The task id is required at construction and is
 * read back with the static getTaskId.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.task.ui.activity.TaskAssigneeDetailActivity;

public class TaskAssigneeDetailIntent extends EkoIntent {
    private static final String EXTRA_TASK_ID = "com.ekocustom.cpgroup.intent.extra..taskId";

    public TaskAssigneeDetailIntent(Context context, String taskId) {
        super(context, TaskAssigneeDetailActivity.class);
        this.putExtra(EXTRA_TASK_ID, taskId);

    }

    /**
     * Returns null if the extra is missing.
     */
    public static String getTaskId(Intent intent) {
        return intent.getStringExtra(EXTRA_TASK_ID);
    }
}
