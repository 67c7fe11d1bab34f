/*
 * Builds the intent for FormUserListActivity with a group id, template id, tier, selected user
 * ids, excluded user ids and a condition detail string. Setters chain on one instance, and static
 * getters read the same keys from the received Intent. The TIER and SELECTED_USER keys are public,
 * so other code can read or write those extras directly. setExcludeUser reads the tier back from
 * the intent itself, so setTier has to run before it.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormUserListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenFormUserListIntent extends EkoIntent {
    private static final String TEMPLATE_ID = "com.ekocustom.cpgroup.intent.extra..templateId";
    public static final String TIER = "com.ekocustom.cpgroup.intent.extra..tier";
    private static final String GROUP_ID = "com.ekocustom.cpgroup.intent.extra..group_id";
    public static final String SELECTED_USER = "com.ekocustom.cpgroup.intent.extra..selected_user";
    private static final String EXCLUDE_USER = "com.ekocustom.cpgroup.intent.extra..exclude_user";
    private static final String CONDITION_DETAIL = "com.ekocustom.cpgroup.intent.extra..conditionDetail";

    public OpenFormUserListIntent(Context from) {
        super(from, FormUserListActivity.class);
    }

    public OpenFormUserListIntent setGroupId(String groupId) {
        putExtra(GROUP_ID, groupId);
        return this;
    }

    public static String getTemplateId(Intent intent) {
        return intent.getStringExtra(TEMPLATE_ID);
    }

    public OpenFormUserListIntent setTemplateId(String templateId) {
        putExtra(TEMPLATE_ID, templateId);
        return this;
    }

    public static int getTier(Intent intent) {
        return intent.getIntExtra(TIER, 0);
    }

    public OpenFormUserListIntent setTier(int tier) {
        putExtra(TIER, tier);
        return this;
    }

    /**
     * Returns null when no list was stored.
     */
    public static ArrayList<String> getUserIds(Intent intent) {
        return intent.getStringArrayListExtra(SELECTED_USER);
    }

    public OpenFormUserListIntent setUserIds(ArrayList<String> userIds) {
        putStringArrayListExtra(SELECTED_USER, userIds);
        return this;
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }

    // Stores the excluded user ids listed for the tier already set on this intent
    public OpenFormUserListIntent setExcludeUser(JSONArray response) {
        JSONArray excludedUsers = new JSONArray();
        ArrayList<String> users = new ArrayList<>();
        // Because the tier is read from this intent, this call must follow setTier. Otherwise the
        // tier falls back to 0 and matches entries whose tier is 0 or missing, since optInt also
        // yields 0 for a missing key.
        int tier = getTier(this);
        for (int i = 0; i < response.length(); i++) {
            JSONObject jsonObject = response.optJSONObject(i);
            // Only the first entry with a matching tier is used, and the break keeps any later
            // entry with the same tier from replacing it.
            if (tier == jsonObject.optInt("tier")) {
                excludedUsers = jsonObject.optJSONArray("excludedUsers");
                break;
            }
        }
        // With no matching entry, or one without "excludedUsers", an empty list is stored.
        // Example: tier 2 and [{"tier":1},{"tier":2,"excludedUsers":["a","b"]}] store ["a","b"].
        for (int i = 0; excludedUsers != null && i < excludedUsers.length(); i++) {
            String id = excludedUsers.optString(i);
            users.add(id);
        }
        // The list is stored even when it is empty, so getExcludeUser returns a non-null list once
        // this call has run.
        putStringArrayListExtra(EXCLUDE_USER, users);
        return this;
    }

    public static ArrayList<String> getExcludeUser(Intent intent) {
        return intent.getStringArrayListExtra(EXCLUDE_USER);
    }

    public OpenFormUserListIntent setConditionDetail(String conditionDetail) {
        putExtra(CONDITION_DETAIL, conditionDetail);
        return this;
    }

    public static String getConditionDetail(Intent intent) {
        return intent.getStringExtra(CONDITION_DETAIL);
    }

}
