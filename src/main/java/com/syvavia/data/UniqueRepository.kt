package com.syvavia.data

import io.reactivex.Flowable

/**
 * A repository whose items are each found by a unique id.
 */
interface UniqueRepository<T> {
    fun getById(id: String): Flowable<T>

    fun optGetById(id: String): Flowable<T>
}
