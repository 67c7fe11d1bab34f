package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Opened by OpenGroupHierarchyAssigneeChooserIntent.
 */
public class GroupHierarchyAssigneeChooserActivity extends BaseActivity {
}
