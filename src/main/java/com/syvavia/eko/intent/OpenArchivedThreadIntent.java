/*
 * Targets the archived thread screen, with an optional group id set by chaining; the static getter
 * returns null when no id was put.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.Thread.ArchivedThreadActivity;

public class OpenArchivedThreadIntent extends EkoIntent {

  /**
   * The key has no leading dot, giving "com.ekocustom.cpgroup.intent.extra.group.id".
   */
  private static final String EXTRA_GROUP_ID = EXTRA + "group.id";

  public OpenArchivedThreadIntent(Context context) {
    super(context, ArchivedThreadActivity.class);
  }

  public OpenArchivedThreadIntent withGroupId(String groupId) {
    putExtra(EXTRA_GROUP_ID, groupId);
    return this;
  }

  public static String getGroupId(Intent intent) {
    return intent.getStringExtra(EXTRA_GROUP_ID);
  }

}
