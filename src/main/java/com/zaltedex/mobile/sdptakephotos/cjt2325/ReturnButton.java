/*
 * Round button labelled for leaving the page; its look comes from RoundButton.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.content.Context;

public class ReturnButton extends RoundButton {

    public ReturnButton(Context context, int size) {
        super(context, size, "返回", 0x80000000, 0xFFFFFFFF);
    }
}
