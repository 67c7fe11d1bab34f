package com.syvavia.rx

import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * Logs the error that ends a stream.
 */
class ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
