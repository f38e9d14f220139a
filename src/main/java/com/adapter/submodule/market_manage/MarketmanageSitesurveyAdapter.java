/*
 * Binds one site-survey list row per position and wires two buttons. The row's bean is read from
 * getData(position), and its text fields are turned from null or empty into "". isLaunchedNext
 * decides both the status text and whether the second button appears. The first button builds a
 * list of label/value entries from the same bean and opens MarketmanagePrebidreviewDetailsActivity
 * with it. The second opens MarketmanageBidfileFaqiActivity with the bid id, number and project
 * name, unless the bid id is -1.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.bidfile.MarketmanageBidfileFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.rendador.submodule.market_manage.MarketmanageSitesurveyListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketmanageSitesurveyAdapter<T> extends BaseAdapter<T> {

    public MarketmanageSitesurveyAdapter(Context context) {
        super(context, R.layout.item_marketmanage_sitesurvey);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The row is cast from getData regardless of T, so the adapter's data must hold
        // MarketmanageSitesurveyListBean.DataBean.ListBean items.
        final MarketmanageSitesurveyListBean.DataBean.ListBean listBean =
                (MarketmanageSitesurveyListBean.DataBean.ListBean) getData(position);
        String projectName = listBean.getProjectName();
        String bidNo = listBean.getBidNo();
        String reportTime = listBean.getReportTime();
        String createrName = listBean.getCreaterName();
        String createTime = listBean.getCreateTime();


        // Empty strings keep setText from receiving null and give the details page a blank value
        // instead.
        projectName = TextUtils.isEmpty(projectName) ? "" : projectName;
        bidNo = TextUtils.isEmpty(bidNo) ? "" : bidNo;
        reportTime = TextUtils.isEmpty(reportTime) ? "" : reportTime;
        createTime = TextUtils.isEmpty(createTime) ? "" : createTime;
        createrName = TextUtils.isEmpty(createrName) ? "" : createrName;

        int isLaunchedNext = listBean.getIsLaunchedNext();

        // Hidden before the branch so a recycled row whose earlier item had status 0 does not keep
        // the button visible.
        helper.getView(R.id.tv_function2).setVisibility(View.GONE);
        String liuchengStatus = "未生成过文件评审记录";
        // 0 shows the launch button and 1 only changes the status text; any other value, such as
        // 2, keeps the button hidden but shows the same text as 0.
        if (isLaunchedNext == 0) {
            //投标文件评审         0否  1是
            helper.getView(R.id.tv_function2).setVisibility(View.VISIBLE);
            liuchengStatus = "未生成过文件评审记录";
        } else if (isLaunchedNext == 1) {
            liuchengStatus = "已生成过文件评审记录";
        } else {
            liuchengStatus = "未生成过文件评审记录";
        }
        helper.setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_biddingNo, bidNo)
                .setText(R.id.tv_reportTime, reportTime)
                .setText(R.id.tv_launchPerson, createrName)
                .setText(R.id.tv_createTime, createTime)

                .setText(R.id.tv_liuchengStatus, liuchengStatus);


        // Final copies are needed because the click listeners below capture them.
        final String finalProjectName = projectName;
        final String finalReportTime = reportTime;
        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看详细
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                // Built on each tap from the bean's current values; the order of the entries here
                // is the order passed to the details page.
                List<MarketmanagePrebidreviewListFormBean> dataList = new ArrayList<>();
                String executor = listBean.getExecutor();
                String ownerName = listBean.getOwnerName();
                String executorPurpose = listBean.getExecutorPurpose();
                String baseCase = listBean.getBaseCase();
                String preliminaryConclusion = listBean.getPreliminaryConclusion();
                String feasibility = listBean.getFeasibility();
                String remark = listBean.getRemark();


                // Each optional field becomes "" when null or empty, like the row fields above.
                executor = TextUtils.isEmpty(executor) ? "" : executor;
                ownerName = TextUtils.isEmpty(ownerName) ? "" : ownerName;
                executorPurpose = TextUtils.isEmpty(executorPurpose) ? "" : executorPurpose;
                baseCase = TextUtils.isEmpty(baseCase) ? "" : baseCase;
                preliminaryConclusion = TextUtils.isEmpty(preliminaryConclusion) ? "" : preliminaryConclusion;
                feasibility = TextUtils.isEmpty(feasibility) ? "" : feasibility;
                remark = TextUtils.isEmpty(remark) ? "" : remark;


                dataList.add(new MarketmanagePrebidreviewListFormBean("项目名称", finalProjectName));

                dataList.add(new MarketmanagePrebidreviewListFormBean("时间", finalReportTime));

                dataList.add(new MarketmanagePrebidreviewListFormBean("实施人", executor));

                dataList.add(new MarketmanagePrebidreviewListFormBean("甲方人员", ownerName));
                dataList.add(new MarketmanagePrebidreviewListFormBean("实施意向", executorPurpose));

                dataList.add(new MarketmanagePrebidreviewListFormBean("基本情况", baseCase));

                dataList.add(new MarketmanagePrebidreviewListFormBean("初步结论", preliminaryConclusion));

                dataList.add(new MarketmanagePrebidreviewListFormBean("可行性", feasibility));


                dataList.add(new MarketmanagePrebidreviewListFormBean("备注", remark));


                // The list goes into the intent as a Serializable extra, next to the page title
                // for the details screen.
                intent.putExtra("dataList", (Serializable) dataList);
                intent.putExtra("pageTitle", "现场踏勘");
                context.startActivity(intent);

            }
        });

        final String finalBidNo = bidNo;
        helper.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发起投标文件评审
                int bidId = listBean.getBidId();
                // A bid id of -1 shows a toast and returns without starting anything; any other
                // value is passed on unchecked.
                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }
                Intent intent = new Intent(context, MarketmanageBidfileFaqiActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("bidNo", finalBidNo);
                intent.putExtra("projectName", finalProjectName);

                context.startActivity(intent);
            }
        });
    }
}
