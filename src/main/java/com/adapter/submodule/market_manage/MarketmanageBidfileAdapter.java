/*
 * Binds one bid-file list row per item and wires its three buttons. HelperBindData takes the
 * project name and bid number from the item's MarketingBidBefore when present, turns nulls into
 * "", fills the row and uses isLaunchedNext to set the status label; the third button shows only
 * for 0. The first button opens the pre-bid review details screen with a three-row form of project
 * name, bid number and attachment. The second checks bidId and id, then opens the bid-file launch
 * screen with the title for editing a review record. The third opens the bid-archives fill screen
 * with owner, agency and project description.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.bidarchives.MarketmanageBidarchivesFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.bidfile.MarketmanageBidfileFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanageBidfileListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketmanageBidfileAdapter<T> extends BaseAdapter<T> {

    public MarketmanageBidfileAdapter(Context context) {
        super(context, R.layout.item_marketmanage_bidfile);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T itemData) {
        // The cast assumes the data holds MarketmanageBidfileListBean.DataBean.ListBean objects;
        // any other item type throws ClassCastException.
        final MarketmanageBidfileListBean.DataBean.ListBean listBean = (MarketmanageBidfileListBean.DataBean.ListBean) getData(position);
        String projectName = "";
        String bidNo = "";
        // Without a MarketingBidBefore the project name and bid number stay "" in the row and in
        // every screen opened below.
        if(listBean.getMarketingBidBefore()!=null){
            projectName = listBean.getMarketingBidBefore().getProjectName();
            bidNo = listBean.getMarketingBidBefore().getBidNo();
        }

        String launchPerson = listBean.getCreaterName();
        String createTime = listBean.getCreateTime();

        if (TextUtils.isEmpty(projectName)) projectName = "";
        if (TextUtils.isEmpty(bidNo)) bidNo = "";
        if (TextUtils.isEmpty(createTime)) createTime = "";
        if (TextUtils.isEmpty(launchPerson)) launchPerson = "";
        // Final copies let the anonymous listeners reuse the normalized name and number.
        final String finalProjectName = projectName;
        final String finalBidNo = bidNo;
        String liuchengStatus = "未建立投标信息档案";
        int isLaunchedNext = listBean.getIsLaunchedNext();
        // The third button is hidden first so a recycled row view does not keep a visibility set
        // for an earlier item; only flag 0 shows it again.
        holder.getView(R.id.tv_function3).setVisibility(View.GONE);
        // Flag 1 gets the created-archive label; 0 and any other value get the not-created label.
        if (isLaunchedNext==0) {
            holder.getView(R.id.tv_function3).setVisibility(View.VISIBLE);
            liuchengStatus = "未建立投标信息档案";
        }else if(isLaunchedNext==1) {
            liuchengStatus = "已建立投标信息档案";
        }else{
            liuchengStatus = "未建立投标信息档案";
        }
        holder.setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_biddingNo, bidNo)
                .setText(R.id.tv_launchPerson, launchPerson)
                .setText(R.id.tv_createTime, createTime)
                .setText(R.id.tv_liuchengStatus, liuchengStatus)
        ;

        holder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);

                // The details screen gets just three label/value rows here, against the longer
                // form built by the bid-archive list.
                List<MarketmanagePrebidreviewListFormBean> formDataList = new ArrayList<>();
                formDataList.add(new MarketmanagePrebidreviewListFormBean("项目名称", finalProjectName));
                formDataList.add(new MarketmanagePrebidreviewListFormBean("招标标号", finalBidNo));
                // The attachment URL is sent as plain text; a null or empty URL becomes "".
                String fujian= listBean.getAttachmentUrl();
                if (TextUtils.isEmpty(fujian)) fujian = "";
                formDataList.add(new MarketmanagePrebidreviewListFormBean("附件", fujian));
                intent.putExtra("dataList", (Serializable) formDataList);
                intent.putExtra("pageTitle", "投标文件");
                context.startActivity(intent);
            }
        });


        holder.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bidId and id must be something other than -1; either one equal to -1 shows
                // the same toast and opens nothing.
                int bidId = listBean.getBidId();

                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }
                int id = listBean.getId();
                if (id == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }
                String fujian= listBean.getAttachmentUrl();
                if (TextUtils.isEmpty(fujian)) fujian = "";

                // The same launch screen is used with an existing record id and attachment, and
                // the page title marks it as editing a review record.
                Intent intent = new Intent(context, MarketmanageBidfileFaqiActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("bidNo", finalBidNo);
                intent.putExtra("projectName", finalProjectName);
                intent.putExtra("id", id);
                intent.putExtra("fujian", fujian);
                intent.putExtra("pageTitle", "修改文件评审记录");
                context.startActivity(intent);
            }
        });


        holder.getView(R.id.tv_function3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating an archive needs only a bid id, checked against -1 before the owner,
                // agency and description are collected.
                int bidId = listBean.getBidId();
                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }

                String ownerName = "";
                String biddingAgency = "";
                String projectDescribe = "";

                if (listBean.getMarketingBidBefore() != null) {
                    ownerName = listBean.getMarketingBidBefore().getOwnerName();
                    biddingAgency = listBean.getMarketingBidBefore().getBiddingAgency();
                    projectDescribe = listBean.getMarketingBidBefore().getProjectDescribe();
                }

                if (TextUtils.isEmpty(ownerName)) ownerName = "";

                if (TextUtils.isEmpty(biddingAgency)) biddingAgency = "";

                if (TextUtils.isEmpty(projectDescribe)) projectDescribe = "";

                // MarketmanageBidarchivesFaqiActivity 发起
                Intent intent = new Intent(context, MarketmanageBidarchivesFaqiActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("projectName", finalProjectName);
                intent.putExtra("nameOfTheOwner", ownerName);
                intent.putExtra("nameOfBiddingAgency", biddingAgency);
                intent.putExtra("projectOverview", projectDescribe);
                context.startActivity(intent);
            }
        });


    }
}
