package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenFormInformationIntent.
 */
public class FormInformationActivity extends BaseActivity {
}
