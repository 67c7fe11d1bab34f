package com.syvavia.services.push

import com.syvavia.services.push.pushy.PushyPushProvider

/**
 * Keeps the push provider registered at app start.
 */
object PushNotification {
    private var provider: PushyPushProvider? = null

    fun register(provider: PushyPushProvider) {
        this.provider = provider
    }
}
