/*
 * Hosts a pager of caller-supplied child fragments behind a segmented tab control, with a title
 * taken from the fragment arguments. A caller creates it with newInstance and must hand over the
 * titles and fragments through setupTitlesAndFragments before init runs. init then builds the
 * adapter from those arrays, fills the tab control with the same titles and maps each tab check to
 * a pager page.
 */
package com.evrolor.huaxin_erp.v2.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.view.base.adapter.TabFragmentAdapter;
import com.evrolor.huaxin_erp.v2.widget.NoScrollViewPager;
import com.xuexiang.xui.widget.tabbar.TabControlView;

@TitleBar(title = "切换fragment")
public class TabFragment extends BaseFragment {

    NoScrollViewPager vViewPager;

    TabControlView vTabControlView;

    private String[] titles;
    private Fragment[] fragments;
    TabFragmentAdapter mAdapter;

    private String title;

    /**
     * Only stores the arrays; they are read once in init, so calling this afterwards does not
     * update the pager.
     */
    public void setupTitlesAndFragments(String[] titles, Fragment[] fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    public static TabFragment newInstance(String title) {
        TabFragment fragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        // The arguments must be set, as newInstance does; a missing title falls back to an empty
        // string.
        title = getArguments().getString("title", "");
        vTitle.setText(title);
        // The arrays are passed as stored, so if setupTitlesAndFragments was never called both are
        // null here.
        mAdapter = new TabFragmentAdapter(getChildFragmentManager(), titles, fragments);
        vViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        try {
            // Labels and values both come from titles, and item 0 starts checked; on failure the
            // stack trace is printed and init carries on with the control unfilled.
            vTabControlView.setItems(titles, titles, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        vTabControlView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the parity of the id picks the page: id 4 gives 0 and shows page 1, id 3
                // gives 1 and shows page 0, and a negative odd id gives -1, matches no case and
                // leaves the page as it was.
                switch (checkedId % 2) {
                    case 0:
                        vViewPager.setCurrentItem(1);
                        break;
                    case 1:
                        vViewPager.setCurrentItem(0);
                        break;
                }
            }
        });
        // newInstance puts no such key, so this stays false unless the arguments carry it.
        isvBackConstantClosepage = getArguments().getBoolean("isvBackConstantClosepage", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_corol;
    }
}
