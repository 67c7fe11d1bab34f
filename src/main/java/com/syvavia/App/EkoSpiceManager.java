package com.syvavia.App;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

/**
 * The app-wide SpiceManager on EkoSpiceService. The Application hands it the context; it binds
 * the service the first time it is asked for.
 */
public final class EkoSpiceManager {
  private static Context context;
  private static SpiceManager spiceManager;

  private EkoSpiceManager() {
  }

  public static void init(Context context) {
    EkoSpiceManager.context = context.getApplicationContext();
    spiceManager = new SpiceManager(EkoSpiceService.class);
  }

  public static synchronized SpiceManager get() {
    if (!spiceManager.isStarted()) {
      spiceManager.start(context);
    }
    return spiceManager;
  }
}
