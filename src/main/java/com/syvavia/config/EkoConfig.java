package com.syvavia.config;

import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;

/**
 * The app's feature switches, read from its stored settings.
 */
public class EkoConfig {

  public EkoFeatureConfig getFeatureConfig(EkoFeature feature) {
    return new EkoFeatureConfig(EkoSharedPreferencesSingleWrapper.INSTANCE.getPreferences(), feature);
  }
}
