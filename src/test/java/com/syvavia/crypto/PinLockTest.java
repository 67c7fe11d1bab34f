package com.syvavia.crypto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private static final byte[] SALT = {1, 2, 3};

  @Test
  public void noKeyStoredOpensNothing() {
    Activity activity = Robolectric.buildActivity(ArchivedThreadActivity.class).setup().get();
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void storedKeyOpensVerifyScreenUnlessResultWasIgnored() throws Exception {
    byte[] pinKey = PinLock.genKey("123456".toCharArray(), SALT);
    PinLock.keyStore(app).set(RealmEncryption.encryptKey(pinKey, RealmEncryption.initKey()));
    ActivityController<ArchivedThreadActivity> controller =
        Robolectric.buildActivity(ArchivedThreadActivity.class).setup();
    ShadowActivity shadow = shadowOf(controller.get());
    ShadowActivity.IntentForResult verify = shadow.getNextStartedActivityForResult();
    assertEquals(PinLockVerifyActivityV2.class.getName(), verify.intent.getComponent().getClassName());
    assertEquals(PinLock.REQUEST_CODE, verify.requestCode);
    assertEquals(4, verify.intent.getIntExtra("type", 0));

    Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
    controller.get().startActivityForResult(picker, 9);
    shadow.getNextStartedActivityForResult();
    controller.pause();
    shadow.receiveResult(picker, Activity.RESULT_OK, null);
    controller.resume();
    assertNull(shadow.getNextStartedActivityForResult());
  }

  @Test
  public void genKeyDependsOnPinAndSalt() {
    byte[] key = PinLock.genKey("1234".toCharArray(), SALT);
    assertEquals(32, key.length);
    assertArrayEquals(key, PinLock.genKey("1234".toCharArray(), SALT));
    assertFalse(Arrays.equals(key, PinLock.genKey("4321".toCharArray(), SALT)));
  }

  @Test
  public void setRealmKeyKeepsACopyOfA64ByteKey() {
    byte[] key = RealmEncryption.initKey();
    PinLock.setRealmKey(key);
    PinLock.setRealmKey(new byte[32]);
    byte[] kept = PinLock.getRealmKey();
    assertTrue(PinLock.hasRealmKey());
    assertNotSame(key, kept);
    assertArrayEquals(key, kept);
  }

  @Test
  public void wrongCountAndWaitingTimePersist() {
    PinLock.addWrongCount(app);
    PinLock.addWrongCount(app);
    PinLock.setWaitingTime(app, 1234L);
    assertEquals(2, (int) PinLock.getWrongCount(app).get());
    assertEquals(1234L, (long) PinLock.getWaitingTime(app).get());
  }

  @Test
  public void keyEncryptedUnderPinKeyDecryptsOnlyWithIt() throws Exception {
    byte[] key = new byte[RealmEncryption.KEY_LEN_IN_BYTE];
    Arrays.fill(key, (byte) 7);
    String stored = RealmEncryption.encryptKey(PinLock.genKey("1111".toCharArray(), SALT), key);
    assertArrayEquals(key, RealmEncryption.decryptKey(PinLock.genKey("1111".toCharArray(), SALT), stored));
    assertThrows(GeneralSecurityException.class,
        () -> RealmEncryption.decryptKey(PinLock.genKey("2222".toCharArray(), SALT), stored));
  }

  @Test
  public void initKeyGivesFreshRandomKeys() {
    byte[] first = RealmEncryption.initKey();
    byte[] second = RealmEncryption.initKey();
    assertEquals(64, first.length);
    assertEquals(64, second.length);
    assertFalse(Arrays.equals(first, second));
    assertFalse(Arrays.equals(first, new byte[64]));
  }
}
