/*
 * Shows a searchable, paged list of training records. flush sends the current search box text and
 * the stored site id to the presenter, so any call to flush uses whatever the search box holds at
 * that moment. The keyboard's search action hides the keyboard and calls flush(false). Tapping an
 * item opens a detail page on the parent fragment's stack.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment;
import com.evrolor.huaxin_erp.v2.iview.ITrainView;
import com.evrolor.huaxin_erp.v2.presenter.ITrainPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.TrainAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.TrainPresenter;
import com.xindanci.zhubao.utils.SPUtils;

import butterknife.BindView;
import me.yokeyword.fragmentation.SupportFragment;

public class TrainFragment extends BasePageFragment implements ITrainView {

    @BindView(R.id.vSearch)
    EditText vSearch;

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;

    private TrainAdapter mAdapter;
    private ITrainPresenter trainPresenter = new TrainPresenter(this);

    @Override
    protected void init() {
        // The adapter starts empty; rows come in through the presenter.
        mAdapter = new TrainAdapter(null);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(mAdapter);

        // The tapped item is passed as is to the detail page. It is started via the parent
        // fragment, which must be a SupportFragment for the cast to hold.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment) getParentFragment()).start(DevOpsDetailFragment.newInstance(mAdapter.getData().get(position)));
            }
        });

        // Handles the action key of the search box's soft keyboard.
        vSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the event as handled. For any other action it stays false,
                // so default handling still runs.
                boolean isSearch = false;
                // 3 is the IME "search" action
                if (actionId == 3) {
                    InputMethodManager imm = (InputMethodManager) vSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before reloading so the list is visible again.
                    imm.hideSoftInputFromWindow(vSearch.getWindowToken(), 0);
                    // A search reload passes false as initState. What that means for paging is
                    // decided by the presenter and the base class.
                    flush(false);
                    isSearch = true;
                }
                return isSearch;
            }
        });

    }

    @Override
    protected void flush(boolean initState) {

        String siteid = SPUtils.get(getContext(), "siteid", "").toString();
        // The search text is read at call time and sent as is, even when empty.
        trainPresenter.getTrainList(vSearch.getText().toString(), siteid, initState);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_train;
    }
}
