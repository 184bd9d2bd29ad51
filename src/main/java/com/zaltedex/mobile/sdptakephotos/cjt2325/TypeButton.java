/*
 * Round button whose label and colours depend on type: 1 gets the retake style, and any other
 * value gets the confirm style.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.content.Context;

/**
 * type 1: cancel (left), type 2: confirm (right).
 */
public class TypeButton extends RoundButton {

    public TypeButton(Context context, int type, int size) {
        super(context, size, type == 1 ? "重拍" : "确定", type == 1 ? 0xFFFFFFFF : 0xFF2F7CF6, type == 1 ? 0xFF333333 : 0xFFFFFFFF);
    }
}
