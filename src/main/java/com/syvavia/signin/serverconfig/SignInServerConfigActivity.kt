/*
 * Acts as the view side of the server-config screen. onCreate finds the views, wires the save
 * button, builds the presenter and asks it for the current config. The overrides below fill the
 * spinner, show the current config and close the screen when the contract's other side calls them.
 * The spinner's entries and the items list share positions, which is how a picked row maps back to
 * its name and AuthConfig.
 */
package com.syvavia.signin.serverconfig

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import com.syvavia.core.model.auth.AuthConfig
import com.syvavia.core.model.auth.AuthRegion
import com.syvavia.eko.Activities.BaseActivityV2
import com.syvavia.eko.R
import com.syvavia.rxlifecycle.extension.ViewEvent
import com.trello.rxlifecycle3.LifecycleProvider

/**
 * The launcher screen: shows the current server config and saves the one picked in the spinner.
 */
class SignInServerConfigActivity : BaseActivityV2(), SignInServerConfigContract.View {

    private lateinit var presenter: SignInServerConfigContract.Presenter
    private lateinit var currentView: TextView
    private lateinit var spinner: Spinner
    /**
     * Holds pairs of server name and config in spinner order. The list is empty until setupSpinner
     * runs, so a save tap before then finds no item and does nothing.
     */
    private var items: List<Pair<String, AuthConfig>> = emptyList()

    /**
     * The activity is its own LifecycleProvider<ViewEvent>, which the untilLifecycleEnd helpers
     * bind to until DESTROY.
     */
    override val provider: LifecycleProvider<ViewEvent>
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_server_config)
        currentView = findViewById(R.id.sign_in_server_config_current)
        spinner = findViewById(R.id.sign_in_server_config_spinner)
        val saveButton: Button = findViewById(R.id.sign_in_server_config_save)
        saveButton.setOnClickListener {
            // getOrNull covers both an empty list and Spinner's -1 position for no selection.
            items.getOrNull(spinner.selectedItemPosition)?.let { (name, config) ->
                presenter.save(AuthRegion(name, config))
            }
        }
        // The lateinit views are assigned above, before any presenter call can reach setupSpinner
        // or onConfigChanged, which read them.
        presenter = SignInServerConfigPresenter(this, SignInServerConfigDomain())
        presenter.setupCurrentConfig()
    }

    override fun setupSpinner(items: Map<String, AuthConfig>) {
        // The map's iteration order becomes the spinner order; the spinner shows only the names,
        // and this list keeps each config for the save button.
        this.items = items.toList()
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            this.items.map { it.first })
    }

    override fun customServers(): Array<String> = resources.getStringArray(R.array.sign_in_custom_servers)

    override fun onConfigChanged(config: AuthConfig) {
        currentView.text = getString(R.string.sign_in_server_config_current, config.http, config.km, config.register)
    }

    override fun finishActivity() {
        finish()
    }
}
