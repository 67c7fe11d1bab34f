package com.syvavia.config;

/**
 * Features that the app's settings switch on or off.
 */
public enum EkoFeature {
  SHARE_OUT("share_out");

  private final String key;

  EkoFeature(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
