/*
 * One notification tab page: it inflates a fixed layout and, once its activity exists, reads the
 * mmTablayout_bean that mmnewss stored under data_bean and logs the bean and its title.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myTools.print;

public class mmnewss_fragment extends ccBaseFragment {

    private mmTablayout_bean data_bean;
    private Context context;
    private View mmView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.activity_mmnewss_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The arguments are set only by mmnewss's adapter; a fragment created without them fails
        // here.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        Log.e("----" , data_bean.getTitle());
    }
}
