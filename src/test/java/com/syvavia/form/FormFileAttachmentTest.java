/*
 * Exercises a file-attachment field on the form-creation screen. It covers picking files through
 * the activity-result flow, uploading them with the gotev upload service to the stub server, and
 * turning the finished rows into the field's value. setUp registers a template whose only field is
 * of type file with a meta max of 4, maps pdf and png to MIME types, opens the screen and waits
 * for that field view. Each pick clicks the add button, answers the started picker with a file
 * URI, then runs the upload services it started. Row statuses are awaited with FormHost.await,
 * which keeps pumping the main looper and services.
 */
package com.syvavia.form;

import static com.syvavia.form.FormHost.app;
import static com.syvavia.form.FormHost.await;
import static com.syvavia.form.FormHost.dialogText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavia.Models.DynamicValueDB;
import com.syvavia.eko.R;
import com.syvavia.eko.intent.OpenFormCreateIntent;
import com.syvavia.form.activity.FormCreateActivity;
import com.syvavia.form.model.FormFileModel;
import com.syvavia.form.view.FormFileAttachmentFieldView;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import net.gotev.uploadservice.UploadService;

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
public class FormFileAttachmentTest {
  private AppServer server;
  private FormCreateActivity activity;
  /**
   * The single FormFileAttachmentFieldView taken from the fields container in setUp; every row
   * helper searches inside it.
   */
  private FormFileAttachmentFieldView field;

  @Before
  public void setUp() throws Exception {
    server = FormHost.start();
    server.forms.putTemplate("t1", new JSONObject().put("name", "Claim").put("fields", new JSONArray()
        .put(new JSONObject().put("label", "Receipts").put("type", "file")
            .put("meta", new JSONObject().put("max", "4")))));
    // These mappings give the picked files their MIME types. The view intent checked later expects
    // "application/pdf" from them.
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    activity = Robolectric.buildActivity(FormCreateActivity.class,
        new OpenFormCreateIntent(app).setFormTemplateId("t1")).setup().get();
    // The field view is added only after the template loads, so the child count is awaited rather
    // than read straight after setup.
    await(() -> ((ViewGroup) activity.findViewById(R.id.form_create_fields)).getChildCount() == 1);
    field = (FormFileAttachmentFieldView) ((ViewGroup) activity.findViewById(R.id.form_create_fields)).getChildAt(0);
  }

  @After
  public void tearDown() {
    server.close();
  }

  /**
   * Writes the content as UTF-8 into the app's files directory. The picked URI then points at a
   * real file whose bytes can be compared with what the server received.
   */
  private void pick(String name, String content) throws Exception {
    File file = new File(app.getFilesDir(), name);
    Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    pick(file);
  }

  /**
   * Order matters. The click must start the picker before getNextStartedActivity can fetch it, and
   * the result must be delivered before runStartedServices, which only runs services already
   * started.
   */
  private void pick(File file) {
    field.findViewById(R.id.form_file_add).performClick();
    Intent picker = shadowOf(activity).getNextStartedActivity();
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    FormHost.runStartedServices();
  }

  private ViewGroup rows() {
    return field.findViewById(R.id.form_file_rows);
  }

  /**
   * Text of the view with the given id inside row i. Per the assertions below, the newest pick
   * sits at index 0.
   */
  private String row(int i, int id) {
    return ((TextView) rows().getChildAt(i).findViewById(id)).getText().toString();
  }

  /**
   * The child count is checked first because the row may not exist yet when polling starts.
   */
  private void awaitStatus(int i, String status) throws Exception {
    await(() -> rows().getChildCount() > i && row(i, R.id.form_file_status).equals(status));
  }

  @Test
  public void twoFilesUploadAndMakeTheValue() throws Exception {
    pick("a.pdf", "first");
    System.gc(); // gotev holds the upload's delegate only weakly
    // A row starts with forms_file_uploading formatted with 0. Waiting for that text to change and
    // then matching a non-zero percent shows progress was reported before the upload completed.
    String start = app.getString(R.string.forms_file_uploading, 0);
    await(() -> !row(0, R.id.form_file_status).equals(start));
    assertTrue(row(0, R.id.form_file_status).matches("Uploading [1-9][0-9]*%"));
    awaitStatus(0, app.getString(R.string.forms_file_uploaded));
    // The second pick goes in at index 0 and pushes the first row down to index 1.
    pick("b.png", "second");
    awaitStatus(0, app.getString(R.string.forms_file_uploaded));
    assertEquals("b.png", row(0, R.id.form_file_name));
    assertEquals("a.pdf", row(1, R.id.form_file_name));
    ImageView icon = rows().getChildAt(1).findViewById(R.id.form_file_icon);
    // The pdf row's icon must be built from ic_file_pdf, picked by the file's type.
    assertEquals(R.drawable.ic_file_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
    ((EditText) field.findViewById(R.id.form_file_comment)).setText("see files");
    // getFieldData builds a DynamicValueDB from the rows plus the comment, with attachments in row
    // order. Each attachment's value is the key the server stored the bytes under, and
    // server.uploads.file resolves index 1's key back to "first".
    DynamicValueDB value = field.getPresenter().getFieldData();
    assertEquals("see files", value.getComment());
    assertEquals("b.png", value.getAttachments().get(0).getFilename());
    assertArrayEquals("first".getBytes(StandardCharsets.UTF_8),
        server.uploads.file(value.getAttachments().get(1).getValue()));
    // Clicking an uploaded row starts an ACTION_VIEW intent typed from the extension mapping set
    // in setUp.
    rows().getChildAt(1).performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("application/pdf", opened.getType());
  }

  @Test
  public void valueIsRefusedWhileUploading() throws Exception {
    pick("a.pdf", "first");
    // Nothing has pumped the upload to completion yet, so the value is null and the wait dialog is
    // shown instead.
    assertNull(field.getPresenter().getFieldData());
    assertEquals(app.getString(R.string.forms_please_wait_until_file_upload_is_completed), dialogText(activity));
  }

  @Test
  public void fileOverTheLimitIsRefused() throws Exception {
    // setLength sets the length without writing content. 3,000,000,000 exceeds Integer.MAX_VALUE
    // (2,147,483,647) and would wrap to -1,294,967,296 if narrowed to an int.
    File big = new File(app.getFilesDir(), "big.pdf");
    try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
      f.setLength(3_000_000_000L); // over the limit, and over what an int holds
    }
    pick(big);
    // The file is refused before any row is added, so the list stays empty and the limit dialog
    // appears.
    assertEquals(0, rows().getChildCount());
    assertEquals(app.getString(R.string.file_uploading_limit_exceed_text), dialogText(activity));
  }

