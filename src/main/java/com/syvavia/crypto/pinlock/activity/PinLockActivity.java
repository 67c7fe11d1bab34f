package com.syvavia.crypto.pinlock.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * The pin lock screen, opened by OpenPinLockIntent.
 */
public class PinLockActivity extends BaseActivity {
}
