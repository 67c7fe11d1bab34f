package com.syvavia.chatv2.ui.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * User picker, opened by OpenTaskUserPickerIntent with a subclass.
 */
public class UserPickerActivity extends BaseActivity {
}
