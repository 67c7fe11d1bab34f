package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenSignatureActivityIntent.
 */
public class FormSignatureActivity extends BaseActivity {
}
