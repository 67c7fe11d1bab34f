/*
 * Wires a card repository from a local and a remote store into CardAutoSavePresenter and starts it
 * for non-archived cards. It then serves as the presenter's View: it toggles a loading view and
 * refills a plain list with card titles.
 */
package com.syvavia.card.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.syvavia.card.data.datastore.local.CardLocalDataStore
import com.syvavia.card.data.datastore.remote.CardRemoteDataStore
import com.syvavia.card.data.realm.CardDB
import com.syvavia.card.data.repository.kotlin.CardRepositoryImpl
import com.syvavia.card.model.cardquery.CardQueryOption
import com.syvavia.card.presenter.CardAutoSavePresenter
import com.syvavia.eko.Activities.BaseActivityV2
import com.syvavia.eko.R
import com.syvavia.rxlifecycle.extension.ViewEvent
import com.trello.rxlifecycle3.LifecycleProvider

/**
 * Lists the cards that are not archived, as the local store holds them, while the server's cards
 * are fetched into it.
 */
class CardActivity : BaseActivityV2(), CardAutoSavePresenter.View {

    private lateinit var loadingView: View
    private lateinit var adapter: ArrayAdapter<String>

    /**
     * The activity itself is the lifecycle provider; the presenter ends its list subscription on
     * this provider's DESTROY event.
     */
    override val provider: LifecycleProvider<ViewEvent>
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card)
        setTitle(R.string.card_screen_title)
        loadingView = findViewById(R.id.card_loading)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        findViewById<ListView>(R.id.card_list).adapter = adapter
        // Must run after loadingView and adapter are assigned, because start calls
        // presentLoadingView(true) synchronously and an unassigned lateinit would throw.
        CardAutoSavePresenter(this, CardRepositoryImpl(CardLocalDataStore(), CardRemoteDataStore()))
            .start(CardQueryOption(false))
    }

    override fun presentLoadingView(show: Boolean) {
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Each emission is the full result set, so clearing first keeps rows from being duplicated.
     */
    override fun presentCards(cards: List<CardDB>) {
        adapter.clear()
        adapter.addAll(cards.map { it.title })
    }
}
