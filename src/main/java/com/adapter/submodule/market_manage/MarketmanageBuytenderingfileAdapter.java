/*
 * Binds one tender-file purchase record to each list row and wires three action buttons. The row
 * shows project name, bid number, tender fee, payee, sponsor, creation time and approval status.
 * One button opens a detail screen listing the record's custom form fields plus its attachment.
 * Another, shown only for approved records with no follow-up review yet, opens the tendering-file
 * review launch screen with seven project fields. The last fetches the approval transaction,
 * stores its root node, then walks the nested userNodeList tree into the local node table through
 * delayed Handler posts, and opens the approval process screen when the walk ends. The walk shares
 * three counters across calls: approvalProcessJump resets one and approvalProcessJump2 resets the
 * other two before each run.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.bidmanage.tenderingfilereview.MarketmanageTenderingfilereviewFaqiActivity;
import com.adapter.BaseAdapter;
import com.welrelio.jiedian_data_bean;
import com.base.mmApplication;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.shenqing_liucheng_beann;
import com.calritor.shenpi_liucheng;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * Binding casts getData(position) to MarketmanagePrebidreviewListBean.DataBean.ListBean, so the
 * adapter's data must hold that type whatever T is declared as.
 */
public class MarketmanageBuytenderingfileAdapter<T> extends BaseAdapter<T> {

    public MarketmanageBuytenderingfileAdapter(Context context) {
        // Every row is inflated from item_marketmanage_buytenderingfile, which must contain all
        // the view ids bound below.
        super(context, R.layout.item_marketmanage_buytenderingfile);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // Reads the row through getData(position) rather than the item parameter.
        MarketmanagePrebidreviewListBean.DataBean.ListBean data = (MarketmanagePrebidreviewListBean.DataBean.ListBean) getData(position);
        String userName = data.getUserName();
        String createTime = data.getCreateTime();
        String caseName = data.getCaseName();
        String annex = data.getAnnex();
        // Null or empty values become "" so neither setText nor the finals captured by the click
        // listeners ever carry null.
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }
        if (TextUtils.isEmpty(caseName)) {
            caseName = "";
        }
        if (TextUtils.isEmpty(annex)) {
            annex = "";
        }

        String projectName = "";
        String bidNo = "";
        // Stays 0 when there is no bid-before record; the fee view is then blanked instead of
        // showing "0.0".
        double amountInFigures = 0;
        MarketmanagePrebidreviewListBean.DataBean.ListBean.MarketingBidBeforeBean marketingBidBefore = data.getMarketingBidBefore();
        if (marketingBidBefore != null) {
            projectName = marketingBidBefore.getProjectName();
            bidNo = marketingBidBefore.getBidNo();
            // The fee is a double and is shown by string concatenation, e.g. 1500 becomes
            // "1500.0".
            amountInFigures = data.getMarketingBidBefore().getTenderFee();
            if (TextUtils.isEmpty(projectName)) {
                projectName = "";
            }
            if (TextUtils.isEmpty(bidNo)) {
                bidNo = "";
            }
        }

        // Status 0 is in progress, 1 rejected and 2 approved; any other value leaves the status
        // text empty.
        int status = data.getStatus();
        int isLaunchedNext = data.getIsLaunchedNext();
        //0未发起过招标文件评审，1已发起过招标文件评审


        final String finalCaseName = caseName;
        final String finalCreateTime = createTime;
        final String finalUserName = userName;
        final String finalProjectName = projectName;
        final String finalBidNo = bidNo;


        String status_str = "";
        //0进行中-1审批拒绝-2审批通过
        if (status == 0) {
            status_str = "进行中";
        } else if (status == 1) {
            status_str = "审批拒绝";
        } else if (status == 2) {
            status_str = "审批通过";
        }
        String liuchengStr = "";


        final int id = data.getId();
        // Hidden first because row views are reused; otherwise a row recycled from an approved
        // record would keep the launch button visible.
        helper.getView(R.id.tv_function3).setVisibility(View.GONE);
        // Example: status 0 with isLaunchedNext 0 shows "进行中" and "未审批通过" on two lines; status 2
        // with isLaunchedNext 0 shows only "审批通过" plus the launch button; isLaunchedNext 1 appends
        // "已发起过招标文件评审".
        if (isLaunchedNext == 0) {
            liuchengStr = "未审批通过";
            if (status == 2) {
                //审批通过后才可发起招标文件评审
                helper.getView(R.id.tv_function3).setVisibility(View.VISIBLE);
                liuchengStr="";
            }
        } else if (isLaunchedNext == 1) {
            liuchengStr = "已发起过招标文件评审";
        }

