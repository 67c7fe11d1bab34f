package com.syvavia.data.preferences

import android.content.Context
import android.content.SharedPreferences

import com.syvavia.common.Settings
import com.syvavia.core.model.auth.AuthConfig
import com.syvavia.crypto.PinLock

import org.json.JSONObject

/**
 * The app's stored settings, in the preferences named by Settings.sharedPreferencesAlias. The
 * Application hands it the context at start.
 */
object EkoSharedPreferencesSingleWrapper {
    private const val MY_USER_ID = "my.user.id"
    private const val AUTH_CONFIG = "auth.config"

    private lateinit var context: Context
    lateinit var preferences: SharedPreferences
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
        preferences = context.getSharedPreferences(Settings.sharedPreferencesAlias, Context.MODE_PRIVATE)
    }

    fun myUserId(): String = preferences.getString(MY_USER_ID, "") ?: ""

    /**
     * The pin-lock key store that PinLock.keyStore writes; "" when unset, which means no pin lock.
     */
    fun pinLockKey(): String = PinLock.keyStore(context).get() ?: ""

    /**
     * The saved server config, or null when none was saved.
     */
    fun authConfig(): AuthConfig? {
        val json = preferences.getString(AUTH_CONFIG, null) ?: return null
        val obj = JSONObject(json)
        return AuthConfig().apply {
            http = obj.optString("http")
            km = obj.optString("km")
            register = obj.optString("register")
        }
    }

    fun setAuthConfig(config: AuthConfig) {
        val json = JSONObject()
            .put("http", config.http)
            .put("km", config.km)
            .put("register", config.register)
        preferences.edit().putString(AUTH_CONFIG, json.toString()).apply()
    }
}
