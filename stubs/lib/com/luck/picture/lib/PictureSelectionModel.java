/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the gallery options. Type, theme, counts,
 * single/multiple, the camera entry and the video recording limits are honoured; the options that
 * only tune the real library's look (span count, previews, zoom, crop, compression, glide size,
 * gif) are accepted and have no effect.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class).putExtra("mimeType", mimeType);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra("theme", themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        intent.putExtra("max", n);
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        intent.putExtra("min", n);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra("multiple", mode == PictureConfig.MULTIPLE);
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        intent.putExtra("camera", camera);
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        intent.putExtra("videoQuality", quality);
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        intent.putExtra("recordSecond", seconds);
        return this;
    }

    /**
     * Ignored in this stub; in PictureSelector it limits the gallery to videos no longer than the
     * given number of seconds.
     */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean b) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean b) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean b) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean b) {
        return this;
    }

    public PictureSelectionModel compress(boolean b) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean b) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean b) {
        return this;
    }

    public PictureSelectionModel isGif(boolean b) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean b) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
