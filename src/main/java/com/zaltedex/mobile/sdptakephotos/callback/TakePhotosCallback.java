/*
 * Result contract for photo taking: success gets the final path, failed a message.
 */
package com.zaltedex.mobile.sdptakephotos.callback;

import java.io.Serializable;

/**
 * 拍照各种状态回调
 *
 */
public interface TakePhotosCallback extends Serializable {
        void success(String photoPath);
        void failed(String message);
}
