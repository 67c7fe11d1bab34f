/*
 * Collects the options for a user chooser screen as Intent extras, for whatever activity class the
 * caller or a subclass passes in. Senders chain the instance setters, and each one stores one
 * extra and returns this. The chosen activity reads the same extras through the matching static
 * getters on the Intent it received. Numeric and boolean getters supply defaults, so an option
 * that was never set still yields a value, while String and list getters yield null.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class UserChooserIntent extends EkoIntent {

    private static final String EXTRA_MAX_USERS = "com.ekocustom.cpgroup.intent.extra..maxUsers";
    private static final String SELECTED_USER = "com.ekocustom.cpgroup.intent.extra..selectedUser";
    private static final String IS_INCLUDE_MY_SELF = "com.ekocustom.cpgroup.intent.extra..isIncludeMySelf";
    private static final String IS_HIERARCHY = "com.ekocustom.cpgroup.intent.extra..isHierarchy";
    /**
     * TIER_KEY, TIER and TITLE are public so other classes can read or write these extras by key
     * directly. The remaining keys are reachable only through the methods here.
     */
    public static final String TIER_KEY = "com.ekocustom.cpgroup.intent.extra..tierKey";
    public static final String TIER = "com.ekocustom.cpgroup.intent.extra..tier";
    public static final String TITLE = "com.ekocustom.cpgroup.intent.extra..title";
    private static final String DESCRIPTION = "com.ekocustom.cpgroup.intent.extra..description";
    private static final String EXCLUDED_USER = "com.ekocustom.cpgroup.intent.extra..excludedUser";
    private static final String SELECT_ALL_USER = "com.ekocustom.cpgroup.intent.extra..selectAll";
    private static final String MININUN_WEIGHT = "com.ekocustom.cpgroup.intent.extra..minimumWeight";
    private static final String CONDITION_DETAIL = "com.ekocustom.cpgroup.intent.extra..conditionDetail";
    /**
     * A cap that a caller can pass to setMaxUserSize; nothing here applies it on its own.
     */
    public static final int FORM_MAX_USERS = 100;
    /**
     * Used as the default of getMaxUserSize, so a chooser launched without setMaxUserSize gets
     * Integer.MAX_VALUE, which in effect means no limit.
     */
    public static final int GLOBAL_MAX_USERS = Integer.MAX_VALUE;


    /**
     * Takes any Class, not only activities. Subclasses such as OpenTaskGroupAssigneeChooserIntent
     * pass their own activity here.
     */
    public UserChooserIntent(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    public UserChooserIntent setSelectedUserIds(ArrayList<String> selectedUserIds) {
        this.putStringArrayListExtra(SELECTED_USER, selectedUserIds);
        return this;
    }

    /**
     * Guava's Lists.newArrayList builds a fresh mutable ArrayList from the array, which
     * putStringArrayListExtra requires. A null array throws rather than clearing the extra.
     */
    public UserChooserIntent setSelectedUserIds(String[] userIdArray) {
        this.putStringArrayListExtra(SELECTED_USER, Lists.newArrayList(userIdArray));
        return this;
    }

    /**
     * Returns null when setSelectedUserIds was never called, not an empty list, so callers must
     * check before iterating.
     */
    public static List<String> getSelectedUserIds(Intent intent) {
        return intent.getStringArrayListExtra(SELECTED_USER);
    }

    public UserChooserIntent setMaxUserSize(int maxUsers) {
        this.putExtra(EXTRA_MAX_USERS, maxUsers);
        return this;
    }

    public static int getMaxUserSize(Intent intent) {
        return intent.getIntExtra(EXTRA_MAX_USERS, GLOBAL_MAX_USERS);
    }

    public UserChooserIntent setIncludeMySelf(boolean isIncludeMySelf) {
        this.putExtra(IS_INCLUDE_MY_SELF, isIncludeMySelf);
        return this;
    }

    public static boolean getIncludeMySelf(Intent intent) {
        return intent.getBooleanExtra(IS_INCLUDE_MY_SELF, false);
    }

    public UserChooserIntent setIsHierarchy(boolean isHierarchy) {
        this.putExtra(IS_HIERARCHY, isHierarchy);
        return this;
    }

    public static boolean getIsHierarchy(Intent intent) {
        return intent.getBooleanExtra(IS_HIERARCHY, false);
    }

    public UserChooserIntent setTierKey(String tierKey) {
        this.putExtra(TIER_KEY, tierKey);
        return this;
    }

    public static String getTierKey(Intent intent) {
        return intent.getStringExtra(TIER_KEY);
    }

    public UserChooserIntent setTier(int tier) {
        this.putExtra(TIER, tier);
        return this;
    }

    /**
     * An unset tier reads as 0. getMinimumWeight below also defaults to 0.
     */
    public static int getTier(Intent intent) {
        return intent.getIntExtra(TIER, 0);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(TITLE);
    }

    public UserChooserIntent setTitle(String title) {
        this.putExtra(TITLE, title);
        return this;
    }

    public static String getDescription(Intent intent) {
        return intent.getStringExtra(DESCRIPTION);
    }

    public UserChooserIntent setDescription(String description) {
        this.putExtra(DESCRIPTION, description);
        return this;
    }

    public UserChooserIntent setExcludeUserIds(ArrayList<String> excludeUserIds) {
        this.putStringArrayListExtra(EXCLUDED_USER, excludeUserIds);
        return this;
    }

    /**
     * Declared to return ArrayList, while getSelectedUserIds returns List. Both return null when
     * their extra was never set.
     */
    public static ArrayList<String> getExcludeUserIds(Intent intent) {
        return intent.getStringArrayListExtra(EXCLUDED_USER);
    }

    public UserChooserIntent setIsSelectAll(boolean isSelectAll) {
        this.putExtra(SELECT_ALL_USER, isSelectAll);
        return this;
    }

    /**
     * Defaults to false, so select-all is off unless it was set.
     */
    public static boolean getIsSelectAll(Intent intent) {
        return intent.getBooleanExtra(SELECT_ALL_USER, false);
    }


    public UserChooserIntent setConditionDetail(String conditionDetail) {
        this.putExtra(CONDITION_DETAIL, conditionDetail);
        return this;
    }

    public static String getConditionDetail(Intent intent) {
        return intent.getStringExtra(CONDITION_DETAIL);
    }

    public UserChooserIntent setMinimumWeight(int weight) {
        this.putExtra(MININUN_WEIGHT, weight);
        return this;
    }

    public static int getMinimumWeight(Intent intent) {
        return intent.getIntExtra(MININUN_WEIGHT, 0);
    }
}
