/*
 * Screen that shows a contact's user id as plain text. startInstance puts the id into the intent
 * under EXTRA_USER_ID, and onCreate reads it back into a TextView that forms the whole content
 * view.
 */
package com.syvavia.presentation.profile.contactprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * A contact's profile, for the user id in its intent.
 */
public class ContactProfileActivity extends BaseActivity {

  private static final String EXTRA_USER_ID = "com.ekocustom.cpgroup.intent.extra.user.id";

  public static void startInstance(Context context, String userId) {
    context.startActivity(new Intent(context, ContactProfileActivity.class).putExtra(EXTRA_USER_ID, userId));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final TextView userId = new TextView(this);
    // A start without the extra gives null, which leaves the text empty.
    userId.setText(getIntent().getStringExtra(EXTRA_USER_ID));
    setContentView(userId);
  }
}
