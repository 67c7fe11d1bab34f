/*
 * Builds the intent for SelectFormTemplateActivity, carrying a group id and a thread id through
 * chained setters. The static getters read them from the received Intent and return null for any
 * value that was not set.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.SelectFormTemplateActivity;

public class OpenSelectFormIntent extends EkoIntent {
    private static final String GROUP_ID = "com.ekocustom.cpgroup.intent.extra..groupId";
    private static final String THREAD_ID = "com.ekocustom.cpgroup.intent.extra..threadId";

    public OpenSelectFormIntent(Context from) {
        super(from, SelectFormTemplateActivity.class);
    }

    public OpenSelectFormIntent setGroupId(String groupId) {
        putExtra(GROUP_ID, groupId);
        return this;
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }

    public OpenSelectFormIntent setThreadId(String threadId) {
        putExtra(THREAD_ID, threadId);
        return this;
    }

    public static String getThreadId(Intent intent) {
        return intent.getStringExtra(THREAD_ID);
    }

}
