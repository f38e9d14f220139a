/*
 * Binds one contract archive record to each list row, showing project, bid number, contract name,
 * the four document fields, creator, creation time and whether a budget indicator was launched.
 * One button opens a detail screen with seven labelled fields built at tap time. A second, visible
 * only when isLaunchedNext is 0, checks the bid and review ids and opens the budget indicator
 * launch screen. After the texts are set, each of the four document views is passed with its value
 * to TaskListFujianListActivity.formItemContentIsFujianHandle.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.budgetmanage.index.MarketmanageBudgetIndexFaqiActivity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanageContractFileListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

/**
 * Binding casts getData(position) to MarketmanageContractFileListBean.DataBean.ListBean, so the
 * adapter's data must hold that type.
 */
public class MarketmanageContractFileAdapter<T> extends BaseAdapter<T> {

    public MarketmanageContractFileAdapter(Context context) {
        super(context, R.layout.item_marketmanage_contractfile);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        MarketmanageContractFileListBean.DataBean.ListBean data = (MarketmanageContractFileListBean.DataBean.ListBean) getData(position);

        String projectName = data.getProjectName();
        String bidNo = data.getBidNo();
        String contractName = data.getContractName();
        String businessUrl = data.getBusinessUrl();
        String technologyUrl = data.getTechnologyUrl();
        String safetyUrl = data.getSafetyUrl();
        String contractUrl = data.getContractUrl();
        String createrName = data.getCreaterName();
        String createTime = data.getCreateTime();
        // Null or empty values become "" so the shown texts and the finals used by the click
        // listeners never carry null.
        if (TextUtils.isEmpty(projectName)) {
            projectName = "";
        }
        if (TextUtils.isEmpty(bidNo)) {
            bidNo = "";
        }
        if (TextUtils.isEmpty(contractName)) {
            contractName = "";
        }
        if (TextUtils.isEmpty(businessUrl)) {
            businessUrl = "";
        }
        if (TextUtils.isEmpty(technologyUrl)) {
            technologyUrl = "";
        }
        if (TextUtils.isEmpty(safetyUrl)) {
            safetyUrl = "";
        }
        if (TextUtils.isEmpty(contractUrl)) {
            contractUrl = "";
        }
        if (TextUtils.isEmpty(createrName)) {
            createrName = "";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }

        // Captured by the click listeners; they keep the bind-time values.
        final String finalProjectName = projectName;
        final String finalBidNo1 = bidNo;
        final String finalContractName = contractName;
        final String finalBusinessContract = businessUrl;
        final String finalTechnicalAgreement = technologyUrl;
        final String finalSecurityProtocol = safetyUrl;
        final String finalContractAnnex = contractUrl;


        int isLaunchedNext = data.getIsLaunchedNext();
        String liuchengStr = "";

        // Hidden first because row views are reused, so a recycled row does not keep a launch
        // button that belongs to another record.
        helper.getView(R.id.tv_function2).setVisibility(View.GONE);
        //0未发起过预算指标 1 发起过
        if (isLaunchedNext == 0) {
            // Example: isLaunchedNext 0 shows the button with "未发起过预算指标"; 1 shows "已发起过预算指标"
            // without it.
            helper.getView(R.id.tv_function2).setVisibility(View.VISIBLE);
            liuchengStr = "未发起过预算指标";
        } else if (isLaunchedNext == 1) {
            liuchengStr = "已发起过预算指标";
        } else {
            // Any other value shows the same text as 0 but keeps the launch button hidden.
            liuchengStr = "未发起过预算指标";
        }


        // The document fields are first set as raw text; the calls at the end of the method
        // receive these views with those values.
        helper
                .setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_biddingNo, bidNo)
                .setText(R.id.tv_contractName, contractName)
                .setText(R.id.tv_businessContract, finalBusinessContract)
                .setText(R.id.tv_technicalAgreement, finalTechnicalAgreement)
                .setText(R.id.tv_securityProtocol, finalSecurityProtocol)
                .setText(R.id.tv_contractAnnex, finalContractAnnex)
                .setText(R.id.tv_launchPerson, createrName)
                .setText(R.id.tv_createTime, createTime)
                .setText(R.id.tv_liuchengStatus, liuchengStr)
        ;
        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seven rows are built in a fixed order at tap time: project name, project
                // number, contract name, business contract, technical agreement, safety agreement,
                // contract attachment.
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                ArrayList<MarketmanagePrebidreviewListFormBean> onlyExhibitionItemKeys = new ArrayList<>();
                onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("项目名称", finalProjectName));
                onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("项目编号", finalBidNo1));
                onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("合同名称", finalContractName));
                onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("商务合同", finalBusinessContract));
                onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("技术协议", finalTechnicalAgreement));
                onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("安全协议", finalSecurityProtocol));
                onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("合同附件", finalContractAnnex));
                intent.putExtra("dataList", onlyExhibitionItemKeys);
                intent.putExtra("pageTitle", "合同档案");
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1 marks missing data; both bid and review ids must be present before
                // the launch screen opens.
                final int bidId = data.getBidId();
                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }
                final int reviewId = data.getReviewId();
                if (reviewId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }

                Intent intent = new Intent(context, MarketmanageBudgetIndexFaqiActivity.class);
                // Passes the ids as ints and the names as bind-time strings.
                intent.putExtra("bidId", bidId);
                intent.putExtra("bidNo", finalBidNo1);
                intent.putExtra("projectName", finalProjectName);
                intent.putExtra("contractName", finalContractName);
                intent.putExtra("reviewId", reviewId);//合同评审id
                context.startActivity(intent);
            }
        });


        // Runs after setText, so each view already holds the value passed alongside it, together
        // with the row position.
        TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) helper.getView(R.id.tv_businessContract), finalBusinessContract, mContext, position);
        TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) helper.getView(R.id.tv_technicalAgreement), finalTechnicalAgreement, mContext, position);
        TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) helper.getView(R.id.tv_securityProtocol), finalSecurityProtocol, mContext, position);
        TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) helper.getView(R.id.tv_contractAnnex), finalContractAnnex, mContext, position);
    }
}
