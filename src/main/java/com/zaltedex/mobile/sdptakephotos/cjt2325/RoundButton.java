package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A size-by-size round button with a word on it; the shared look of the capture bar's buttons.
 */
class RoundButton extends TextView {

    private final int size;

    RoundButton(Context context, int size, String text, int color, int textColor) {
        super(context);
        this.size = size;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setText(text);
        setTextColor(textColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }
}
