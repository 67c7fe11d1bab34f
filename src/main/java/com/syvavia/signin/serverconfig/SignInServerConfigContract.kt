/*
 * Splits the server-config screen into a View and a Presenter. The presenter loads the current
 * config and saves a picked AuthRegion, while the view shows the results and supplies the Rx
 * lifecycle that subscriptions stop on.
 */
package com.syvavia.signin.serverconfig

import com.syvavia.core.model.auth.AuthConfig
import com.syvavia.core.model.auth.AuthRegion
import com.syvavia.rxlifecycle.extension.ViewEvent
import com.trello.rxlifecycle3.LifecycleProvider

interface SignInServerConfigContract {

    interface View {
        val provider: LifecycleProvider<ViewEvent>

        fun setupSpinner(items: Map<String, AuthConfig>)

        /**
         * Custom servers, one a string: NAME,HTTP,KM,REGISTER
         */
        fun customServers(): Array<String>

        fun onConfigChanged(config: AuthConfig)

        fun finishActivity()
    }

    interface Presenter {
        fun setupCurrentConfig()

        fun save(authRegion: AuthRegion)
    }
}
