package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenFormRecipientsDetailIntent.
 */
public class FormRecipientsDetailActivity extends BaseActivity {
}
