/*
 * Talks JSON to the app server over HttpURLConnection. getAll turns the reply's cards array into
 * unsaved CardDB objects. The pin and archive calls post a JSON body through post, which returns
 * the reply's success flag. Every call goes through request, which blocks, so subscribe off the
 * main thread: Android rejects network calls there.
 */
package com.syvavia.card.data.datastore.remote

import com.syvavia.card.data.realm.CardDB
import com.syvavia.card.model.cardquery.CardQueryOption
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper

import io.reactivex.Single

import org.json.JSONArray
import org.json.JSONObject

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Cards on the app server (the saved server config's http). Each request is sent only when its
 * Single is subscribed to; the Booleans are the server's success flag.
 */
class CardRemoteDataStore {

    fun getAll(cardQueryOption: CardQueryOption): Single<List<CardDB>> {
        return Single.fromCallable {
            // Example: archived=false requests /cards?archived=false. A reply without a cards
            // array throws JSONException and fails the Single.
            val cards = JSONObject(request("GET", "/cards?archived=${cardQueryOption.archived}", null))
                .getJSONArray("cards")
            (0 until cards.length()).map { toCard(cards.getJSONObject(it)) }
        }
    }

    fun pinCard(cardId: String, favourite: Boolean): Single<Boolean> {
        return post("/cards/pin", JSONObject().put("id", cardId).put("favourite", favourite))
    }

    fun archiveCards(cardIds: Array<String>, archive: Boolean): Single<Boolean> {
        return post("/cards/archive", JSONObject().put("ids", JSONArray(cardIds)).put("archive", archive))
    }

    fun archiveAllCards(excludeIds: Array<String>, archive: Boolean): Single<Boolean> {
        return post("/cards/archive-all",
            JSONObject().put("excludeIds", JSONArray(excludeIds)).put("archive", archive))
    }

    /**
     * Only id is required; a missing title becomes an empty string and missing flags become false.
     */
    private fun toCard(json: JSONObject): CardDB {
        return CardDB().apply {
            id = json.getString("id")
            title = json.optString("title")
            favourite = json.optBoolean("favourite")
            archived = json.optBoolean("archived")
        }
    }

    private fun post(path: String, body: JSONObject): Single<Boolean> {
        // A reply without a boolean success field fails with JSONException rather than counting as
        // false.
        return Single.fromCallable { JSONObject(request("POST", path, body.toString())).getBoolean("success") }
    }

    private fun request(method: String, path: String, body: String?): String {
        // With no saved server config, !! fails the call with NullPointerException. The path is
        // appended to the http base as is.
        val connection = URL(EkoSharedPreferencesSingleWrapper.authConfig()!!.http + path)
            .openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Any non-2xx status, such as 404, fails with an IOException naming method, path and
            // code before the body is read.
            if (connection.responseCode !in 200..299) {
                throw IOException("$method $path: HTTP ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs whether the request succeeds or throws, so the connection is always released.
            connection.disconnect()
        }
    }
}
