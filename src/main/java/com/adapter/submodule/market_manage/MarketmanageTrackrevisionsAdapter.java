/*
 * Binds track-revision records into list rows and handles each row's three buttons. Binding turns
 * the record's customData into JSON and walks its keys into a label/value list. Three of those
 * keys fill the header fields, and the same list is handed to the details screen. The flow button
 * fetches the transaction and clears the local node table. It then stores the root node and walks
 * the nested userNodeList tree through delayed handler posts, saving each node, and finally opens
 * the approval-flow screen once. The modify button, shown only for approved records, looks up the
 * budget record by transaction id and opens the edit screen with its fields.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.budgetmanage.track_revisions.MarketmanageBudgetIndexUpdateActivity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.welrelio.jiedian_data_bean;
import com.base.mmApplication;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.rendador.submodule.market_manage.MarketmanageTrackrevisionsListBean;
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

public class MarketmanageTrackrevisionsAdapter<T> extends BaseAdapter<T> {
    /**
     * Counts approvalProcessJump3 calls in the current walk. approvalProcessJump2 resets it, and
     * the walk stops descending once it reaches 523.
     */
    int approvalProcessJumpIndexnumXunhuan = 0;
    /**
     * Counts approvalProcessJump4 calls since the last tap, and only the first call opens the
     * screen. approvalProcessJump resets it so that each tap can open the screen again.
     */
    private int approvalProcessJump4ExeCount = 0;
    /**
     * Generation of the current walk, bumped on each tap. Network and posted callbacks capture the
     * value they started with and return early if it has changed, so a second tap abandons the
     * first walk.
     */
    private int approvalProcessWalkGen = 0;
    /**
     * Number of child walks posted but not yet run. The flow screen opens only when this is zero,
     * either at a leaf or after a parent's loop.
     */
    private int approvalProcessPendingCount = 0;
    public MarketmanageTrackrevisionsAdapter(Context context) {
        super(context, R.layout.item_marketmanage_trackrevisions);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, T item) {
        // The row is read through getData(position) and cast, and the item argument is not used.
        // The adapter must hold ListBean items or this cast throws.
        MarketmanageTrackrevisionsListBean.DataBean.ListBean data =
                (MarketmanageTrackrevisionsListBean.DataBean.ListBean) getData(position);
        String sponsor = data.getUserName();
        String annex = data.getAnnex();
        String createTime = data.getCreateTime();
        String projectName = data.getCaseName();
        if (TextUtils.isEmpty(sponsor)) sponsor = "";
        if (TextUtils.isEmpty(annex)) annex = "";
        if (TextUtils.isEmpty(createTime)) createTime = "";
        if (TextUtils.isEmpty(projectName)) projectName = "";

        int status = data.getStatus();
        int id = data.getId();
        // Status 0, 1 and 2 map to the three labels, and any other value gives an empty label.
        String status_extra =
                status == 0 ? "进行中" :
                status == 1 ? "审批拒绝" :
                status == 2 ? "审批通过" : "";

        String status_extra_nextapproval;
        // The modify button is hidden first and shown only for status 2, so a recycled row from an
        // approved record does not keep it. Any status other than 2 also gets a second status line
        // in the text set below.
        helperHolder.getView(R.id.tv_function3).setVisibility(View.GONE);
        if (status == 2) {
            //审批通过
            helperHolder.getView(R.id.tv_function3).setVisibility(View.VISIBLE);
            status_extra_nextapproval = "";
        } else {
            status_extra_nextapproval = "未审批通过";
        }

        Gson gson = new Gson();
        // Gson writes a null customData as the text "null". The JSONObject constructor then
        // rejects it, the catch swallows the error, and the row ends up with no form entries and
        // empty header fields.
        String custom_data = gson.toJson(data.getCustomData());
        if (TextUtils.isEmpty(custom_data)) custom_data = "";

        String biddingNo = "";
        String contractName = "";
        String bidName = "";
        ArrayList<MarketmanagePrebidreviewListFormBean> itemList = new ArrayList();
        try {
            // Entries are added in the order JSONObject yields its keys. A key whose value is
            // missing or empty is still added, with "".
            JSONObject jsonObject = new JSONObject(custom_data);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {

                String form_key = (String) keys.next();
                if (TextUtils.isEmpty(form_key)) form_key = "";
                String form_val = jsonObject.optString(form_key);
                if (TextUtils.isEmpty(form_val)) form_val = "";

                // For this key only the text after the first "@" is kept. For example "x@y" gives
                // "y" and "x@" gives "". A value with no "@" is left unchanged.
                if (form_key.equals("归口部门经理")) {
                    String content = form_val;
                    int atIndex = content.indexOf("@");
                    if (atIndex == -1 || atIndex == content.length() - 1) {
                        //需要特殊处理。 未曝光,要隐藏
                        if (atIndex != -1) {//这种情况要完全隐藏,不能展示
                            form_val = "";
                        }
                    } else {//取@之后的内容
                        form_val = content.substring(atIndex + 1);
                    }
                }

                // Every key goes into the form list, including the three that also feed the header
                // fields.
                itemList.add(new MarketmanagePrebidreviewListFormBean(form_key, form_val));
                if (form_key.equals("项目名称")) {
                    bidName = form_val;
                } else if (form_key.equals("招标编号")) {
                    biddingNo = form_val;
                } else if (form_key.equals("合同名称")) {
                    contractName = form_val;
                }
            }
        } catch (Exception e) {
        }
        // The attachment is appended as the last form entry, and only when it is non-empty.
        if (!(TextUtils.isEmpty(annex))) {
            itemList.add(new MarketmanagePrebidreviewListFormBean("附件", annex));
        }

        helperHolder.setText(R.id.tv_projectName, bidName)//项目名称
                .setText(R.id.tv_biddingNo, biddingNo)//招标编号
                .setText(R.id.tv_contractName, contractName)//合同名称
                .setText(R.id.tv_sponsor, (sponsor))//测算编制人
                .setText(R.id.tv_annex, (annex))//附件
                .setText(R.id.tv_createTime, createTime)//创建时间
                .setText(R.id.tv_approvalStatus, status_extra + (TextUtils.isEmpty(status_extra_nextapproval) ? "" : "\n" + status_extra_nextapproval));//审批状态

        final String f_sponsor = sponsor;
        final int f_id = id;
        final String f_projectName = projectName;
        final String f_createTime = createTime;

        // The listener captures id, case name, time and user, and starts the flow walk.
        helperHolder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalProcessJump(f_id, f_projectName, f_createTime, f_sponsor);
            }
        });

        final ArrayList<MarketmanagePrebidreviewListFormBean> f_itemList = itemList;
        helperHolder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prepared form list goes into the intent as an ArrayList extra, together with
                // a fixed page title.
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                intent.putExtra("dataList", f_itemList);
                intent.putExtra("pageTitle", "跟踪修订");
                context.startActivity(intent);
            }
        });
        // The listener is set on every row, but the button is visible only for status 2.
        helperHolder.getView(R.id.tv_function3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去修改
                updateBookingmetricsDetailsDataget(f_id);
            }
        });

        // Given the annex view, its text and the row position after the text has been set above.
        TaskListFujianListActivity.formItemContentIsFujianHandle((TextView)
                (helperHolder.getView(R.id.tv_annex)), (annex), mContext, position);
    }

    private void approvalProcessJump(int id, String projectName, String createTime, String sponsor) {
        // The exec count is reset and the generation bumped before the request, so any walk still
        // running from an earlier tap stops at its next generation check.
        approvalProcessJump4ExeCount = 0;
        final int walkGen = ++approvalProcessWalkGen;
        HashMap map = new HashMap();
        map.put("id", "" + id);
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String response) {
                        // A response that arrives after a newer tap belongs to a stale walk and is
                        // dropped.
                        if (walkGen != approvalProcessWalkGen) {
                            return;
                        }
                        shenqing_liucheng_beann bean = new Gson().fromJson(response, shenqing_liucheng_beann.class);

                        try {
                            // The whole node table is cleared, so after a walk it holds only this
                            // transaction's nodes. If this block fails, the error is logged and
                            // the walk below still runs.
                            mmApplication.getDaoInstant().getJiedian_data_beanDao().deleteAll();

                            shenqing_liucheng_beann.DataBean.UserTransactionNodeBean nodeBean = bean.getData().getUserTransactionNode();

                            jiedian_data_bean dataBean = new jiedian_data_bean();
                            dataBean.setId(nodeBean.getId());
                            dataBean.setTransactionId(nodeBean.getTransactionId());
                            dataBean.setNodeId(nodeBean.getNodeId());
                            dataBean.setHandleResult(nodeBean.getHandleResult());
                            // The root node is stored with superStepId 0, whereas child nodes take
                            // superStepId from their JSON.
                            dataBean.setSuperStepId(0);
                            dataBean.setRemarks(nodeBean.getRemarks());
                            dataBean.setHandleId(nodeBean.getHandleId());
                            dataBean.setHandleUserName(nodeBean.getHandleUserName());
                            dataBean.setNodeName(nodeBean.getNodeName());
                            dataBean.setFollowStepName(nodeBean.getFollowStepName());
                            dataBean.setAssignCheckId(nodeBean.getAssignCheckId());
                            dataBean.setAssignCheckName(nodeBean.getAssignCheckName());
                            dataBean.setOpinionView(nodeBean.getOpinionView());
                            dataBean.setCheckTime(nodeBean.getCheckTime());

                            mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(dataBean);
                        } catch (Exception e1) {
                            print.all(e1.getMessage());
                        }
                        try {
                            approvalProcessJump2(response, id, projectName, createTime, sponsor);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String megNullOrNullstr) {
                        // A failed request is only logged, and no screen opens.
                        print.all(megNullOrNullstr);
                    }
                });
    }

    /**
     * Pulls data.userTransactionNode.userNodeList out as a raw string and resets the loop and
     * pending counters before the walk. A missing object or key is logged, and then no screen
     * opens.
     */
    private void approvalProcessJump2(String response, int id, String projectName,
                                      String createTime, String sponsor) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject userTransactionNode = data.getJSONObject("userTransactionNode");
            String userNodeList = userTransactionNode.getString("userNodeList");
            print.all(userNodeList);
            this.approvalProcessJumpIndexnumXunhuan = 0;
            this.approvalProcessPendingCount = 0;
            approvalProcessJump3(userNodeList, id, projectName, createTime, sponsor);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    private void approvalProcessJump3(String userNodeList, int id, String finalCaseName,
                                      String finalCreateTime, String finalUserName) {
        // Counts every call, leaves included. A call that reaches the limit returns without
        // opening the screen.
        this.approvalProcessJumpIndexnumXunhuan++;
        if (this.approvalProcessJumpIndexnumXunhuan >= 523) {
            print.string("停止循环....（防止）无线死循环..." + "index_num_xunhuan="
                    + this.approvalProcessJumpIndexnumXunhuan);
            return;
        }
        // A leaf is a node whose child list is null, empty or the text "null". getString turns a
        // JSON null into "null". A leaf opens the flow screen only when no child walk is still
        // pending.
        if (userNodeList == null || userNodeList.isEmpty() || userNodeList.equals("null")) {
            //停止循环
            print.string("循环结束..........................");
            if (approvalProcessPendingCount == 0) {
                approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
            }
            return;
        }
        try {
            // Each child is saved, counted as pending, and its own subtree is queued 10 ms later.
            // For example, a root with two leaf children A and B posts both, leaving pending at 2.
            // A then runs, pending drops to 1 and A is a leaf, so nothing opens. B runs next,
            // pending drops to 0 and B is a leaf, so approvalProcessJump4 opens the screen.
            JSONArray jsonArray = new JSONArray(userNodeList);
            for (int index = 0; index < jsonArray.length(); index++) {
                // A non-object element makes the cast throw. The outer catch then ends the loop,
                // and the children already posted still run.
                JSONObject nodeObject = (JSONObject) jsonArray.opt(index);
                jiedian_data_bean dataBean = new jiedian_data_bean();
                // getString throws for a missing key and Integer.valueOf throws for non-numeric
                // text. Either exception ends the loop at this node.
                dataBean.setId(Integer.valueOf(nodeObject.getString("id")));
                dataBean.setTransactionId(Integer.valueOf(nodeObject.getString("transactionId")));
                dataBean.setNodeId(Integer.valueOf(nodeObject.getString("nodeId")));
                dataBean.setHandleResult(Integer.valueOf(nodeObject.getString("handleResult")));
                dataBean.setSuperStepId(Integer.valueOf(nodeObject.getString("superStepId")));
                dataBean.setRemarks(nodeObject.getString("remarks"));
                dataBean.setHandleId(nodeObject.getString("handleId"));
                dataBean.setHandleUserName(nodeObject.getString("handleUserName"));
                dataBean.setNodeName(nodeObject.getString("nodeName"));
                dataBean.setFollowStepName(nodeObject.getString("followStepName"));
                dataBean.setAssignCheckId(nodeObject.getString("assignCheckId"));
                dataBean.setAssignCheckName(nodeObject.getString("assignCheckName"));
                dataBean.setOpinionView(nodeObject.getString("opinionView"));
                dataBean.setCheckTime(nodeObject.getString("checkTime"));
                mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(dataBean);

                approvalProcessPendingCount++;
                final int walkGen = approvalProcessWalkGen;
                // The Handler is bound to the calling thread's looper, so the child walks run in
                // posting order on that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The generation check runs before the decrement, so a stale runnable
                        // leaves the new walk's pending count untouched.
                        if (walkGen != approvalProcessWalkGen) {
                            return;
                        }
                        approvalProcessPendingCount--;
                        try {
                            String childNodeList = nodeObject.getString("userNodeList");
                            approvalProcessJump3(childNodeList, id, finalCaseName,
                                    finalCreateTime, finalUserName);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                            // A node with no userNodeList key is treated like a leaf, and the
                            // screen opens if nothing else is pending.
                            if (approvalProcessPendingCount == 0) {
                                approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
                            }
                        }
                    }
                }, 10);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // This covers an empty array, or a loop that failed before posting anything. Either way
        // the screen opens here.
        if (approvalProcessPendingCount == 0) {
            approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
        }
    }

    private void approvalProcessJump4(int id, String projectName, String createTime, String sponsor) {

        // Several leaves can see pending at zero, so this counter makes only the first call per
        // tap start the activity.
        approvalProcessJump4ExeCount++;
        if (approvalProcessJump4ExeCount > 1) {
            return;
        }
        Intent intent = new Intent(context, shenpi_liucheng.class);
        // The id is sent as a String extra, while the header values go under the mc_ keys.
        intent.putExtra("id", "" + id);
        intent.putExtra("mc_name", projectName);
        intent.putExtra("mc_time", createTime);
        intent.putExtra("mc_user", sponsor);
        intent.putExtra("isConstantHideRemind", true);
        context.startActivity(intent);

    }

    //修改
    private void updateBookingmetricsDetailsDataget(int bidsId) {

        // An id of -1 shows a toast and sends no request.
        if (bidsId == -1) {
            ToastUtils.toast("相关信息不存在,无法修改");
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("trackTransactionId", bidsId);
        okhttp3net.getInstance().postJsonParamNotContainUserId(
                "api-ma/marketingBudget/selectByTrackTransactionId", param,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String response) {
                        try {
                            // A missing "data" object or a missing field makes get throw. The
                            // catch below then shows the parse-error toast.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");

                            String str_id = (data.get("id") != null ? data.get("id").toString() : "");
                            String str_biddingNo = (data.get("bidNo") != null ? data.get("bidNo").toString() : "");
                            String str_bidName = (data.get("projectName") != null ? data.get("projectName").toString() : "");
                            String str_contractName = (data.get("contractName") != null ? data.get("contractName").toString() : "");
                            String visibleUserName = data.get("visibleUserlName") != null ? data.get("visibleUserlName").toString() : "";
                            // An empty id or "-1" from the server stops here with a toast.
                            if (TextUtils.isEmpty(str_id) || str_id.equals("-1")) {
                                ToastUtils.toast("相关信息获取失败,无法修改");
                                return;
                            }
                            Intent intent = new Intent(context, MarketmanageBudgetIndexUpdateActivity.class);
                            // A JSON null id prints as "null", which makes Integer.valueOf throw
                            // and ends in the parse-error toast.
                            intent.putExtra("id", Integer.valueOf(str_id));
                            intent.putExtra("bidNo", (str_biddingNo));
                            intent.putExtra("projectName", (str_bidName));
                            intent.putExtra("contractName", (str_contractName));
                            intent.putExtra("visibleUserlName", (visibleUserName));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.toast("数据解析异常");
                        }
                    }

                    @Override
                    public void onError(String megNullOrNullstr) {
                        // An empty error message is replaced by the method's path, so the log
                        // always gets some text.
                        print.all(TextUtils.isEmpty(megNullOrNullstr)
                                ? "MarketmanageTrackrevisionsAdapter.updateBookingmetricsDetailsDataget.megNullOrNullstr"
                                : megNullOrNullstr);
                        ToastUtils.toast("请求失败");
                    }
                });
    }
}
