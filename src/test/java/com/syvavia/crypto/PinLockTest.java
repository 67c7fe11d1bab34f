package com.syvavia.crypto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;

import com.syvavia.Thread.ArchivedThreadActivity;
import com.syvavia.crypto.pinlock.activity.PinLockVerifyActivityV2;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
  private final Context app = RuntimeEnvironment.getApplication();

  private static byte[] pinKey(String pin) {
    return PinLock.genKey(pin.toCharArray(), new byte[] {1});
  }

  @Test
  public void storedKeyOpensVerifyScreenUnlessResultWasIgnored() throws Exception {
    var screen = Robolectric.buildActivity(ArchivedThreadActivity.class).setup();
    assertNull(shadowOf(screen.get()).getNextStartedActivity());
    PinLock.keyStore(app).set(RealmEncryption.encryptKey(pinKey("1234"), RealmEncryption.initKey()));
    screen = Robolectric.buildActivity(ArchivedThreadActivity.class).setup();
    var shadow = shadowOf(screen.get());
    var verify = shadow.getNextStartedActivityForResult();
    assertEquals(PinLockVerifyActivityV2.class.getName(), verify.intent.getComponent().getClassName());
    assertEquals(PinLock.REQUEST_CODE, verify.requestCode);
    assertEquals(4, verify.intent.getIntExtra("type", 0));
    var picker = new Intent("pick");
    screen.get().startActivityForResult(picker, 9);
    shadow.getNextStartedActivityForResult();
    screen.pause();
    shadow.receiveResult(picker, Activity.RESULT_OK, null);
    screen.resume();
    assertNull(shadow.getNextStartedActivityForResult());
  }

  @Test
  public void keysCountAndWaitingTime() {
    assertArrayEquals(pinKey("1234"), pinKey("1234"));
    assertFalse(Arrays.equals(pinKey("1234"), pinKey("4321")));
    byte[] key = RealmEncryption.initKey();
    assertEquals(64, key.length);
    assertFalse(Arrays.equals(key, RealmEncryption.initKey()));
    PinLock.setRealmKey(key);
    PinLock.setRealmKey(new byte[32]);
    assertNotSame(key, PinLock.getRealmKey());
    assertArrayEquals(key, PinLock.getRealmKey());
    PinLock.addWrongCount(app);
    PinLock.addWrongCount(app);
    PinLock.setWaitingTime(app, 1234);
    assertEquals(2, (int) PinLock.getWrongCount(app).get());
    assertEquals(1234L, (long) PinLock.getWaitingTime(app).get());
  }

  @Test
  public void keyDecryptsOnlyWithItsPinKey() throws Exception {
    byte[] key = new byte[64];
    String stored = RealmEncryption.encryptKey(pinKey("1111"), key);
    assertArrayEquals(key, RealmEncryption.decryptKey(pinKey("1111"), stored));
    assertThrows(GeneralSecurityException.class, () -> RealmEncryption.decryptKey(pinKey("2222"), stored));
  }
}
