package com.syvavia.contacts.model;

/**
 * Which name comes first when a contact's name is shown.
 */
public enum NameSettings {
  FIRST_NAME_FIRST,
  LAST_NAME_FIRST
}
