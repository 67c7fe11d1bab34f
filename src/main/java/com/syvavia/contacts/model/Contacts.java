package com.syvavia.contacts.model;

import android.content.SharedPreferences;

import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;

import java.util.Collections;

/**
 * Contact rules read from the app's stored settings.
 */
public final class Contacts {

  /** Ids of my favourite contacts (a string set). */
  private static final String KEY_FAVORITES = "contacts.favorites";
  /** A NameSettings name. */
  private static final String KEY_NAME_SETTINGS = "contacts.name.settings";

  private Contacts() {
  }

  public static NameSettings getNameSettings() {
    final String stored = preferences().getString(KEY_NAME_SETTINGS, null);
    return stored == null ? NameSettings.FIRST_NAME_FIRST : NameSettings.valueOf(stored);
  }

  /**
   * Whether the user with this id is among my favourite contacts.
   */
  public static boolean isContact(String id) {
    return preferences().getStringSet(KEY_FAVORITES, Collections.emptySet()).contains(id);
  }

  /**
   * Whether the contact is a placeholder whose user is not loaded yet.
   */
  public static boolean isProxy(Contact contact) {
    return contact.proxy;
  }

  private static SharedPreferences preferences() {
    return EkoSharedPreferencesSingleWrapper.INSTANCE.getPreferences();
  }
}
