/*
 * Wraps the repository's remote pin request in a Callable, so the request Single is built only
 * when call runs.
 */
package com.syvavia.card.data.repository.kotlin

import io.reactivex.Single

import java.util.concurrent.Callable

private class PinCardCallable(
        private val repository: CardRepositoryImpl,
        private val cardId: String,
        private val favourite: Boolean
) : Callable<Single<Boolean>> {

    override fun call(): Single<Boolean> {
        return repository.remoteDataStore.pinCard(cardId, favourite)
    }
}
