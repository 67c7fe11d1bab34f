/*
 * Static pin lock helpers. genKey derives a key from a pin with PBKDF2, and setRealmKey,
 * getRealmKey and hasRealmKey hold one in-memory database key. The pin settings (stored key, wrong
 * attempt count, waiting time, enable flag and fingerprint error flag) are kept under separate
 * keys in one shared preferences file. For each screen, recheckWithRequestCode sets the TAG intent
 * extra to false for ignored request codes. recheckWithActivity then opens the verification screen
 * only when a pin key is stored, the activity is a BaseActivity or BaseActivityV2, and that extra
 * isn't false.
 */
package com.syvavia.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvavia.common.intent.FileProviderIntent;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.eko.Activities.BaseActivity;
import com.syvavia.eko.Activities.BaseActivityV2;
import com.syvavia.eko.intent.PinLockVerifyIntentV2;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.common.collect.ImmutableList;

import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import timber.log.Timber;

/**
 * PinLock is a utils to generate key for local encrypted data.
 */
public class PinLock {

  public static final char[] DEFAULT_PIN = new char[] { '1', '2', '3', '4' };
  public static final byte[] DEFAULT_SALT = new byte[1];
  /**
   * The verification screen is started with this code, so its result comes back under it.
   */
  public static final int REQUEST_CODE = 13838;
  /**
   * 256 bits gives a 32-byte key from genKey.
   */
  private static final int KEY_LENGTH_IN_BIT = 256;
  public static final String TAG = PinLock.class.getSimpleName();
  private static final String PREFERENCE_KEY = "com.ekocustom.cpgroup.pin.lock";
  private static final String PREFERENCE_KEY2 = "com.ekocustom.cpgroup.pin.lock2";
  private static final String PREFERENCE_KEY_COUNT = "com.ekocustom.cpgroup.pin.lock.count";
  private static final String PREFERENCE_KEY_TIME = "com.ekocustom.cpgroup.pin.lock.time";
  private static final String PREFERENCE_ENABLE_KEY = "com.ekocustom.cpgroup.pin.lock.enable";
  private static final String PREFERENCE_ERROR_FINGERPRINT = "com.ekocustom.cpgroup.pin.lock.enablefingerprint";
  private static final String SHARED_PREFERENCES_NAME = "Eko.sharedPreferences";
  /**
   * Sentinel meaning no key is held. It is compared by reference, not by contents.
   */
  private static final byte[] nullRealmKey = new byte[64];
  /**
   * Volatile, so a key set on one thread is seen by readers on other threads.
   */
  private static volatile byte[] realmKey = nullRealmKey;

  // request codes for which the pin lock is not re-checked
  private static ImmutableList<Integer> requestCodeIgnorePinlock = ImmutableList.<Integer>builder()
      .add(1)
      .add(9)
      .add(10)
      .add(FileProviderIntent.REQUEST_CODE)
      .add(1)
      .add(2)
      .add(4)
      .add(5)
      .add(7)
      .add(8)
      .add(10)
      .add(11)
      .add(12)
      .add(13)
      .add(16)
      .add(17).build();

  /**
   * Retrieve the preference holding the pin lock key store.
   *
   * @param context An instance of Context
   * @return the keystore pins.
   */
  public static Preference<String> keyStore(Context context) {
    // Every preference in this class uses this one file, so they are read and cleared together.
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    RxSharedPreferences rx = RxSharedPreferences.create(preferences);
    return rx.getString(PREFERENCE_KEY);
  }

  /**
   * Derives a key from the pin and the salt with PBKDF2.
   *
   * @param pin The pin.
   * @param salt The salt.
   * @return a key for encrypting local data.
   */
  public static byte[] genKey(char[] pin, byte[] salt) {
    byte[] key;
    try {
      // Derive the key
      SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
      // 1000 PBKDF2 iterations produce KEY_LENGTH_IN_BIT bits, which is 32 bytes.
      KeySpec spec = new PBEKeySpec(pin, salt, 1000, KEY_LENGTH_IN_BIT);
      SecretKey secretKey = factory.generateSecret(spec);
      key = secretKey.getEncoded();
    } catch (Exception e) {
      Timber.e(e, TAG);
      // On any failure the error is logged and a new 32-byte array is returned in place of a
      // derived key, so callers get no exception.
      key = new byte[KEY_LENGTH_IN_BIT / Byte.SIZE];
    }

    return key;
  }

  public static boolean hasRealmKey() {
    // This is a reference check, so it is true after any accepted setRealmKey call other than a
    // reset with the sentinel itself.
    return realmKey != nullRealmKey;
  }

