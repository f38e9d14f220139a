/*
 * Fragment that only shows the fragment_punchclock_main_5 layout, and stores the hosting activity
 * in context once the activity exists.
 */
package com.quarevex.punch_the_clock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.ccBaseFragment;
import com.zenbenia.cc_nn_3m4k.R;

public class PunchClockMainFragment5 extends ccBaseFragment {
    private View mmView;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = inflater.inflate(R.layout.fragment_punchclock_main_5, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is set only here, so it stays null during onCreateView.
        context = getActivity();
    }
}
