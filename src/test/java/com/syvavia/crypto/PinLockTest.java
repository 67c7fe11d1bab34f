/*
 * Robolectric tests of the pin lock. A key stored in PinLock's key store makes
 * ArchivedThreadActivity open PinLockVerifyActivityV2 for a result, and only RESULT_OK from that
 * screen stops it reopening on resume. Further tests cover key derivation, the Realm key holder,
 * the wrong-pin counter, the waiting time, and encrypting the Realm key under a pin key.
 */
package com.syvavia.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvavia.Thread.ArchivedThreadActivity;
import com.syvavia.crypto.pinlock.activity.PinLockVerifyActivityV2;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
  private final Context app = RuntimeEnvironment.getApplication();

  /**
   * A fixed one-byte salt makes the derived key depend only on the pin, so equal pins give equal
   * keys.
   */
  private static byte[] pinKey(String pin) {
    return PinLock.genKey(pin.toCharArray(), new byte[] {1});
  }

  private void setPin() throws Exception {
    // Stores a fresh Realm key encrypted under the key for pin 1234. Once it is stored, each new
    // screen asks for verification.
    PinLock.keyStore(app).set(RealmEncryption.encryptKey(pinKey("1234"), RealmEncryption.initKey()));
  }

  @Test
  public void storedKeyOpensVerifyScreenUnlessResultWasIgnored() throws Exception {
    ActivityController<ArchivedThreadActivity> screen =
        Robolectric.buildActivity(ArchivedThreadActivity.class).setup();
    assertNull(shadowOf(screen.get()).getNextStartedActivity());
    setPin();
    screen = Robolectric.buildActivity(ArchivedThreadActivity.class).setup();
    ShadowActivity shadow = shadowOf(screen.get());
    IntentForResult verify = shadow.getNextStartedActivityForResult();
    assertEquals(PinLockVerifyActivityV2.class.getName(), verify.intent.getComponent().getClassName());
    assertEquals(PinLock.REQUEST_CODE, verify.requestCode);
    // getIntExtra returns 0 when the extra is missing, so this also checks that type is set.
    assertEquals(4, verify.intent.getIntExtra("type", 0));
    Intent picker = new Intent("pick");
    screen.get().startActivityForResult(picker, 9);
    // Takes the picker launch off the queue, so the final check sees only what resume starts.
    shadow.getNextStartedActivityForResult();
    screen.pause();
    shadow.receiveResult(picker, Activity.RESULT_OK, null);
    screen.resume();
    // A result for another request, code 9 here, does not reopen the verify screen on resume.
    assertNull(shadow.getNextStartedActivityForResult());
  }

  /** Whether a screen opens the verify screen again after the verify screen's result. */
  private static boolean verifyReopensAfter(int result) {
    // Relies on the caller having stored a key already, so the new screen's first launch is the
    // verify screen.
    ActivityController<ArchivedThreadActivity> screen =
        Robolectric.buildActivity(ArchivedThreadActivity.class).setup();
    ShadowActivity shadow = shadowOf(screen.get());
    IntentForResult verify = shadow.getNextStartedActivityForResult();
    screen.pause();
    // The result is delivered under the verify intent, as if the verify screen had finished with
    // it.
    shadow.receiveResult(verify.intent, result, null);
    screen.resume();
    return shadow.getNextStartedActivityForResult() != null;
  }

  @Test
  public void verifyScreenOkEndsTheRecheckOtherResultsDoNot() throws Exception {
    setPin();
    assertFalse(verifyReopensAfter(Activity.RESULT_OK));
    assertTrue(verifyReopensAfter(Activity.RESULT_CANCELED));
  }

  @Test
  public void keysCountAndWaitingTime() {
    assertArrayEquals(pinKey("1234"), pinKey("1234"));
    assertFalse(Arrays.equals(pinKey("1234"), pinKey("4321")));
    byte[] key = RealmEncryption.initKey();
    // initKey gives 64 bytes, and two calls give different keys.
    assertEquals(64, key.length);
    assertFalse(Arrays.equals(key, RealmEncryption.initKey()));
    PinLock.setRealmKey(key);
    PinLock.setRealmKey(new byte[32]);
    // The second setRealmKey, with 32 bytes, leaves the stored key unchanged. The getter hands
    // back an equal array that is not the same object.
    assertNotSame(key, PinLock.getRealmKey());
    assertArrayEquals(key, PinLock.getRealmKey());
    PinLock.addWrongCount(app);
    PinLock.addWrongCount(app);
    PinLock.setWaitingTime(app, 1234);
    // Two addWrongCount calls leave the count at 2, and the waiting time reads back as set.
    assertEquals(2, (int) PinLock.getWrongCount(app).get());
    assertEquals(1234L, (long) PinLock.getWaitingTime(app).get());
  }

  @Test
  public void keyDecryptsOnlyWithItsPinKey() throws Exception {
    byte[] key = new byte[64];
    String stored = RealmEncryption.encryptKey(pinKey("1111"), key);
    // Decrypting with the same pin key returns the original bytes, while the key for pin 2222
    // throws GeneralSecurityException.
    assertArrayEquals(key, RealmEncryption.decryptKey(pinKey("1111"), stored));
    assertThrows(GeneralSecurityException.class, () -> RealmEncryption.decryptKey(pinKey("2222"), stored));
  }
}
