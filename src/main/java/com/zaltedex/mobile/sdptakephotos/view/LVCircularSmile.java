/*
 * Draws a loading face. For the first half of each 1500 ms cycle a half-circle arc spins one full
 * turn. For the second half the arc sits as the lower half with two eye dots, forming a smile.
 * onMeasure fixes the square size, onAnimationUpdate sets the angle and eye flag, and onDraw
 * paints from them.
 */
package com.zaltedex.mobile.sdptakephotos.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class LVCircularSmile extends LVBase {
	/**
	 * Must keep no initializer: initPaint runs inside the LVBase constructor, before this class's
	 * field initializers, and an initializer would reset it.
	 */
	private Paint paint;

	private float size = 0;
	private float dotRadius = 0;
 	private float padding = 0;

	private float startAngle = 0;
	private boolean smileVisible = false;

	RectF arcBounds = new RectF();
	float progress = 0;

	public LVCircularSmile(Context context) {
		super(context);
	}

	public LVCircularSmile(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LVCircularSmile(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the smaller side, so the drawing stays a square that fits inside the view.
		if(getMeasuredWidth() > getMeasuredHeight()){
			// 按高度
			this.size = getMeasuredHeight();
		}else{
			// 按宽度
			this.size = getMeasuredWidth();
		}
		this.padding = dp(10);
		this.dotRadius = dp(3);
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		arcBounds = new RectF(padding, padding, size - padding, size - padding);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(arcBounds, startAngle, 180, false, paint);

		paint.setStyle(Paint.Style.FILL);
		if (smileVisible) {
			// The eyes sit a third of the way down, one and a half dot radii in from each side of
			// the padded square.
			canvas.drawCircle(padding + dotRadius + (dotRadius / 2), size / 3, dotRadius, paint);
			canvas.drawCircle(size - padding - dotRadius - (dotRadius / 2), size / 3, dotRadius, paint);
		}
	}

	public void setViewColor(int color) {
		paint.setColor(color);
		postInvalidate();
	}

	@Override protected final void onAnimationUpdate(ValueAnimator animator) {
		progress = (float) animator.getAnimatedValue();

		if(progress<0.5){
			smileVisible = false;
			startAngle = progress * 720.0f; // 0 ~ 360
		}else {
			// 720 degrees points the same way as 0, so the 180-degree sweep covers the lower half
			// of the circle.
			startAngle = 720f;
			smileVisible = true;
		}
		invalidate();
	}

	@Override protected final int resetState() {
		smileVisible = false;
		progress = 0;
		startAngle = 0;
		return 0;
	}
	
	@Override protected final void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(dp(4));
	}
}
