package com.syvavia.NewGroup;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Assignee chooser for a group, opened by OpenGroupAssigneeChooserIntent.
 */
public class GroupAssigneeChooserActivity extends BaseActivity {
}
