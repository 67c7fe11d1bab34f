/*
 * Reads and writes cards in the default Realm through RxJava types that do nothing until
 * subscribed. Writes go through transaction, which opens a Realm for one transaction and then
 * closes it. Streaming reads go through changes, which keeps a Realm open and listened to until
 * the subscriber cancels.
 */
package com.syvavia.card.data.datastore.local

import com.syvavia.card.data.realm.CardDB
import com.syvavia.card.model.cardquery.CardQueryOption

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * Cards kept in Realm. Flowables emit at once and again after every Realm transaction; changes of
 * a card that is not stored fail with NoSuchElementException.
 */
class CardLocalDataStore {

    /**
     * Unlike get, emits exactly one card and fails when no card has this id.
     */
    fun getSingle(cardId: String): Single<CardDB> {
        return Single.fromCallable { Realm.getDefaultInstance().use { find(it, cardId) } }
    }

    /**
     * A missing card emits nothing rather than failing, because changes skips null reads.
     */
    fun get(id: String): Flowable<CardDB> {
        return changes { realm -> realm.where(CardDB::class.java).equalTo("id", id).findFirst() }
    }

    fun getAll(cardQueryOption: CardQueryOption): Flowable<RealmResults<CardDB>> {
        return changes { realm ->
            realm.where(CardDB::class.java).equalTo("archived", cardQueryOption.archived).findAll()
        }
    }

    fun save(cards: List<CardDB>): Completable {
        return transaction { realm -> realm.copyToRealmOrUpdate(cards) }
    }

    fun pinCard(cardId: String, favourite: Boolean): Completable {
        return transaction { realm -> find(realm, cardId).favourite = favourite }
    }

    fun archiveCards(cardIds: Array<String>, archive: Boolean): Completable {
        return transaction { realm ->
            realm.where(CardDB::class.java).`in`("id", cardIds).findAll().forEach { it.archived = archive }
        }
    }

    /**
     * Filters all stored cards in memory, so excludeIds may name cards that are not stored.
     * Example: with a, b and c stored and excludeIds [b], only a and c change.
     */
    fun archiveAllCards(excludeIds: Array<String>, archive: Boolean): Completable {
        return transaction { realm ->
            realm.where(CardDB::class.java).findAll()
                .filter { it.id !in excludeIds }
                .forEach { it.archived = archive }
        }
    }

    private fun find(realm: Realm, cardId: String): CardDB {
        return realm.where(CardDB::class.java).equalTo("id", cardId).findFirst()
            ?: throw NoSuchElementException("No card $cardId")
    }

    private fun transaction(change: (Realm) -> Unit): Completable {
        return Completable.fromAction {
            Realm.getDefaultInstance().use { it.executeTransaction { realm -> change(realm) } }
        }
    }

    private fun <T : Any> changes(read: (Realm) -> T?): Flowable<T> {
        // LATEST keeps only the newest result when the subscriber falls behind, so a slow consumer
        // skips intermediate states.
        return Flowable.create({ source ->
            val emitter = source.serialize()
            val realm = Realm.getDefaultInstance()
            val listener = RealmChangeListener<Realm> { changed -> read(changed)?.let(emitter::onNext) }
            // Set before the listener is added, so cancelling at any point removes it and closes
            // this subscription's Realm.
            emitter.setCancellable {
                realm.removeChangeListener(listener)
                realm.close()
            }
            realm.addChangeListener(listener)
            // Emits the current state once, since the listener fires only on later changes.
            read(realm)?.let(emitter::onNext)
        }, BackpressureStrategy.LATEST)
    }
}
