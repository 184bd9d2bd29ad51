package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The type buttons take clicks once they have slid into place.
 */
class TypeButtonsAnimatorListener extends AnimatorListenerAdapter {

    private final CaptureLayout layout;

    TypeButtonsAnimatorListener(CaptureLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.typeButtonLeft.setClickable(true);
        layout.typeButtonRight.setClickable(true);
    }
}
