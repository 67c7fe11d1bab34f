package com.syvavia.core.model.auth

/**
 * A named server config, as the sign-in server-config screen offers it.
 */
data class AuthRegion(val name: String, val config: AuthConfig)
