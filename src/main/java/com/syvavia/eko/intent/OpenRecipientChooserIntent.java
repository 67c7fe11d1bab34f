/*
 * Builds the UserChooserIntent variant for RecipientChooserActivity. It adds only a return-model
 * flag, which is set by a chained setter and read as false when absent.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.NewGroup.RecipientChooserActivity;

public class OpenRecipientChooserIntent extends UserChooserIntent {
    private static final String IS_RETURN_MODEL = "com.ekocustom.cpgroup.intent.extra..isReturnModel";

    public OpenRecipientChooserIntent(Context from) {
        super(from, RecipientChooserActivity.class);
    }

    public static boolean getIsReturnModel(Intent intent) {
        return intent.getBooleanExtra(IS_RETURN_MODEL, false);
    }

    public OpenRecipientChooserIntent setIsReturnModel(boolean isReturnModel) {
        putExtra(IS_RETURN_MODEL, isReturnModel);
        return this;
    }
}
