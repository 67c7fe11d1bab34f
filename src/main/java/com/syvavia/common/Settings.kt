/*
 * Holds shared constants for the PIN lock length and for naming and opening preference storage.
 */
package com.syvavia.common

object Settings {

    const val pinLockLength: Int = 6

    const val sharedPreferencesAlias = "com.ekocustom.cpgroup.preferences"
    const val secureSharedPreferencesAlias = "com.eko.secure.preferences"
    const val secureSharedPreferencesPassword = ""
}
