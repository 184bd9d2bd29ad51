/*
 * Answers the retake and confirm buttons shown after a picture is taken.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325.listener;

public interface TypeListener {
    void cancel();

    void confirm();
}
