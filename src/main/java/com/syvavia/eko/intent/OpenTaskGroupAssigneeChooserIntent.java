/*
 * Launch intent for GroupTaskAssigneeChooserActivity that adds a group id and a task title to the
 * user-chooser extras inherited from UserChooserIntent.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.NewGroup.GroupTaskAssigneeChooserActivity;

public class OpenTaskGroupAssigneeChooserIntent extends UserChooserIntent {
    private static final String GROUP_ID = "com.ekocustom.cpgroup.intent.extra..groupId";
    public static final String TASK_TITLE = "com.ekocustom.cpgroup.intent.extra..taskTitle";

    public OpenTaskGroupAssigneeChooserIntent(Context context, String groupId) {
        super(context, GroupTaskAssigneeChooserActivity.class);
        putExtra(GROUP_ID, groupId);
    }

    /**
     * Returns the subclass type, while the inherited setters return UserChooserIntent, so in a
     * chain call this before any inherited setter.
     */
    public OpenTaskGroupAssigneeChooserIntent setTaskTitle(String taskTitle) {
        putExtra(TASK_TITLE, taskTitle);
        return this;
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }

    public static String getTaskTitle(Intent intent) {
        return intent.getStringExtra(TASK_TITLE);
    }
}
