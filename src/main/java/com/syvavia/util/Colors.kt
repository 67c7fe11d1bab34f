package com.syvavia.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.syvavia.eko.R

/**
 * The app's colours, read once from its colour resources when the Application starts.
 */
object Colors {
    private var actionColor = 0
    private var themeColor = 0

    fun init(context: Context) {
        actionColor = ContextCompat.getColor(context, R.color.AppActionColor)
        themeColor = ContextCompat.getColor(context, R.color.AppPrimaryColor)
    }

    /** Colour of actions: dialog buttons, highlighted action labels. */
    fun action(): Int = actionColor

    /** The theme colour. */
    fun theme(): Int = themeColor
}
