package com.syvavia.NewGroup;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Task assignee chooser for a group, opened by OpenTaskGroupAssigneeChooserIntent.
 */
public class GroupTaskAssigneeChooserActivity extends BaseActivity {
}
