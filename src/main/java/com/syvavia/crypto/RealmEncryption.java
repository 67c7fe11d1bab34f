package com.syvavia.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class RealmEncryption {

  public static final int KEY_LEN_IN_BYTE = 64;

  public static final int KEY_LEN_IN_BIT = KEY_LEN_IN_BYTE * 8;

  public static final String REALM_1 = "r1.realm";

  public static final String REALM_2 = "r2.realm";

  private static final String KEY_STORE_KEY = "com.ekocustom.cpgroup.realm.encryption.key";

  private static final String REALM_FILE_KEY = "com.ekocustom.cpgroup.realm.file.name";

  private static final String KEY_ALGORITHM = "AES";

  private static final String SHARED_PREFERENCES_NAME = "Eko.sharedPreferences";

  public static Preference<String> keyStore(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    RxSharedPreferences rx = RxSharedPreferences.create(preferences);
    return rx.getString(KEY_STORE_KEY);
  }

  public static Preference<String> realmFile(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE);
    RxSharedPreferences rx = RxSharedPreferences.create(preferences);
    return rx.getString(REALM_FILE_KEY,REALM_1);
  }

  /**
   * Initialize the Realm database encryption key.
   *
   * @return an encryption key used for encrypting and decrypting data.
   */
  public static byte[] initKey() {
    SecureRandom random = new SecureRandom();
    byte[] key;
    try {
      final KeyGenerator kgen = KeyGenerator.getInstance(KEY_ALGORITHM);
      kgen.init(KEY_LEN_IN_BIT, random);
      final SecretKey secretKey = kgen.generateKey();
      key = secretKey.getEncoded();
    } catch (Exception e) {
      Timber.e(e, "");
      key = new byte[KEY_LEN_IN_BYTE];
      random.nextBytes(key);
    }
    return key;
  }

  static private byte[] cipher(int opmode, byte[] key, byte[] data) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    byte[] iv = new byte[16]; // 16 bytes, all zero
    cipher.init(opmode, new SecretKeySpec(key, KEY_ALGORITHM), new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }

  /**
   * Encrypt the key with a given secret key.
   *
   * @param secretKey The pin key or a secret key.
   * @param key The realm key.
   * @return an encrypted realm key.
   */
  public static String encryptKey(byte[] secretKey, byte[] key) throws GeneralSecurityException {
    byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, secretKey, key);
    return Base64.encodeToString(encrypted, Base64.NO_WRAP);
  }

  /**
   * Decrypt the encrypted key with the secret key.
   *
   * @param secretKey The pin key or a secret key.
   * @param encryptInBase64 The encrypted key in base64.
   * @return the decrypted key.
   */
  public static byte[] decryptKey(byte[] secretKey, String encryptInBase64)
      throws GeneralSecurityException {
    byte[] encrypted = Base64.decode(encryptInBase64, Base64.NO_WRAP);
    return cipher(Cipher.DECRYPT_MODE, secretKey, encrypted);
  }
}
