package com.syvavia.Models;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * One approval tier: its name and its users. In a template the users are the ones the tier
 * accepts; in a form they are the recipients chosen for that tier.
 */
@Parcel
public class FormResponseTierDB extends RealmObject {
  String name;
  RealmList<String> users = new RealmList<>();

  public FormResponseTierDB() {
  }

  public FormResponseTierDB(String name, String... users) {
    this.name = name;
    this.users = new RealmList<>(users);
  }

  public String getName() {
    return name;
  }

  public RealmList<String> getUsers() {
    return users;
  }
}
