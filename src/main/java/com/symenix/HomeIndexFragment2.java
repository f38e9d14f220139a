/*
 * Fragment that shows one fixed layout and keeps its host activity as a context.
 */
package com.symenix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.ccBaseFragment;
import com.zenbenia.cc_nn_3m4k.R;

public class HomeIndexFragment2 extends ccBaseFragment {
    private Context context;
    private View mmView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's XML layout parameters are ignored; the framework
        // attaches the returned view.
        mmView = inflater.inflate(R.layout.mm_home_fragment_2, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context field stays null until this runs.
        context = getActivity();
    }
}
