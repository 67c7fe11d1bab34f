/*
 * Launch intent for a user picker activity, defaulting to TaskCreateUserPickerActivity, that
 * carries the list of already selected user ids as one extra.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.chatv2.ui.activity.UserPickerActivity;
import com.syvavia.task.ui.activity.TaskCreateUserPickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpenTaskUserPickerIntent extends EkoIntent {
    /**
     * Uses the same key string as SELECTED_USER in UserChooserIntent, so either class's getter
     * reads a list written by the other.
     */
    private static final String EXTRA_SELECTED_USER = "com.ekocustom.cpgroup.intent.extra..selectedUser";

    public OpenTaskUserPickerIntent(Context context, Class<? extends UserPickerActivity> clazz) {
        super(context, clazz);
    }

    public OpenTaskUserPickerIntent(Context context) {
        super(context, TaskCreateUserPickerActivity.class);
    }

    public OpenTaskUserPickerIntent setSelectedUserIds(ArrayList<String> selectedUserIds) {
        this.putStringArrayListExtra(EXTRA_SELECTED_USER, selectedUserIds);
        return this;
    }

    /**
     * Copies into a new ArrayList because putStringArrayListExtra needs an ArrayList. A null array
     * throws from Arrays.asList.
     */
    public OpenTaskUserPickerIntent setSelectedUserIds(String[] userIdArray) {
        setSelectedUserIds(new ArrayList<>(Arrays.asList(userIdArray)));
        return this;
    }

    public static List<String> getSelectedUserIds(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_USER);
    }


}
