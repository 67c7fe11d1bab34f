package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenFormDenyIntent.
 */
public class FormDenyActivity extends BaseActivity {
}
