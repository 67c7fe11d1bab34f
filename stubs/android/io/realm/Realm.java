/*
 * Stand-in for Realm's io.realm.Realm (its engine ships for Android ABIs only and has no build
 * here): an in-memory store shared by every instance in the process. Objects are kept as given,
 * keyed by their @PrimaryKey field; listeners are called after each transaction.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Realm implements Closeable {

  private static final Map<Class<?>, Map<Object, Object>> STORE = new LinkedHashMap<>();
  private static final List<RealmChangeListener<Realm>> LISTENERS = new CopyOnWriteArrayList<>();

  public interface Transaction {
    void execute(Realm realm);
  }

  private Realm() {
  }

  public static Realm getDefaultInstance() {
    return new Realm();
  }

  public <E> RealmQuery<E> where(Class<E> clazz) {
    synchronized (STORE) {
      List<E> items = new ArrayList<>();
      Map<Object, Object> table = STORE.get(clazz);
      if (table != null) {
        for (Object item : table.values()) {
          items.add(clazz.cast(item));
        }
      }
      return new RealmQuery<>(items);
    }
  }

  public void executeTransaction(Transaction transaction) {
    synchronized (STORE) {
      transaction.execute(this);
    }
    for (RealmChangeListener<Realm> listener : LISTENERS) {
      listener.onChange(this);
    }
  }

  public <E> E copyToRealmOrUpdate(E object) {
    synchronized (STORE) {
      Object key = primaryKey(object);
      STORE.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(key, object);
      // Returns the given object itself, where Realm returns a managed copy.
      return object;
    }
  }

  public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
    List<E> stored = new ArrayList<>();
    for (E object : objects) {
      stored.add(copyToRealmOrUpdate(object));
    }
    return stored;
  }

  public void deleteAll() {
    synchronized (STORE) {
      // No transaction check here, unlike Realm, which throws IllegalStateException outside a
      // transaction.
      STORE.clear();
    }
  }

  public void addChangeListener(RealmChangeListener<Realm> listener) {
    LISTENERS.add(listener);
  }

  public void removeChangeListener(RealmChangeListener<Realm> listener) {
    LISTENERS.remove(listener);
  }

  @Override
  public void close() {
  }

  private static Object primaryKey(Object object) {
    for (Field field : object.getClass().getDeclaredFields()) {
      if (field.isAnnotationPresent(PrimaryKey.class)) {
        return fieldValue(object, field.getName());
      }
    }
    // A class with no @PrimaryKey field is keyed by the object itself here, unlike Realm, which
    // throws IllegalArgumentException for such a class.
    return object;
  }

  static Object fieldValue(Object object, String fieldName) {
    try {
      Field field = object.getClass().getDeclaredField(fieldName);
      field.setAccessible(true);
      return field.get(object);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
    }
  }
}
