/*
 * Builds the UserChooserIntent variant that opens GroupAssigneeChooserActivity. The group id is
 * fixed at construction, and getGroupId reads it back from the received Intent.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.NewGroup.GroupAssigneeChooserActivity;

public class OpenGroupAssigneeChooserIntent extends UserChooserIntent {
    private static final String GROUP_ID = "com.ekocustom.cpgroup.intent.extra..groupId";

    public OpenGroupAssigneeChooserIntent(Context from, String groupId) {
        super(from, GroupAssigneeChooserActivity.class);
        putExtra(GROUP_ID, groupId);
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }
}
