package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenGroupSelectAssigneeIntent.
 */
public class GroupSelectAssigneeActivity extends BaseActivity {
}
