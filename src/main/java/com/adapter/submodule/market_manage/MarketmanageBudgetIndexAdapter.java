/*
 * Binds each budget-index entry into a row showing its project, bid, contract, attachment,
 * red-tape, creator and creation-time fields, plus a track-revision status line. One button opens
 * a details screen that receives those fields as label/value pairs. The other button is shown only
 * when isLaunchedNext is 0. It looks up the revision workflow by name over HTTP and, on success,
 * opens the revision launch screen with the form id, entry id and prefilled form values.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.budgetmanage.track_revisions.MarketmanageTrackRevisionsFaqiActivity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanageBudgetIndexListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.rendador.submodule.market_manage.MarketmanageWorkflownameGetIdBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 预算指标
 */
public class MarketmanageBudgetIndexAdapter<T> extends BaseAdapter<T> {
  public MarketmanageBudgetIndexAdapter(Context context) {
    super(context, R.layout.item_marketmanage_budgetindex);
  }

  @Override protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
    // The item parameter is ignored; getData(position) must return a ListBean or this cast throws.
    MarketmanageBudgetIndexListBean.DataBean.ListBean listBean = (MarketmanageBudgetIndexListBean.DataBean.ListBean) getData(position);
    String projectName = listBean.getProjectName();
    String bidNo = listBean.getBidNo();
    String contractName = listBean.getContractName();
    String annex =  listBean.getAttachmentUrl();
    String redTape = listBean.getRedTape();
    String launchPerson = listBean.getCreaterName();
    String createTime = listBean.getCreateTime();
    // Null or empty fields become "" so the row texts and intent extras never carry null.
    if(TextUtils.isEmpty(projectName)){
      projectName = "";
    }
    if(TextUtils.isEmpty(bidNo)){
      bidNo = "";
    }
    if(TextUtils.isEmpty(contractName)){
      contractName = "";
    }
    if(TextUtils.isEmpty(annex)){
      annex = "";
    }
    if(TextUtils.isEmpty(redTape)){
      redTape = "";
    }
    if(TextUtils.isEmpty(launchPerson)){
      launchPerson = "";
    }
    if(TextUtils.isEmpty(createTime)){
      createTime = "";
    }
    int isLaunchedNext = listBean.getIsLaunchedNext();

    // The button is reset to GONE on every bind because holders are recycled; otherwise a button
    // from an earlier entry could stay visible.
    holder.getView(R.id.tv_function2).setVisibility(View.GONE);
    String liuchengStatus = "未发起跟踪修订流程";
    // 0 shows the launch button with the not-launched status, 1 shows the launched status, and any
    // other value shows not-launched without the button.
    if(isLaunchedNext == 0){
      liuchengStatus = "未发起跟踪修订流程";
      holder.getView(R.id.tv_function2).setVisibility(View.VISIBLE);
    }else if(isLaunchedNext == 1){
      liuchengStatus = "已发起跟踪修订流程";
    }else {
      liuchengStatus = "未发起跟踪修订流程";
    }

    holder
       .setText(R.id.tv_projectName, projectName)
       .setText(R.id.tv_biddingNo, bidNo)
       .setText(R.id.tv_contractName, contractName)
       .setText(R.id.tv_annex, annex)
       .setText(R.id.tv_launchPerson, launchPerson)
       .setText(R.id.tv_createTime, createTime)
       .setText(R.id.tv_redTape, redTape)
        .setText(R.id.tv_liuchengStatus, liuchengStatus)

    ;
    // These copies exist because the originals are reassigned above, so they are not effectively
    // final and cannot be captured by the listeners.
    String finalProjectName = projectName;
    String finalBidNo = bidNo;
    String finalContractName = contractName;
    String finalAnnex = annex;
    String finalRedTape = redTape;
    holder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
        // The visible-user name is read when clicked rather than at bind time.
        String visibleUserlName = listBean.getVisibleUserlName();
        if(TextUtils.isEmpty(visibleUserlName)){
          visibleUserlName = "";
        }

