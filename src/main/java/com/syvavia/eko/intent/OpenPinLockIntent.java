/*
 * Builds the intent for PinLockActivity with one optional flag that says whether to show the
 * fingerprint dialog. isShowDialog reads the flag back and treats an absent flag as false.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.crypto.pinlock.activity.PinLockActivity;

public class OpenPinLockIntent extends EkoIntent {

    private static final String KEY_SHOW_DIALOG_FINGERPRINT =
            "com.ekocustom.cpgroup.intent.extra.show_dialog_fingerprint";

    public OpenPinLockIntent(Context context) {
        super(context, PinLockActivity.class);
    }

    public static boolean isShowDialog(Intent intent) {
        return intent.getBooleanExtra(KEY_SHOW_DIALOG_FINGERPRINT, false);
    }

    public OpenPinLockIntent setShowDialog(boolean isShow) {
        putExtra(KEY_SHOW_DIALOG_FINGERPRINT, isShow);
        return this;
    }

}
