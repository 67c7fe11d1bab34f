/*
 * Launch intent for PinLockSettingActivityV2 with one boolean extra, written through setShowDialog
 * and read by the static isShowDialog.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.crypto.pinlock.activity.PinLockSettingActivityV2;

public class PinLockSettingIntent extends EkoIntent {

    private static final String KEY_SHOW_DIALOG_DETAIL = "com.ekocustom.cpgroup.intent.extra.show_dialog_detail";

    public PinLockSettingIntent(Context context) {
        super(context, PinLockSettingActivityV2.class);
    }

    /**
     * Falls back to false, so the dialog stays off unless setShowDialog(true) was called.
     */
    public static boolean isShowDialog(Intent intent) {
        return intent.getBooleanExtra(KEY_SHOW_DIALOG_DETAIL, false);
    }

    public PinLockSettingIntent setShowDialog(boolean isShow) {
        this.putExtra(KEY_SHOW_DIALOG_DETAIL, isShow);
        return this;
    }
}
