/*
 * Logs each incoming broadcast intent under this class's simple name, then hands the same context
 * and intent unchanged to PushReceiver.dispatch.
 */
package com.syvavia.services.push.pushy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.syvavia.service.logging.Logger
import com.syvavia.services.push.PushReceiver

class PushyPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.Service
            .withTag(javaClass.simpleName)
            .info(intent.toString())
        PushReceiver.dispatch(context, intent)
    }
}
