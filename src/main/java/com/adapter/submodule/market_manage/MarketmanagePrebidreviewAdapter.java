/*
 * Binds each row of a pre-bid review list to its item view and wires three buttons. The first
 * fetches a transaction's approval chain over HTTP and stores its root node in the local node
 * table through the DAO. It then walks the nested userNodeList arrays through delayed Handler
 * posts, storing every node, and opens the approval-flow screen once the walk ends. The second
 * flattens the row's custom data into key-value form beans for the details screen, and the third
 * looks up a workflow by name and opens a purchase form prefilled with the fee, written in Chinese
 * uppercase by digitUppercase. Three counter fields are shared by these asynchronous steps and are
 * reset at the start of each fetch and walk.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.buytenderingfile.MarketmanageBuytenderingfileFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.adapter.BaseAdapter;
import com.welrelio.jiedian_data_bean;
import com.base.mmApplication;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.rendador.submodule.market_manage.MarketmanageWorkflownameGetIdBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.shenqing_liucheng_beann;
import com.calritor.shenpi_liucheng;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * Rows are cast to MarketmanagePrebidreviewListBean.DataBean.ListBean regardless of T, so the data
 * set must hold only that type. The walk counters are per adapter, so a tap on any row resets the
 * state used by an earlier walk.
 */
public class MarketmanagePrebidreviewAdapter<T> extends BaseAdapter<T> {

