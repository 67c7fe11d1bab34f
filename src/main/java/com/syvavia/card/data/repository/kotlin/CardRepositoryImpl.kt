/*
 * Reads cards from the local store and pushes changes to the remote store after the local store.
 * Queries go straight to the local store. fetchAll copies remote results into the local store. Pin
 * and archive requests change the local store first and reach the remote store only once that step
 * completes.
 */
package com.syvavia.card.data.repository.kotlin

import com.syvavia.card.data.datastore.local.CardLocalDataStore
import com.syvavia.card.data.datastore.remote.CardRemoteDataStore
import com.syvavia.card.data.realm.CardDB
import com.syvavia.card.model.cardquery.CardQueryOption
import com.syvavia.data.UniqueRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.RealmResults

class CardRepositoryImpl(
        private val localDataStore: CardLocalDataStore,
        internal val remoteDataStore: CardRemoteDataStore
) : UniqueRepository<CardDB>, CardRepository {

    override fun getSingleById(cardId: String): Single<CardDB> {
        return localDataStore.getSingle(cardId)
    }

    override fun getById(id: String): Flowable<CardDB> {
        return localDataStore.get(id)
    }

    override fun optGetById(id: String): Flowable<CardDB> {
        // Completes at once without emitting any card.
        return Flowable.empty()
    }

    override fun getAll(cardQueryOption: CardQueryOption): Flowable<RealmResults<CardDB>> {
        return localDataStore.getAll(cardQueryOption)
    }

    override fun fetchAll(cardQueryOption: CardQueryOption) : Completable {
        // Each remote result is saved locally, and the Completable ends when saving ends; a remote
        // error skips saving.
        return remoteDataStore.getAll(cardQueryOption)
                .flatMapCompletable { result -> localDataStore.save(result)}
    }

    override fun pinCard(cardId: String, favourite: Boolean): Completable {
        return localDataStore.pinCard(cardId, favourite)
                .andThen(remoteDataStore.pinCard(cardId, favourite).ignoreElement())
    }

    override fun archiveCards(cardIds: Array<String>, archive: Boolean): Completable {
        return localDataStore.archiveCards(cardIds, archive)
                .andThen(Single.defer { remoteDataStore.archiveCards(cardIds, archive) })
                .ignoreElement()
    }

    override fun archiveAllCards(excludeIds: Array<String>, archive: Boolean): Completable {
        return localDataStore.archiveAllCards(excludeIds, archive)
                .andThen(Single.defer { remoteDataStore.archiveAllCards(excludeIds, archive) })
                .ignoreElement()
    }
}
