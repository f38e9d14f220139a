/*
 * Placeholder tab content for sc_forche_sq. It inflates a fixed layout, then reads the
 * mmTablayout_bean from its arguments and logs the bean and its title without binding either to
 * the view.
 */
package com.calritor;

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

public class sc_forche_sq_fragment extends ccBaseFragment {
    private View mmView;
    private mmTablayout_bean data_bean;
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.activity_sc_forche_sq_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();


        // getArguments() is null unless the fragment was created through MymmccAdapter.getItem,
        // and in that case this line throws.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);

        Log.e("----", data_bean.getTitle());
    }


}
