/*
 * Displays one image page of play_show_piccc. It reads the mmTablayout_bean placed in its
 * arguments and gives the bean's title, used as an image address, to Glide to load into the
 * ImageView.
 */
package com.calritor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ccBaseFragment;
import com.bumptech.glide.Glide;
import com.rendador.mmTablayout_bean;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myTools.print;

//图片全屏在线播放
public class play_show_piccc_fragment extends ccBaseFragment {
    private View mmView;
    private mmTablayout_bean data_bean;
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.activity_play_show_piccc_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();

        // Arguments must be set before the fragment is attached, as MymmccAdapter.getItem does.
        // Without them getArguments() returns null and this line throws.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);


        Log.e("----", data_bean.getTitle());
        ImageView iimmmageeee = (ImageView) mmView.findViewById(R.id.iimmmageeee);
        //加载网络图片
        Glide.with(context).load(data_bean.getTitle()).into(iimmmageeee);
    }


}
