package com.syvavia.contacts.model;

/**
 * A user as the contact list shows them. A contact made from an id alone is a proxy: a placeholder
 * shown until the user is loaded.
 */
public class Contact {

  private final String _id;
  private final String firstname;
  private final String lastname;
  private final String position;
  private final boolean online;
  final boolean proxy;

  public Contact(String id, String firstname, String lastname, String position, boolean online) {
    this(id, firstname, lastname, position, online, false);
  }

  /**
   * A proxy for the user with this id.
   */
  public Contact(String id) {
    this(id, null, null, null, false, true);
  }

  private Contact(String id, String firstname, String lastname, String position, boolean online,
      boolean proxy) {
    this._id = id;
    this.firstname = firstname;
    this.lastname = lastname;
    this.position = position;
    this.online = online;
    this.proxy = proxy;
  }

  public String get_id() {
    return _id;
  }

  /**
   * First and last name in the order the settings ask for; the missing one is left out.
   */
  public String getName(NameSettings nameSettings) {
    final String first = nameSettings == NameSettings.LAST_NAME_FIRST ? lastname : firstname;
    final String second = nameSettings == NameSettings.LAST_NAME_FIRST ? firstname : lastname;
    final StringBuilder name = new StringBuilder();
    if (first != null) {
      name.append(first);
    }
    if (second != null) {
      name.append(name.length() > 0 ? " " : "").append(second);
    }
    return name.toString();
  }

  public String getPosition() {
    return position;
  }

  public boolean isOnline() {
    return online;
  }
}
