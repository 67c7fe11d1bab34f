/*
 * Turns each push Intent into a notification. The Intent's "title" and "message" extras become the
 * title and text, and the notification is posted on the "push" channel under a fresh id, so pushes
 * stack rather than replace each other.
 */
package com.syvavia.services.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.syvavia.eko.R

import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows each push as a notification, its title and message from the push's data.
 */
object PushReceiver {
    private const val CHANNEL_ID = "push"
    private val nextId = AtomicInteger()

    fun dispatch(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating one again with the same id on every push
        // does no harm, because the system keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(intent.getStringExtra("title"))
            .setContentText(intent.getStringExtra("message"))
            .setAutoCancel(true)
            .build()
        // incrementAndGet starts at 1 and is thread-safe; posting under an id already on screen
        // would replace that notification.
        manager.notify(nextId.incrementAndGet(), notification)
    }
}
