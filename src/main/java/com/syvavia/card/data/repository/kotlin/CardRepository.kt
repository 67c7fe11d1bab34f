/*
 * Contract CardAutoSavePresenter consumes: getAll streams Realm results, while fetchAll and the
 * pin and archive actions are Completables that report only completion or failure once subscribed.
 */
package com.syvavia.card.data.repository.kotlin

import com.syvavia.card.data.realm.CardDB
import com.syvavia.card.model.cardquery.CardQueryOption

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.RealmResults

interface CardRepository {
    fun getSingleById(cardId: String): Single<CardDB>

    fun getAll(cardQueryOption: CardQueryOption): Flowable<RealmResults<CardDB>>

    fun fetchAll(cardQueryOption: CardQueryOption): Completable

    fun pinCard(cardId: String, favourite: Boolean): Completable

    fun archiveCards(cardIds: Array<String>, archive: Boolean): Completable

    fun archiveAllCards(excludeIds: Array<String>, archive: Boolean): Completable
}