    public MarketmanagePrebidreviewAdapter(Context context) {
        // Every row inflates the same item layout. The context field used in the listeners below
        // comes from the base class, since it is not declared here.
        super(context, R.layout.item_marketmanage_prebidreview);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        // Null or empty strings are turned into the empty string, so setText and the intent extras
        // never receive null.
        MarketmanagePrebidreviewListBean.DataBean.ListBean rowBean = (MarketmanagePrebidreviewListBean.DataBean.ListBean) getData(position);
        String mmname = rowBean.getUserName();
        if (TextUtils.isEmpty(mmname)) mmname = "";
        String mmcreateTime = rowBean.getCreateTime();
        if (TextUtils.isEmpty(mmcreateTime)) mmcreateTime = "";
        String mmcaseName = rowBean.getCaseName();
        if (TextUtils.isEmpty(mmcaseName)) mmcaseName = "";
        String final_mmcaseName_shuchu = mmcaseName;

        // The bid-before record may be absent. Project name, bid number and group then stay empty
        // instead of failing.
        MarketmanagePrebidreviewListBean.DataBean.ListBean.MarketingBidBeforeBean mMarketingBidBeforeBean = rowBean.getMarketingBidBefore();
        String mmprojectName = "";
        String mmbidNo = "";
        String mmmembershipGroup = "";
        if (mMarketingBidBeforeBean != null) {
            mmprojectName = mMarketingBidBeforeBean.getProjectName();
            if (TextUtils.isEmpty(mmprojectName)) mmprojectName = "";
            mmbidNo = mMarketingBidBeforeBean.getBidNo();
            if (TextUtils.isEmpty(mmbidNo)) mmbidNo = "";
            mmmembershipGroup = mMarketingBidBeforeBean.getMembershipGroup();
            if (TextUtils.isEmpty(mmmembershipGroup)) mmmembershipGroup = "";
        }
        int status = rowBean.getStatus();
        int isLaunchedNext = rowBean.getIsLaunchedNext();
        int id = rowBean.getId();
        String approvcationStatusStr = "";
        // Status 0 maps to in progress, 1 to rejected and 2 to approved. Any other code leaves the
        // status text empty.
        if (status == 0) {
            approvcationStatusStr = "进行中";
        } else if (status == 1) {
            approvcationStatusStr = "审批拒绝";
        } else if (status == 2) {
            approvcationStatusStr = "审批通过";
        }
        //如果当前(submit表单)是审批通过的,即有相关功能按钮
        String configStr = ""; //界面功能
        // Views are recycled, so the third button is hidden on every bind and shown again only in
        // the approved, not-yet-launched case. This keeps a reused view from showing a button left
        // over from an earlier row.
        holder.getView(R.id.tv_function3).setVisibility(View.GONE);//先统一不可见,
        // ---------------------------------------------------------------
        if (isLaunchedNext == 0) { //没有产生购买招标文件记录,审批通过时就可以显示按钮
            if (status != 2) {
                configStr = "未审批通过";
            } else {
                holder.getView(R.id.tv_function3).setVisibility(View.VISIBLE);
            }
        } else if (isLaunchedNext == 1) {
            configStr = "已发起过购买招标文件";
        }
        // ---------------------------------------------------------------
        holder.setText(R.id.tv_projectName, mmprojectName)//投标项目
                .setText(R.id.tv_biddingNo, mmbidNo)//投标编号
                .setText(R.id.tv_affiliatedGroup, mmmembershipGroup)//所属集团
                .setText(R.id.tv_sponsor, mmname)//发起人
                .setText(R.id.tv_createTime, mmcreateTime)//发起时间
                .setText(R.id.tv_approvalStatus, approvcationStatusStr + (TextUtils.isEmpty(configStr) ? "" : "\n" + configStr))
        ;

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final String final_mmcreateTime = mmcreateTime;
        final String final_mmname = mmname;
        holder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap starts the approval-chain fetch for this row's transaction id. The case
                // name, time and sponsor are carried through to the screen that opens at the end
                // of the walk.
                approvalProcessJump(id, final_mmcaseName_shuchu, final_mmcreateTime, final_mmname);
            }
        });
        holder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                // Custom data is turned into JSON text by Gson so that its keys can be walked
                // generically. Each key becomes a label and its value a string, in the
                // JSONObject's iteration order.
                String gson_toJson = new Gson().toJson(rowBean.getCustomData());
                if (TextUtils.isEmpty(gson_toJson)) gson_toJson = "";

                ArrayList<MarketmanagePrebidreviewListFormBean> alist = new ArrayList<>();
                // If the text is not a JSON object, for instance when customData is null and Gson
                // writes null, the exception is swallowed. The list then holds only the attachment
                // entry added below.
                try {
                    JSONObject json = new JSONObject(gson_toJson);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String keyStr = it.next();
                        if (TextUtils.isEmpty(keyStr)) keyStr = "";
                        String valueStr = json.optString(keyStr);
                        if (TextUtils.isEmpty(valueStr)) valueStr = "";
                        alist.add(new MarketmanagePrebidreviewListFormBean(keyStr, valueStr));
                    }
                } catch (Exception e) {
                }

                String annex = rowBean.getAnnex();
                if (TextUtils.isEmpty(annex)) annex = "";
                // The attachment entry is always appended last, with an empty value when the row
                // has no annex.
                alist.add(new MarketmanagePrebidreviewListFormBean("附件", annex));

                intent.putExtra("dataList", alist);
                context.startActivity(intent);
            }
        });
        final String final_mmprojectName = mmprojectName;
        holder.getView(R.id.tv_function3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing bid record and a bid id of -1 both block the launch with the same
                // toast. Otherwise the bid id, project name and tender fee are passed on.
                if (rowBean.getMarketingBidBefore() == null) {
                    ToastUtils.toast("相关信息不存在,无法发起");
                } else {
                    int bid_id = rowBean.getMarketingBidBefore().getId();
                    if (bid_id == -1) {
                        ToastUtils.toast("相关信息不存在,无法发起");
                    } else {
                        double tenderFee = rowBean.getMarketingBidBefore().getTenderFee();
                        launchBuyTenderingFile(bid_id, final_mmprojectName, tenderFee);
                    }
                }
            }
        });
    }

    //approvalProcessJump3 的递归次数
    int approvalProcessJumpIndexnumXunhuan = 0;

    //approvalProcessJump4 的执行次数
    private int approvalProcessJump4ExeCount = 0;

    //approvalProcessJump3 已投递但尚未执行的分支数
    private int approvalProcessJumpPendingCount = 0;

    /**
     * Fetches the transaction by id. The response is used twice: first to store its top node, then
     * as raw text to walk the nested node lists.
     */
    private void approvalProcessJump(int id,
                                     final String final_mmcaseName_shuchu,
                                     final String final_mmcreateTime,
                                     final String final_mmname) {
        approvalProcessJump4ExeCount = 0;
        HashMap<String, String> paramshashMap = new HashMap<>();
        paramshashMap.put("id", "" + id);
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", paramshashMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String str) {
                Gson gs = new Gson();
                shenqing_liucheng_beann mshenqing_liucheng_beann = gs.fromJson(str, shenqing_liucheng_beann.class);
                try {
                    // The node table is cleared before the root node is written, so rows from an
                    // earlier fetch are dropped. The root gets superStepId 0 as the top of this
                    // chain.
                    mmApplication.getDaoInstant().getJiedian_data_beanDao().deleteAll();
                    shenqing_liucheng_beann.DataBean.UserTransactionNodeBean mashenqing_liucheng_beann = mshenqing_liucheng_beann.getData().getUserTransactionNode();
                    jiedian_data_bean nodeBean = new jiedian_data_bean();
                    nodeBean.setId(mashenqing_liucheng_beann.getId());
                    nodeBean.setTransactionId(mashenqing_liucheng_beann.getTransactionId());
                    nodeBean.setNodeId(mashenqing_liucheng_beann.getNodeId());
                    nodeBean.setHandleResult(mashenqing_liucheng_beann.getHandleResult());
                    nodeBean.setSuperStepId(0);
                    nodeBean.setRemarks(mashenqing_liucheng_beann.getRemarks());
                    nodeBean.setHandleId(mashenqing_liucheng_beann.getHandleId());
                    nodeBean.setHandleUserName(mashenqing_liucheng_beann.getHandleUserName());
                    nodeBean.setNodeName(mashenqing_liucheng_beann.getNodeName());
                    nodeBean.setFollowStepName(mashenqing_liucheng_beann.getFollowStepName());
                    nodeBean.setAssignCheckId(mashenqing_liucheng_beann.getAssignCheckId());
                    nodeBean.setAssignCheckName(mashenqing_liucheng_beann.getAssignCheckName());
                    nodeBean.setOpinionView(mashenqing_liucheng_beann.getOpinionView());
                    nodeBean.setCheckTime(mashenqing_liucheng_beann.getCheckTime());
                    mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(nodeBean);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                // The walk runs even when storing the root failed, because that failure is caught
                // and only logged above.
                try {
                    approvalProcessJump2(str, id, final_mmcaseName_shuchu, final_mmcreateTime, final_mmname);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
                // A failed request shows a toast and never reaches the walk, so the approval
                // screen does not open.
                ToastUtils.toast("审批流程获取失败");
            }
        });
    }

    /**
     * Reads data.userTransactionNode.userNodeList as text rather than as an array.
     * approvalProcessJump3 takes a string at every level, so nested lists read from child objects
     * are handled the same way.
     */
    private void approvalProcessJump2(String str,
                                      int id,
                                      final String final_mmcaseName_shuchu,
                                      final String final_mmcreateTime,
                                      final String final_mmname) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            jsonObject = jsonObject.getJSONObject("data");
            jsonObject = jsonObject.getJSONObject("userTransactionNode");
            String userNodeList = jsonObject.getString("userNodeList");
            print.all(userNodeList); //这是字符串，再用JSONArray 去构造一下。
            // Both walk counters are cleared before the first level, so call counts and pending
            // posts from an earlier tap do not carry over.
            approvalProcessJumpIndexnumXunhuan = 0;
            approvalProcessJumpPendingCount = 0;
            approvalProcessJump3(userNodeList, id, final_mmcaseName_shuchu, final_mmcreateTime, final_mmname);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    /**
     * Walks one level of the node tree. Each child is saved at once, and its own userNodeList is
     * handled in a later Handler post, so deeper levels run from the message queue rather than by
     * direct recursion on the call stack.
     */
    private void approvalProcessJump3(String userNodeList,
                                      int id,
                                      final String final_mmcaseName_shuchu,
                                      final String final_mmcreateTime,
                                      final String final_mmname) {

        // Every call counts, whether it came from approvalProcessJump2 or from a posted child.
        // Once the count reaches 523, this call returns without storing nodes or opening the
        // screen.
        approvalProcessJumpIndexnumXunhuan++;
        if (approvalProcessJumpIndexnumXunhuan >= 523) {//防止无限循环
            print.string("停止循环....（防止）无线死循环...index_num_xunhuan=" + approvalProcessJumpIndexnumXunhuan);
            return;
        }

        // The text null is checked because a JSON null read with getString arrives as that text.
        // Example: a root list with children A and B whose lists are null posts two tasks and sets
        // pending to 2. A's task drops it to 1 and ends without opening anything; B's task drops
        // it to 0, finds its list empty and calls approvalProcessJump4.
        if (userNodeList == null || userNodeList.isEmpty() || userNodeList.equals("null")) {
            print.string("循环结束..........................");
            if (approvalProcessJumpPendingCount == 0)
                approvalProcessJump4(id, final_mmcaseName_shuchu, final_mmcreateTime, final_mmname);
            return;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(userNodeList);
                int l = jsonArray.length();
                for (int i = 0; i < l; i++) {
                    JSONObject mobj = (JSONObject) jsonArray.opt(i);

                    jiedian_data_bean nodeBean = new jiedian_data_bean();
                    // Numeric fields arrive as strings and are parsed with Integer.valueOf. A
                    // missing key or non-numeric text throws, and the outer catch then skips the
                    // remaining children of this level.
                    nodeBean.setId(Integer.valueOf(mobj.getString("id")));
                    nodeBean.setTransactionId(Integer.valueOf(mobj.getString("transactionId")));
                    nodeBean.setNodeId(Integer.valueOf(mobj.getString("nodeId")));
                    nodeBean.setHandleResult(Integer.valueOf(mobj.getString("handleResult")));
                    nodeBean.setSuperStepId(Integer.valueOf(mobj.getString("superStepId")));
                    nodeBean.setRemarks(mobj.getString("remarks"));
                    nodeBean.setHandleId(mobj.getString("handleId"));
                    nodeBean.setHandleUserName(mobj.getString("handleUserName"));
                    nodeBean.setNodeName(mobj.getString("nodeName"));
                    nodeBean.setFollowStepName(mobj.getString("followStepName"));
                    nodeBean.setAssignCheckId(mobj.getString("assignCheckId"));
                    nodeBean.setAssignCheckName(mobj.getString("assignCheckName"));
                    nodeBean.setOpinionView(mobj.getString("opinionView"));
                    nodeBean.setCheckTime(mobj.getString("checkTime"));
                    mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(nodeBean);

                    // The pending count is raised before posting and lowered at the start of the
                    // task. It is therefore zero only when no child task is still queued, which
                    // lets an ending branch know it is the last one.
                    approvalProcessJumpPendingCount++;
                    // A new Handler is made for each child on the current thread's looper, and
                    // each child task runs after a 10 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            approvalProcessJumpPendingCount--;
                            try {
                                // The child object is captured from the loop, so each task reads
                                // the nested list of its own node.
                                String userNodeList = mobj.getString("userNodeList");
                                approvalProcessJump3(userNodeList, id, final_mmcaseName_shuchu, final_mmcreateTime, final_mmname);
                            } catch (Exception e3d) {
                                print.all(e3d.getMessage());
                                // When the child has no userNodeList key, getString throws. The
                                // branch is then treated as ended and opens the screen if no other
                                // task is pending.
                                if (approvalProcessJumpPendingCount == 0)
                                    approvalProcessJump4(id, final_mmcaseName_shuchu, final_mmcreateTime, final_mmname);
                            }
                        }
                    }, 10);
                }
            } catch (Exception e) {
                print.all(e.getMessage());
            }
        }
    }

    /**
     * Opens the approval-flow screen with the transaction id as text, together with the row's case
     * name, creation time and sponsor name.
     */
    private void approvalProcessJump4(int id,
                                      final String final_mmcaseName_shuchu,
                                      final String final_mmcreateTime,
                                      final String final_mmname) {
        approvalProcessJump4ExeCount++;
        // A branch that ends in an empty list calls this method once no other branch is pending,
        // and the count keeps the approval screen from opening more than once; approvalProcessJump
        // resets it to zero on each tap.
        if (approvalProcessJump4ExeCount > 1) return; //由于异步请求所以此方法可能会执行多次,但是跳转只能执行一次.
        Intent intent = new Intent(context, shenpi_liucheng.class);
        intent.putExtra("id", "" + id);
        intent.putExtra("mc_name", final_mmcaseName_shuchu);
        intent.putExtra("mc_time", final_mmcreateTime);
        intent.putExtra("mc_user", final_mmname);
        intent.putExtra("isConstantHideRemind", true);//☆请求开启“一直显示”
        context.startActivity(intent);
    }

    /**
     * Looks up the workflow named 购买招标文件 to get its form id and workflow id. It then opens the
     * purchase form with the bid id and prefilled fields.
     */
    private void launchBuyTenderingFile(int id,
                                        String mmprojectName,
                                        double tenderFee
    ) {
        HashMap<String, String> pparaamsHashmap = new HashMap<>();
        pparaamsHashmap.put("name", "购买招标文件");

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/customWorkflow/selectByName", pparaamsHashmap,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String str) {

                        Gson kgson = new Gson();
                        MarketmanageWorkflownameGetIdBean khashmapbeanpingjia = kgson.fromJson(str, MarketmanageWorkflownameGetIdBean.class);
                        MarketmanageWorkflownameGetIdBean.DataBean mmWorkflownameGetIdBeanddd = khashmapbeanpingjia.getData();
                        // Without a data object the form cannot be built, so the user gets a toast
                        // and no screen opens.
                        if (mmWorkflownameGetIdBeanddd == null) {
                            ToastUtils.toast("工作流信息获取失败");
                            return;
                        }
                        int formId = mmWorkflownameGetIdBeanddd.getFormId();
                        int shenqingIDN = mmWorkflownameGetIdBeanddd.getId();
                        Intent intent = new Intent(context, MarketmanageBuytenderingfileFaqiActivity.class);
                        // The form id and workflow id are sent as text, while the bid id goes as
                        // an int extra under id. The receiving screen must read each extra with
                        // the matching type.
                        intent.putExtra("formID", "" + formId);
                        intent.putExtra("workflowId", "" + shenqingIDN);
                        intent.putExtra("id", id);
                        HashMap<String, String> formHashmap = new HashMap<>();
                        formHashmap.put("事项", mmprojectName + "标书费");
                        formHashmap.put("发起时间", getCurrentTimeFormatTime());
                        // The lower-case amount is the double's default text, for example 1500.0.
                        // That same text is converted to uppercase on the next line.
                        formHashmap.put("金额小写", "" + tenderFee);
                        formHashmap.put("金额大写", digitUppercase("" + tenderFee));
                        // The applicant name comes from shared preferences under RealName and
                        // defaults to an empty string when it was never stored.
                        Object reallyNameF = SPUtils.get(context, "RealName", "");
                        formHashmap.put("申请人", reallyNameF.toString());
                        intent.putExtra("formHashmap", formHashmap);
                        context.startActivity(intent);

                        Log.e("MmPrebidreviewAdapter", "launchBuyTenderingFile.formID=" + formId + " =" + shenqingIDN);
                    }

                    @Override
                    public void onError(String msg) {
                        // An empty error message is replaced with a fixed marker so the log line
                        // is never blank.
                        if (TextUtils.isEmpty(msg))
                            msg = "MarketmanagePrebidreviewAdapter.launchBuyTenderingFile.megNullOrNullstr";
                        print.all(msg);
                        ToastUtils.toast("工作流信息获取失败");
                    }
                });
    }

    private String getCurrentTimeFormatTime() {
        // Formats the current moment as yyyy-MM-dd HH:mm:ss in the device's default time zone,
        // with a new formatter on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        String mCurrentDayFormatTimeStr = "" + sdf.format(c.getTime());
        return mCurrentDayFormatTimeStr;
    }

    /**
     * 数字金额大写转换(可以处理整数,小数)
     */
    public static String digitUppercase(String n) {
        // Empty input gives an empty string and zero gives 零圆整. Text that is not a number makes
        // parseDouble throw, and nothing here catches it.
        if (n.length() == 0) return "";
        if (Double.parseDouble(n) == 0) return "零圆整";
        // 角 and 分 name the first and second decimal places. The integer part is built from the
        // right in groups of four digits, with 仟佰拾 inside a group and 圆, 万, 亿 after each group.
        String fraction[] = {"角", "分"};
        String digit[] = {"零", "壹", "贰", "叁", "肆",
                "伍", "陆", "柒", "捌", "玖"};
        String unit[][] = {{"圆", "万", "亿"},
                {"", "拾", "佰", "仟"}};

        String res = "", strMonetaryResult = "";
        String[] strring = n.split("\\.");
        // The integer part is floored and cast to int, so values above Integer.MAX_VALUE are
        // capped at it. Three four-digit groups are therefore always enough.
        int integerPart = (int) Math.floor(Double.parseDouble(n));
        for (int i = 0; i < unit[0].length && integerPart > 0; i++) {
            String p = "";
            // A group of four zeros above the lowest group adds only a 零 before the result so far,
            // with no group unit.
            if (integerPart % 10000 == 0 && i != 0) {
                integerPart /= 10000;
                p = "零" + res;
            } else {
                for (int j = 0; j < unit[1].length && integerPart > 0; j++) {
                    p = digit[integerPart % 10] + unit[1][j] + p;
                    integerPart /= 10;
                }
                // The regexes collapse each zero digit and its position unit into a single 零, turn
                // an empty group into 零 and merge doubled zeros. The group unit and the result so
                // far are then appended.
                p = p.replaceAll("(零.)+", "零")
                        .replaceAll("^$", "零")
                        .replaceAll("(零零)+", "零") +
                        unit[0][i] + res;
            }
            // Any 零 that ends up before a group unit is moved after it. Trace for 1500.0: the
            // group builds 壹仟伍佰零拾零, collapses to 壹仟伍佰零, gets 圆, and 零圆 becomes 圆零.
            res = p.replace("零" + unit[0][i], unit[0][i] + "零");
            if (i > 0) res = res.replace("零" + unit[0][i - 1], unit[0][i - 1] + "零");
        }
        // Only the first two decimal digits are read; further digits are dropped, not rounded.
        // Zero digits are skipped, and a 零 goes before 分 when 角 was zero and an integer part
        // exists. Example: 12.05 gives 壹拾贰圆, then 零伍分.
        if (strring.length > 1) {
            String decimalParts = strring[1];
            int m = fraction.length < decimalParts.length() ? fraction.length : decimalParts.length();
            for (int i = 0; i < m; i++) {
                int k = Integer.valueOf(decimalParts.substring(i, i + 1));
                if (k != 0) {
                    if (res.length() > 0 && strMonetaryResult.length() == 0 && i > 0) strMonetaryResult = "零";
                    strMonetaryResult += digit[k] + fraction[i];
                }
            }
        }
        // With no non-zero decimal digit the result ends in 整, and a 零 left before it is removed
        // below. So 1500.0 ends as 壹仟伍佰圆整.
        if (strMonetaryResult.length() == 0) strMonetaryResult += "整";
        res += strMonetaryResult;

        res = res.replaceAll("(零零)+", "零");
        res = res.replace("零整", "整");

        return res;
    }
}
