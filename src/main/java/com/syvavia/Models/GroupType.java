package com.syvavia.Models;

/**
 * The kind of a group (workspace), with the key the API names it by.
 */
public enum GroupType {
  PUBLIC("public"),
  PRIVATE("private");

  private final String apiKey;

  GroupType(String apiKey) {
    this.apiKey = apiKey;
  }

  public String getApiKey() {
    return apiKey;
  }

  /**
   * @return the type whose API key is apiString, or null for an unknown key.
   */
  public static GroupType fromApiString(String apiString) {
    for (GroupType type : values()) {
      if (type.apiKey.equals(apiString)) {
        return type;
      }
    }
    return null;
  }
}
