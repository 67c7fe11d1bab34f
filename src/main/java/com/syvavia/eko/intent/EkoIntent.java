/*
 * Base Intent that holds the shared action and extra-key prefixes; its constructors are protected,
 * so only subclasses create instances.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

public class EkoIntent extends Intent {

  public static final String ACTION = "com.ekocustom.cpgroup.intent.action.";
  public static final String EXTRA = "com.ekocustom.cpgroup.intent.extra.";

  protected EkoIntent(String action) {
    super(action);
  }

  protected EkoIntent(Context packageContext, Class<?> cls) {
    super(packageContext, cls);
  }
}
