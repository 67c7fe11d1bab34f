/*
 * Shows a titled list of message actions and reports the one the user taps. A Builder records each
 * wanted action as a key in the fragment's arguments bundle. onBuildDialog turns the present keys
 * into a list of Action values in a fixed order, shows them in a ListView, and on a tap pushes the
 * chosen Action into an AsyncSubject and dismisses the dialog. Callers get that choice through
 * result(), which emits at most one Action and then completes. Each Action carries a string
 * resource id used both as its label and as the value stored in the bundle.
 */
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

public class MessageActionDialogFragment extends SimpleEkoDialogFragment {
   @Override
   protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater) {
      // Only the presence of each key matters here; the stored ints are never read, so the list
      // order is fixed by these checks, not by the order of Builder calls. For example, addDelete
      // then addCopy still lists Copy before Delete.
      Bundle arguments = this.getArguments();
      CharSequence title = arguments.getCharSequence(EXTRA_TITLE, "");
      List<Action> actions = new ArrayList<>();
      if (arguments.containsKey(EXTRA_ACKNOWLEDGE)) {
         actions.add(Action.ACKNOWLEDGE);
      }

      if (arguments.containsKey(EXTRA_VIEW_ACKNOWLEDGEMENT)) {
         actions.add(Action.VIEW_ACKNOWLEDGEMENT);
      }

      if (arguments.containsKey(EXTRA_REPLY)) {
         actions.add(Action.REPLY);
      }

      if (arguments.containsKey(EXTRA_COPY)) {
         actions.add(Action.COPY);
      }

      if (arguments.containsKey(EXTRA_FORWARD)) {
         actions.add(Action.FORWARD);
      }

      if (arguments.containsKey(EXTRA_TASK)) {
         actions.add(Action.TASK);
      }

      if (arguments.containsKey(EXTRA_RETRY)) {
         actions.add(Action.RETRY);
      }

      if (arguments.containsKey(EXTRA_SAVE)) {
         actions.add(Action.SAVE);
      }

      // Share needs both its key and the SHARE_OUT feature being enabled; otherwise the row is
      // left out even though the builder added it.
      if (arguments.containsKey(EXTRA_SHARE) && this.shareOutEnabled()) {
         actions.add(Action.SHARE);
      }

      if (arguments.containsKey(EXTRA_DELETE)) {
         actions.add(Action.DELETE);
      }

      if (arguments.containsKey(EXTRA_EDIT)) {
         actions.add(Action.EDIT);
      }

      if (arguments.containsKey(EXTRA_TRANSLATE)) {
         actions.add(Action.TRANSLATE);
      }

      MessageActionAdapter adapter = new MessageActionAdapter(this.getContext(), android.R.layout.simple_list_item_1, actions);
      ListView listView = new ListView(this.getContext());
      // A null divider and zero height remove the separators between action rows.
      listView.setDivider(null);
      listView.setDividerHeight(0);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An AsyncSubject emits only its last value and only once completed, so onNext must be
            // followed by onCompleted for subscribers to receive the action; a late subscriber
            // still gets it after completion. Indexing by position works because the adapter shows
            // this same list.
            MessageActionDialogFragment.this.action.onNext(actions.get(position));
            MessageActionDialogFragment.this.action.onCompleted();
            MessageActionDialogFragment.this.dismiss();
         }
      });
      builder.setView(listView);
      builder.setTitle(title);
   }

   /**
    * Builds a new config on each call and passes false to isEnabled for the SHARE_OUT feature.
    */
   private boolean shareOutEnabled() {
      return (new EkoConfig()).getFeatureConfig(EkoFeature.SHARE_OUT).isEnabled(false);
   }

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
   /**
    * The title key is the platform's standard title extra; the other keys are specific to this
    * dialog.
    */
   private static final String EXTRA_TITLE = "android.intent.extra.TITLE";
   private static final String EXTRA_TRANSLATE = "com.ekocustom.cpgroup.intent.extra.translate";
   private static final String EXTRA_VIEW_ACKNOWLEDGEMENT = "com.ekocustom.cpgroup.intent.extra.view_acknowledgement";
   public static final String TAG = MessageActionDialogFragment.class.getName();
   /**
    * Holds the chosen action; in this class it completes only on an item click, so dismissing the
    * dialog another way leaves result() without a value.
    */
   private final AsyncSubject<Action> action = AsyncSubject.create();

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Shows under TAG and returns this so a caller can chain result() off the same call.
    */
   public MessageActionDialogFragment show(FragmentManager manager) {
      this.show(manager, TAG);
      return this;
   }

   public Observable<Action> result() {
      return this.action.asObservable();
   }

   public enum Action {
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

      /**
       * A string resource id, used as the row label and as the int put into the bundle.
       */
      private final int apiKey;

      Action(final int apiKey) {
         this.apiKey = apiKey;
      }

      /**
       * Matches by resource id, not by name, and returns UNKNOWN when no constant has that id.
       */
      public static Action fromApiString(int apiKey) {
         for (Action candidate : values()) {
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

   public static class Builder {
      private Builder() {
         // All add methods write into this one bundle; adding the same action twice just
         // overwrites its key.
         this.bundle = new Bundle();
      }

      public Builder addAcknowledge() {
         this.bundle.putInt(EXTRA_ACKNOWLEDGE, Action.ACKNOWLEDGE.getApiKey());
         return this;
      }

      public Builder addCopy() {
         this.bundle.putInt(EXTRA_COPY, Action.COPY.getApiKey());
         return this;
      }

      public Builder addDelete() {
         this.bundle.putInt(EXTRA_DELETE, Action.DELETE.getApiKey());
         return this;
      }

      public Builder addEdit() {
         this.bundle.putInt(EXTRA_EDIT, Action.EDIT.getApiKey());
         return this;
      }

      public Builder addForward() {
         this.bundle.putInt(EXTRA_FORWARD, Action.FORWARD.getApiKey());
         return this;
      }

      public Builder addRetry() {
         this.bundle.putInt(EXTRA_RETRY, Action.RETRY.getApiKey());
         return this;
      }

      public Builder addReply() {
         this.bundle.putInt(EXTRA_REPLY, Action.REPLY.getApiKey());
         return this;
      }

      public Builder addSave() {
         this.bundle.putInt(EXTRA_SAVE, Action.SAVE.getApiKey());
         return this;
      }

      public Builder addShare() {
         this.bundle.putInt(EXTRA_SHARE, Action.SHARE.getApiKey());
         return this;
      }

      public Builder addTask() {
         this.bundle.putInt(EXTRA_TASK, Action.TASK.getApiKey());
         return this;
      }

      public Builder addTranslate() {
         this.bundle.putInt(EXTRA_TRANSLATE, Action.TRANSLATE.getApiKey());
         return this;
      }

      public Builder addViewAcknowledgement() {
         this.bundle.putInt(EXTRA_VIEW_ACKNOWLEDGEMENT, Action.VIEW_ACKNOWLEDGEMENT.getApiKey());
         return this;
      }

      public MessageActionDialogFragment build() {
         MessageActionDialogFragment fragment = new MessageActionDialogFragment();
         // The bundle becomes the fragment's arguments, which onBuildDialog reads for the title
         // and action keys.
         fragment.setArguments(this.bundle);
         return fragment;
      }

      public boolean isEmpty() {
         // True when no action key is present; a builder with only setTitle called still reports
         // true.
         return !this.bundle.containsKey(EXTRA_ACKNOWLEDGE) && !this.bundle.containsKey(EXTRA_VIEW_ACKNOWLEDGEMENT) && !this.bundle.containsKey(EXTRA_COPY) && !this.bundle.containsKey(EXTRA_FORWARD) && !this.bundle.containsKey(EXTRA_RETRY) && !this.bundle.containsKey(EXTRA_DELETE) && !this.bundle.containsKey(EXTRA_REPLY) && !this.bundle.containsKey(EXTRA_EDIT) && !this.bundle.containsKey(EXTRA_TRANSLATE) && !this.bundle.containsKey(EXTRA_SAVE) && !this.bundle.containsKey(EXTRA_SHARE) && !this.bundle.containsKey(EXTRA_TASK);
      }

      public Builder setTitle(CharSequence title) {
         this.bundle.putCharSequence(EXTRA_TITLE, title);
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
         if (convertView == null) {
            // A recycled row is reused as is; a new row is inflated from the given list item
            // layout without a parent.
            convertView = MessageActionDialogFragment.this.getLayoutInflater().inflate(this.resource, null);
         }

         TextView textView = convertView.findViewById(android.R.id.text1);
         // Every row's text gets the primary text colour, then its label is passed on together
         // with the action colour and the acknowledge label as the text to match.
         textView.setTextColor(ContextCompat.getColor(this.context, R.color.primary_text));
         TextViews.setTextAndHighlightFirstMatch(textView, MessageActionDialogFragment.this.getResources().getString(this.actions.get(position).getApiKey()), Colors.INSTANCE.action(), Lists.newArrayList(MessageActionDialogFragment.this.getResources().getString(Action.ACKNOWLEDGE.getApiKey())));
         return convertView;
      }

      private final Context context;
      private final List<Action> actions;
      private final int resource;
   }
}
