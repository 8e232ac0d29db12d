/*
 * A title bar: a LinearLayout that inflates layout_titlebar into itself, binds its three TextViews
 * with ButterKnife, then applies the TitleBarView XML attributes for title, back text and
 * visibility, right icon and right text. Every constructor calls init, so binding always happens
 * before the attribute reads that touch the views.
 */
package com.bradeno.driver.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradeno.driver.R;

public class TitleBarView extends LinearLayout {

    @BindView(R.id.tv_titleBar_title)
    TextView titleTV;
    @BindView(R.id.tv_titleBar_back)
    TextView backTV;
    @BindView(R.id.tv_titleBar_right)
    TextView rightTV;

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // attachToRoot true makes the inflated views children of this bar; this must run before
        // ButterKnife.bind, which looks them up under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_titlebar, this, true);
        ButterKnife.bind(this);
        TypedArray tp = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        String title = tp.getString(R.styleable.TitleBarView_text_title);
        // An empty or absent title leaves whatever text the layout already sets.
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        String back = tp.getString(R.styleable.TitleBarView_text_back);
        // Only null is skipped here, so an empty text_back string does clear the layout's back
        // text.
        if (back != null)
            backTV.setText(back);
        // show_back defaults to true; when false the back view is hidden but keeps its space
        // (INVISIBLE, not GONE) and loses its click listener.
        boolean showBack = tp.getBoolean(R.styleable.TitleBarView_show_back, true);
        if (!showBack) {
            backTV.setVisibility(INVISIBLE);
            backTV.setOnClickListener(null);
        }
        // -1 marks an unset img_right; the bounds are set by hand because setCompoundDrawables
        // draws nothing for a drawable without bounds.
        int rightImg = tp.getResourceId(R.styleable.TitleBarView_img_right, -1);
        if (rightImg != -1) {
            Drawable ic = getResources().getDrawable(rightImg);
            ic.setBounds(0, 0, ic.getIntrinsicWidth(), ic.getIntrinsicHeight());
            rightTV.setCompoundDrawables(null, null, ic, null);
        }
        String right = tp.getString(R.styleable.TitleBarView_text_right);
        if (right != null)
            rightTV.setText(right);
        // Returns the TypedArray to the system, so no attribute reads may follow.
        tp.recycle();
    }
}
