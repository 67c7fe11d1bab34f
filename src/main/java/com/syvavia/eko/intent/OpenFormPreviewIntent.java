/*
 * Builds the intent that launches FormPreviewActivity and reads its extras back on the receiving
 * side. Each setter stores one value under a private key and returns this, so calls chain on one
 * instance. Each static getter takes the received Intent and reads that same key. Strings come
 * back null when absent, the due date comes back as 0 and both flags come back as false. The form
 * template model travels wrapped by Parceler, and the select-all array travels as its JSON text.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.syvavia.form.activity.FormPreviewActivity;
import com.syvavia.form.model.FormFieldTemplateModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.parceler.Parcels;

import timber.log.Timber;

public class OpenFormPreviewIntent extends EkoIntent {
    private static final String TEMPLATE_ID = "com.ekocustom.cpgroup.intent.extra..template_id";
    private static final String RESPONSE_TIER = "com.ekocustom.cpgroup.intent.extra..response_tier";
    private static final String DATA = "com.ekocustom.cpgroup.intent.extra..data";
    private static final String DUE_DATE = "com.ekocustom.cpgroup.intent.extra..due_date";
    private static final String GROUP_ID = "com.ekocustom.cpgroup.intent.extra..group_id";
    private static final String SUBJECT = "com.ekocustom.cpgroup.intent.extra..subject";
    private static final String THREAD_ID = "com.ekocustom.cpgroup.intent.extra..thread_id";
    private static final String NAME = "com.ekocustom.cpgroup.intent.extra..name";
    private static final String SELECT_ALL = "com.ekocustom.cpgroup.intent.extra..select_all";
    private static final String IS_SELECT_ALL = "com.ekocustom.cpgroup.intent.extra..is_select_all";
    private static final String FORM_ID = "com.ekocustom.cpgroup.intent.extra..form_id";
    private static final String IS_DRAFT = "com.ekocustom.cpgroup.intent.extra..draft";

    public OpenFormPreviewIntent(Context from) {
        super(from, FormPreviewActivity.class);
    }

    public OpenFormPreviewIntent setResponseTier(String responseTier) {
        putExtra(RESPONSE_TIER, responseTier);
        return this;
    }

    public static String getResponseTier(Intent intent) {
        return intent.getStringExtra(RESPONSE_TIER);
    }

    public OpenFormPreviewIntent setTemplateId(String templateId) {
        putExtra(TEMPLATE_ID, templateId);
        return this;
    }

    public static String getTemplateId(Intent intent) {
        return intent.getStringExtra(TEMPLATE_ID);
    }

    /**
     * Parceler wraps the model with its class given explicitly, so the extra is a Parcelable that
     * getData unwraps back into a FormFieldTemplateModel.
     */
    public OpenFormPreviewIntent setData(FormFieldTemplateModel data) {
        Parcelable parcelable = Parcels.wrap(FormFieldTemplateModel.class, data);
        putExtra(DATA, parcelable);
        return this;
    }

    public static FormFieldTemplateModel getData(Intent intent) {
        Parcelable parcelable = intent.getParcelableExtra(DATA);
        return Parcels.unwrap(parcelable);
    }

    public OpenFormPreviewIntent setDueDate(long dueDate) {
        putExtra(DUE_DATE, dueDate);
        return this;
    }

    /**
     * A missing due date reads as 0, so a caller cannot tell it apart from a stored 0.
     */
    public static long getDueDate(Intent intent) {
        return intent.getLongExtra(DUE_DATE, 0);
    }

    public OpenFormPreviewIntent setSubject(String subject) {
        putExtra(SUBJECT, subject);
        return this;
    }

    public static String getSubject(Intent intent) {
        return intent.getStringExtra(SUBJECT);
    }

    public OpenFormPreviewIntent setGroupId(String groupId) {
        putExtra(GROUP_ID, groupId);
        return this;
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }

    public OpenFormPreviewIntent setThreadId(String threadId) {
        putExtra(THREAD_ID, threadId);
        return this;
    }

    public static String getThreadId(Intent intent) {
        return intent.getStringExtra(THREAD_ID);
    }

    public OpenFormPreviewIntent setFormName(String formName) {
        putExtra(NAME, formName);
        return this;
    }

    public static String getFormName(Intent intent) {
        return intent.getStringExtra(NAME);
    }

    /**
     * The array is stored as its JSON string rather than as an object, and selectAll must be
     * non-null since toString is called on it.
     */
    public OpenFormPreviewIntent setSelectAll(JSONArray selectAll) {
        putExtra(SELECT_ALL, selectAll.toString());
        return this;
    }

    /**
     * Parses the stored text back into a new JSONArray each call. Text that fails to parse is
     * logged through Timber, and an empty array is returned instead of the exception propagating.
     */
    public static JSONArray getSelectAll(Intent intent) {
        String data = intent.getStringExtra(SELECT_ALL);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            Timber.e(e);
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    public OpenFormPreviewIntent setIsSelectAll(boolean isSelectAll) {
        putExtra(IS_SELECT_ALL, isSelectAll);
        return this;
    }

    /**
     * This flag and the draft flag both read as false when they were never set.
     */
    public static boolean getIsSelectAll(Intent intent) {
        return intent.getBooleanExtra(IS_SELECT_ALL, false);
    }

    public OpenFormPreviewIntent setFormId(String formId) {
        putExtra(FORM_ID, formId);
        return this;
    }

    public static String getFormId(Intent intent) {
        return intent.getStringExtra(FORM_ID);
    }

    public OpenFormPreviewIntent setDraft(boolean isDraft) {
        putExtra(IS_DRAFT, isDraft);
        return this;
    }

    public static boolean getIsDraft(Intent intent) {
        return intent.getBooleanExtra(IS_DRAFT, false);
    }
}
