package com.syvavia.services.push.pushy

import android.content.Context

/**
 * Push delivered by Pushy, for the app of the given context.
 */
class PushyPushProvider(private val context: Context?)
