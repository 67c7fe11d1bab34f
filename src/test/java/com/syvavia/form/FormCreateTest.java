/*
 * Drives the form-creation screen under Robolectric against a stub app server, checking what it
 * shows when opened from a template id or from a stored form id. setUp starts the server through
 * FormHost and registers template t1, which has one text field and one response tier of two users.
 * Tests that reopen a saved form first write a FormDBv2 into Realm with storeForm, then open the
 * activity and wait for its loading view to go. tearDown closes the server and empties Realm, so
 * forms stored in one test can't be found in the next.
 */
package com.syvavia.form;

import static com.syvavia.form.FormHost.app;
import static com.syvavia.form.FormHost.await;
import static com.syvavia.form.FormHost.dialogText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvavia.Models.FormDBv2;
import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.eko.R;
import com.syvavia.eko.intent.OpenFormCreateIntent;
import com.syvavia.form.activity.FormCreateActivity;

import io.realm.Realm;
import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FormCreateTest {
  private AppServer server;
  private FormCreateActivity activity;

  @Before
  public void setUp() throws Exception {
    // FormHost.start saves the server's address as the config and binds the spice service, so it
    // has to run before any activity is built.
    server = FormHost.start();
    // Every test reuses t1: named "Leave", one field labelled "Reason" of type text, and one tier
    // "Lead" listing two users. The resend tests compare stored tiers against this tier.
    server.forms.putTemplate("t1", new JSONObject().put("name", "Leave")
        .put("fields", new JSONArray().put(new JSONObject().put("label", "Reason").put("type", "text")))
        .put("responseTiers", new JSONArray()
            .put(new JSONObject().put("name", "Lead").put("users", new JSONArray().put("ann").put("bob")))));
  }

  @After
  public void tearDown() {
    server.close();
    // Realm's default instance is the one the activity reads, so deleting everything keeps one
    // test's stored forms from turning up under another test's id.
    Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
  }

  /**
   * setup() takes the activity through create, start and resume. FormHost.await then pumps the
   * main looper and started upload services until the loading view is GONE, so assertions see the
   * loaded form. A screen that never hides it fails after 15 seconds with "timed out".
   */
  private void open(OpenFormCreateIntent intent) throws Exception {
    activity = Robolectric.buildActivity(FormCreateActivity.class, intent).setup().get();
    await(() -> activity.findViewById(R.id.form_create_loading).getVisibility() == View.GONE);
  }

  /**
   * Reads the text whether the id names a TextView or a LinearLayout container. In the container
   * case the first child has to be a TextView: "Reason" for the fields container, or the first
   * tier line for the recipients.
   */
  private String text(int id) {
    View view = activity.findViewById(id);
    return view instanceof TextView ? ((TextView) view).getText().toString()
        : ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString();
  }

  /**
   * Stores a form tied to template t1 and overwrites any row with the same id. Called with no
   * tiers it stores an empty tier list, which the fewer-tiers and no-template tests rely on.
   */
  private void storeForm(String id, FormResponseTierDB... tiers) {
    FormDBv2 form = new FormDBv2();
    form.set_id(id);
    form.setTemplateId("t1");
    form.setName("Saved leave");
    form.setComment("Wrong dates");
    form.setResponseTiers(new RealmList<>(tiers));
    Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(form));
  }

  @Test
  public void templateShowsTheForm() throws Exception {
    open(new OpenFormCreateIntent(app).setFormTemplateId("t1"));
    assertEquals("Leave", text(R.id.form_create_name));
    assertEquals("Reason", text(R.id.form_create_fields));
  }

  @Test
  public void unknownTemplateShowsError() throws Exception {
    open(new OpenFormCreateIntent(app).setFormTemplateId("nope"));
    // An id the server has no template for ends in the confirm dialog showing the
    // general_topic_non_work string.
    assertEquals(app.getString(R.string.general_topic_non_work), dialogText(activity));
  }

  @Test
  public void leavingBeforeTheAnswerKeepsTheAppRunning() throws Exception {
    storeForm("f5");
    synchronized (server.forms) { // the server answers only once the screen is left
      // The whole lifecycle runs inside the lock, so by the time the lock is released the activity
      // that asked for f5 is already destroyed, and its late answer arrives with no screen to show
      // it on.
      Robolectric.buildActivity(FormCreateActivity.class,
          new OpenFormCreateIntent(app).setFormId("f5")).setup().pause().stop().destroy();
    }
    // one spice thread: the left screen's answer is delivered before this one's
    open(new OpenFormCreateIntent(app).setFormTemplateId("t1"));
    // "Leave" rather than the stored "Saved leave" shows the late f5 answer neither crashed the
    // process nor overwrote the new screen.
    assertEquals("Leave", text(R.id.form_create_name));
  }

  @Test
  public void draftShowsDraftedWithRecipientsAndSendsReadInfo() throws Exception {
    // A tier built from "Lead" and one user comes back below as the line "Lead: ann".
    storeForm("f1", new FormResponseTierDB("Lead", "ann"));
    // A draft shows the stored form's name, while a resend (below) shows the template's name.
    open(new OpenFormCreateIntent(app).setFormId("f1").setDraft(true));
    assertEquals("Saved leave", text(R.id.form_create_name));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.form_create_drafted).getVisibility());
    assertEquals("Lead: ann", text(R.id.form_create_recipients));
    // Opening a draft also reports it as read. The stub records one read-info entry for f1, and
    // await keeps pumping until it arrives.
    await(() -> server.forms.readInfo("f1").size() == 1);
  }

  @Test
  public void resendSetsRecipientsAndNamesMismatch() throws Exception {
    // The stored tier adds a third user, cid, whom template t1's tier doesn't list.
    storeForm("f2", new FormResponseTierDB("Lead", "ann", "cid"));
    open(new OpenFormCreateIntent(app).setFormId("f2"));
    assertEquals("Leave", text(R.id.form_create_name));
    // Recipients come from the stored tier, extra user included, joined with ", " after the tier
    // name.
    assertEquals("Lead: ann, cid", text(R.id.form_create_recipients));
    // The dialog text is the stored comment, a blank line, then the mismatch message naming the
    // unlisted user.
    assertEquals("Wrong dates\n\n" + app.getString(R.string.forms_approver_not_match, "cid"),
        dialogText(activity));
  }

  @Test
  public void resendWithFewerTiersAsksForRecipients() throws Exception {
    // No tiers are stored, while template t1 has one.
    storeForm("f3");
    open(new OpenFormCreateIntent(app).setFormId("f3"));
    // The recipients container stays empty, and the dialog appends forms_responded_as_ss to the
    // stored comment instead of naming users.
    assertEquals(0, ((LinearLayout) activity.findViewById(R.id.form_create_recipients)).getChildCount());
    assertEquals("Wrong dates\n\n" + app.getString(R.string.forms_responded_as_ss), dialogText(activity));
  }

  @Test
  public void resendWithoutTemplateIsDenied() throws Exception {
    // Removing t1 before opening leaves the stored form without its template, and the screen shows
    // forms_status_denied instead of the form.
    server.forms.removeTemplate("t1");
    storeForm("f4");
    open(new OpenFormCreateIntent(app).setFormId("f4"));
    assertEquals(app.getString(R.string.forms_status_denied), dialogText(activity));
  }
}
