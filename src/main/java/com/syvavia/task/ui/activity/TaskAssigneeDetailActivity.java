package com.syvavia.task.ui.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * A task's assignees, opened by TaskAssigneeDetailIntent.
 */
public class TaskAssigneeDetailActivity extends BaseActivity {
}
