/*
 * Builds the UserChooserIntent variant that opens GroupSelectAssigneeActivity. The group id is
 * fixed at construction, and getGroupId reads it back from the received Intent.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.GroupSelectAssigneeActivity;

public class OpenGroupSelectAssigneeIntent extends UserChooserIntent {
    private static final String GROUP_ID = "com.ekocustom.cpgroup.intent.extra..groupId";

    public OpenGroupSelectAssigneeIntent(Context from, String groupId) {
        super(from, GroupSelectAssigneeActivity.class);
        putExtra(GROUP_ID, groupId);
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }
}
