/*
 * Binds each contract review row. Its tv_function1 button copies that row into fourteen
 * label–value pairs for the details page this flow shares with pre-bid review. Both the row and
 * the details use the same null-safe text and the same state label.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanageContractRjsListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

/** Rows of the contract review-and-countersign list; 详情 opens the shared details page. */
public class MarketmanageContractRjsAdapter<T> extends BaseAdapter<T> {

    public MarketmanageContractRjsAdapter(Context context) {
        super(context, R.layout.item_marketmanage_contractrjs);
    }

    /**
     * Null becomes "", so no row text or detail value is ever null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // Reads the row through getData(position) rather than the item argument and casts it, so
        // the list must hold ListBean entries.
        final MarketmanageContractRjsListBean.DataBean.ListBean b = (MarketmanageContractRjsListBean.DataBean.ListBean) getData(position);
        String[] states = {"进行中", "审批拒绝", "审批通过"};
        // State codes index the labels: 0 进行中, 1 审批拒绝, 2 审批通过. Anything outside 0..2, e.g. 3 or
        // -1, shows blank instead of throwing.
        final String state = b.getState() >= 0 && b.getState() < states.length ? states[b.getState()] : "";
        helper.setText(R.id.tv_projectName, text(b.getProjectName()))
                .setText(R.id.tv_biddingNo, text(b.getBidNo()))
                .setText(R.id.tv_contractName, text(b.getContractName()))
                .setText(R.id.tv_contractAmount, text(b.getContractMoney()))
                .setText(R.id.tv_launchPerson, text(b.getCreaterName()))
                .setText(R.id.tv_createTime, text(b.getCreateTime()))
                .setText(R.id.tv_approvalStatus, state);
        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each tap from the row's current values; the approval state reuses
                // the label computed for the row.
                ArrayList<MarketmanagePrebidreviewListFormBean> rows = new ArrayList<>();
                rows.add(new MarketmanagePrebidreviewListFormBean("项目名称", text(b.getProjectName())));
                rows.add(new MarketmanagePrebidreviewListFormBean("招标编号", text(b.getBidNo())));
                rows.add(new MarketmanagePrebidreviewListFormBean("合同名称", text(b.getContractName())));
                rows.add(new MarketmanagePrebidreviewListFormBean("合同金额", text(b.getContractMoney())));
                rows.add(new MarketmanagePrebidreviewListFormBean("合同期限", text(b.getContractPeriod())));
                rows.add(new MarketmanagePrebidreviewListFormBean("对方名称", text(b.getOppositeSideName())));
                rows.add(new MarketmanagePrebidreviewListFormBean("税率", text(b.getRate())));
                rows.add(new MarketmanagePrebidreviewListFormBean("付款方式", text(b.getPayType())));
                rows.add(new MarketmanagePrebidreviewListFormBean("工作范围及内容描述", text(b.getScopeOfWorkDescribe())));
                rows.add(new MarketmanagePrebidreviewListFormBean("中标通知书", text(b.getLetterOfAcceptanceUrl())));
                rows.add(new MarketmanagePrebidreviewListFormBean("商务合同", text(b.getBusinessUrl())));
                rows.add(new MarketmanagePrebidreviewListFormBean("技术协议", text(b.getTechnologyUrl())));
                rows.add(new MarketmanagePrebidreviewListFormBean("安全协议", text(b.getSafetyUrl())));
                rows.add(new MarketmanagePrebidreviewListFormBean("审批状态", state));
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                intent.putExtra("pageTitle", "合同评审会签详情");
                // An ArrayList goes through the Serializable overload of putExtra, so the form
                // bean must be serializable at runtime or starting the activity fails.
                intent.putExtra("dataList", rows);
                context.startActivity(intent);
            }
        });
    }
}
