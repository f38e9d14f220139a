/*
 * Searchable, paged list of safety notices for one category id, fed by SafeNoticePresenter. init
 * reads the id and sets up the adapter, item clicks and the keyboard search action. flush, which
 * the search action calls and BasePageFragment declares, sends the search text, id and stored site
 * id to the presenter. The presenter reports back through ISafeNoticeView.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment;
import com.evrolor.huaxin_erp.v2.iview.ISafeNoticeView;
import com.evrolor.huaxin_erp.v2.presenter.ISafeNoticePresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.SafeNoticeItemAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.SafeNoticePresenter;
import com.xindanci.zhubao.utils.SPUtils;

import java.io.Serializable;

import me.yokeyword.fragmentation.SupportFragment;

public class SafeManagerListFragment extends BasePageFragment implements ISafeNoticeView {


    /**
     * Created with no data. getAdapter hands this same instance to the base class, and item clicks
     * read rows from it.
     */
    private SafeNoticeItemAdapter mAdapter = new SafeNoticeItemAdapter(null);

    /**
     * Built at field initialization with this fragment as its view, before any view exists.
     */
    private ISafeNoticePresenter mPresenter = new SafeNoticePresenter(this);
    /**
     * Category id from the arguments, 0 when absent. It is sent to the presenter as a string, so 2
     * becomes "2".
     */
    private int id;


    public static Fragment newInstance(int id) {
        SafeManagerListFragment fragment = new SafeManagerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    EditText vSearch;

    RecyclerView vRecyclerView;

    @Override
    protected void init() {
        id = getArguments().getInt("id", 0);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(mAdapter);
        // The detail screen is started on the parent fragment, which must be a SupportFragment.
        // The tapped item is cast to Serializable and passed as the record, so
        // NoticeDetailFragment picks its fullDetail form from that item's type.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment) getParentFragment()).start(NoticeDetailFragment.newInstance("安全通报详情", (Serializable) mAdapter.getItem(position)));
            }
        });

        vSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed: the keyboard is hidden and the list is reloaded
                // with isFlush false. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) vSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputMethodManager.hideSoftInputFromWindow(vSearch.getWindowToken(), 0);

                    flush(false);
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected void flush(boolean isFlush) {
        // The query text is read at call time, so every reload uses whatever is in the search box
        // now.
        String siteid = SPUtils.get(getContext(), "siteid", "").toString();
        mPresenter.getSafeNoticeList(vSearch.getText().toString(), id + "", siteid, isFlush);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_manager_list;
    }

}
