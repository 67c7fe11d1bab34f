/*
 * Builds the launch intent for FormSignatureActivity and reads its values back on the receiving
 * side. Each setter stores one value as an Intent extra under a private key and returns this, so
 * calls can be chained. The matching static getter takes the received Intent and reads the same
 * key. Sender and receiver must both go through this class, because the keys are not visible
 * anywhere else.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormSignatureActivity;

public class OpenSignatureActivityIntent extends EkoIntent {
    private static final String KEY_FORM_ID = "com.ekocustom.cpgroup.intent.extra.form_id";
    private static final String KEY_ACTION_ID = "com.ekocustom.cpgroup.intent.extra.action_id";
    private static final String KEY_LABEL = "com.ekocustom.cpgroup.intent.extra.label";
    private static final String KEY_TYPE = "com.ekocustom.cpgroup.intent.extra.type";
    private static final String KEY_VALUE = "com.ekocustom.cpgroup.intent.extra.value";
    private static final String KEY_INDEX = "com.ekocustom.cpgroup.intent.extra.index";
    private static final String KEY_SIGNATURE_REQUIRE = "com.ekocustom.cpgroup.intent.extra.signature_require";
    private static final String KEY_CONFIRM_MESSAGE = "com.ekocustom.cpgroup.intent.extra.confirm_msg";
    private static final String KEY_REASON = "com.ekocustom.cpgroup.intent.extra.reason";


    public OpenSignatureActivityIntent(Context context) {
        super(context, FormSignatureActivity.class);
    }

    public OpenSignatureActivityIntent setFormId(String formId) {
        putExtra(KEY_FORM_ID, formId);
        return this;
    }

    /**
     * Returns null when no form id was set, as getStringExtra does for a missing key. The other
     * String getters here behave the same way.
     */
    public static String getFormId(Intent intent) {
        return intent.getStringExtra(KEY_FORM_ID);
    }

    public OpenSignatureActivityIntent setActionId(String actionId) {
        putExtra(KEY_ACTION_ID, actionId);
        return this;
    }

    public static String getActionId(Intent intent) {
        return intent.getStringExtra(KEY_ACTION_ID);
    }

    public OpenSignatureActivityIntent setLabel(String label) {
        putExtra(KEY_LABEL, label);
        return this;
    }

    public static String getLabel(Intent intent) {
        return intent.getStringExtra(KEY_LABEL);
    }

    /**
     * Overrides the inherited setType without calling super, so the value is stored as a plain
     * extra under KEY_TYPE instead of going through the inherited implementation. Read it back
     * with the static getType(Intent), not with the Intent's own getType().
     */
    @Override
    public OpenSignatureActivityIntent setType(String type) {
        putExtra(KEY_TYPE, type);
        return this;
    }

    public static String getType(Intent intent) {
        return intent.getStringExtra(KEY_TYPE);
    }

    public OpenSignatureActivityIntent setValue(String value) {
        putExtra(KEY_VALUE, value);
        return this;
    }

    public static String getValue(Intent intent) {
        return intent.getStringExtra(KEY_VALUE);
    }

    public OpenSignatureActivityIntent setIndex(int value) {
        putExtra(KEY_INDEX, value);
        return this;
    }

    /**
     * An absent index reads as 0, so a receiver cannot tell an unset index from an explicit 0.
     */
    public static int getIndex(Intent intent) {
        return intent.getIntExtra(KEY_INDEX, 0);
    }

    public OpenSignatureActivityIntent setSignatureRequire(boolean signatureRequire) {
        putExtra(KEY_SIGNATURE_REQUIRE, signatureRequire);
        return this;
    }

    /**
     * Defaults to false, so a signature counts as not required unless setSignatureRequire(true)
     * was called.
     */
    public static boolean getIsSignatureRequire(Intent intent) {
        return intent.getBooleanExtra(KEY_SIGNATURE_REQUIRE, false);
    }

    public OpenSignatureActivityIntent setConfirmMessage(String confirmMessage) {
        putExtra(KEY_CONFIRM_MESSAGE, confirmMessage);
        return this;
    }

    public static String getConfirmMessage(Intent intent) {
        return intent.getStringExtra(KEY_CONFIRM_MESSAGE);
    }

    public OpenSignatureActivityIntent setReason(String reason) {
        putExtra(KEY_REASON, reason);
        return this;
    }

    public static String getReason(Intent intent) {
        return intent.getStringExtra(KEY_REASON);
    }
}
