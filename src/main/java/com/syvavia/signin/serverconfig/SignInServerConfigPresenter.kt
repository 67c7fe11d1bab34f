/*
 * Drives the sign-in server configuration screen. It loads the stored AuthConfig, shows it on the
 * view and fills a server spinner. On save it clears startup parameters before storing the chosen
 * AuthRegion. Spinner entries combine the current config, a blank config and custom servers parsed
 * from comma-separated strings. Results are observed on the main thread and bound to the view's
 * lifecycle provider.
 */
package com.syvavia.signin.serverconfig

import android.annotation.SuppressLint
import com.syvavia.core.model.auth.AuthConfig
import com.syvavia.core.model.auth.AuthRegion
import com.syvavia.rx.ErrorConsumer
import com.syvavia.rxlifecycle.extension.allowEmpty
import com.syvavia.rxlifecycle.extension.allowInComplete
import com.syvavia.rxlifecycle.extension.untilLifecycleEnd
import com.syvavia.signin.serverconfig.SignInServerConfigContract.Presenter
import com.syvavia.signin.serverconfig.SignInServerConfigContract.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SignInServerConfigPresenter(
    val view: View,
    val domain: SignInServerConfigDomain
) : Presenter {
    @SuppressLint("CheckResult")
    override fun setupCurrentConfig() {
        // The default config is passed into the load. If the load errors, the spinner is built
        // with the default as the current entry and onConfigChanged is not called.
        domain.authConfig.execute(defaultAuthConfig())
            .observeOn(AndroidSchedulers.mainThread())
            .untilLifecycleEnd(view.provider)
            .allowEmpty()
            .subscribe(AuthConfigConsumer(), Consumer {
                view.setupSpinner(spinnerItems(view.customServers(), defaultAuthConfig()))
            })
    }

    @SuppressLint("CheckResult")
    override fun save(authRegion: AuthRegion) {
        // andThen starts the save only after the clear completes. A failure in either step goes to
        // ErrorConsumer, and the activity stays open.
        domain.authStartupParamsClear.execute()
            .andThen(domain.save.execute(authRegion))
            .observeOn(AndroidSchedulers.mainThread())
            .untilLifecycleEnd(view.provider)
            .allowInComplete()
            .subscribe(AuthConfigSavedConsumer(), ErrorConsumer())

    }

    /**
     * Keys keep insertion order. A custom server whose name matches an existing key, such as
     * "<current>", replaces that entry.
     */
    private fun spinnerItems(array: Array<String>, currentAuthConfig: AuthConfig): Map<String, AuthConfig> {
        var items = mapOf(
            Pair("<current>", currentAuthConfig),
            Pair("<empty>", AuthConfig())
        )
        array.forEach {
            items += stringToAuthConfig(it)
        }
        return items
    }

    /**
     * Format string example: KR-Prod,https://,http.com,km.com
     * NAME, HTTP, KM, REGISTER
     */
    private fun stringToAuthConfig(string: String): Pair<String, AuthConfig> {
        val list = string.split(",")
        return Pair(list[0], listToAuthConfig(list))
    }

    private fun listToAuthConfig(list: List<String>): AuthConfig {
        val authConfig = AuthConfig()
        authConfig.http = list[1]
        authConfig.km = list[2]
        authConfig.register = list[3]
        return authConfig
    }

    private fun defaultAuthConfig(): AuthConfig {
        val authConfig = AuthConfig()
        authConfig.http = "https://app-h1.example"
        authConfig.km = "https://km.example/auth/app/web"
        authConfig.register = "https://"
        return authConfig
    }

    private inner class AuthConfigConsumer : Consumer<AuthConfig> {
        override fun accept(config: AuthConfig) {
            // The view is updated with the loaded config before the spinner is rebuilt around it
            // as the current entry.
            view.onConfigChanged(config)
            view.setupSpinner(spinnerItems(view.customServers(), config))
        }
    }

    private inner class AuthConfigSavedConsumer : Action {
        override fun run() {
            view.finishActivity()
        }
    }

}
