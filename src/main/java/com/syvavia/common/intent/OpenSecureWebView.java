/*
 * Intent that opens SecureWebViewActivity from the given context, built on the app's EkoIntent
 * base class.
 */
package com.syvavia.common.intent;

import android.content.Context;

import com.syvavia.common.webview.SecureWebViewActivity;
import com.syvavia.eko.intent.EkoIntent;

/**
 * Opens the secure web-view screen.
 */
public class OpenSecureWebView extends EkoIntent {

  public OpenSecureWebView(Context packageContext) {
    super(packageContext, SecureWebViewActivity.class);
  }
}
