/*
 * Full-screen image viewer that pages through a list of image URLs passed in the launching Intent,
 * starting at a given index. initData reads the extras, builds one PhotoView page per URL and
 * starts a Glide load for each right away. initView then hands those prebuilt pages to a ViewPager
 * and keeps an "n/total" counter in step with the selected page. A tap on any image, or on the
 * ll_all view of its page, closes the screen. The views list is filled before the adapter is
 * created and is not changed afterwards, so the adapter's count stays fixed.
 */
package com.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击大图页面
 */
public class HomeImgBigImgsActivity extends BigImgsBaseActivity {

    private Context context;
    private ArrayList<String> imgUrls;
    private List<View> views = new ArrayList<>();//图片页面的集合
    private int position;//选中的是哪个条目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_imgbigimgs);
        context = this;
        fullScreen(this);
        initData();
        initView();
    }


    private void initData() {
        // "imgUrls" is read as a serializable list; a missing extra is replaced by an empty list
        // just below.
        imgUrls = (ArrayList) getIntent().getSerializableExtra("imgUrls");
        // The start index arrives as a string extra and is parsed here, so "2" opens the third
        // image.
        position = Integer.parseInt(getIntent().getStringExtra("position"));
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        if (imgUrls.size() == 0) {
            Toast.makeText(context, "图片组不存在无法查看", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Every page is inflated and its image requested up front, so paging loads nothing later,
        // and the cost grows with the number of URLs.
        for (int i = 0; i < imgUrls.size(); i++) {
            View contentView = View.inflate(context, R.layout.activity_home_imgbigimg, null);

            PhotoView photoView = (PhotoView) contentView.findViewById(R.id.iv);
            View ll_all = contentView.findViewById(R.id.ll_all);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                }
            });
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            createNetImg(imgUrls.get(i), photoView);
            views.add(contentView);
        }

    }

    private void initView() {
        ViewPager vp = (ViewPager) findViewById(R.id.vp);

        vp.setAdapter(new ViewPagerAdapter());
        // Passing false jumps straight to the chosen page without the scroll animation.
        vp.setCurrentItem(position, false);


        final TextView tv_alert = (TextView) findViewById(R.id.tv_alert);
        // The counter is one-based: position 0 of 3 images shows "1/3".
        tv_alert.setText((position + 1) + "/" + imgUrls.size());

        //使用viewpager的滑动监听来完成有多少条目的更新
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


            @Override
            public void onPageSelected(int i) {
                tv_alert.setText((i + 1) + "/" + imgUrls.size());
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

    }

    private void createNetImg(String url, ImageView iv) {
        // Empty or null URLs leave the page blank rather than being passed to Glide.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(iv);
    }

    // viewpager的适配器
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the view object itself, because instantiateItem returns the
            // view.
            return view == object;
        }

    }

}
