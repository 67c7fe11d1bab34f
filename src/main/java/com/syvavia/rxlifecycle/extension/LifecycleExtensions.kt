package com.syvavia.rxlifecycle.extension

import com.trello.rxlifecycle3.LifecycleProvider

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.concurrent.CancellationException

/**
 * Ends the stream when the provider's screen is destroyed; a Single or Completable then fails with
 * CancellationException.
 */
fun <T> Single<T>.untilLifecycleEnd(provider: LifecycleProvider<ViewEvent>): Single<T> =
    compose(provider.bindUntilEvent<T>(ViewEvent.DESTROY))

fun Completable.untilLifecycleEnd(provider: LifecycleProvider<ViewEvent>): Completable =
    compose(provider.bindUntilEvent<Any>(ViewEvent.DESTROY))

/**
 * The screen's end turns into an empty Maybe instead of an error.
 */
fun <T> Single<T>.allowEmpty(): Maybe<T> =
    toMaybe().onErrorComplete { it is CancellationException }

/**
 * The screen's end turns into completion instead of an error.
 */
fun Completable.allowInComplete(): Completable =
    onErrorComplete { it is CancellationException }
