package com.syvavia.card.data.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A card as the local store keeps it; favourite means pinned.
 */
open class CardDB : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var title: String = ""
    var favourite: Boolean = false
    var archived: Boolean = false
}
