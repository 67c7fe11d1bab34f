/*
 * Builds a secure web view intent that carries a password-expiry token. The constructor puts the
 * token first and then calls setClass, which points the intent at the change-password web view and
 * replaces any component set earlier.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.Login.ChangePasswordWebViewActivity;
import com.syvavia.common.intent.OpenSecureWebView;

public class OpenChangePasswordWebViewIntent extends OpenSecureWebView {

  /**
   * The suffix starts with a dot while EXTRA already ends in one, so the key is
   * "com.ekocustom.cpgroup.intent.extra..password_expire_token"; the getter uses the same
   * constant, so both sides match.
   */
  private static final String PASSWORD_EXPIRE_TOKEN = EkoIntent.EXTRA + ".password_expire_token";

  public OpenChangePasswordWebViewIntent(Context packageContext, String token) {
    super(packageContext);
    this.setPasswordExpireToken(token);
    this.setClass(packageContext, ChangePasswordWebViewActivity.class);
  }

  private OpenChangePasswordWebViewIntent setPasswordExpireToken(String token) {
    putExtra(PASSWORD_EXPIRE_TOKEN, token);
    return this;
  }

  public static String getPasswordExpireToken(Intent intent) {
    return intent.getStringExtra(PASSWORD_EXPIRE_TOKEN);
  }
}
