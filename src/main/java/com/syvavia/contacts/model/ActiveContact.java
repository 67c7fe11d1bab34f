package com.syvavia.contacts.model;

/**
 * A contact who is active now.
 */
public class ActiveContact extends Contact {

  public ActiveContact(String id, String firstname, String lastname, String position) {
    super(id, firstname, lastname, position, true);
  }
}