        // Labels are project name, project number, contract name, attachment, red-header document
        // and visible users; the ArrayList goes into the intent through the Serializable cast.
        List<MarketmanagePrebidreviewListFormBean> dataList = new ArrayList<>();
        dataList.add(new MarketmanagePrebidreviewListFormBean("项目名称", finalProjectName));
        dataList.add(new MarketmanagePrebidreviewListFormBean("项目编号", finalBidNo));
        dataList.add(new MarketmanagePrebidreviewListFormBean("合同名称", finalContractName));
        dataList.add(new MarketmanagePrebidreviewListFormBean("附件", finalAnnex));
        dataList.add(new MarketmanagePrebidreviewListFormBean("红头文件", finalRedTape));
        dataList.add(new MarketmanagePrebidreviewListFormBean("可见人员", visibleUserlName));
        intent.putExtra("dataList", (Serializable) dataList);
        intent.putExtra("pageTitle", "预算指标");
        context.startActivity(intent);
      }
    });
    holder.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        faqiTrackRevisions(listBean);

      }
    });

    // Both calls receive the same normalized strings set on these views above, plus the row
    // position.
    TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) holder.getView(R.id.tv_annex), annex, mContext, position);
    TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) holder.getView(R.id.tv_redTape), redTape, mContext, position);
  }

  private void faqiTrackRevisions(MarketmanageBudgetIndexListBean.DataBean.ListBean listBean) {
    int id = listBean.getId();
    // An id of -1 is treated as a missing entry: a toast reports that launching is impossible and
    // no request is sent.
    if(id == -1){
      ToastUtils.toast("相关信息不存在,无法发起");
      return;
    }
    HashMap<String, String> hash = new HashMap<>();
    // The workflow is found by its fixed approval name, "revise budget index approval"; its form
    // id is needed before the launch screen can open.
    hash.put("name", "修订预算指标审批");
    okhttp3net.getInstance()
       .postJsonParamNotContainUserId("api-m/customWorkflow/selectByName", hash, new okhttp3net.HttpCallBack() {
         @Override
         public void onSusscess(String requestData) {
           Gson gson = new Gson();
           MarketmanageWorkflownameGetIdBean eBean = gson.fromJson(requestData,
              MarketmanageWorkflownameGetIdBean.class);
           MarketmanageWorkflownameGetIdBean.DataBean data = eBean.getData();
           // A missing data block shows the same failure toast as a network error, and no screen
           // opens.
           if(data == null){
             ToastUtils.toast("工作流信息获取失败");
             return;
           }
           int formID = data.getFormId();
           Intent intent = new Intent(context, MarketmanageTrackRevisionsFaqiActivity.class);
           // Both ids are sent as strings, not ints.
           intent.putExtra("formID", formID + "");
           intent.putExtra("id", id + "");
           String biddingNo = listBean.getBidNo();
           if(TextUtils.isEmpty(biddingNo)){
             biddingNo = "";
           }
           // Prefills bid number, launch time and applicant; the applicant is the stored
           // "RealName" preference, defaulting to "". HashMap is Serializable, so it travels as
           // one extra.
           HashMap<String, String> formHashmap = new HashMap<>();
           formHashmap.put("招标编号", biddingNo);
           formHashmap.put("发起时间", getCurrentTimeFormatTime());
           formHashmap.put("申请人", SPUtils.get(context, "RealName", "").toString());
           intent.putExtra("formHashmap", formHashmap);
           context.startActivity(intent);

           Log.e("MmBudgetIndexAd", "faqiTrackRevisions.formID=" + formID+" id="+id);
         }

         @Override
         public void onError(String errormsg) {
           // A null or empty error message is replaced by a fixed marker so the log always has
           // text.
           print.all(TextUtils.isEmpty(errormsg)?"MarketmanageBudgetIndexAdapter.faqiTrackRevisions.megNullOrNullstr":errormsg);
           ToastUtils.toast("工作流信息获取失败");
         }
       });
  }
  /**
   * 获取当前时间
   **/
  private String getCurrentTimeFormatTime() {
    // Formats the current instant in the default time zone with a 24-hour clock; the Calendar
    // round trip gives the same instant as the Date itself, and the appended "" changes nothing.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();
    Date date = new Date();
    long systemTimestamp = date.getTime();
    long sh_timeStamp = systemTimestamp;
    c.setTimeInMillis(sh_timeStamp);
    return simpleDateFormat.format(c.getTime())+"";
  }
}
