package com.syvavia.Thread;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * A group's archived threads, opened by OpenArchivedThreadIntent.
 */
public class ArchivedThreadActivity extends BaseActivity {
}
