/*
 * Dialog that shows a verification code to share for an invite. create puts the code into the
 * fragment arguments. onBuildDialog reads it back, binds the code text view and styles it with the
 * theme color over a rounded background tinted in the same color.
 */
package com.syvavia.contacts.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavia.App.SimpleEkoDialogFragment;
import com.syvavia.eko.R;
import com.syvavia.eko.Utils.MeasureUtil;
import com.syvavia.util.Colors;

import timber.log.Timber;

public class SmeInviteContactDialog extends SimpleEkoDialogFragment
{
    public static SmeInviteContactDialog create(String verificationCode)
    {
        // A null or empty code is logged as an error with an exception that records the call site.
        // The dialog is still created.
        if (TextUtils.isEmpty(verificationCode))
        {
            String message = String.format("verificationCode: %s", verificationCode);
            Timber.e(new Exception(message), message);
        }

        SmeInviteContactDialog fragment = new SmeInviteContactDialog();
        Bundle arguments = new Bundle();

        // Keeping the code in the arguments lets a recreated fragment read it again in
        // onBuildDialog.
        arguments.putString(EXTRA_VERIFICATION_CODE, verificationCode);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder dialogBuilder,
                                 LayoutInflater layoutInflater)
    {
        Context context = layoutInflater.getContext();
        View view = View.inflate(context, R.layout.view_sme_invite_contact, null);

        // Binding must happen before networkCodeTextView is used below, or the field is still
        // null.
        ButterKnife.bind(this, view);
        // The OK button has no listener, so the dialog's default behavior just dismisses it.
        dialogBuilder.setTitle(R.string.contacts_invite_with_code_title)
                                 .setView(view)
                                 .setPositiveButton(android.R.string.ok, null);

        String verificationCode = getArguments().getString(EXTRA_VERIFICATION_CODE);
        int theme = Colors.INSTANCE.theme();

        networkCodeTextView.setText(verificationCode);
        networkCodeTextView.setTextColor(theme);

        GradientDrawable gradientDrawable = new GradientDrawable();

        // Alpha 26 out of 255 is about 10% opacity, which gives a faint tint of the theme color
        // behind the text.
        gradientDrawable.setColor(ColorUtils.setAlphaComponent(theme, 26));
        // The 8dp corner radius is converted to pixels for this display's density.
        gradientDrawable.setCornerRadius(MeasureUtil.dpToPx(context, 8));
        networkCodeTextView.setBackground(gradientDrawable);
    }

    /**
     * The arguments key that create and onBuildDialog share.
     */
    private static final String EXTRA_VERIFICATION_CODE = "com.ekocustom.cpgroup.intent.extra.verificationCode";

    @BindView(R.id.sme_invite_contact_network_code_textview)
    TextView networkCodeTextView;
}
