package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenFormUserListIntent.
 */
public class FormUserListActivity extends BaseActivity {
}
