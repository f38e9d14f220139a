/*
 * Binds one tendering-file-review row per position and wires four buttons. Most displayed fields
 * come from the nested MarketingBidBeforeBean, which may be null, and every shown value is turned
 * from null or empty into "" before use. isLaunchedNext sets the status text and whether the
 * fourth button appears. The first button opens MarketmanagePrebidreviewDetailsActivity with a
 * label/value list. The second and third open the comment publishing and comment list screens with
 * the bid id and the row id as "reviewId", and the fourth opens MarketmanageSitesurveyFaqiActivity
 * unless the bid id is -1.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.bidmanage.sitesurvey.MarketmanageSitesurveyFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.tenderingfilereview.MarketmanageTfrCommentlistActivity;
import com.activity.submodule.market_manage.bidmanage.tenderingfilereview.MarketmanageTfrFabucommentActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.rendador.submodule.market_manage.MarketmanageTenderingfilereviewListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketmanageTenderingfilereviewAdapter<T> extends BaseAdapter<T> {

    public MarketmanageTenderingfilereviewAdapter(Context context) {
        super(context, R.layout.item_marketmanage_tenderingfilereview);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The row is cast from getData regardless of T, so the data must hold
        // MarketmanageTenderingfilereviewListBean.DataBean.ListBean items.
        final MarketmanageTenderingfilereviewListBean.DataBean.ListBean listBean =
                (MarketmanageTenderingfilereviewListBean.DataBean.ListBean) getData(position);
        String reviewDeadline = listBean.getReviewDeadline();  //评审截止时间
        String createTime = listBean.getCreateTime();   //立项时间
        String createrName = listBean.getCreaterName();//创建人


        // Null or empty values become "" so the row never shows or passes null for these fields.
        reviewDeadline = TextUtils.isEmpty(reviewDeadline) ? "" : reviewDeadline;
        createTime = TextUtils.isEmpty(createTime) ? "" : createTime;
        createrName = TextUtils.isEmpty(createrName) ? "" : createrName;

        // Defaults of "" let the row still bind when the nested bean is absent.
        String projectName = "";
        String bidNo = "";
        String projectDescribe = "";

        MarketmanageTenderingfilereviewListBean.DataBean.ListBean.MarketingBidBeforeBean marketingBidBefore = listBean.getMarketingBidBefore();
        // Without the nested bean the project name, number and description stay "".
        if (marketingBidBefore != null) {
            projectName = marketingBidBefore.getProjectName();
            bidNo = marketingBidBefore.getBidNo();
            projectDescribe = marketingBidBefore.getProjectDescribe();


            projectName = TextUtils.isEmpty(projectName) ? "" : projectName;
            bidNo = TextUtils.isEmpty(bidNo) ? "" : bidNo;
            projectDescribe = TextUtils.isEmpty(projectDescribe) ? "" : projectDescribe;
        }

        int isLaunchedNext = listBean.getIsLaunchedNext();


        // Reset first so a recycled row whose earlier item had status 0 does not keep the button.
        helper.getView(R.id.tv_function4).setVisibility(View.GONE);
        String liuchengStatus = "未发起现场踏勘填报";
        // 0 shows the site-survey launch button and 1 only changes the status; any other value
        // hides the button and shows the same text as 0.
        if (isLaunchedNext == 0) {
            //现场踏勘填报      0否  1是
            helper.getView(R.id.tv_function4).setVisibility(View.VISIBLE);
            liuchengStatus = "未发起现场踏勘填报";
        } else if (isLaunchedNext == 1) {
            liuchengStatus = "已发起现场踏勘填报";
        } else {
            liuchengStatus = "未发起现场踏勘填报";
        }
        helper.setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_biddingNo, bidNo)
                .setText(R.id.tv_projectDescription, projectDescribe)
                .setText(R.id.tv_reviewDeadline, reviewDeadline)
                .setText(R.id.tv_createdBy, createrName)
                .setText(R.id.tv_createTime, createTime)
                .setText(R.id.tv_liuchengStatus, liuchengStatus);

        // Final copies for the listener below; they hold the values already normalized during the
        // bind.
        final String finalReviewDeadline = reviewDeadline;
        final String finalProjectName = projectName;
        final String finalBidNo = bidNo;
        final String finalProjectDescribe = projectDescribe;
        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看详细
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                List<MarketmanagePrebidreviewListFormBean> dataList = new ArrayList<>();
                // These stay "" when the nested bean is null; otherwise they are read and
                // normalized the same way as the row fields.
                String membershipGroup="";
                String ownerName="";
                String qualificationRequirement="";
                String performanceRequirements="";

                // The nested bean is fetched again on tap rather than reused from the bind.
                if (listBean.getMarketingBidBefore() != null) {
                    membershipGroup = listBean.getMarketingBidBefore().getMembershipGroup();//集团属性
                    ownerName = listBean.getMarketingBidBefore().getOwnerName();//业主名称
                    qualificationRequirement = listBean.getMarketingBidBefore().getQualificationRequirement();//资质要求
                    performanceRequirements =listBean.getMarketingBidBefore().getPerformanceRequirements();//业绩要求

                    membershipGroup = TextUtils.isEmpty(membershipGroup) ? "" : membershipGroup;
                    ownerName = TextUtils.isEmpty(ownerName) ? "" : ownerName;
                    qualificationRequirement = TextUtils.isEmpty(qualificationRequirement) ? "" : qualificationRequirement;
                    performanceRequirements = TextUtils.isEmpty(performanceRequirements) ? "" : performanceRequirements;

                }


                // Entries are added in display order; the four captured values come from the bind
                // and the rest are read at tap time.
                dataList.add(new MarketmanagePrebidreviewListFormBean("评审截止时间", finalReviewDeadline));
                dataList.add(new MarketmanagePrebidreviewListFormBean("项目名称", finalProjectName));
                dataList.add(new MarketmanagePrebidreviewListFormBean("招标编号", finalBidNo));
                dataList.add(new MarketmanagePrebidreviewListFormBean("项目概述", finalProjectDescribe));
                dataList.add(new MarketmanagePrebidreviewListFormBean("所属集团", membershipGroup));
                dataList.add(new MarketmanagePrebidreviewListFormBean("业主方名称", ownerName));
                dataList.add(new MarketmanagePrebidreviewListFormBean("资质要求", qualificationRequirement));

                dataList.add(new MarketmanagePrebidreviewListFormBean("业绩要求", performanceRequirements));

                //附件
                String annex = listBean.getAnnex();
                // The attachment comes from the outer bean, is normalized like the others, and
                // goes to the details page as the last entry.
                annex = TextUtils.isEmpty(annex) ? "" : annex;
                dataList.add(new MarketmanagePrebidreviewListFormBean("附件", annex));

                // The list is sent as a Serializable extra together with the page title.
                intent.putExtra("dataList", (Serializable) dataList);
                intent.putExtra("pageTitle", "招标文件评审");
                context.startActivity(intent);

            }
        });
        helper.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布评论
                int bidId = listBean.getBidId();
                // The row's own id is sent as "reviewId" next to its bid id.
                int id = listBean.getId();
                Intent intent = new Intent(context, MarketmanageTfrFabucommentActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("reviewId", id);
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_function3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看评论
                int bidId = listBean.getBidId();
                int id = listBean.getId();
                // Same extras as the publish button, so both comment screens receive the same bid
                // id and review id.
                Intent intent = new Intent(context, MarketmanageTfrCommentlistActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("reviewId", id);
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_function4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发起现场踏勘填报
                int bidId = listBean.getBidId();
                // -1 stops with a toast; any other bid id is sent.
                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }
                // Re-read from the nested bean at tap time without normalization, so these extras
                // carry whatever that bean holds, and "" only when the bean is absent.
                String bidNo = "";
                String projectName = "";

                if (listBean.getMarketingBidBefore() != null) {
                    bidNo = listBean.getMarketingBidBefore().getBidNo();
                    projectName = listBean.getMarketingBidBefore().getProjectName();
                }

                Intent intent = new Intent(context, MarketmanageSitesurveyFaqiActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("bidNo", bidNo);
                intent.putExtra("projectName", projectName);

                context.startActivity(intent);
            }
        });
    }
}
