/*
 * Stand-in for Realm's io.realm.RealmQuery over the in-memory Realm: field conditions are read by
 * reflection from the stored objects.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

  private final List<E> source;
  private final List<Predicate<E>> conditions = new ArrayList<>();

  RealmQuery(List<E> source) {
    this.source = source;
  }

  public RealmQuery<E> equalTo(String fieldName, Object value) {
    conditions.add(item -> Objects.equals(Realm.fieldValue(item, fieldName), value));
    return this;
  }

  public RealmQuery<E> in(String fieldName, Object[] values) {
    // An empty array just matches nothing here, while Realm throws IllegalArgumentException for a
    // null or empty array.
    List<Object> list = Arrays.asList(values);
    conditions.add(item -> list.contains(Realm.fieldValue(item, fieldName)));
    return this;
  }

  public RealmResults<E> findAll() {
    List<E> found = new ArrayList<>();
    for (E item : source) {
      if (conditions.stream().allMatch(condition -> condition.test(item))) {
        found.add(item);
      }
    }
    return new RealmResults<>(found);
  }

  public E findFirst() {
    RealmResults<E> results = findAll();
    return results.isEmpty() ? null : results.get(0);
  }
}
