package com.syvavia.App;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;

/**
 * The service that runs the app's RoboSpice requests; results are not cached.
 */
public class EkoSpiceService extends SpiceService {

  @Override
  public CacheManager createCacheManager(Application application) {
    return new CacheManager();
  }
}
