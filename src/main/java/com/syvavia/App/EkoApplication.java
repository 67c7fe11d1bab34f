/*
 * Plants a debug log tree once, then passes the application context to three singletons before any
 * activity is created.
 */
package com.syvavia.App;

import android.app.Application;

import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.util.Colors;

import timber.log.Timber;

/**
 * Hands the application context to the singletons that need one.
 */
public class EkoApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    if (Timber.treeCount() == 0) {
      Timber.plant(new Timber.DebugTree());
    }
    EkoSharedPreferencesSingleWrapper.INSTANCE.init(this);
    Colors.INSTANCE.init(this);
    // EkoSpiceManager.get() dereferences the manager made here, so this must run before any
    // request.
    EkoSpiceManager.init(this);
  }
}
