package com.syvavia.eko.Utils;

import com.syvavia.eko.R;

import java.lang.reflect.Field;

public final class Res {

  private Res() {
  }

  /**
   * The name of an id resource, e.g. "menu_contacts_add_favorites", for logs; the id in hex when it
   * is no id resource of the app.
   */
  public static String idToEntryName(int id) {
    for (Field field : R.id.class.getFields()) {
      try {
        if (field.getInt(null) == id) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // R fields are public static ints.
      }
    }
    return "0x" + Integer.toHexString(id);
  }
}
