/*
 * Renders text as a square black-on-white QR bitmap using ZXing's QRCodeWriter with UTF-8
 * encoding. The one shared instance holds the side length, which setSize changes for every later
 * create call.
 */
package com.zaltedex.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图片生成
 */
public final class QrCodeGenerator {
    private static final QrCodeGenerator INSTANCE = new QrCodeGenerator();
    /**
     * Default side of 300 pixels, shared by every caller of getInstance.
     */
    private int size = 300;

    public static QrCodeGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * The side of the next image, in pixels.
     */
    public QrCodeGenerator setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * The QR code of the text, black on white, or null when the text cannot be encoded.
     */
    public Bitmap create(Context context, String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Sets a quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        // Pixels are stored row by row: pixel (x, y) sits at y * size + x, so a size of 300 needs
        // 90000 ints.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
