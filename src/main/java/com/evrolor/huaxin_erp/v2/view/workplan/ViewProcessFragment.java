/*
 * Shows the approval process for one transId. init reads the id, gives the recycler view a
 * vertical list layout, makes the approval button open ApprovalFragment, and asks the presenter
 * for the process. newInstance is how the id is supplied; without it the id is read as 0.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.iview.IPlanProcessView;
import com.evrolor.huaxin_erp.v2.presenter.IPlanProcessPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.PlanProcessAdapter;
import com.evrolor.huaxin_erp.v2.view.workplan.presenter.PlanProcessPresenter;

@TitleBar(title = "审批流程")
public class ViewProcessFragment extends BaseFragment implements IPlanProcessView {

    RecyclerView vRecyclerView;
    TextView vApproval;

    private PlanProcessAdapter mAdapter;

    private int transId;
    /**
     * Created with this view so that results can come back to this fragment.
     */
    private IPlanProcessPresenter mPlanProcessPresenter = new PlanProcessPresenter(this);

    public static ViewProcessFragment newInstance(int transId) {
        ViewProcessFragment fragment = new ViewProcessFragment();
        Bundle b = new Bundle();
        b.putInt("transId", transId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_process;
    }

    @Override
    protected void init() {
        transId = getArguments().getInt("transId", 0);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        vApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap pushes a fresh ApprovalFragment onto the stack, with no arguments
                // passed to it.
                start(new ApprovalFragment());
            }
        });

        // Requested last, after the list layout and the button are set up.
        mPlanProcessPresenter.getPlanProcess(transId);
    }
}
