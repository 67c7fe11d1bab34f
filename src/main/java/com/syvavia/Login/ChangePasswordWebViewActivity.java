package com.syvavia.Login;

import com.syvavia.common.webview.SecureWebViewActivity;

/**
 * The secure web view for changing an expired password, opened by OpenChangePasswordWebViewIntent.
 */
public class ChangePasswordWebViewActivity extends SecureWebViewActivity {
}
