/*
 * Draws a green focus frame of a fixed size: a square stroked 2 px inside the edges, with a short
 * tick at the middle of each side pointing inward. The size is given at construction, and
 * onMeasure reports it for both dimensions whatever the parent asks.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class FoucsView extends View {

    private Paint paint;
    private int size;
    private int centerX;
    private int centerY;
    private int halfSize;

    /**
     * 聚集框
     * @param context
     * @param size 大小
     */
    public FoucsView(Context context, int size) {
        // The one-argument constructor is private, so every instance gets a size and a configured
        // paint.
        this(context);
        this.size = size;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xff00cc00);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
    }

    private FoucsView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Geometry is set during measure, before any draw. For size 120: centre 60, halfSize 58,
        // square from 2 to 118, which keeps the 3 px stroke (1.5 px either side) inside the view.
        centerX = (int) (size / 2d);
        centerY = (int) (size / 2d);
        halfSize = (int) (size / 2d) - 2;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize, paint);
        // Each tick runs from 2 px inside an edge to size / 10: for size 120, x from 2 to 12 at
        // mid-height.
        canvas.drawLine(2, getHeight() / 2, size / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() - 2, getHeight() / 2, getWidth() - size / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() / 2, 2, getWidth() / 2, size / 10, paint);
        canvas.drawLine(getWidth() / 2, getHeight() - 2, getWidth() / 2, getHeight() - size / 10, paint);
    }
}
