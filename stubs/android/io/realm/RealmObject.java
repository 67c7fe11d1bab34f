/*
 * Stand-in for Realm's io.realm.RealmObject (the Realm engine ships for Android ABIs only and has
 * no build here). Stored objects are plain Java objects kept by the in-memory Realm below.
 */
package io.realm;

public abstract class RealmObject {
}
