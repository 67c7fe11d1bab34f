package com.syvavia.core.model.auth

/**
 * The servers the app talks to: http is the app server every remote call uses, km the key
 * manager, register the registration page.
 */
class AuthConfig {
    var http: String = ""
    var km: String = ""
    var register: String = ""
}
