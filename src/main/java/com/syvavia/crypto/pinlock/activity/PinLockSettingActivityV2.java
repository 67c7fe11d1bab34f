package com.syvavia.crypto.pinlock.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * The pin lock settings, opened by PinLockSettingIntent.
 */
public class PinLockSettingActivityV2 extends BaseActivity {
}