  public static byte[] getRealmKey() {
    // Returns the held array itself, so a caller that writes into it changes the held key.
    return realmKey;
  }

  public static void setRealmKey(byte[] key) {
    // Only the sentinel instance resets the key. A null key or any length other than 64 is
    // silently ignored and leaves the current key in place.
    if (nullRealmKey == key) {
      // Only null key can set nullRealmKey
      realmKey = nullRealmKey;
    } else if (key != null && key.length == 64) {
      // keep a copy of the given key
      byte[] realmKey = new byte[64];
      // Copying means later changes to the caller's array don't reach the held key.
      System.arraycopy(key, 0, realmKey, 0, realmKey.length);
      PinLock.realmKey = realmKey;
    }
  }

  public static Preference<Integer> getWrongCount(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    RxSharedPreferences rx = RxSharedPreferences.create(preferences);
    return rx.getInteger(PREFERENCE_KEY_COUNT, 0);
  }

  public static void addWrongCount(Context context) {
    int number = 0;
    if (getWrongCount(context).get() != null) {
      // The count is read, incremented and written back. For example, a stored 2 becomes 3.
      number = getWrongCount(context).get();
    }
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    // apply writes in the background, so the returned count may lag briefly when read from disk
    // elsewhere.
    preferences.edit().putInt(PREFERENCE_KEY_COUNT, ++number).apply();
  }

  public static Preference<Long> getWaitingTime(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    RxSharedPreferences rx = RxSharedPreferences.create(preferences);
    return rx.getLong(PREFERENCE_KEY_TIME, 0L);
  }

  public static void setWaitingTime(Context context, long time) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    preferences.edit().putLong(PREFERENCE_KEY_TIME, time).apply();
  }

  public static Preference<Boolean> getEnablePin(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    RxSharedPreferences rx = RxSharedPreferences.create(preferences);
    return rx.getBoolean(PREFERENCE_ENABLE_KEY, false);
  }

  public static void setEnablePin(Context context, boolean enable) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    preferences.edit().putBoolean(PREFERENCE_ENABLE_KEY, enable).apply();
  }

  public static Preference<Boolean> getFingerprintError(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    RxSharedPreferences rx = RxSharedPreferences.create(preferences);
    return rx.getBoolean(PREFERENCE_ERROR_FINGERPRINT, false);
  }

  public static void setFingerprintError(Context context, boolean enable) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    preferences.edit().putBoolean(PREFERENCE_ERROR_FINGERPRINT, enable).apply();
  }

  public static void recheckWithRequestCode(Activity activity, int requestCode) {
    // Only ignored request codes set the extra to false, which makes the next recheckWithActivity
    // skip verification. Other codes leave the extra as it is.
    if (!isPinLockSupportedForRequestedCode(requestCode)) {
      activity.getIntent().putExtra(TAG, false);
    }
  }

  public static void recheckWithActivity(Activity activity) {
    // All three checks must pass. A stored pin key, a base activity type and an extra that isn't
    // false are each required.
    if (isEnabled() && activitySupportsPinLock(activity) && pinLockEnabledForActivity(activity)) {
      // Removing the extra resets it to its default of true, so a skip from recheckWithRequestCode
      // applies only once.
      activity.getIntent().removeExtra(TAG);
      openVerificationScreen(activity);
    }
  }

  public static boolean isEnabled() {
    // The pin counts as enabled when the wrapper's pin lock key is non-empty. The
    // PREFERENCE_ENABLE_KEY flag isn't read here.
    return !EkoSharedPreferencesSingleWrapper.INSTANCE.pinLockKey().isEmpty();
  }

  private static boolean activitySupportsPinLock(Activity activity) {
    return activity instanceof BaseActivity || activity instanceof BaseActivityV2;
  }

  private static boolean pinLockEnabledForActivity(Activity activity) {
    // A missing extra reads as true, so verification applies by default.
    return activity.getIntent().getBooleanExtra(TAG, true);
  }

  private static void openVerificationScreen(Activity activity) {
    // The verification screen gets type 4, and its result arrives in onActivityResult under
    // REQUEST_CODE.
    activity.startActivityForResult(new PinLockVerifyIntentV2(activity).putExtra("type", 4),
        REQUEST_CODE);
  }

  private static boolean isPinLockSupportedForRequestedCode(int requestCode) {
    // A code in requestCodeIgnorePinlock is unsupported. Duplicate entries in the list don't
    // change the result.
    return !requestCodeIgnorePinlock.contains(requestCode);
  }
}
