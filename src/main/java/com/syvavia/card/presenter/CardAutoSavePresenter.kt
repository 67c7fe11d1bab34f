package com.syvavia.card.presenter

import android.annotation.SuppressLint
import com.syvavia.card.data.realm.CardDB
import com.syvavia.card.data.repository.kotlin.CardRepository
import com.syvavia.card.model.cardquery.CardQueryOption
import com.syvavia.rxlifecycle.extension.ViewEvent
import com.syvavia.rxlifecycle.extension.allowEmpty
import com.syvavia.rxlifecycle.extension.untilLifecycleEnd
import com.trello.rxlifecycle3.LifecycleProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.RealmResults
import timber.log.Timber

/**
 * Shows the locally stored cards, again after each change, and fetches the server's cards into the
 * local store, so the list updates by itself.
 */
class CardAutoSavePresenter(
    val view: View,
    private val repository: CardRepository
) {
    interface View {
        val provider: LifecycleProvider<ViewEvent>

        fun presentLoadingView(show: Boolean)

        fun presentCards(cards: List<CardDB>)
    }

    @SuppressLint("CheckResult")
    fun start(cardQueryOption: CardQueryOption) {
        repository.getAll(cardQueryOption)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.provider.bindUntilEvent<RealmResults<CardDB>>(ViewEvent.DESTROY))
            .subscribe(Consumer { view.presentCards(it) }, Consumer { Timber.e(it) })

        // The loading view stays until the fetch ends, whether it succeeds or fails.
        view.presentLoadingView(true)
        repository.fetchAll(cardQueryOption)
            .toSingleDefault(true)
            .onErrorReturn {
                Timber.e(it)
                false
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .untilLifecycleEnd(view.provider)
            .allowEmpty()
            .subscribe(FetchCardConsumer(this))
    }
}
