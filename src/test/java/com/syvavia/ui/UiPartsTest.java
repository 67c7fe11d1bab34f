/*
 * Tests assorted UI pieces in isolation inside one bare AppCompatActivity: confirm and list
 * dialogs with their Rx results, the message-action dialog's ordering, an invite-code dialog, the
 * media-empty and check-box views, contact and task renderers, the active-contacts adapter, the
 * image viewer pager adapter and a data-binding class. The fields are instance fields, so each
 * test gets a fresh host, with views under test added to a FrameLayout set as its content. Dialog
 * results are read through rx TestSubscribers. Clicks and taps idle the main looper afterwards so
 * posted work and dismissals settle before the next step.
 */
package com.syvavia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvavia.chatv2.model.MediaType;
import com.syvavia.chatv2.ui.customview.MediaEmptyView;
import com.syvavia.common.dialog.AlertListDialog;
import com.syvavia.common.dialog.ConfirmDialogFragment;
import com.syvavia.contacts.adapter.ActiveContactRecyclerViewAdapter;
import com.syvavia.contacts.model.ActiveContact;
import com.syvavia.contacts.model.Contact;
import com.syvavia.contacts.renderer.ContactRenderer;
import com.syvavia.contacts.view.SmeInviteContactDialog;
import com.syvavia.core.service.rxsocket.BackendErrorType;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.eko.Fragments.FileFragment;
import com.syvavia.eko.Fragments.ImageFragment;
import com.syvavia.eko.R;
import com.syvavia.eko.adapter.ImageViewerPagerAdapter;
import com.syvavia.eko.databinding.MessageQuickReplySomeoneBindingImpl;
import com.syvavia.presentation.profile.contactprofile.ContactProfileActivity;
import com.syvavia.task.ui.renderer.TaskRenderer;
import com.syvavia.task.ui.renderer.TaskRenderer_ViewBinding;
import com.syvavia.task.view.CheckBoxView;
import com.syvavia.thread_.dialog.MessageActionDialogFragment;
import com.syvavia.thread_.dialog.MessageActionDialogFragment.Action;
import com.syvavia.util.Colors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {

  /**
   * Built through setup(), so the host is resumed and the transactions that show() commits can run
   * once the looper idles.
   */
  private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  private final FragmentManager fm = host.getSupportFragmentManager();
  private final FrameLayout parent = new FrameLayout(host);
  private final LayoutInflater inflater = LayoutInflater.from(host);
  /**
   * Collects ids and labels reported by listeners under test, in call order.
   */
  private final List<String> got = new ArrayList<>();

  { host.setContentView(parent); }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void click(View view) {
    view.performClick();
    idle(); // lets ButterKnife's debouncing take clicks again
  }

  private static void tap(ListView list, int position) {
    // Passes no view, and the position serves as the item id too.
    list.performItemClick(null, position, position);
    idle();
  }

  private View show(View view) {
    parent.addView(view);
    return view;
  }

  /**
   * Idling first lets the show transaction run, so the fragment has built its dialog before
   * getDialog is read.
   */
  private static AlertDialog dialog(DialogFragment f) {
    idle();
    return (AlertDialog) f.getDialog();
  }

  /**
   * Tests subscribe before any click, so no emitted value is missed.
   */
  private static <T> TestSubscriber<T> sub(Observable<T> observable) {
    TestSubscriber<T> subscriber = new TestSubscriber<>();
    observable.subscribe(subscriber);
    return subscriber;
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  /**
   * UNKNOWN gives a Retry/Cancel pair with the positive button in the action colour. Confirming
   * emits true on both result and confirm.
   */
  @Test public void confirmFromBackendErrorTrueOnConfirm() {
    ConfirmDialogFragment f = ConfirmDialogFragment.fromBackendErrorType(host, BackendErrorType.UNKNOWN).build()
        .show(fm);
    TestSubscriber<Boolean> result = sub(f.result());
    TestSubscriber<Boolean> confirm = sub(f.confirm());
    AlertDialog d = dialog(f);
    Button ok = d.getButton(AlertDialog.BUTTON_POSITIVE);
    assertEquals("Retry", text(ok));
    assertEquals("Cancel", text(d.getButton(AlertDialog.BUTTON_NEGATIVE)));
    assertEquals(Colors.INSTANCE.action(), ok.getCurrentTextColor());
    click(ok);
    result.assertValues(true);
    confirm.assertValues(true);
  }

  /**
   * Tapping item 1 emits its position and text; result gets false and confirm completes with no
   * value. The OK button still exists, and setCancelable(false) carries over to the fragment.
   */
  @Test public void confirmItemClickDismissesWithFalse() {
    ConfirmDialogFragment f = ConfirmDialogFragment.builder().setItems(new CharSequence[]{"a", "b"})
        .setCancelable(false).build().show(fm);
    TestSubscriber<ConfirmDialogFragment.Item> item = sub(f.itemClicked());
    TestSubscriber<Boolean> result = sub(f.result());
    TestSubscriber<Boolean> confirm = sub(f.confirm());
    AlertDialog d = dialog(f);
    assertFalse(f.isCancelable());
    assertEquals("OK", text(d.getButton(AlertDialog.BUTTON_POSITIVE)));
    tap(d.getListView(), 1);
    assertEquals(1, item.getOnNextEvents().get(0).getPosition());
    assertEquals("b", item.getOnNextEvents().get(0).getItem());
    result.assertValues(false);
    confirm.assertNoValues();
    confirm.assertCompleted();
  }

  /**
   * The builder takes single items and lists. Keys come from createItem's first argument, so
   * tapping row 1 yields key 2. The second dialog is dismissed without a tap, and its result
   * completes empty.
   */
  @Test public void alertListTapOnceDismissEmpty() {
    AlertListDialog f = AlertListDialog.builder().addItem(AlertListDialog.createItem(1, "x"))
        .addItem(Arrays.asList(AlertListDialog.createItem(2, "y"), AlertListDialog.createItem(3, "z"))).build()
        .show(fm);
    TestSubscriber<AlertListDialog.ItemListData> ts = sub(f.result());
    ListView list = dialog(f).getListView();
    assertEquals("x", list.getItemAtPosition(0).toString());
    tap(list, 1);
    assertEquals(1, ts.getOnNextEvents().size());
    assertEquals(2, ts.getOnNextEvents().get(0).getKey());
    ts.assertCompleted();
    AlertListDialog g = AlertListDialog.builder().addItem(AlertListDialog.createItem(1, "x")).build().show(fm);
    TestSubscriber<AlertListDialog.ItemListData> none = sub(g.result());
    dialog(g).dismiss();
    idle();
    none.assertNoValues();
    none.assertCompleted();
  }

  private static ListView actionList(MessageActionDialogFragment f) {
    // The action list is the first child of the AppCompat dialog's custom-view container.
    return (ListView) ((ViewGroup) dialog(f).findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
  }

  private static List<Object> actions(ListView list) {
    List<Object> out = new ArrayList<>();
    for (int i = 0; i < list.getCount(); i++) out.add(list.getItemAtPosition(i));
    return out;
  }

  /**
   * Actions come out in a fixed order regardless of add order. Added as delete, share, task, copy,
   * acknowledge, they list as acknowledge, copy, task, delete, and share is left out while the
   * share-out preference is unset. Tapping emits the action and removes the fragment.
   */
  @Test public void messageActionsInOrderTapDismisses() {
    MessageActionDialogFragment.Builder b = MessageActionDialogFragment.builder();
    assertTrue(b.isEmpty());
    assertFalse(MessageActionDialogFragment.builder().addTask().isEmpty());
    MessageActionDialogFragment f = b.addDelete().addShare().addTask().addCopy().addAcknowledge().build().show(fm);
    TestSubscriber<Action> ts = sub(f.result());
    ListView list = actionList(f);
    assertEquals(Arrays.asList(Action.ACKNOWLEDGE, Action.COPY, Action.TASK, Action.DELETE), actions(list));
    tap(list, 1);
    ts.assertValues(Action.COPY);
    assertNull(fm.findFragmentByTag(MessageActionDialogFragment.TAG));
  }

  @Test public void messageActionShareWhenFeatureOn() {
    // With feature.share_out on, SHARE appears between SAVE and DELETE.
    EkoSharedPreferencesSingleWrapper.INSTANCE.getPreferences().edit().putBoolean("feature.share_out", true)
        .commit();
    MessageActionDialogFragment f = MessageActionDialogFragment.builder().addDelete().addShare().addSave().build()
        .show(fm);
    assertEquals(Arrays.asList(Action.SAVE, Action.SHARE, Action.DELETE), actions(actionList(f)));
  }

  /**
   * The code shows in the theme colour on a background of that colour at alpha 26 of 255, about
   * 10%.
   */
  @Test public void smeInviteCodeInThemeColourEmptyLogged() {
    SmeInviteContactDialog f = SmeInviteContactDialog.create("482913");
    f.show(fm, "sme");
    TextView code = dialog(f).findViewById(R.id.sme_invite_contact_network_code_textview);
    int theme = Colors.INSTANCE.theme();
    assertEquals("482913", text(code));
    assertEquals(theme, code.getCurrentTextColor());
    assertEquals(ColorUtils.setAlphaComponent(theme, 26),
        ((GradientDrawable) code.getBackground()).getColor().getDefaultColor());
    // The log is cleared first, so only the empty-code call's lines are searched for the
    // "verificationCode: " line.
    ShadowLog.clear();
    SmeInviteContactDialog.create("");
    assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("verificationCode: ")));
  }

  @Test public void mediaEmptyViewShowsEachTypeAndHides() {
    MediaEmptyView view = (MediaEmptyView) show(new MediaEmptyView(host));
    // Every MediaType must have a message string and an icon.
    for (MediaType type : MediaType.values()) {
      view.setEmptyStage(type);
      assertEquals(host.getString(type.getEmptyStageStringRes()), text(view.findViewById(R.id.empty_stage_msg)));
      assertNotNull(((ImageView) view.findViewById(R.id.empty_stage_icon)).getDrawable());
    }
    view.show(false);
    assertEquals(View.GONE, view.getVisibility());
  }

  @Test public void checkBoxViewSwapsForProgressAndTints() {
    CheckBoxView view = (CheckBoxView) show(new CheckBoxView(host));
    View progress = view.findViewById(R.id.progress);
    // While in progress the check box is INVISIBLE, not GONE, the progress view shows, and the
    // whole view is not clickable.
    view.showProgressBar(true);
    assertEquals(View.VISIBLE, progress.getVisibility());
    assertEquals(View.INVISIBLE, view.getCheckBox().getVisibility());
    assertFalse(view.isClickable());
    // setButtonTintList takes a colour resource id and resolves it to the colour.
    view.setButtonTintList(R.color.AppActionColor);
    assertEquals(host.getColor(R.color.AppActionColor),
        CompoundButtonCompat.getButtonTintList(view.getCheckBox()).getDefaultColor());
  }

  /**
   * Captures the popup menu the renderer builds, so tests can fire its items directly, and sends
   * favourite clicks into got.
   */
  private class Renderer extends ContactRenderer {
    PopupMenu popup;
    Renderer() { super("lee"); setFavoriteContactClickListener(got::add); }
    @Override protected void onCreateOptionsMenu(PopupMenu popupMenu) { popup = popupMenu; }
  }

  @Test public void contactRowHighlightMenuProfile() {
    Renderer r = new Renderer();
    View row = show(r.create(new Contact("u1", "Ann", "Lee", "Nurse", true), inflater, parent));
    Spanned name = (Spanned) ((TextView) row.findViewById(R.id.contact_name_text_view)).getText();
    ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
    assertEquals("Ann Lee", name.toString());
    // The renderer's "lee" matches "Ann Lee" regardless of case at index 4, where the colour span
    // starts.
    assertEquals(4, name.getSpanStart(span));
    click(row.findViewById(R.id.contact_action_image_view));
    // u1 isn't in the stored favourites, so only add-to-favourites is offered; choosing it reports
    // u1.
    assertNull(r.popup.getMenu().findItem(R.id.menu_contacts_remove_favorites));
    r.popup.getMenu().performIdentifierAction(R.id.menu_contacts_add_favorites, 0);
    assertEquals(Collections.singletonList("u1"), got);
    // Clicking the row starts the profile activity. Building it from the captured intent shows the
    // contact id in its first content view.
    click(row);
    Intent opened = shadowOf(host).getNextStartedActivity();
    ViewGroup profile = Robolectric.buildActivity(ContactProfileActivity.class, opened).setup().get()
        .findViewById(android.R.id.content);
    assertEquals("u1", text(profile.getChildAt(0)));
  }

  @Test public void proxyOwnAndFavouriteRows() {
    // Makes "me" the own user id and puts u2 in the favourites set.
    EkoSharedPreferencesSingleWrapper.INSTANCE.getPreferences().edit().putString("my.user.id", "me")
        .putStringSet("contacts.favorites", Collections.singleton("u2")).commit();
    // The row for a Contact built from an id alone shows transparent text over a background and no
    // action button, and clicking it opens nothing.
    View proxy = show(new Renderer().create(new Contact("p1"), inflater, parent));
    TextView name = proxy.findViewById(R.id.contact_name_text_view);
    assertEquals(Color.TRANSPARENT, name.getCurrentTextColor());
    assertNotNull(name.getBackground());
    assertEquals(View.GONE, proxy.findViewById(R.id.contact_action_image_view).getVisibility());
    click(proxy);
    assertNull(shadowOf(host).getNextStartedActivity());
    // The own user's row has no action button either.
    View own = show(new Renderer().create(new Contact("me", "I", "Me", null, true), inflater, parent));
    assertEquals(View.GONE, own.findViewById(R.id.contact_action_image_view).getVisibility());
    Renderer favourite = new Renderer();
    click(show(favourite.create(new Contact("u2", "Bo", "Kim", null, false), inflater, parent))
        .findViewById(R.id.contact_action_image_view));
    // For u2 the menu offers removal, since u2 is in the favourites set.
    assertNotNull(favourite.popup.getMenu().findItem(R.id.menu_contacts_remove_favorites));
  }

  @Test public void activeContactClickGivesBoundId() {
    RecyclerView list = (RecyclerView) show(new RecyclerView(host));
    list.setLayoutManager(new LinearLayoutManager(host));
    // The listener receives the bound contact's id.
    ActiveContactRecyclerViewAdapter adapter = new ActiveContactRecyclerViewAdapter(Arrays.asList(
        new ActiveContact("a0", "Ann", "Lee", "Nurse"), new ActiveContact("a1", "Bo", "Kim", null)), got::add);
    ActiveContactRecyclerViewAdapter.ActiveContactViewHolder holder = adapter.onCreateViewHolder(list, 0);
    adapter.onBindViewHolder(holder, 0);
    assertEquals("Ann Lee", text(holder.getNameTextView()));
    assertEquals("Nurse", text(holder.getTitleTextView()));
    assertTrue(holder.getAvatarView().isActivated());
    adapter.onBindViewHolder(holder, 1);
    // A null title binds as an empty string.
    assertEquals("", text(holder.getTitleTextView()));
    // Clicking after rebinding to position 1 reports a1, so the click follows the latest bound
    // item.
    holder.getView().performClick();
    assertEquals(Collections.singletonList("a1"), got);
  }

  @Test public void taskRowClicksUntilUnbound() {
    TaskRenderer r = new TaskRenderer();
    View row = show(r.create("t1", inflater, parent));
    // The default tint 0xFF00897B is fully opaque (alpha 0xFF) with RGB 0, 137, 123.
    assertEquals(0xFF00897B, CompoundButtonCompat.getButtonTintList(
        ((CheckBoxView) row.findViewById(R.id.checkbox_view)).getCheckBox()).getDefaultColor());
    r.setOnTaskClickListener(new TaskRenderer.OnTaskClickListener() {
      @Override public void onCheckBoxClick(String id) { got.add("check " + id); }
      @Override public void onTaskClick(String id) { got.add("task " + id); }
      @Override public void onTrashClick(String id) { got.add("trash " + id); }
    });
    // Each of the three views reports the row's id t1 through its own callback, in click order.
    for (int id : new int[]{R.id.checkbox_view, R.id.task_item_parent_view, R.id.task_trash_button}) {
      click(row.findViewById(id));
    }
    assertEquals(Arrays.asList("check t1", "task t1", "trash t1"), got);
    // A second binding is made on the same row only to call unbind, which clears the click
    // listeners it set.
    new TaskRenderer_ViewBinding(r, row).unbind();
    assertFalse(row.findViewById(R.id.task_trash_button).hasOnClickListeners());
  }

  @Test public void imagePagerGivesFileOrImagePages() {
    ViewPager pager = (ViewPager) show(new ViewPager(host));
    // The pager needs a view id before its fragment pages can be added to it.
    pager.setId(View.generateViewId());
    List<String> urls = Arrays.asList("u0", "u1");
    // The type picks the page: "image" gives an ImageFragment whose content description is the
    // url, and "file" a FileFragment showing the matching entry of the second list.
    pager.setAdapter(new ImageViewerPagerAdapter(fm, urls, Arrays.asList("m0", "m1"), Arrays.asList("image", "file"),
        true));
    idle();
    ImageView image = (ImageView) ((ImageFragment) fm.getFragments().get(0)).getView();
    assertEquals("u0", image.getContentDescription());
    assertEquals("m1", text(((FileFragment) fm.getFragments().get(1)).getView()));
    // With an empty id list and false passed, the page's image-id argument is the url.
    ImageViewerPagerAdapter noIds = new ImageViewerPagerAdapter(fm, urls, new ArrayList<>(),
        Arrays.asList("image", "file"), false);
    assertEquals("u1", noIds.getItem(1).getArguments().getString("com.ekocustom.cpgroup.intent.extra.image.id"));
  }

  @Test public void quickReplyBindingBindsLayoutViews() {
    View root = show(inflater.inflate(R.layout.message_quick_reply_someone, parent, false));
    // The binding is built over an already inflated root. It exposes the root as the container,
    // the name and ack views found by id, and a translation bubble with no tag.
    MessageQuickReplySomeoneBindingImpl binding = new MessageQuickReplySomeoneBindingImpl(null, root);
    assertSame(root, binding.quickReplyMessageContainer);
    assertSame(root.findViewById(R.id.name), binding.name);
    assertSame(root.findViewById(R.id.ack), binding.ack);
    assertNull(binding.translationBubble.getTag());
  }
}