  @Test
  public void failedUploadIsRetried() throws Exception {
    int closedPort;
    // Binding port 0 and then closing the socket leaves a loopback port that nothing listens on,
    // so the first upload attempt can't connect.
    try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = closed.getLocalPort();
    }
    // The upload targets the saved server config. Restoring the stub's address before the retry
    // lets the second attempt reach it.
    FormHost.saveServer("http://127.0.0.1:" + closedPort);
    pick("a.pdf", "first");
    awaitStatus(0, app.getString(R.string.forms_file_failed));
    FormHost.saveServer(server.url());
    rows().getChildAt(0).findViewById(R.id.form_file_action).performClick();
    awaitStatus(0, app.getString(R.string.forms_file_uploaded));
    // Only the retried upload reaches the stub, so it holds exactly one file.
    assertEquals(1, server.uploads.count());
  }

  @Test
  public void cancelStopsAndRemoveDrops() throws Exception {
    pick("a.pdf", "first");
    awaitStatus(0, app.getString(R.string.forms_file_uploaded));
    pick("b.pdf", "second");
    // Both clicks act on whatever row is at index 0: first the still-uploading b.pdf, then the row
    // at the top after that. After both, no row is left.
    rows().getChildAt(0).findViewById(R.id.form_file_action).performClick();
    rows().getChildAt(0).findViewById(R.id.form_file_action).performClick();
    assertEquals(0, rows().getChildCount());
    // Waiting for the service's task list to empty and then idling the looper lets any late upload
    // callback run. It must not bring a row back or leave an attachment in the value.
    await(() -> UploadService.getTaskList().isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, rows().getChildCount());
    assertEquals(0, field.getPresenter().getFieldData().getAttachments().size());
  }

  @Test
  public void addStopsAtMaxAndViewMoreToggles() throws Exception {
    // Four picks fill the field up to its meta max of 4.
    for (int i = 0; i < 4; i++) {
      pick("f" + i + ".pdf", "x");
    }
    field.findViewById(R.id.form_file_add).performClick();
    // At the max, the add click starts no picker.
    assertNull(shadowOf(activity).getNextStartedActivity());
    // Only three rows show until view-more is clicked, which shows all four; a second click
    // collapses back to three.
    assertEquals(3, rows().getChildCount());
    field.findViewById(R.id.form_file_view_more).performClick();
    assertEquals(4, rows().getChildCount());
    field.findViewById(R.id.form_file_view_more).performClick();
    assertEquals(3, rows().getChildCount());
  }

  @Test
  public void fileAddedAfterKeptFilesIsShownAndSent() throws Exception {
    // A kept file is given by name and stored key as already uploaded, not by a local file.
    // initWithFileModels seeds the field with it before any pick.
    FormFileModel kept = new FormFileModel();
    kept.setFileName("kept.pdf");
    kept.setData("k1");
    kept.setUploaded(true);
    field.getPresenter().initWithFileModels(activity, new ArrayList<FormFileModel>(Collections.singletonList(kept)));
    pick("a.pdf", "first");
    awaitStatus(0, app.getString(R.string.forms_file_uploaded));
    assertEquals("a.pdf", row(0, R.id.form_file_name));
    // The new upload is listed above the kept file, and both end up in the value.
    assertEquals("kept.pdf", row(1, R.id.form_file_name));
    assertEquals(2, field.getPresenter().getFieldData().getAttachments().size());
  }

  @Test
  public void largeFileOnMobileDataAsksFirst() {
    FormFileModel big = new FormFileModel();
    big.setFileName("big.mp4");
    big.setData("k1");
    big.setUploaded(true);
    big.setFileSize(200_000_000);
    // No pick or upload here: addFileModels puts a 200,000,000-byte uploaded model straight into
    // the rows.
    field.getPresenter().addFileModels(Collections.singletonList(big));
    rows().getChildAt(0).performClick();
    // Clicking it starts no viewer and instead asks, with forms_file_large_text naming the file.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(app.getString(R.string.forms_file_large_text, "big.mp4"), dialogText(activity));
  }
}
