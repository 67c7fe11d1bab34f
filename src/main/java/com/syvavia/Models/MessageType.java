package com.syvavia.Models;

/**
 * Message types as the API names them.
 */
public enum MessageType {
  FILE("file");

  private final String apiKey;

  MessageType(String apiKey) {
    this.apiKey = apiKey;
  }

  /**
   * The type with this API name, or null for an unknown or absent one.
   */
  public static MessageType fromApiString(String apiKey) {
    for (MessageType type : values()) {
      if (type.apiKey.equals(apiKey)) {
        return type;
      }
    }
    return null;
  }
}
