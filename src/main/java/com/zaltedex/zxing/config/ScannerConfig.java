/*
 * Holds the scanner's display options: whether to show the flash-light button and the album
 * button, and the hint text. The setters return the same instance so calls can be chained. The
 * flags default to false and the hint to null until set.
 */
package com.zaltedex.zxing.config;

/**
 * 扫码配置：是否显示闪光灯、相册按钮，扫码提示
 */
public class ScannerConfig {
    private boolean showFlashLight;
    private boolean showSystemPhoto;
    private String hint;

    public boolean isShowFlashLight() {
        return showFlashLight;
    }

    public ScannerConfig setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
        return this;
    }

    public boolean isShowSystemPhoto() {
        return showSystemPhoto;
    }

    public ScannerConfig setShowSystemPhoto(boolean showSystemPhoto) {
        this.showSystemPhoto = showSystemPhoto;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public ScannerConfig setHint(String hint) {
        this.hint = hint;
        return this;
    }
}
