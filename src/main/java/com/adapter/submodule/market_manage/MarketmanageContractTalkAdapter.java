/*
 * Fills one row of a contract-negotiation list and wires its two buttons. The row's item is read
 * with getData(position), and its numeric flags are turned into Chinese labels. Text fields that
 * are null or empty are replaced by empty strings before they are shown or passed on. The first
 * button opens a detail page with ten label/value pairs. The second button opens the contract file
 * form with the bid and review ids, and is shown only while the next form has not been launched.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.contractmanage.archives.MarketmanageContractFileFaqiActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanageContractTalkListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class MarketmanageContractTalkAdapter<T> extends BaseAdapter<T> {

    /**
     * Binds every row to the item_marketmanage_contracttalk layout. The type parameter is not
     * checked here, so callers must supply ListBean items.
     */
    public MarketmanageContractTalkAdapter(Context context) {
        super(context, R.layout.item_marketmanage_contracttalk);

    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T data) {

        // The item is read with getData rather than taken from the data parameter. It is cast to
        // ListBean, so any other element type in the adapter's list fails with a
        // ClassCastException at bind time.
        final MarketmanageContractTalkListBean.DataBean.ListBean listBean = (MarketmanageContractTalkListBean.DataBean.ListBean) this.getData(position);

        String projectName = listBean.getProjectName();//项目名称
        String bidNo = listBean.getBidNo();//招标编号
        int isSuccess = listBean.getIsSuccess();//是否成功

        String isSuccessStr = "";//是否成功（转换后）
        // Only 0 and 1 are mapped: 0 gives "否" and 1 gives "是". Any other value, such as 2, gives
        // an empty label, and that same empty string goes into the detail list.
        if (isSuccess == 0) {
            isSuccessStr = "否";
        } else if (isSuccess == 1) {
            isSuccessStr = "是";
        } else {
            isSuccessStr = "";
        }
        String contractName = listBean.getContractName();//合同名称
        String talkTime = listBean.getNegotiateDate();//谈判时间
        String remarks = listBean.getRemark();//备注


        // TextUtils.isEmpty is true for null as well as "", so after these checks no displayed
        // field is null.
        if (TextUtils.isEmpty(projectName)) {
            projectName = "";
        }
        if (TextUtils.isEmpty(bidNo)) {
            bidNo = "";
        }

        if (TextUtils.isEmpty(contractName)) {
            contractName = "";
        }
        if (TextUtils.isEmpty(talkTime)) {
            talkTime = "";
        }
        if (TextUtils.isEmpty(remarks)) {
            remarks = "";
        }


        //-------------流程发起状态---
        int isLaunchedNextForm = listBean.getIsLaunchedNext();//下一步表单是否已发起：0、未发起；1、已发起

        String liuchengStatusStr = "";//流程发起状态
        // The button is hidden first on every bind because rows are recycled. Without this reset,
        // a row whose next form was already launched could keep the visible button of the row
        // bound there before it.
        helper.getView(R.id.tv_function2).setVisibility(View.GONE);
        // A value of 0 shows the launch button. A value of 1 leaves it hidden. Any other value
        // shows the "not launched" label but still keeps the button hidden.
        if (isLaunchedNextForm == 0) {
            liuchengStatusStr = "未发起合同签订";
            helper.getView(R.id.tv_function2).setVisibility(View.VISIBLE);
        } else if (isLaunchedNextForm == 1) {
            liuchengStatusStr = "已发起合同签订";
        } else {
            liuchengStatusStr = "未发起合同签订";
        }


        helper.setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_biddingNo, bidNo)
                .setText(R.id.tv_isSuccess, isSuccessStr)
                .setText(R.id.tv_contractName, contractName)
                .setText(R.id.tv_talkTime, talkTime)
                .setText(R.id.tv_remarks, remarks)
                .setText(R.id.tv_liuchengStatus, liuchengStatusStr);


        // These final copies exist because the fields above are reassigned, so the anonymous
        // listeners cannot capture the originals.
        final String finalIsSuccessStr = isSuccessStr;
        final String finalContractName = contractName;
        final String finalTalkTime = talkTime;
        final String finalRemarks = remarks;
        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail fields are read when the button is clicked, not when the row is
                // bound, so they reflect the bean's values at click time.
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);


                String oppositeSideName = listBean.getOppositeSideName();//甲方名称
                String manageDepartment = listBean.getManageDepartment();//管理部门
                String organizationDepartment = listBean.getOrganizationDepartment();//组织部门
                String participant = listBean.getParticipant();//参谈人员
                String negotiateContent = listBean.getNegotiateContent();//谈判内容
                String negotiateResult = listBean.getNegotiateResult();//谈判结果


                if (TextUtils.isEmpty(oppositeSideName)) {
                    oppositeSideName = "";
                }
                if (TextUtils.isEmpty(manageDepartment)) {
                    manageDepartment = "";
                }
                if (TextUtils.isEmpty(organizationDepartment)) {
                    organizationDepartment = "";
                }
                if (TextUtils.isEmpty(participant)) {
                    participant = "";
                }
                if (TextUtils.isEmpty(negotiateContent)) {
                    negotiateContent = "";
                }
                if (TextUtils.isEmpty(negotiateResult)) {
                    negotiateResult = "";
                }

                final String oppositeSideName1 = oppositeSideName;
                final String manageDepartment1 = manageDepartment;
                final String organizationDepartment1 = organizationDepartment;
                final String participant1 = participant;
                final String negotiateContent1 = negotiateContent;
                final String negotiateResult1 = negotiateResult;

                // Pairs are added in a fixed order: result, contract, time, party, departments,
                // participants, content, outcome and remarks. The detail page receives them in
                // that order.
                ArrayList<MarketmanagePrebidreviewListFormBean> dataList = new ArrayList<>();
                dataList.add(new MarketmanagePrebidreviewListFormBean("是否成功", finalIsSuccessStr));
                dataList.add(new MarketmanagePrebidreviewListFormBean("合同名称", finalContractName));
                dataList.add(new MarketmanagePrebidreviewListFormBean("谈判时间", finalTalkTime));
                dataList.add(new MarketmanagePrebidreviewListFormBean("甲方名称", oppositeSideName1));
                dataList.add(new MarketmanagePrebidreviewListFormBean("管理部门", manageDepartment1));
                dataList.add(new MarketmanagePrebidreviewListFormBean("组织部门", organizationDepartment1));
                dataList.add(new MarketmanagePrebidreviewListFormBean("参谈人员", participant1));
                dataList.add(new MarketmanagePrebidreviewListFormBean("谈判内容", negotiateContent1));
                dataList.add(new MarketmanagePrebidreviewListFormBean("谈判结果", negotiateResult1));
                dataList.add(new MarketmanagePrebidreviewListFormBean("备注", finalRemarks));


                // The list and the page title are the only extras, so the detail activity builds
                // its whole page from this generic list.
                intent.putExtra("dataList", dataList);
                intent.putExtra("pageTitle", "合同谈判报告");
                context.startActivity(intent);

            }
        });

        // The bid number and project name are captured as they were when the row was bound,
        // already normalized to "" if they were empty.
        final String finalBidNo = bidNo;
        final String finalProjectName = projectName;
        helper.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int bidId = listBean.getBidId();//招标id

                // An id of -1 is treated as missing. The click shows a toast and returns before
                // any Intent is built, and the same rule applies to reviewId below.
                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }

                int reviewId = listBean.getReviewId();//评审id
                if (reviewId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }


                // The form receives the bid and review ids along with the display values, which
                // lets it link the new contract record to an existing bid and review.
                Intent intent = new Intent(context, MarketmanageContractFileFaqiActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("bidNo", finalBidNo);
                intent.putExtra("projectName", finalProjectName);
                intent.putExtra("contractName", finalContractName);
                intent.putExtra("reviewId", reviewId);
                intent.putExtra("pageType", 1);//表示发起合同档案表单
                context.startActivity(intent);


            }
        });


    }

}
