/*
 * Base for looping loading views. The constructor calls initPaint. runLoading replaces any earlier
 * animator with one that sweeps 0 to 1 every 1500 ms without end, and each frame goes to the
 * subclass's onAnimationUpdate. Subclasses supply the paint setup, the per-frame drawing state and
 * a reset of that state.
 */
package com.zaltedex.mobile.sdptakephotos.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class LVBase extends View {

	/**
	 * Public, replaced on each runLoading call, and null until the first call.
	 */
	public ValueAnimator animator;

	public LVBase(Context context) {
		this(context, null);
	}

	public LVBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LVBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	public final void runLoading() {
		// Stops the old animator and clears subclass state through resetState before a new
		// animator is built, so the old one stops feeding frames to this view.
		if (animator != null) {
			clearAnimation();
			animator.setRepeatCount(0);
			animator.cancel();
			animator.end();
			resetState();
			animator.setRepeatCount(0);
			animator.cancel();
			animator.end();
		}

		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(1500);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				LVBase.this.onAnimationUpdate(animation);
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if ((null != animator) && animator.isRunning()) {
					animator.cancel();
					animator = null;
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		if (!animator.isRunning()) {
			animator.start();
		}
	}

	protected abstract void initPaint();

	protected abstract void onAnimationUpdate(ValueAnimator valueAnimator);

	protected abstract int resetState();

	/**
	 * Converts dp to pixels, rounding to nearest: density 1.5 and value 3 give 4.5 + 0.5, which
	 * truncates to 5.
	 */
	public final int dp(float value) {
		return (int) (getContext().getResources().getDisplayMetrics().density * value + 0.5f);
	}
}
