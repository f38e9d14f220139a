/*
 * Displays a single attachment image: newInstance stores the image address in the arguments bundle
 * under "imageUrl", and init reads it back and has Glide load it into vImage.
 */
package com.evrolor.huaxin_erp.v2;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;

@TitleBar(title = "查看附件")
public class ImageFragment extends BaseFragment {

    ImageView vImage;

    public static ImageFragment newInstance( String imageUrl) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        // getArguments() is null unless setArguments ran, so this fragment must be created through
        // newInstance rather than with the bare constructor.
        String url = getArguments().getString("imageUrl");
        Glide.with(getContext()).load(url).into(vImage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }
}
