package com.json;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.zenbenia.cc_nn_3m4k.R;

public class PictureFileUtil {
    /**
     * Opens an image-only gallery that allows multiple selection, 1 to 6 pictures, with a camera
     * button and no cropping. The selection is delivered back to the given activity under
     * REQUEST_CODE, so callers must use the same code when reading the result.
     */
    public static void openGalleryPic(Activity context, int REQUEST_CODE) {
        // 进入相册
        PictureSelector
                //参数1：调用选择器的上下文
                .create(context)
                //参数2：
                //图片或视频：PictureMimeType.ofAll()
                //仅图片：    PictureMimeType.ofImage()
                //仅视频：    PictureMimeType.ofVideo()
                //仅音频：    PictureMimeType.ofAudio()
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_my_style)//设置相册主题样式
                .maxSelectNum(6)//设置最大选择数量
                .minSelectNum(1)//设置最小选择数量
                .imageSpanCount(3)//每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)//单选 or 多选
                .previewImage(true)//是否可预览图片
                .previewVideo(true)//是否可预览视频
                .enablePreviewAudio(true) //是否可播放音频
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .enableCrop(false)//是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)//是否显示uCrop工具栏，默认不显示
                .isGif(true)//是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .previewEggs(true) // 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(REQUEST_CODE);
    }

    /**
     * 选择或录制视频
     */
    public static void openGalleryAudio(Activity context, int REQUEST_CODE) {
        // Opens a video-only gallery for exactly one clip. Both recording and picking are capped
        // at 60 seconds, and recording uses quality 0. The result returns to the activity under
        // REQUEST_CODE. Because selectionMode is not set, the library default applies.
        PictureSelector
                .create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_my_style)//设置相册主题样式
                .maxSelectNum(1)//设置最大选择数量
                .minSelectNum(1)//设置最小选择数量
                .imageSpanCount(3)//每行显示个数
                .previewImage(true)//是否可预览图片
                .previewVideo(true)//是否可预览视频
                .enablePreviewAudio(true) //是否可播放音频
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .enableCrop(false)//是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)//是否显示uCrop工具栏，默认不显示
                .isGif(true)//是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .videoMaxSecond(60)
                .previewEggs(true) // 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .recordVideoSecond(60)//视频秒数录制 默认60s
                .forResult(REQUEST_CODE);
    }

    public static void openFile(Activity context, int REQUEST_CODE) {
    }
}
