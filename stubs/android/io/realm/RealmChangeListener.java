/*
 * Stand-in for Realm's io.realm.RealmChangeListener: called after each transaction commits.
 */
package io.realm;

public interface RealmChangeListener<T> {
  void onChange(T t);
}
