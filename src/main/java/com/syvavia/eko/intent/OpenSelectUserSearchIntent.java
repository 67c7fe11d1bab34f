/*
 * Builds the UserChooserIntent variant for FormSelectUserSearchActivity, adding a toolbar title
 * and a return-model flag. Setters chain on one instance. Static getters read the received Intent,
 * returning null for a missing title and false for a missing flag.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormSelectUserSearchActivity;

public class OpenSelectUserSearchIntent extends UserChooserIntent {
    private static final String TITLE_TOOLBAR = "com.ekocustom.cpgroup.intent.extra..titleToolbar";
    private static final String IS_RETURN_MODEL = "com.ekocustom.cpgroup.intent.extra..isReturnModel";

    public OpenSelectUserSearchIntent(Context from) {
        super(from, FormSelectUserSearchActivity.class);
    }

    public static String getTitleToolbar(Intent intent) {
        return intent.getStringExtra(TITLE_TOOLBAR);
    }

    public OpenSelectUserSearchIntent setTitleToolbar(String title) {
        putExtra(TITLE_TOOLBAR, title);
        return this;
    }

    public static boolean getIsReturnModel(Intent intent) {
        return intent.getBooleanExtra(IS_RETURN_MODEL, false);
    }

    public OpenSelectUserSearchIntent setIsReturnModel(boolean isReturnModel) {
        putExtra(IS_RETURN_MODEL, isReturnModel);
        return this;
    }

}
