package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenFormPreviewIntent.
 */
public class FormPreviewActivity extends BaseActivity {
}
