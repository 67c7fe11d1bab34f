/*
 * Consumer that hides the presenter's loading view whenever it receives a value, whatever that
 * value is.
 */
package com.syvavia.card.presenter

import io.reactivex.functions.Consumer

internal class FetchCardConsumer(private val presenter: CardAutoSavePresenter) :
    Consumer<Boolean> {
    override fun accept(t: Boolean) {
        presenter.view.presentLoadingView(false)
    }
}
