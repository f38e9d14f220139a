/*
 * Binds one bid-summary record per list row: its text fields, its win result and its
 * contract-review status, plus three row buttons. The first button builds an ordered list of
 * titled sections from the record and opens a details screen with it. The second posts the
 * record's bidId to the server through seeAllFujian and shows the returned attachments on the same
 * details screen. The third opens the contract review sign-off screen with the bid's id, number
 * and project name. Each click handler captures the row's bean when the row is bound, so a click
 * acts on the record last bound to that row.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.contractmanage.reviewJointlysign.MarketmanageContractRjsFaqiActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanageBidsummaryListBean;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//市场经营 -- 投标总结
public class MarketmanageBidsummaryAdapter<T> extends BaseAdapter<T> {

	/**
	 * Each row is inflated from the bid-summary item layout passed to the base adapter.
	 */
	public MarketmanageBidsummaryAdapter(Context context) {
		super(context, R.layout.item_marketmanage_bidsummary);
	}

	@Override
	protected void HelperBindData(HelperRecyclerViewHolder helper, int viewType, final T data) {
		// The row's bean is fetched through getData using the viewType argument and cast to the
		// list bean type, so the adapter must only hold ListBean items or this cast throws
		// ClassCastException.
		final MarketmanageBidsummaryListBean.DataBean.ListBean listBean = (MarketmanageBidsummaryListBean.DataBean.ListBean) getData(viewType);

		// The pre-bid record is optional; when it is null, the project name and bid number stay
		// empty strings.
		MarketmanageBidsummaryListBean.DataBean.ListBean.MarketingBidBeforeBean marketingBidBefore = listBean.getMarketingBidBefore();
		String projectName="",bidNo="";
		if(marketingBidBefore!=null){
			projectName = listBean.getMarketingBidBefore().getProjectName();//项目名称
			bidNo = listBean.getMarketingBidBefore().getBidNo();//投标编号
		}
		String dutyOfficer = listBean.getDutyOfficer();//投标负责人
		String bidOpeningDate = listBean.getBidOpeningDate();//开标日期
		String bidOpeningAdderss = listBean.getBidOpeningAdderss();//开标地址

		String createrName = listBean.getCreaterName();//发起人
		String createTime = listBean.getCreateTime();//创建时间
		//0：未指定 1：中标 2：未中标
		int winningState = listBean.getWinningState();//交标结果
		// Only 0, 1 and 2 have labels; any other winningState value shows an empty string.
		String winningStateStr = winningState==0?"未指定":(winningState==1?"中标":(winningState==2?"未中标":""));

		// TextUtils.isEmpty is true for null as well as "", so these lines turn every null field
		// into "" before it reaches setText.
		projectName = TextUtils.isEmpty(projectName)?"":projectName;
		bidNo = TextUtils.isEmpty(bidNo)?"":bidNo;
		dutyOfficer = TextUtils.isEmpty(dutyOfficer)?"":dutyOfficer;
		bidOpeningDate = TextUtils.isEmpty(bidOpeningDate)?"":bidOpeningDate;
		bidOpeningAdderss = TextUtils.isEmpty(bidOpeningAdderss)?"":bidOpeningAdderss;
		createTime = TextUtils.isEmpty(createTime)?"":createTime;
		createrName = TextUtils.isEmpty(createrName)?"":createrName;//发起人
		int isLaunchedNext = listBean.getIsLaunchedNext();//是否发起过合同评审会签
		//是否发起过合同评审会签 0:未发起过 1：已发起过
		String isLaunchedNextStr="";
		// The button is hidden first because rows are recycled. Without this reset, a row bound
		// earlier with isLaunchedNext 0 would leave the button visible for a record that has
		// already launched the review.
		helper.getView(R.id.tv_function3).setVisibility(View.GONE);//发起合同评审会签
		// Only state 0 shows the launch button. An unknown state gets the "not launched" text but
		// keeps the button hidden.
		if(isLaunchedNext==0){
			isLaunchedNextStr="未发起过合同评审会签";
			helper.getView(R.id.tv_function3).setVisibility(View.VISIBLE);//发起合同评审会签
		}else if(isLaunchedNext==1){
			isLaunchedNextStr="已发起过合同评审会签";
		}else{
			isLaunchedNextStr="未发起过合同评审会签";
		}

		helper
			.setText(R.id.tv_projectName,projectName)//项目名称
			.setText(R.id.tv_biddingNo,bidNo)//投标编号
			.setText(R.id.tv_personInChargeOfBidding,dutyOfficer)//投标负责人
			.setText(R.id.tv_openingTime,bidOpeningDate)//开标时间
			.setText(R.id.tv_placeOfBidOpening,bidOpeningAdderss)//开标地点
			.setText(R.id.tv_launchPerson,createrName)//发起人
			.setText(R.id.tv_createTime,createTime)//创建时间
			.setText(R.id.tv_winningbid,winningStateStr)//交标结果
			.setText(R.id.tv_liuchengStatus,isLaunchedNextStr)//发起过合同评审会签

		;

		// projectName and bidNo are reassigned above, so final copies are needed for the anonymous
		// click listener to capture them.
		final String finalBidNo = bidNo;
		final String finalProjectName = projectName;
		helper.setOnClickListener(R.id.tv_function1,new View.OnClickListener() {//投标总结
			@Override
			public void onClick(View view) {
				// The details screen receives its content as a ready-made list of title/value
				// pairs. Their order here is the order the sections appear.
				Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);

				String projectDescribe = listBean.getProjectDescribe();
				String dutyOfficer = listBean.getDutyOfficer();
				String tenderPople = listBean.getTenderPople();
				String bidOpeningDate = listBean.getBidOpeningDate();
				String bidOpeningAdderss = listBean.getBidOpeningAdderss();
				String tenderer = listBean.getTenderer();
				String assessmentMethod = listBean.getAssessmentMethod();
				String baseNumberTender = listBean.getBaseNumberTender();
				String tendererAnalysis = listBean.getTendererAnalysis();
				String offerAnalysis = listBean.getOfferAnalysis();
				String tenderingSummary = listBean.getTenderingSummary();
				String remark = listBean.getRemark();
				String dutyOfficerSign = listBean.getDutyOfficerSign();
				String tenderPopleSign = listBean.getTenderPopleSign();

				// Every value is normalised to "" so the sections and the concatenated sentence
				// below never contain "null".
				projectDescribe = TextUtils.isEmpty(projectDescribe)?"":projectDescribe;
				dutyOfficer = TextUtils.isEmpty(dutyOfficer)?"":dutyOfficer;
				tenderPople = TextUtils.isEmpty(tenderPople)?"":tenderPople;
				bidOpeningDate = TextUtils.isEmpty(bidOpeningDate)?"":bidOpeningDate;
				bidOpeningAdderss = TextUtils.isEmpty(bidOpeningAdderss)?"":bidOpeningAdderss;
				tenderer = TextUtils.isEmpty(tenderer)?"":tenderer;
				assessmentMethod = TextUtils.isEmpty(assessmentMethod)?"":assessmentMethod;
				baseNumberTender = TextUtils.isEmpty(baseNumberTender)?"":baseNumberTender;
				tendererAnalysis = TextUtils.isEmpty(tendererAnalysis)?"":tendererAnalysis;
				offerAnalysis = TextUtils.isEmpty(offerAnalysis)?"":offerAnalysis;
				tenderingSummary = TextUtils.isEmpty(tenderingSummary)?"":tenderingSummary;
				remark = TextUtils.isEmpty(remark)?"":remark;
				dutyOfficerSign = TextUtils.isEmpty(dutyOfficerSign)?"":dutyOfficerSign;
				tenderPopleSign = TextUtils.isEmpty(tenderPopleSign)?"":tenderPopleSign;

				List<MarketmanagePrebidreviewListFormBean> dataAll = new ArrayList<>();
				dataAll.add(new MarketmanagePrebidreviewListFormBean("一、项目简介",projectDescribe));//项目简介
				dataAll.add(new MarketmanagePrebidreviewListFormBean("二、投标负责人",dutyOfficer));//投标负责人
				dataAll.add(new MarketmanagePrebidreviewListFormBean("投标成员",tenderPople));//投标成员

				// With date "D" and address "P", this begins "本次投标于D日在P开标，共有". The bidder count
				// and the numbered bidder list are appended after it.
				String str3 = "本次投标于"+bidOpeningDate+"日在"+bidOpeningAdderss+"开标，共有";
				// Example: "A,B" gives "共有2家参加投标，分别为： 1.A 2.B". An empty tenderer splits
				// into no entries, so the count reads 0.
				String[] split = tenderer.isEmpty() ? new String[0] : tenderer.split(",");
				str3=str3+split.length+"家参加投标，分别为：";
				for (int i = 0; i < split.length; i++) {
					str3=str3+" "+(i+1)+"."+split[i];
				}

				dataAll.add(new MarketmanagePrebidreviewListFormBean("三、开标时间、地点及参加单位",str3));//开标时间、地点及参加单位
				dataAll.add(new MarketmanagePrebidreviewListFormBean("四、评标标准、方法",assessmentMethod));//评标标准、方法
				dataAll.add(new MarketmanagePrebidreviewListFormBean("五、评标标底",baseNumberTender));//评标标底

				dataAll.add(new MarketmanagePrebidreviewListFormBean("六、各投标单位技术力量及优劣势分析",tendererAnalysis));//技术力量及优劣势分析
				// This is the only section built with the extra constructor argument 1; every
				// other section uses the two-argument form.
				dataAll.add(new MarketmanagePrebidreviewListFormBean("七、各投标单位报价分析(根据标底及评标办法)",offerAnalysis,1));//报价分析
				dataAll.add(new MarketmanagePrebidreviewListFormBean("八、投标总结",tenderingSummary));//投标总结
				dataAll.add(new MarketmanagePrebidreviewListFormBean("九、备注",remark));//备注
				dataAll.add(new MarketmanagePrebidreviewListFormBean("投标负责人（签字）",dutyOfficerSign));//投标负责人签字
				dataAll.add(new MarketmanagePrebidreviewListFormBean("投标成员（签字）",tenderPopleSign));//投标成员签字

				intent.putExtra("dataList", (Serializable) dataAll);
				intent.putExtra("pageTitle", "投标总结");//标题
				context.startActivity(intent);

			}
		});

		// Attachments are not part of the bean. They are loaded from the server on each click.
		helper.getView(R.id.tv_function2).setOnClickListener(new View.OnClickListener() {//查看附件
			@Override
			public void onClick(View view) {

				int bidId = listBean.getBidId();
				// A bidId of -1 marks a record without a usable id, so no request is sent and only
				// a toast appears.
				if(bidId==-1){
					ToastUtils.toast("相关信息不存在,无法发起");
					return;
				}
				seeAllFujian(bidId);
			}
		});

		// The listener is attached on every bind, but the view can only be tapped when the
		// visibility logic above made it visible.
		helper.getView(R.id.tv_function3).setOnClickListener(new View.OnClickListener() {//发起合同评审会签
			@Override
			public void onClick(View view) {

				int bidId = listBean.getBidId();
				if(bidId==-1){
					ToastUtils.toast("相关信息不存在,无法发起");
					return;
				}
				// The bid's id, number and project name are passed so the launch screen starts
				// from this bid.
				Intent intent = new Intent(context, MarketmanageContractRjsFaqiActivity.class);
				intent.putExtra("bidId",bidId);//int bidId,单子id
				intent.putExtra("bidNo", finalBidNo);
				intent.putExtra("projectName",finalProjectName);
				context.startActivity(intent);

			}
		});

	}

	//查看附件
	public void seeAllFujian(int bidId){
		// The request body carries only the bid id.
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("bidId", bidId);//int bidId,单子id

		okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingFile/selectByBidId", paramsMap, new okhttp3net.HttpCallBack() {
			@Override
			public void onSusscess(String data) {
				try {
					JSONObject jsonObject = new JSONObject(data);
					// org.json's get throws JSONException for a missing key, so a reply without
					// "ret" falls to the outer catch. The value is compared as text, so a numeric
					// 200 and the string "200" both match.
					String ret = jsonObject.get("ret")==null?"":jsonObject.get("ret").toString();//返回状态码 200成功,
					if (ret.equals("200")) {

						String annexs="";
						JSONObject data1 = null;
						// A missing or non-object "data" is shown as "no attachments" rather than
						// as an error, and the method returns without opening a screen.
						try {
							data1 = jsonObject.getJSONObject("data");

						}catch (Exception e){
							mmdialog.showSuccess("暂无附件");
							return;
						}

						// The annexs value is passed on as its raw string form, whatever JSON type
						// it has, as the single row titled 附件.
						annexs = data1.get("annexs")==null?"":data1.get("annexs").toString();

						Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);

							List<MarketmanagePrebidreviewListFormBean> dataAll = new ArrayList<>();
							dataAll.add(new MarketmanagePrebidreviewListFormBean("附件",annexs));//附件


							intent.putExtra("dataList", (Serializable) dataAll);
							// The attachment view reuses the bid-summary page title.
							intent.putExtra("pageTitle", "投标总结");//标题
							context.startActivity(intent);

					} else {
						// A reply that is not 200 shows the server's msg, or the generic
						// request-failed text when msg is empty.
						String msg = jsonObject.get("msg")==null?"":jsonObject.get("msg").toString();
						msg = TextUtils.isEmpty(msg) ? "请求失败" : msg;
						mmdialog.showError(msg);
					}
				}catch (Exception e){
					e.printStackTrace();
					mmdialog.showError("数据解析异常");
				}

			}
			@Override
			public void onError(String error_msg) {
				// Transport errors are logged, and the user sees only a generic server-busy
				// message.
				print.all(error_msg);
				mmdialog.showError("服务器繁忙！");
			}
		});




	}

}
