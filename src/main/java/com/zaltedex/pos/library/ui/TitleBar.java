/*
 * Builds a title bar from an inflated layout with a back button, a title and an optional
 * right-hand image, set from XML attributes and later through setters. By default the back button
 * calls onBackPressed on the hosting activity; callers can replace that handler or add a click
 * handler for the right image.
 */
package com.zaltedex.pos.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltedex.pos.library.R;

/**
 * 标题栏：返回、标题，和可选的右侧图标（属性 titleText、rightImage）
 */
public class TitleBar extends RelativeLayout {
    private final TextView titleText;
    private final View backImage;
    private final ImageView rightImage;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout's children to this view, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.library_view_title_bar, this, true);
        titleText = findViewById(R.id.title_text);
        backImage = findViewById(R.id.title_back_image);
        rightImage = findViewById(R.id.title_right_image);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleText.setText(a.getString(R.styleable.TitleBar_titleText));
        int right = a.getResourceId(R.styleable.TitleBar_rightImage, 0);
        // Both attributes are read before recycle, because the TypedArray must not be used after
        // it is returned.
        a.recycle();
        if (getBackground() == null) {
            setBackgroundResource(R.color.app_theme);
        }
        if (right != 0) {
            // A zero id means the attribute was absent, so the image is only set and shown when a
            // real resource was given.
            rightImage.setImageResource(right);
            rightImage.setVisibility(VISIBLE);
        }
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the view sits in a context that is not an Activity, such as a wrapped one,
                // the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setBackOnclickListener(OnClickListener listener) {
        // setOnClickListener replaces the default onBackPressed handler set in the constructor.
        backImage.setOnClickListener(listener);
    }

    public void setRightOnclickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
