package com.syvavia.signin.serverconfig

import com.syvavia.core.model.auth.AuthConfig
import com.syvavia.core.model.auth.AuthRegion
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The use cases of the sign-in server-config screen, on the app's stored settings.
 */
class SignInServerConfigDomain {
    val authConfig = AuthConfigUseCase()
    val authStartupParamsClear = AuthStartupParamsClearUseCase()
    val save = SaveUseCase()

    class AuthConfigUseCase {
        /**
         * The saved config, or the given default when none was saved.
         */
        fun execute(default: AuthConfig): Single<AuthConfig> =
            Single.fromCallable { EkoSharedPreferencesSingleWrapper.authConfig() ?: default }
    }

    class AuthStartupParamsClearUseCase {
        /**
         * Clears the sign-in params stored for the next start, which belong to the old server.
         */
        fun execute(): Completable = Completable.fromAction {
            EkoSharedPreferencesSingleWrapper.preferences.edit().remove(STARTUP_PARAMS).apply()
        }
    }

    class SaveUseCase {
        fun execute(authRegion: AuthRegion): Completable =
            Completable.fromAction { EkoSharedPreferencesSingleWrapper.setAuthConfig(authRegion.config) }
    }

    companion object {
        const val STARTUP_PARAMS = "auth.startup.params"
    }
}
