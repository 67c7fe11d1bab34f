/*
 * Builds the UserChooserIntent variant for GroupHierarchyAssigneeChooserActivity. The constructor
 * stores the template id, tier and hierarchy flag, and the remaining values are added through
 * chained setters. Four of those setters override ones declared by UserChooserIntent and return
 * this subclass type. Static getters read each key from the received Intent, and the preselected
 * users travel as a Parceler-wrapped list.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.syvavia.form.activity.GroupHierarchyAssigneeChooserActivity;
import com.syvavia.form.model.FormUserModel;

import java.util.ArrayList;

import org.parceler.Parcels;

public class OpenGroupHierarchyAssigneeChooserIntent extends UserChooserIntent {
    private static final String MODEL_USERS = "com.ekocustom.cpgroup.intent.extra..modelUser";
    private static final String GROUP_ID = "com.ekocustom.cpgroup.intent.extra..groupId";
    private static final String THREAD_ID = "com.ekocustom.cpgroup.intent.extra..threadId";
    private static final String CONDITION_DETAIL = "com.ekocustom.cpgroup.intent.extra..conditionDetail";
    private static final String TEMPLATE_ID = "com.ekocustom.cpgroup.intent.extra..templateId";
    private static final String TIER = "com.ekocustom.cpgroup.intent.extra..tier";
    private static final String IS_HIERARCHY = "com.ekocustom.cpgroup.intent.extra..hierarchy";
    private static final String DESCRIPTION = "com.ekocustom.cpgroup.intent.extra..description";
    private static final String TITLE = "com.ekocustom.cpgroup.intent.extra..title";

    public OpenGroupHierarchyAssigneeChooserIntent(Context from, String templateId, int tier, boolean isHierarchy) {
        super(from, GroupHierarchyAssigneeChooserActivity.class);
        putExtra(TEMPLATE_ID, templateId);
        putExtra(TIER, tier);
        putExtra(IS_HIERARCHY, isHierarchy);
    }

    /**
     * Parceler wraps the whole ArrayList, and getSelectedHierarchyUsers unwraps it back to the
     * same list type.
     */
    public OpenGroupHierarchyAssigneeChooserIntent setSelectedHierarchyUsers(ArrayList<FormUserModel> formUserModels) {
        Parcelable parcelable = Parcels.wrap(formUserModels);
        putExtra(MODEL_USERS, parcelable);
        return this;
    }

    public static ArrayList<FormUserModel> getSelectedHierarchyUsers(Intent intent) {
        Parcelable parcelable = intent.getParcelableExtra(MODEL_USERS);
        return Parcels.unwrap(parcelable);
    }

    public static String getTemplateId(Intent intent) {
        return intent.getStringExtra(TEMPLATE_ID);
    }

    public static int getTier(Intent intent) {
        return intent.getIntExtra(TIER, 0);
    }

    /**
     * Unlike the other flags here, an absent hierarchy flag reads as true. The constructor always
     * sets it, so this default only applies to an intent that did not come from this constructor.
     */
    public static boolean getIsHierarchy(Intent intent) {
        return intent.getBooleanExtra(IS_HIERARCHY, true);
    }

    public static String getDescription(Intent intent) {
        return intent.getStringExtra(DESCRIPTION);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(TITLE);
    }

    /**
     * The covariant return type keeps this subclass's own setters available in a chain that passes
     * through this call.
     */
    @Override
    public OpenGroupHierarchyAssigneeChooserIntent setTitle(String title) {
        putExtra(TITLE, title);
        return this;
    }

    /**
     * The tier key is written under an inline key string, and this class offers no getter for it.
     */
    @Override
    public OpenGroupHierarchyAssigneeChooserIntent setTierKey(String tierKey) {
        putExtra("com.ekocustom.cpgroup.intent.extra..tierKey", tierKey);
        return this;
    }

    @Override
    public OpenGroupHierarchyAssigneeChooserIntent setDescription(String description) {
        putExtra(DESCRIPTION, description);
        return this;
    }

    public OpenGroupHierarchyAssigneeChooserIntent setGroupId(String groupId) {
        putExtra(GROUP_ID, groupId);
        return this;
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }

    public OpenGroupHierarchyAssigneeChooserIntent setThreadId(String threadId) {
        putExtra(THREAD_ID, threadId);
        return this;
    }

    public static String getThreadId(Intent intent) {
        return intent.getStringExtra(THREAD_ID);
    }

    @Override
    public OpenGroupHierarchyAssigneeChooserIntent setConditionDetail(String conditionDetail) {
        putExtra(CONDITION_DETAIL, conditionDetail);
        return this;
    }

    public static String getConditionDetail(Intent intent) {
        return intent.getStringExtra(CONDITION_DETAIL);
    }

}
