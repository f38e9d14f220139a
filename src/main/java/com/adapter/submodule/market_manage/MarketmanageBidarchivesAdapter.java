/*
 * Binds one bid-archive list row per item and wires two of its buttons to other screens.
 * HelperBindData reads the item's MarketingBidBefore sub-object when present, plus top-level
 * fields, and turns null or empty strings into "" before filling the row's text views.
 * isLaunchedNext picks the status label and decides whether the second button shows. The first
 * button builds a label/value form list, with one name row and one offer row per bidder, and opens
 * the pre-bid review details screen with it. The second button passes the bid id, project
 * description and raw bidder strings to the bid summary launch screen.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.bidsummary.MarketmanageBidsummaryFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanageBidarchivesListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketmanageBidarchivesAdapter<T> extends BaseAdapter<T> {

    public MarketmanageBidarchivesAdapter(Context context) {
        // Every row inflates item_marketmanage_bidarchives, so each view id used below has to
        // exist in that layout.
        super(context, R.layout.item_marketmanage_bidarchives);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T itemData) {
        // The item is fetched through getData and cast, so the adapter only works when its data
        // holds MarketmanageBidarchivesListBean.DataBean.ListBean objects; any other type throws
        // ClassCastException here.
        final MarketmanageBidarchivesListBean.DataBean.ListBean listBean = (MarketmanageBidarchivesListBean.DataBean.ListBean) getData(position);
        String projectName = "";
        String bidNo = "";
        String nameOfTheOwner = "";
        String nameOfBiddingAgency = "";

        // MarketingBidBefore may be null; the four project fields then keep their "" defaults.
        if (listBean.getMarketingBidBefore() != null) {
            projectName = listBean.getMarketingBidBefore().getProjectName();
            bidNo = listBean.getMarketingBidBefore().getBidNo();
            nameOfTheOwner = listBean.getMarketingBidBefore().getOwnerName();
            nameOfBiddingAgency = listBean.getMarketingBidBefore().getBiddingAgency();
        }


        // String concatenation turns the stop price into text, and this same text later fills the
        // block price row of the details form.
        String blockPrice = listBean.getStopPrice() + "";
        String launchPerson = listBean.getCreaterName();
        String createTime = listBean.getCreateTime();

        // Each isEmpty check replaces a null getter result with "", so setText and the later
        // string work never receive null.
        if (TextUtils.isEmpty(projectName)) projectName = "";

        if (TextUtils.isEmpty(bidNo)) bidNo = "";

        if (TextUtils.isEmpty(nameOfTheOwner)) nameOfTheOwner = "";

        if (TextUtils.isEmpty(nameOfBiddingAgency)) nameOfBiddingAgency = "";

        if (TextUtils.isEmpty(blockPrice)) blockPrice = "";
        if (TextUtils.isEmpty(createTime)) createTime = "";
        if (TextUtils.isEmpty(launchPerson)) launchPerson = "";
        // Final copies are needed because the anonymous click listener below captures them.
        final String finalProjectName = projectName;
        final String finalBlockPrice = blockPrice;

        int isLaunchedNext = listBean.getIsLaunchedNext();
        // The second button is hidden first and shown again only for flag 0, because a recycled
        // row view keeps the visibility set for an earlier item.
        holder.getView(R.id.tv_function2).setVisibility(View.GONE);
        String liuchengStatus = "未发起投标总结";
        // Flag 1 gets the launched label; 0 and any other value get the not-launched label, and
        // only 0 also shows the second button.
        if (isLaunchedNext==0) {
            holder.getView(R.id.tv_function2).setVisibility(View.VISIBLE);
            liuchengStatus = "未发起投标总结";
        }else if(isLaunchedNext==1) {
            liuchengStatus = "已发起投标总结";
        }else{
            liuchengStatus = "未发起投标总结";
        }
        holder.setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_biddingNo, bidNo)
                .setText(R.id.tv_nameOfTheOwner, nameOfTheOwner)
                .setText(R.id.tv_nameOfBiddingAgency, nameOfBiddingAgency)
                .setText(R.id.tv_blockPrice, blockPrice)
                .setText(R.id.tv_launchPerson, launchPerson)
                .setText(R.id.tv_createTime, createTime)
                .setText(R.id.tv_liuchengStatus, liuchengStatus)
        ;

        holder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);

                // These fields are read when the button is clicked, not when the row is bound, and
                // each is turned into "" if null or empty.
                String cashDeposit = listBean.getCashDeposit();
                String tenderer = listBean.getTenderer();
                String tenderOffer = listBean.getTenderOffer();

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

                if (TextUtils.isEmpty(cashDeposit)) cashDeposit = "";

                if (TextUtils.isEmpty(projectDescribe)) projectDescribe = "";

                if (TextUtils.isEmpty(tenderer)) tenderer = "";

                if (TextUtils.isEmpty(tenderOffer)) tenderOffer = "";

                // Rows go in a fixed order: six project fields first, then a name row and an offer
                // row for each bidder.
                List<MarketmanagePrebidreviewListFormBean> formDataList = new ArrayList<>();
                formDataList.add(new MarketmanagePrebidreviewListFormBean("项目名称", finalProjectName));
                formDataList.add(new MarketmanagePrebidreviewListFormBean("业主方名称", ownerName));
                formDataList.add(new MarketmanagePrebidreviewListFormBean("招标代理机构名称", biddingAgency));
                formDataList.add(new MarketmanagePrebidreviewListFormBean("拦标价(最高限价，单位：万元)", finalBlockPrice));
                formDataList.add(new MarketmanagePrebidreviewListFormBean("投标保证金(万元)", cashDeposit));
                formDataList.add(new MarketmanagePrebidreviewListFormBean("项目概述", projectDescribe));

                //tenderer,tenderOffer
                String[] tendererArr = tenderer.isEmpty() ? new String[0] : tenderer.split(",");
                // The bidder string is guarded because splitting "" yields one empty element; an
                // empty offer string is split anyway and gives [""], which only matters if there
                // are bidders.
                String[] tenderOfferArr = tenderOffer.split(",");
                int m = 0;
                // The bidder count drives the loop. Example: tenderer "A,B,C" and tenderOffer
                // "10,20" give pairs A/10, B/20 and C with an empty offer.
                while (m < tendererArr.length) {
                    formDataList.add(new MarketmanagePrebidreviewListFormBean("投标单位\n名称", tendererArr[m]));
                    String tendererPrice = "";
                    // When there are fewer offers than bidders, the missing offer is shown as ""
                    // instead of indexing past the array.
                    if (m > tenderOfferArr.length - 1) {
                        tendererPrice = "";
                    } else {
                        tendererPrice = tenderOfferArr[m];
                    }
                    formDataList.add(new MarketmanagePrebidreviewListFormBean("投标报价\n(万元)", tendererPrice));
                    m++;
                }

                // The list goes out as a Serializable extra under "dataList", with the page title
                // under "pageTitle".
                intent.putExtra("dataList", (Serializable) formDataList);
                intent.putExtra("pageTitle", "投标档案");
                context.startActivity(intent);
            }
        });


        holder.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bidId = listBean.getBidId();
                // A bid id of -1 shows a toast and stops, so the summary screen is never opened
                // without a bid.
                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }

                String projectDescribe = "";
                if (listBean.getMarketingBidBefore() != null) {
                    projectDescribe = listBean.getMarketingBidBefore().getProjectDescribe();
                }
                // The bidder names and offers are passed as the raw comma-joined strings, not
                // split as in the details form.
                String tenderer = listBean.getTenderer();
                String tenderOffer = listBean.getTenderOffer();
                if (TextUtils.isEmpty(projectDescribe)) projectDescribe = "";
                if (TextUtils.isEmpty(tenderer)) tenderer = "";
                if (TextUtils.isEmpty(tenderOffer)) tenderOffer = "";
                Intent intent = new Intent(context, MarketmanageBidsummaryFaqiActivity.class);
                intent.putExtra("bidId", bidId);
                intent.putExtra("projectDescribe", projectDescribe);
                intent.putExtra("tenderer", tenderer);
                intent.putExtra("tenderOffer", tenderOffer);
                context.startActivity(intent);
            }
        });
    }
}
