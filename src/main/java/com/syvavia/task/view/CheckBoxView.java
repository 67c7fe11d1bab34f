/*
 * Shows a tinted check box that can be swapped for a spinner while work is in progress. Each
 * constructor that receives attributes reads the tint first, then inflates the child layout and
 * binds its two views, then applies the tint. That order matters because initView needs both the
 * bound check box and the colour already read. Callers toggle state through setChecked and
 * isChecked and call showProgressBar around a pending action.
 */
package com.syvavia.task.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavia.eko.Utils.ColorFilters;
import com.ekocustom.cpgroup.R;

public class CheckBoxView extends FrameLayout {
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.check_box)
    AppCompatCheckBox checkBox;

    private int colorTint;

    /**
     * Without attributes, colorTint keeps its field default of 0, the same value as the
     * Color.TRANSPARENT fallback.
     */
    public CheckBoxView(Context context) {
        super(context);
        initInflate();
        initView();
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
        initInflate();
        initView();
    }

    public CheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
        initInflate();
        initView();
    }

    public CheckBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr, defStyleRes);
        initInflate();
        initView();
    }

    protected void initInflate() {
        inflate(getContext(), com.syvavia.eko.R.layout.view_check_box, this);
        ButterKnife.bind(this);
    }

    protected void initAttributes(AttributeSet attrs, int defStyle, int defaultStyle) {
        TypedArray attr;
        attr = getContext().getTheme().obtainStyledAttributes(attrs, com.syvavia.eko.R.styleable.EkoCheckBoxView, defStyle, defaultStyle);

        try {
            // Falls back to Color.TRANSPARENT when the style sets no checkBoxTint; recycle runs
            // even if the read throws.
            colorTint = attr.getColor(com.syvavia.eko.R.styleable.EkoCheckBoxView_checkBoxTint, Color.TRANSPARENT);

        } finally {
            attr.recycle();
        }
    }

    private void initView() {
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(colorTint));
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void showProgressBar(boolean isShow) {
        // While the spinner shows, the frame stops taking clicks; INVISIBLE rather than GONE keeps
        // each child's space, so the frame does not resize when they swap.
        setClickable(!isShow);
        progressBar.setVisibility(isShow ? VISIBLE : INVISIBLE);
        checkBox.setVisibility(isShow ? INVISIBLE : VISIBLE);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * color is a color resource id, not a color value. It is resolved before either view is tinted.
     */
    public void setButtonTintList(int color) {
        int colorValue = getContext().getResources().getColor(color);
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(colorValue));
        // The spinner's indeterminate drawable gets a filter built from the same colour value, so
        // both states match.
        progressBar.getIndeterminateDrawable().setColorFilter(ColorFilters.Custome(colorValue));
    }
}