        // Gson turns a null customData into the text "null", which JSONObject rejects; the catch
        // below then leaves only the attachment row.
        String customData = new Gson().toJson(data.getCustomData());
        if (TextUtils.isEmpty(customData)) {
            customData = "";
        }
        ArrayList<MarketmanagePrebidreviewListFormBean> onlyExhibitionItemKeys = new ArrayList<>();
        String shoukuanDanwei = "";
        try {
            JSONObject jsonObject = new JSONObject(customData);
            // Each key/value pair becomes one display row in the JSON object's iteration order,
            // and the "收款单位" key also supplies the payee shown in tv_payee.
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                try {
                    String key = keys.next();
                    if (TextUtils.isEmpty(key)) {
                        key = "";
                    }
                    // optString returns "" for a missing key and the text form of non-string
                    // values.
                    String value = jsonObject.optString(key);
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    try {
                        onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean(key, value));
                        if (key.equals("收款单位")) {
                            shoukuanDanwei = value;
                        }
                    } catch (Exception e) {
                        // Any failure stops collecting further keys, but rows already added are
                        // kept.
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        //附件
        onlyExhibitionItemKeys.add(new MarketmanagePrebidreviewListFormBean("附件", annex));

        // The attachment row always comes after the custom fields.
        final ArrayList<MarketmanagePrebidreviewListFormBean> finalOnlyExhibitionItemKeys = onlyExhibitionItemKeys;
        // The approval text joins the status and liuchengStr with a newline only when liuchengStr
        // is non-empty.
        helper
                .setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_biddingNo, bidNo)
                .setText(R.id.tv_amountInFigures, marketingBidBefore == null ? "" : amountInFigures + "")
                .setText(R.id.tv_payee, shoukuanDanwei)
                .setText(R.id.tv_sponsor, userName)
                .setText(R.id.tv_createTime, createTime)
                .setText(R.id.tv_approvalStatus, status_str + (TextUtils.isEmpty(liuchengStr) ? "" : ("\n" + liuchengStr)))
        ;

        // Tapping the row body does nothing; only the three function views act.
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the approval-process fetch for this record's id, carrying the case name,
                // time and user on to the process screen.
                approvalProcessJump(id, finalCaseName, finalCreateTime, finalUserName);
            }
        });
        helper.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the custom-field rows plus attachment under
                // "dataList" and the fixed title 购买招标文件.
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                intent.putExtra("dataList", finalOnlyExhibitionItemKeys);
                intent.putExtra("pageTitle", "购买招标文件");
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_function3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the record at tap time; a missing bid-before record or an id of -1
                // blocks the launch with a toast.
                if (data.getMarketingBidBefore() == null) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }
                int bidId = data.getMarketingBidBefore().getId();
                if (bidId == -1) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                    return;
                }
                // The seven values are added in a fixed order: project name, bid number,
                // description, membership group, owner, qualification and performance
                // requirements.
                final ArrayList<String> onlyExhibitionItemValues = new ArrayList<>();

                final String projectDescribe = data.getMarketingBidBefore().getProjectDescribe();
                final String membershipGroup = data.getMarketingBidBefore().getMembershipGroup();
                final String ownerName = data.getMarketingBidBefore().getOwnerName();
                final String qualificationRequirement = data.getMarketingBidBefore().getQualificationRequirement();
                final String performanceRequirements = data.getMarketingBidBefore().getPerformanceRequirements();
                // Project name and bid number come from the bind-time finals; the other five are
                // read fresh from the record.
                String projectName_s = finalProjectName;
                String bidNo_s = finalBidNo;
                String projectDescribe_s = projectDescribe;
                String membershipGroup_s = membershipGroup;
                String ownerName_s = ownerName;
                String qualificationRequirement_s = qualificationRequirement;
                String performanceRequirements_s = performanceRequirements;
                if (TextUtils.isEmpty(projectName_s)) {
                    projectName_s = "";
                }
                if (TextUtils.isEmpty(bidNo_s)) {
                    bidNo_s = "";
                }
                if (TextUtils.isEmpty(projectDescribe_s)) {
                    projectDescribe_s = "";
                }
                if (TextUtils.isEmpty(membershipGroup_s)) {
                    membershipGroup_s = "";
                }
                if (TextUtils.isEmpty(ownerName_s)) {
                    ownerName_s = "";
                }
                if (TextUtils.isEmpty(qualificationRequirement_s)) {
                    qualificationRequirement_s = "";
                }
                if (TextUtils.isEmpty(performanceRequirements_s)) {
                    performanceRequirements_s = "";
                }
                onlyExhibitionItemValues.add(projectName_s);
                onlyExhibitionItemValues.add(bidNo_s);
                onlyExhibitionItemValues.add(projectDescribe_s);
                onlyExhibitionItemValues.add(membershipGroup_s);
                onlyExhibitionItemValues.add(ownerName_s);
                onlyExhibitionItemValues.add(qualificationRequirement_s);
                onlyExhibitionItemValues.add(performanceRequirements_s);

                Intent intent = new Intent(context, MarketmanageTenderingfilereviewFaqiActivity.class);
                // The bid-before record's id, not the row id, is passed as the "id" extra.
                intent.putExtra("id", bidId);
                intent.putExtra("onlyExhibitionItemValues", onlyExhibitionItemValues);
                context.startActivity(intent);
            }
        });
    }


    //=====================处理流程数据===start==============================================================


    private void approvalProcessJump(final int id, final String finalCaseName, final String finalCreateTime, final String finalUserName) {

        // Reset so approvalProcessJump4 can open the process screen once for this tap; it ignores
        // every later call until the next reset.
        approvalProcessJump4ExeCount = 0;


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", "" + id);
        // GET request with the row id as the only parameter.
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                shenqing_liucheng_beann shenqing_liucheng_beann1 = new Gson().fromJson(response, shenqing_liucheng_beann.class);
                try {
                    // Clears the local node table first so nodes from an earlier fetch do not mix
                    // with this transaction's tree.
                    mmApplication.getDaoInstant().getJiedian_data_beanDao().deleteAll();
                    shenqing_liucheng_beann.DataBean.UserTransactionNodeBean userTransactionNode = shenqing_liucheng_beann1.getData().getUserTransactionNode();
                    jiedian_data_bean jiedian_data_bean1 = new jiedian_data_bean();
                    jiedian_data_bean1.setId(userTransactionNode.getId());
                    jiedian_data_bean1.setTransactionId(userTransactionNode.getTransactionId());
                    jiedian_data_bean1.setNodeId(userTransactionNode.getNodeId());
                    jiedian_data_bean1.setHandleResult(userTransactionNode.getHandleResult());
                    // The root node is stored with superStepId 0, whatever the response holds.
                    jiedian_data_bean1.setSuperStepId(0);//这里赋值为0
                    jiedian_data_bean1.setRemarks(userTransactionNode.getRemarks());
                    jiedian_data_bean1.setHandleId(userTransactionNode.getHandleId());
                    jiedian_data_bean1.setHandleUserName(userTransactionNode.getHandleUserName());
                    jiedian_data_bean1.setNodeName(userTransactionNode.getNodeName());
                    jiedian_data_bean1.setFollowStepName(userTransactionNode.getFollowStepName());
                    jiedian_data_bean1.setAssignCheckId(userTransactionNode.getAssignCheckId());
                    jiedian_data_bean1.setAssignCheckName(userTransactionNode.getAssignCheckName());
                    jiedian_data_bean1.setOpinionView(userTransactionNode.getOpinionView());
                    jiedian_data_bean1.setCheckTime(userTransactionNode.getCheckTime());
                    mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(jiedian_data_bean1);
                } catch (Exception e) {
                    // A failure storing the root is only logged; the tree walk is still attempted.
                    print.all(e.getMessage());
                }
                try {
                    // Re-parses the raw response with org.json to reach the nested child lists.
                    approvalProcessJump2(response, id, finalCaseName, finalCreateTime, finalUserName);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // A failed request shows a toast and the process screen is not opened.
                ToastUtils.toast("审批流程获取失败");
            }
        });
    }


    /**
     * Reads data.userTransactionNode.userNodeList as text (getString turns an array into its JSON
     * text); any missing key is logged and the walk and screen are skipped.
     */
    private void approvalProcessJump2(String response, final int id, final String finalCaseName, final String finalCreateTime, final String finalUserName) {
        try {
            //第一个审批节点的数据结构特殊处理下
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONObject jsonObject11 = jsonObject1.getJSONObject("userTransactionNode");
            final String userNodeList = jsonObject11.getString("userNodeList");
            print.all(userNodeList);
            // Both walk counters are reset before the first level is processed.
            approvalProcessJumpIndexnumXunhuan = 0;
            approvalProcessJumpPendingCount = 0;
            approvalProcessJump3(userNodeList, id, finalCaseName, finalCreateTime, finalUserName);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }


    /**
     * Counts approvalProcessJump3 calls in the current walk; once it reaches 523 further calls
     * return without storing or opening anything.
     */
    int approvalProcessJumpIndexnumXunhuan = 0;

    //approvalProcessJump3 已投递但尚未执行的分支数
    private int approvalProcessJumpPendingCount = 0;

    /**
     * Each call stores every node of one level, then posts a 10 ms delayed task per node that
     * recurses into that node's children. Example: root children A and B, both leaves: this call
     * stores A and B and leaves pending at 2. A's task drops it to 1 and finds "null", so nothing
     * opens. B's task drops it to 0 and opens the screen.
     */
    private void approvalProcessJump3(final String userNodeList, final int id, final String finalCaseName, final String finalCreateTime, final String finalUserName) {
        approvalProcessJumpIndexnumXunhuan++;
        if (approvalProcessJumpIndexnumXunhuan >= 523) {
            //调用次数过多视为死循环，停止处理
            print.string("停止循环....（防止）无线死循环...index_num_xunhuan=" + approvalProcessJumpIndexnumXunhuan);
            return;
        }
        // An empty, missing or "null" child list opens the process screen once no other branch is
        // pending; approvalProcessJump4 ignores later ones.
        if (userNodeList == null || userNodeList.isEmpty() || userNodeList.equals("null")) {
            print.string("循环结束..........................");
            if (approvalProcessJumpPendingCount == 0)
                approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
            return;
        }


        //开始数据处理
        try {
            JSONArray jsonArray = new JSONArray(userNodeList);
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element throws ClassCastException, caught below, which ends
                // processing of the rest of this level.
                final JSONObject nodeObject = (JSONObject) jsonArray.opt(i);


                jiedian_data_bean jiedian_data_bean1 = new jiedian_data_bean();

                // Numeric fields are read as text and parsed, so a value that is not an integer
                // throws and skips this node and its later siblings.
                jiedian_data_bean1.setId(Integer.valueOf(nodeObject.getString("id")));
                jiedian_data_bean1.setTransactionId(Integer.valueOf(nodeObject.getString("transactionId")));
                jiedian_data_bean1.setNodeId(Integer.valueOf(nodeObject.getString("nodeId")));
                jiedian_data_bean1.setHandleResult(Integer.valueOf(nodeObject.getString("handleResult")));
                jiedian_data_bean1.setSuperStepId(Integer.valueOf(nodeObject.getString("superStepId")));
                jiedian_data_bean1.setRemarks(nodeObject.getString("remarks"));
                jiedian_data_bean1.setHandleId(nodeObject.getString("handleId"));
                jiedian_data_bean1.setHandleUserName(nodeObject.getString("handleUserName"));
                jiedian_data_bean1.setNodeName(nodeObject.getString("nodeName"));
                jiedian_data_bean1.setFollowStepName(nodeObject.getString("followStepName"));
                jiedian_data_bean1.setAssignCheckId(nodeObject.getString("assignCheckId"));
                jiedian_data_bean1.setAssignCheckName(nodeObject.getString("assignCheckName"));
                jiedian_data_bean1.setOpinionView(nodeObject.getString("opinionView"));
                jiedian_data_bean1.setCheckTime(nodeObject.getString("checkTime"));

                // Each node is stored as soon as it is read, so all levels end up in the table the
                // process screen is opened after.
                mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(jiedian_data_bean1);


                //把子节点json数据一级一级循环处理
                approvalProcessJumpPendingCount++;
                // The nested posts reuse the looper of the first Handler, so branches run one at a
                // time and the shared counters are touched from that looper's thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Decremented before recursing so the child call's leaf check counts this
                        // branch as finished.
                        approvalProcessJumpPendingCount--;
                        try {
                            String userNodeList = nodeObject.getString("userNodeList");
                            approvalProcessJump3(userNodeList, id, finalCaseName, finalCreateTime, finalUserName);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                            // If the node has no readable child list, this branch ends here and
                            // still opens the screen when it was the last pending one.
                            if (approvalProcessJumpPendingCount == 0)
                                approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
                        }
                    }
                }, 10);

            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }


    /**
     * Number of approvalProcessJump4 calls since approvalProcessJump last reset it.
     */
    private int approvalProcessJump4ExeCount = 0;

    /**
     * Opens the approval process screen with the id as a string, the case name, creation time and
     * user, and isConstantHideRemind set to true.
     */
    private void approvalProcessJump4(int id, String finalCaseName, String finalCreateTime, String finalUserName) {
        approvalProcessJump4ExeCount++;
        // Only the first call after a reset starts the activity, so several branches finishing at
        // once open one screen.
        if (approvalProcessJump4ExeCount > 1) {
            return;
        }
        Intent intent = new Intent(context, shenpi_liucheng.class);
        intent.putExtra("id", "" + id);
        intent.putExtra("mc_name", finalCaseName);
        intent.putExtra("mc_time", finalCreateTime);
        intent.putExtra("mc_user", finalUserName);
        intent.putExtra("isConstantHideRemind", true);
        context.startActivity(intent);
    }

    //=====================处理流程数据===end============================================================

}
