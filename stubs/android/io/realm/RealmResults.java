/*
 * Stand-in for Realm's io.realm.RealmResults: the read-only result of a query on the in-memory
 * Realm, taken when the query ran.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

  private final List<E> items;

  RealmResults(List<E> items) {
    this.items = new ArrayList<>(items);
  }

  @Override
  public E get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }
}
