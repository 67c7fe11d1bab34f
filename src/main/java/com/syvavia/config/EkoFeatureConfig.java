package com.syvavia.config;

import android.content.SharedPreferences;

/**
 * One feature's switch: the boolean stored under "feature." + its key.
 */
public class EkoFeatureConfig {

  private final SharedPreferences preferences;
  private final String key;

  EkoFeatureConfig(SharedPreferences preferences, EkoFeature feature) {
    this.preferences = preferences;
    this.key = "feature." + feature.getKey();
  }

  /**
   * The stored switch, or defaultValue when the settings hold none.
   */
  public boolean isEnabled(boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }
}
