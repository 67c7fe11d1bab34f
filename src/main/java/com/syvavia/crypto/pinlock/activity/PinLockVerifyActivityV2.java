package com.syvavia.crypto.pinlock.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The pin verify screen, opened by PinLockVerifyIntentV2; not a BaseActivity, so PinLock does not re-check it.
 */
public class PinLockVerifyActivityV2 extends AppCompatActivity {
}
