/*
 * Builds the intent for FormRecipientsDetailActivity, carrying a form id and an integer tier. Both
 * are set through chained setters and read back by static getters on the received Intent.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormRecipientsDetailActivity;

public class OpenFormRecipientsDetailIntent extends EkoIntent {
    private static final String FORM_ID = "com.ekocustom.cpgroup.intent.extra..form_id";
    private static final String TIER = "com.ekocustom.cpgroup.intent.extra..tier";

    public OpenFormRecipientsDetailIntent(Context from) {
        super(from, FormRecipientsDetailActivity.class);
    }

    public OpenFormRecipientsDetailIntent setFormId(String formId) {
        putExtra(FORM_ID, formId);
        return this;
    }

    public static String getFormId(Intent intent) {
        return intent.getStringExtra(FORM_ID);
    }

    /**
     * An absent tier reads as 0.
     */
    public static int getTier(Intent intent) {
        return intent.getIntExtra(TIER, 0);
    }

    public OpenFormRecipientsDetailIntent setTier(int tier) {
        putExtra(TIER, tier);
        return this;
    }

}
