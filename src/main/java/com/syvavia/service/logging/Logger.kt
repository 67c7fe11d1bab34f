/*
 * Logger.Service hands out Log objects, untagged or tagged. Log.error and Log.info reach Timber
 * through tree(), which calls Timber.tag before each message when a tag was given, because Timber
 * applies a tag to one call only.
 */
package com.syvavia.service.logging

import timber.log.Timber

/**
 * The app's log, over Timber: Logger.Service for the background services.
 */
object Logger {
    object Service {
        fun noTag(): Log = Log(null)

        fun withTag(tag: String): Log = Log(tag)
    }

    class Log(private val tag: String?) {
        fun error(t: Throwable) {
            tree().e(t)
        }

        fun info(message: String) {
            tree().i(message)
        }

        private fun tree(): Timber.Tree = if (tag == null) Timber.asTree() else Timber.tag(tag)
    }
}
