/*
 * Connects Glide to the banner library's ImageLoader, so each banner page loads its path, whatever
 * object type it is, into its ImageView.
 */
package com.allevex;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class mmForBannerGlideImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Using the application context ties the Glide request to the app's lifetime rather than
        // to the lifecycle of the passed context.
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
