/*
 * Robolectric tests of the card feature against an AppServer seeded with cards c1 to c3. setUp
 * saves an AuthConfig aimed at that server and empties the default Realm. Each test then drives
 * either CardActivity or a CardRepositoryImpl built on the local and remote stores, and checks
 * both the local results and the server's card records.
 */
package com.syvavia.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syvavia.card.activity.CardActivity;
import com.syvavia.card.data.datastore.local.CardLocalDataStore;
import com.syvavia.card.data.datastore.remote.CardRemoteDataStore;
import com.syvavia.card.data.realm.CardDB;
import com.syvavia.card.data.repository.kotlin.CardRepositoryImpl;
import com.syvavia.card.model.cardquery.CardQueryOption;
import com.syvavia.core.model.auth.AuthConfig;
import com.syvavia.core.model.auth.AuthRegion;
import com.syvavia.eko.R;
import com.syvavia.signin.serverconfig.SignInServerConfigDomain;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

  /**
   * false here selects cards that are not archived; archiveAllButOne shows true listing the
   * archived ones.
   */
  private static final CardQueryOption OPEN = new CardQueryOption(false);

  private AppServer server;
  private CardRepositoryImpl repository;

  @Before
  public void setUp() throws Exception {
    server = new AppServer();
    server.cards.add("c1", "Card 1");
    server.cards.add("c2", "Card 2");
    server.cards.add("c3", "Card 3");
    // Saved through the server-config screen's own save use case. blockingAwait makes sure the
    // config is stored before the repository or activity is created.
    AuthConfig cfg = new AuthConfig();
    cfg.setHttp(server.url());
    new SignInServerConfigDomain().getSave()
        .execute(new AuthRegion("stub", cfg)).blockingAwait();
    // Emptying Realm makes every test start without local cards, which failingLocalStepSkipsRemote
    // depends on.
    Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    repository = new CardRepositoryImpl(new CardLocalDataStore(), new CardRemoteDataStore());
  }

  @After
  public void tearDown() {
    server.close();
  }

  @Test
  public void screenShowsLoadingThenListsFetchedCards() throws Exception {
    // Only create() has run so far; the assertion checks that the loading view starts out visible.
    ActivityController<CardActivity> controller = Robolectric.buildActivity(CardActivity.class).create();
    View loading = controller.get().findViewById(R.id.card_loading);
    assertEquals(View.VISIBLE, loading.getVisibility());

    controller.start().resume().visible();
    // Idles the main looper every 10 ms until loading is GONE or 5000 ms pass; on timeout the next
    // assertion fails.
    long deadline = System.currentTimeMillis() + 5000;
    while (loading.getVisibility() != View.GONE && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(View.GONE, loading.getVisibility());
    ListAdapter list = ((ListView) controller.get().findViewById(R.id.card_list)).getAdapter();
    assertEquals(3, list.getCount());
    // Items keep the order the cards were added, so index 2 is the third card.
    assertEquals("Card 3", list.getItem(2));
  }

  @Test
  public void pinAndArchiveChangeLocalStoreAndServer() throws Exception {
    // Fetching first puts c1 to c3 into the local store, where the pin and archive steps need
    // them.
    repository.fetchAll(OPEN).blockingAwait();
    repository.pinCard("c1", true).blockingAwait();
    repository.archiveCards(new String[] {"c2", "c3"}, true).blockingAwait();

    assertTrue(repository.getSingleById("c1").blockingGet().getFavourite());
    // With c2 and c3 archived, only c1 is still open; blockingFirst takes the first list emitted.
    assertEquals(Collections.singletonList("c1"), ids(repository.getAll(OPEN).blockingFirst()));
    assertTrue(server.cards.card("c1").getBoolean("favourite"));
    assertTrue(server.cards.card("c2").getBoolean("archived"));
    assertTrue(server.cards.card("c3").getBoolean("archived"));
  }

  @Test
  public void archiveAllButOne() throws Exception {
    repository.fetchAll(OPEN).blockingAwait();
    // Archives every fetched card except the ones listed. c1 and c3 become archived and c2 stays
    // open, both locally and on the server.
    repository.archiveAllCards(new String[] {"c2"}, true).blockingAwait();

    assertEquals(Collections.singletonList("c2"), ids(repository.getAll(OPEN).blockingFirst()));
    assertEquals(Arrays.asList("c1", "c3"), ids(repository.getAll(new CardQueryOption(true)).blockingFirst()));
    assertTrue(server.cards.card("c1").getBoolean("archived"));
    assertFalse(server.cards.card("c2").getBoolean("archived"));
    assertTrue(server.cards.card("c3").getBoolean("archived"));
  }

  @Test
  public void failingLocalStepSkipsRemote() throws Exception {
    // Nothing fetched: the local store lacks c1, so the local pin fails before any request.
    assertThrows(NoSuchElementException.class, () -> repository.pinCard("c1", true).blockingAwait());
    // The server's c1 is still not favourite, so no request was sent once the local step failed.
    assertFalse(server.cards.card("c1").getBoolean("favourite"));
  }

  private static List<String> ids(List<CardDB> cards) {
    // Keeps the list order, which the assertions compare.
    return cards.stream().map(CardDB::getId).toList();
  }
}
