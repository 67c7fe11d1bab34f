package com.syvavia.thread_.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.syvavia.App.SimpleEkoDialogFragment;
import com.syvavia.common.view.TextViews;
import com.syvavia.config.EkoConfig;
import com.syvavia.config.EkoFeature;
import com.syvavia.eko.R;
import com.syvavia.util.Colors;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Lists the message actions requested through Builder. The tapped action is delivered once through
 * result().
 */
public class MessageActionDialogFragment extends SimpleEkoDialogFragment {
   @Override
   protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater) {
      Bundle arguments = this.getArguments();
      // Without a title extra, the dialog gets an empty title.
      CharSequence title = arguments.getCharSequence("android.intent.extra.TITLE", "");
      // Only the presence of each key matters, and the stored int is never read. The order of
      // these checks fixes the list order, whatever order the builder calls were made in.
      List<Action> actions = new ArrayList<>();
      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.acknowledge")) {
         actions.add(MessageActionDialogFragment.Action.ACKNOWLEDGE);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.view_acknowledgement")) {
         actions.add(MessageActionDialogFragment.Action.VIEW_ACKNOWLEDGEMENT);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.reply")) {
         actions.add(MessageActionDialogFragment.Action.REPLY);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.copy")) {
         actions.add(MessageActionDialogFragment.Action.COPY);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.forward")) {
         actions.add(MessageActionDialogFragment.Action.FORWARD);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.task")) {
         actions.add(MessageActionDialogFragment.Action.TASK);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.retry")) {
         actions.add(MessageActionDialogFragment.Action.RETRY);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.save")) {
         actions.add(MessageActionDialogFragment.Action.SAVE);
      }

      // Share also needs the share-out feature switched on. That is checked every time the dialog
      // is built, so a requested share can be left out.
      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.share") && this.shareOutEnabled()) {
         actions.add(MessageActionDialogFragment.Action.SHARE);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.delete")) {
         actions.add(MessageActionDialogFragment.Action.DELETE);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.edit")) {
         actions.add(MessageActionDialogFragment.Action.EDIT);
      }

      if (arguments.containsKey("com.ekocustom.cpgroup.intent.extra.translate")) {
         actions.add(MessageActionDialogFragment.Action.TRANSLATE);
      }

      // simple_list_item_1 supplies the android.R.id.text1 view that the adapter fills.
      MessageActionDialogFragment.MessageActionAdapter adapter = new MessageActionDialogFragment.MessageActionAdapter(this.getContext(), android.R.layout.simple_list_item_1, actions);
      ListView listView = new ListView(this.getContext());
      listView.setDivider(null);
      listView.setDividerHeight(0);
      listView.setAdapter(adapter);
      // position indexes the same actions list the adapter was given, so the two must stay the
      // same list.
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // AsyncSubject delivers nothing until onCompleted, so completion must follow onNext.
            // If the dialog is dismissed without a tap, subscribers get no event at all.
            MessageActionDialogFragment.this.action.onNext(actions.get(position));
            MessageActionDialogFragment.this.action.onCompleted();
            MessageActionDialogFragment.this.dismiss();
         }
      });
      builder.setView(listView);
      builder.setTitle(title);
   }

   private boolean shareOutEnabled() {
      return (new EkoConfig()).getFeatureConfig(EkoFeature.SHARE_OUT).isEnabled(false);
   }

   /**
    * The methods above use the string literals rather than these constants, so a key change must
    * be made in both places.
    */
   private static final String EXTRA_ACKNOWLEDGE = "com.ekocustom.cpgroup.intent.extra.acknowledge";
   private static final String EXTRA_COPY = "com.ekocustom.cpgroup.intent.extra.copy";
   private static final String EXTRA_DELETE = "com.ekocustom.cpgroup.intent.extra.delete";
   private static final String EXTRA_EDIT = "com.ekocustom.cpgroup.intent.extra.edit";
   private static final String EXTRA_FORWARD = "com.ekocustom.cpgroup.intent.extra.forward";
   private static final String EXTRA_REPLY = "com.ekocustom.cpgroup.intent.extra.reply";
   private static final String EXTRA_RETRY = "com.ekocustom.cpgroup.intent.extra.retry";
   private static final String EXTRA_TASK = "com.ekocustom.cpgroup.intent.extra.task";
   private static final String EXTRA_SAVE = "com.ekocustom.cpgroup.intent.extra.save";
   private static final String EXTRA_SHARE = "com.ekocustom.cpgroup.intent.extra.share";
   private static final String EXTRA_TITLE = "android.intent.extra.TITLE";
   private static final String EXTRA_TRANSLATE = "com.ekocustom.cpgroup.intent.extra.translate";
   private static final String EXTRA_VIEW_ACKNOWLEDGEMENT = "com.ekocustom.cpgroup.intent.extra.view_acknowledgement";
   public static final String TAG = MessageActionDialogFragment.class.getName();
   /**
    * One subject per fragment. After completion, late subscribers to result() still receive the
    * chosen action.
    */
   private final AsyncSubject<Action> action = AsyncSubject.create();

   public static MessageActionDialogFragment.Builder builder() {
      return new MessageActionDialogFragment.Builder();
   }

   public MessageActionDialogFragment show(FragmentManager manager) {
      this.show(manager, TAG);
      return this;
   }

   /**
    * asObservable hides the subject, so callers cannot push values into it.
    */
   public Observable<Action> result() {
      return this.action.asObservable();
   }

   /**
    * Each action carries a string resource id. That id is both the list label and the int the
    * Builder stores under the action's key.
    */
   public static enum Action {
      UNKNOWN(R.string.empty),
      ACKNOWLEDGE(R.string.general_ack),
      VIEW_ACKNOWLEDGEMENT(R.string.general_view_ack),
      COPY(R.string.general_copy),
      FORWARD(R.string.general_forward),
      REPLY(R.string.general_reply),
      TASK(R.string.task_turn_message_to_task),
      RETRY(R.string.general_retry),
      DELETE(R.string.general_delete),
      EDIT(R.string.general_edit),
      TRANSLATE(R.string.general_translate),
      SAVE(R.string.general_download),
      SHARE(R.string.general_share);

      private final int apiKey;

      private Action(final int apiKey) {
         this.apiKey = apiKey;
      }

      /**
       * Matches on the string resource id and returns UNKNOWN when nothing matches. If two actions
       * shared an id, the one declared first would win.
       */
      public static MessageActionDialogFragment.Action fromApiString(int apiKey) {
         MessageActionDialogFragment.Action[] values = values();
         int count = values.length;

         for(int index = 0; index < count; ++index) {
            MessageActionDialogFragment.Action candidate = values[index];
            if (candidate.apiKey == apiKey) {
               return candidate;
            }
         }

         return UNKNOWN;
      }

      public int getApiKey() {
         return this.apiKey;
      }
   }

   /**
    * Each add call puts one key in the bundle. Calling it again overwrites that key, so an action
    * appears at most once.
    */
   public static class Builder {
      private Builder() {
         this.bundle = new Bundle();
      }

      public MessageActionDialogFragment.Builder addAcknowledge() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.acknowledge", MessageActionDialogFragment.Action.ACKNOWLEDGE.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addCopy() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.copy", MessageActionDialogFragment.Action.COPY.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addDelete() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.delete", MessageActionDialogFragment.Action.DELETE.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addEdit() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.edit", MessageActionDialogFragment.Action.EDIT.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addForward() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.forward", MessageActionDialogFragment.Action.FORWARD.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addRetry() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.retry", MessageActionDialogFragment.Action.RETRY.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addReply() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.reply", MessageActionDialogFragment.Action.REPLY.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addSave() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.save", MessageActionDialogFragment.Action.SAVE.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addShare() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.share", MessageActionDialogFragment.Action.SHARE.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addTask() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.task", MessageActionDialogFragment.Action.TASK.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addTranslate() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.translate", MessageActionDialogFragment.Action.TRANSLATE.getApiKey());
         return this;
      }

      public MessageActionDialogFragment.Builder addViewAcknowledgement() {
         this.bundle.putInt("com.ekocustom.cpgroup.intent.extra.view_acknowledgement", MessageActionDialogFragment.Action.VIEW_ACKNOWLEDGEMENT.getApiKey());
         return this;
      }

      public MessageActionDialogFragment build() {
         MessageActionDialogFragment fragment = new MessageActionDialogFragment();
         // The fragment takes the builder's bundle as its arguments, and onBuildDialog reads the
         // keys back from it.
         fragment.setArguments(this.bundle);
         return fragment;
      }

      /**
       * Tests key presence only. A builder with just a title still counts as empty.
       */
      public boolean isEmpty() {
         return !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.acknowledge") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.view_acknowledgement") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.copy") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.forward") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.retry") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.delete") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.reply") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.edit") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.translate") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.save") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.share") && !this.bundle.containsKey("com.ekocustom.cpgroup.intent.extra.task");
      }

      public MessageActionDialogFragment.Builder setTitle(CharSequence title) {
         this.bundle.putCharSequence("android.intent.extra.TITLE", title);
         return this;
      }

      private Bundle bundle;
   }

   private class MessageActionAdapter extends ArrayAdapter<Action> {
      private MessageActionAdapter(Context context, int resource, List<Action> actions) {
         super(context, resource, actions);
         this.context = context;
         this.resource = resource;
         this.actions = actions;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         // A null convertView means nothing can be reused, so a fresh row is inflated with no
         // parent.
         if (convertView == null) {
            convertView = MessageActionDialogFragment.this.getLayoutInflater().inflate(this.resource, null);
         }

         TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
         // The color is set on every call because a recycled row may arrive carrying another
         // state.
         textView.setTextColor(ContextCompat.getColor(this.context, R.color.primary_text));
         // Shows the action's label and passes the acknowledge label as the text to highlight in
         // the action color.
         TextViews.setTextAndHighlightFirstMatch(textView, MessageActionDialogFragment.this.getResources().getString(this.actions.get(position).getApiKey()), Colors.INSTANCE.action(), Lists.newArrayList(new String[]{MessageActionDialogFragment.this.getResources().getString(MessageActionDialogFragment.Action.ACKNOWLEDGE.getApiKey())}));
         return convertView;
      }

      private final Context context;
      private final List<Action> actions;
      private final int resource;
   }
}
