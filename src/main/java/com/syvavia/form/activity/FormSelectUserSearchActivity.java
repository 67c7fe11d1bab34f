package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenSelectUserSearchIntent.
 */
public class FormSelectUserSearchActivity extends BaseActivity {
}
