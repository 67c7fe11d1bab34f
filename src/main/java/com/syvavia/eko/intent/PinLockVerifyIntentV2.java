/*
 * An EkoIntent built from the given context and the PinLockVerifyActivityV2 class, adding no
 * extras of its own.
 */
package com.syvavia.eko.intent;

import android.content.Context;

import com.syvavia.crypto.pinlock.activity.PinLockVerifyActivityV2;

/**
 * Opens the pin verify screen.
 */
public class PinLockVerifyIntentV2 extends EkoIntent {

  public PinLockVerifyIntentV2(Context context) {
    super(context, PinLockVerifyActivityV2.class);
  }
}
