package com.syvavia.NewGroup;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Recipient chooser, opened by OpenRecipientChooserIntent.
 */
public class RecipientChooserActivity extends BaseActivity {
}
