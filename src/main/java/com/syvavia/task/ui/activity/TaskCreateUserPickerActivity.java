package com.syvavia.task.ui.activity;

import com.syvavia.chatv2.ui.activity.UserPickerActivity;

/**
 * User picker for a new task, OpenTaskUserPickerIntent's default screen.
 */
public class TaskCreateUserPickerActivity extends UserPickerActivity {
}
