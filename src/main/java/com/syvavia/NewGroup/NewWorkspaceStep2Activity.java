package com.syvavia.NewGroup;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Second step of a new workspace, opened by NewWorkspaceStep2Intent.
 */
public class NewWorkspaceStep2Activity extends BaseActivity {
}
