/*
 * Carries a workspace name, plus an optional type and an optional image id, to the step-two
 * workspace activity. The name is set in the constructor, while the type and image id are added by
 * chaining. The static getters return Guava Optionals for the two optional values.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.Models.GroupType;
import com.syvavia.NewGroup.NewWorkspaceStep2Activity;
import com.google.common.base.Optional;

public class NewWorkspaceStep2Intent extends EkoIntent {

    private static final String EXTRA_WORKSPACE_NAME = EXTRA + "workspace.name";
    private static final String EXTRA_WORKSPACE_TYPE = EXTRA + "workspace.type";
    private static final String EXTRA_WORKSPACE_IMAGE_ID = EXTRA + "workspace.image.id";

    public NewWorkspaceStep2Intent(Context context, String name) {
        super(context, NewWorkspaceStep2Activity.class);
        putExtra(EXTRA_WORKSPACE_NAME, name);
    }

    public NewWorkspaceStep2Intent withType(GroupType type) {
        // Stores the type's API key string rather than the enum, so getType converts it back with
        // fromApiString.
        putExtra(EXTRA_WORKSPACE_TYPE, type.getApiKey());
        return this;
    }

    public NewWorkspaceStep2Intent withImageId(String id) {
        putExtra(EXTRA_WORKSPACE_IMAGE_ID, id);
        return this;
    }


    public static String getName(Intent intent){
        return intent.getStringExtra(EXTRA_WORKSPACE_NAME);
    }

    public static Optional<GroupType> getType(Intent intent){
        // Presence is tested with hasExtra, not a null check, so a stored null key still reaches
        // fromApiString. Optional.of rejects null, so fromApiString must return a value for every
        // stored key.
        if (intent.hasExtra(EXTRA_WORKSPACE_TYPE)){
            return Optional.of(GroupType.fromApiString(intent.getStringExtra(EXTRA_WORKSPACE_TYPE)));
        }
        else{
            return Optional.absent();
        }
    }

    public static Optional<String> getImageId(Intent intent){
        // fromNullable turns a missing image id into absent.
        return Optional.fromNullable(intent.getStringExtra(EXTRA_WORKSPACE_IMAGE_ID));
    }
}
