package com.syvavia.common.webview;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * The secure web-view screen, opened by OpenSecureWebView.
 */
public class SecureWebViewActivity extends BaseActivity {
}
