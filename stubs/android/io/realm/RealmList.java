/*
 * Stand-in for Realm's io.realm.RealmList: an unmanaged RealmList is a plain list.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

  public RealmList() {
  }

  @SafeVarargs
  public RealmList(E... objects) {
    super(Arrays.asList(objects));
  }
}
