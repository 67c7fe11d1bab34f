/*
 * Robolectric round-trip tests for the app's intent builders. open() launches the Intent the
 * setters filled, passes it through a Parcel, and starts the target screen with the result. It
 * then reads the screen's intent back with the builder's static getters, and the test compares
 * what they return. This checks both that each builder targets the expected screen and that the
 * extras survive marshalling and the screen's startup.
 */
package com.syvavia.eko.intent;

import static com.syvavia.eko.intent.EkoIntent.EXTRA;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import com.syvavia.Login.ChangePasswordWebViewActivity;
import com.syvavia.Models.GroupType;
import com.syvavia.NewGroup.GroupAssigneeChooserActivity;
import com.syvavia.NewGroup.GroupTaskAssigneeChooserActivity;
import com.syvavia.NewGroup.NewWorkspaceStep2Activity;
import com.syvavia.NewGroup.RecipientChooserActivity;
import com.syvavia.Thread.ArchivedThreadActivity;
import com.syvavia.chatv2.ui.activity.UserPickerActivity;
import com.syvavia.common.intent.OpenSecureWebView;
import com.syvavia.common.webview.SecureWebViewActivity;
import com.syvavia.crypto.pinlock.activity.PinLockActivity;
import com.syvavia.crypto.pinlock.activity.PinLockSettingActivityV2;
import com.syvavia.crypto.pinlock.activity.PinLockVerifyActivityV2;
import com.syvavia.form.activity.FormDenyActivity;
import com.syvavia.form.activity.FormInformationActivity;
import com.syvavia.form.activity.FormPreviewActivity;
import com.syvavia.form.activity.FormRecipientsDetailActivity;
import com.syvavia.form.activity.FormSelectUserSearchActivity;
import com.syvavia.form.activity.FormSignatureActivity;
import com.syvavia.form.activity.FormUserListActivity;
import com.syvavia.form.activity.GroupHierarchyAssigneeChooserActivity;
import com.syvavia.form.activity.GroupSelectAssigneeActivity;
import com.syvavia.form.activity.SelectFormTemplateActivity;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.model.FormUserModel;
import com.syvavia.task.ui.activity.TaskAssigneeDetailActivity;
import com.syvavia.task.ui.activity.TaskCreateUserPickerActivity;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * A TreeMap keeps getter results sorted by method name, so the expected lists follow name order,
   * not setter order. The deny intent, for example, sets f, a, v, l, t, 2 yet reads back as a, f,
   * 2, l, t, v.
   */
  private final Map<String, Object> read = new TreeMap<>();

  /** Opens the screen via a Parcel; returns what the builder's getters read, by name. */
  private String open(Intent sent, Class<? extends Activity> screen, Class<?>... builder) throws Exception {
    // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK; Robolectric
    // records the launch instead of running it.
    app.startActivity(sent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(screen.getName(), started.getComponent().getClassName());
    Parcel parcel = Parcel.obtain();
    started.writeToParcel(parcel, 0);
    // Rewinding to position 0 lets createFromParcel read from the start. The round trip puts every
    // extra through parcel marshalling, as a launch through the system does.
    parcel.setDataPosition(0);
    // setup() runs the screen from create to resume with the unparcelled intent, so a screen that
    // fails on its extras fails the test. The getters then read the intent the screen holds.
    Intent got = Robolectric.buildActivity(screen, Intent.CREATOR.createFromParcel(parcel)).setup().get().getIntent();
    read.clear();
    // Without explicit classes, the intent's own class is scanned. getDeclaredMethods skips
    // inherited methods, so subclass builders pass their base class too.
    for (Class<?> c : builder.length > 0 ? builder : new Class<?>[] {sent.getClass()}) {
      for (Method m : c.getDeclaredMethods()) {
        // Any method taking exactly one Intent is treated as a getter and invoked with a null
        // receiver, so it must be static. A name found in two classes keeps the later class's
        // value.
        if (asList(m.getParameterTypes()).equals(asList(Intent.class))) read.put(m.getName(), m.invoke(null, got));
      }
    }
    // Nulls print as null, so unset extras still show up in the list.
    return read.values().toString();
  }

  @Test
  public void formIntentsCarryTheirExtras() throws Exception {
    FormFieldTemplateModel template = new FormFieldTemplateModel();
    template.setName("B");
    open(new OpenFormPreviewIntent(app).setTemplateId("t").setResponseTier("r").setData(template).setDueDate(5)
        .setSubject("s").setGroupId("g").setThreadId("h").setFormName("n").setFormId("f")
        .setSelectAll(new JSONArray("[1]")).setIsSelectAll(true).setDraft(true), FormPreviewActivity.class);
    // The template object is removed and checked by name, leaving only plain values in the string
    // compared next.
    assertEquals("B", ((FormFieldTemplateModel) read.remove("getData")).getName());
    assertEquals("[5, f, n, g, true, true, r, [1], s, t, h]", read.values().toString());
    Intent bad = new Intent().putExtra(EXTRA + ".select_all", "[");
    // An unparseable select_all value reads back as an empty array rather than throwing. A bare
    // Intent works because the getters accept any Intent that carries the EXTRA-prefixed key.
    assertEquals("[]", OpenFormPreviewIntent.getSelectAll(bad).toString());
    assertEquals("[a, f, 2, l, t, v]", open(new OpenFormDenyIntent(app).setFormId("f").setFormActionId("a")
        .setValue("v").setLabel("l").setType("t").setIndexOption(2), FormDenyActivity.class));
    assertEquals("[a, c, f, 3, true, l, r, t, v]", open(new OpenSignatureActivityIntent(app).setFormId("f")
        .setActionId("a").setLabel("l").setType("t").setValue("v").setIndex(3).setSignatureRequire(true)
        .setConfirmMessage("c").setReason("r"), FormSignatureActivity.class));
    // For tier 2, the excluded users come from the first entry whose tier is 2, which gives [a,
    // 5]; the tier-1 entry is passed over.
    assertEquals("[c, [a, 5], g, t, 2, [u]]", open(new OpenFormUserListIntent(app).setGroupId("g").setTemplateId("t")
        .setTier(2).setConditionDetail("c").setUserIds(new ArrayList<>(asList("u"))).setExcludeUser(new JSONArray(
        "[{tier:1,excludedUsers:[x]},{tier:2,excludedUsers:[a,5]},{tier:2}]")), FormUserListActivity.class));
    // The builder is itself the Intent here. Its first tier-2 entry has no excludedUsers, so the
    // result is empty even though a later tier-2 entry lists a: the first match decides.
    assertEquals("[]", OpenFormUserListIntent.getExcludeUser(new OpenFormUserListIntent(app).setTier(2)
        .setExcludeUser(new JSONArray("[{tier:2},{tier:2,excludedUsers:[a]}]"))).toString());
    assertEquals("[f]", open(new OpenFormInformationIntent(app).setFormId("f"), FormInformationActivity.class));
    assertEquals("[f, 3]", open(new OpenFormRecipientsDetailIntent(app).setFormId("f").setTier(3),
        FormRecipientsDetailActivity.class));
    assertEquals("[g, h]", open(new OpenSelectFormIntent(app).setGroupId("g").setThreadId("h"),
        SelectFormTemplateActivity.class));
  }

  @Test
  public void chooserIntentsCarryTheirExtras() throws Exception {
    // UserChooserIntent is scanned along with the subclass so that the getters it declares are
    // read too.
    assertEquals("[c, d, [x], g, true, true, true, 100, 2, [u], 1, k, t]", open(new OpenGroupAssigneeChooserIntent(app,
        "g").setSelectedUserIds(new String[] {"u"}).setMaxUserSize(100).setIncludeMySelf(true).setIsHierarchy(true)
        .setTierKey("k").setTier(1).setTitle("t").setDescription("d").setIsSelectAll(true).setMinimumWeight(2)
        .setExcludeUserIds(new ArrayList<>(asList("x"))).setConditionDetail("c"), GroupAssigneeChooserActivity.class,
        UserChooserIntent.class, OpenGroupAssigneeChooserIntent.class));
    // Only setIsReturnModel was called, so the other values show their defaults: null, false, 0,
    // and Integer.MAX_VALUE in the place that held the maximum user size of 100 above.
    assertEquals("[null, null, null, false, false, true, false, 2147483647, 0, null, 0, null, null]", open(
        new OpenRecipientChooserIntent(app).setIsReturnModel(true), RecipientChooserActivity.class,
        UserChooserIntent.class, OpenRecipientChooserIntent.class));
    assertEquals("[g, tt]", open(new OpenTaskGroupAssigneeChooserIntent(app, "g").setTaskTitle("tt"),
        GroupTaskAssigneeChooserActivity.class));
    assertEquals("[true, tb]", open(new OpenSelectUserSearchIntent(app).setTitleToolbar("tb").setIsReturnModel(true),
        FormSelectUserSearchActivity.class));
    assertEquals("[g]", open(new OpenGroupSelectAssigneeIntent(app, "g"), GroupSelectAssigneeActivity.class));
    FormUserModel user = new FormUserModel();
    user.setId("u1");
    open(new OpenGroupHierarchyAssigneeChooserIntent(app, "t", 2, false).setSelectedHierarchyUsers(new ArrayList<>(
        asList(user))).setTitle("ti").setDescription("d").setGroupId("g").setThreadId("h").setConditionDetail("c"),
        GroupHierarchyAssigneeChooserActivity.class);
    // The hierarchy user list holds model objects, so it is removed and checked by id.
    assertEquals("u1", ((List<FormUserModel>) read.remove("getSelectedHierarchyUsers")).get(0).getId());
    assertEquals("[c, d, g, false, t, h, 2, ti]", read.values().toString());
    // Without a target class, the task picker intent opens TaskCreateUserPickerActivity. The array
    // setter here and the list setter below read back the same way.
    assertEquals("[[u]]", open(new OpenTaskUserPickerIntent(app).setSelectedUserIds(new String[] {"u"}),
        TaskCreateUserPickerActivity.class));
    // A class passed to the constructor replaces the default target.
    assertEquals("[[v]]", open(new OpenTaskUserPickerIntent(app, UserPickerActivity.class)
        .setSelectedUserIds(new ArrayList<>(asList("v"))), UserPickerActivity.class));
  }

  @Test
  public void otherIntentsCarryTheirExtras() throws Exception {
    // This builder's getters wrap optional values: set ones read as Optional.of, and without
    // withType or withImageId they read as Optional.absent().
    assertEquals("[Optional.of(i), w, Optional.of(PRIVATE)]", open(new NewWorkspaceStep2Intent(app, "w")
        .withType(GroupType.PRIVATE).withImageId("i"), NewWorkspaceStep2Activity.class));
    assertEquals("[Optional.absent(), w, Optional.absent()]",
        open(new NewWorkspaceStep2Intent(app, "w"), NewWorkspaceStep2Activity.class));
    assertEquals("[g]", open(new OpenArchivedThreadIntent(app).withGroupId("g"), ArchivedThreadActivity.class));
    assertEquals("[p]", open(new OpenChangePasswordWebViewIntent(app, "p"), ChangePasswordWebViewActivity.class));
    // An empty list means the builder declares no static getter taking an Intent.
    assertEquals("[]", open(new OpenSecureWebView(app), SecureWebViewActivity.class));
    assertEquals("[]", open(new PinLockVerifyIntentV2(app), PinLockVerifyActivityV2.class));
    assertEquals("[true]", open(new OpenPinLockIntent(app).setShowDialog(true), PinLockActivity.class));
    // Nothing is set, so its one value reads as the default, false.
    assertEquals("[false]", open(new PinLockSettingIntent(app), PinLockSettingActivityV2.class));
    assertEquals("[k]", open(new TaskAssigneeDetailIntent(app, "k"), TaskAssigneeDetailActivity.class));
  }
}
