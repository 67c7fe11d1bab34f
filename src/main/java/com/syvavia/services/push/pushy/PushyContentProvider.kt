/*
 * Wires the Pushy push service into app startup. On creation it registers a PushyPushProvider with
 * PushNotification. Then, on an IO coroutine, it registers the device with Pushy and installs
 * activity callbacks that call Pushy.listen for each created activity.
 */
package com.syvavia.services.push.pushy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.syvavia.service.logging.Logger
import com.syvavia.services.push.PushActivityLifecycleCallbacks
import com.syvavia.services.push.PushContentProvider
import com.syvavia.services.push.PushNotification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import me.pushy.sdk.Pushy

class PushyContentProvider : PushContentProvider() {
    override fun onCreate(): Boolean {
        PushNotification.register(PushyPushProvider(context))
        // The IO dispatcher keeps the Pushy registration call off the main thread, and the
        // callbacks are installed only after that registration returns.
        GlobalScope.launch(Dispatchers.IO) {
            registerPushy(context!!)
            registerActivityLifecycleCallbacks(context as Application)
        }
        return false
    }

    suspend fun registerPushy(context: Context) {
        try {
            Pushy.register(context)
        } catch (e: Exception) {
            Logger.Service.noTag().error(e)
        }
    }

    private fun registerActivityLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(Callback())
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class Callback : PushActivityLifecycleCallbacks() {
        /**
         * Runs for every activity the application creates, so Pushy.listen is invoked once per
         * activity.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Pushy.listen(activity)
        }
    }
}
