/*
 * Shows one guide picture and, on the last page, moves on to the next screen when tapped. The
 * image source is the entry's title: a value starting with "http" is loaded through Glide, and
 * anything else is decoded as a local file. A tap acts only when id + 1 equals the page count, for
 * example id 2 of 3 pages. It then starts the main screen if a token is saved and the login screen
 * otherwise, and it finishes the host activity in both cases.
 */
package com.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activity.app.FastNaviMainActivity;
import com.base.ccBaseFragment;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.mmmqidongtu_beanc;
import com.xindanci.zhubao.utils.SPUtils;

import rennevia.myTools.print;

public class qidongye_fragment extends ccBaseFragment {
    private Context context;
    private mmmqidongtu_beanc data_bean;
    private View mmView;
    int data_size;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.qidongye222_fragment, null);

        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        data_bean = (mmmqidongtu_beanc) getArguments().getSerializable("data_bean");
        // Page count set by the host adapter; 0 if it is missing.
        data_size = getArguments().getInt("data_size");
        print.string("data_size=" + data_size);
        print.object(data_bean);
        Log.e("----", data_bean.getTitle());

        ImageView mmpl = mmView.findViewById(R.id.mmpl);
        String url_str = data_bean.getTitle();

        // Load failures are swallowed and leave the image view as it was; decodeFile returns null
        // for an unreadable path.
        try {
            if (url_str.startsWith("http"))
                Glide.with(context).load(url_str).into(mmpl);
            else {
                Bitmap bitmap = BitmapFactory.decodeFile(url_str);
                mmpl.setImageBitmap(bitmap);
            }
        } catch (Exception e) {

        }

        mmView.findViewById(R.id.mmpl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                print.string("data_size=" + data_size);
                print.object(data_bean);
                if (data_size == data_bean.getId() + 1) {
                    startMainActivity();
                }
            }
        });

    }

    private void startMainActivity() {
        // A non-empty saved token is taken to mean the user is signed in.
        if (!SPUtils.get(context, "token", "").toString().isEmpty()) {
            //参数一：要跳转的首页
            Intent intent = new Intent(context, FastNaviMainActivity.class);
            intent.putExtra("select", 1);
            startActivity(intent);
            ((Activity) context).finish();
        } else {
            startActivity(new Intent(context, mmlogin.class));
            ((Activity) context).finish();
        }
    }
}
