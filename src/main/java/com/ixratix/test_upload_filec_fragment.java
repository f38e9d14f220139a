/*
 * Inflates its layout. Once the host activity exists, it reads the mmTablayout_bean passed under
 * the "data_bean" argument and logs it, including its title.
 */
package com.ixratix;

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

public class test_upload_filec_fragment extends ccBaseFragment{
    private View mmView;
    private mmTablayout_bean data_bean;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout parameters are not applied to the
        // root view.
        mmView = View.inflate(getActivity(), R.layout.activity_test_upload_filec_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Needs an arguments bundle holding "data_bean". If no bundle was set, getArguments()
        // returns null and this line throws NullPointerException.
        data_bean= (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        Log.e("----",data_bean.getTitle());

    }
}
