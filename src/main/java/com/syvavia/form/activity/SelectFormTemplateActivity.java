package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenSelectFormIntent.
 */
public class SelectFormTemplateActivity extends BaseActivity {
}
