/*
 * Loads one management cost record by its id, shows its cost and balance amounts, and offers a
 * button that opens the record's fee detail list in PmMcvfDetails2Activity. initData reads the id
 * and the title. initView sets up the header and a placeholder handler on the fee details button,
 * then calls getDetailsData. The request callback fills the 21 amount views and replaces the
 * button's handler according to the outcome: open the details, report that there is no data, or
 * report a parse or request failure. The button therefore behaves differently before and after the
 * response arrives.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmMcvfDetailsBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.okhttp3net.okhttp3net;

/**
 * @功能: 管理费用核定表详情页面
 */

public class PmMcvfDetailsActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;
    /**
     * Record id from the intent; it is -1 when the caller sent none, and -1 is still sent to the
     * server unchanged.
     */
    private int id;

    private TextView tv_feeDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_mcvf_details);

        initData();
        initView();

    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        id = getIntent().getIntExtra("id", -1);
    }


    /**
     * @initView: 初始化页面（设置头部，费用详细按钮，请求详情数据） <br/>
     */
    private void initView() {
        //调用全局的set_title函数,设置头部,一个展示的,一个是功能名称
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "管理费用核定表详情" : pageTitle);

        //头部多功能模块
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button opens a new instance of this screen with the same id and
                // title, and that instance makes the request again.
                startActivity(new Intent(context, PmMcvfDetailsActivity.class).putExtra("id", id).putExtra("pageTitle", pageTitle));
            }
        });

        tv_feeDetails = findViewById(R.id.tv_feeDetails);
        // Until the response arrives, the button only reports that data is loading. Each callback
        // path below installs a new listener that replaces this one.
        tv_feeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.toast("数据加载中");
            }
        });

        // The request is made last because its callback writes to tv_feeDetails and the amount
        // views, which must already be found.
        getDetailsData();
    }

    /**
     * @功能: 全局控件监听函数（控件 或者 控件的自增控件）<br/>
     */
    @Override
    public void onClick(View v) {

    }

    public void getDetailsData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The only parameter is the record id; the whole response is handled in the callback
        // below.
        okhttp3net.getInstance().postJson("api-mg/reimbursementSummary/selectByPrimaryKey", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    PmMcvfDetailsBean bean = new Gson().fromJson(data, PmMcvfDetailsBean.class);
                    // All getters run before any view is written, so a null data object throws on
                    // the first call and leaves every amount view as the layout set it.
                    Object smallCommonToolsCost = bean.getData().getSmallCommonToolsCost();
                    Object expendMaterialCost = bean.getData().getExpendMaterialCost();
                    Object carFuelCost = bean.getData().getCarFuelCost();
                    Object carMaintainCost = bean.getData().getCarMaintainCost();
                    Object parkingTollsCost = bean.getData().getParkingTollsCost();
                    Object travelCost = bean.getData().getTravelCost();
                    Object messageCost = bean.getData().getMessageCost();
                    Object mealWineTobaccoCost = bean.getData().getMealWineTobaccoCost();
                    Object coordinationGiftCost = bean.getData().getCoordinationGiftCost();
                    Object laborProtectionCost = bean.getData().getLaborProtectionCost();
                    Object officeBroadbandCost = bean.getData().getOfficeBroadbandCost();
                    Object lifeCost = bean.getData().getLifeCost();
                    Object waterCost = bean.getData().getWaterCost();
                    Object electricityCost = bean.getData().getElectricityCost();
                    Object heatingCoalCost = bean.getData().getHeatingCoalCost();
                    Object transportCost = bean.getData().getTransportCost();
                    Object largeToolsLeaseCost = bean.getData().getLargeToolsLeaseCost();
                    Object sporadicLaborAwardCost = bean.getData().getSporadicLaborAwardCost();
                    Object invoiceTaxesCost = bean.getData().getInvoiceTaxesCost();
                    Object companyAppropriated = bean.getData().getCompanyAppropriated();
                    Object accountBalance = bean.getData().getAccountBalance();

                    ((TextView) findViewById(R.id.tv_cost1)).setText(objectToString(smallCommonToolsCost));
                    ((TextView) findViewById(R.id.tv_cost2)).setText(objectToString(expendMaterialCost));
                    ((TextView) findViewById(R.id.tv_cost3)).setText(objectToString(carFuelCost));
                    ((TextView) findViewById(R.id.tv_cost4)).setText(objectToString(carMaintainCost));
                    ((TextView) findViewById(R.id.tv_cost5)).setText(objectToString(parkingTollsCost));
                    ((TextView) findViewById(R.id.tv_cost6)).setText(objectToString(travelCost));
                    ((TextView) findViewById(R.id.tv_cost7)).setText(objectToString(messageCost));
                    ((TextView) findViewById(R.id.tv_cost8)).setText(objectToString(mealWineTobaccoCost));
                    ((TextView) findViewById(R.id.tv_cost9)).setText(objectToString(coordinationGiftCost));
                    ((TextView) findViewById(R.id.tv_cost10)).setText(objectToString(laborProtectionCost));
                    ((TextView) findViewById(R.id.tv_cost11)).setText(objectToString(officeBroadbandCost));
                    ((TextView) findViewById(R.id.tv_cost12)).setText(objectToString(lifeCost));
                    ((TextView) findViewById(R.id.tv_cost13)).setText(objectToString(waterCost));
                    ((TextView) findViewById(R.id.tv_cost14)).setText(objectToString(electricityCost));
                    ((TextView) findViewById(R.id.tv_cost15)).setText(objectToString(heatingCoalCost));
                    ((TextView) findViewById(R.id.tv_cost16)).setText(objectToString(transportCost));
                    ((TextView) findViewById(R.id.tv_cost17)).setText(objectToString(largeToolsLeaseCost));
                    ((TextView) findViewById(R.id.tv_cost18)).setText(objectToString(sporadicLaborAwardCost));
                    ((TextView) findViewById(R.id.tv_cost19)).setText(objectToString(invoiceTaxesCost));
                    ((TextView) findViewById(R.id.tv_cost20)).setText(objectToString(companyAppropriated));
                    ((TextView) findViewById(R.id.tv_cost21)).setText(objectToString(accountBalance));

                    // The list is cast to ArrayList so it can go into the intent as a Serializable
                    // extra. A list of any other type throws and takes the catch path below.
                    ArrayList<PmMcvfDetailsBean.DataBean.DetailsListBean> detailsListBeans = (ArrayList<PmMcvfDetailsBean.DataBean.DetailsListBean>) bean.getData().getDetailsList();
                    // A null list becomes empty, which lets the click handler rely on size()
                    // without a null check.
                    ArrayList<PmMcvfDetailsBean.DataBean.DetailsListBean> finalDetailsListBeans = detailsListBeans == null ? new ArrayList<PmMcvfDetailsBean.DataBean.DetailsListBean>() : detailsListBeans;
                    tv_feeDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty list shows a toast instead of opening a details screen with
                            // no rows.
                            if (finalDetailsListBeans.size() <= 0) {
                                ToastUtils.toast("暂无数据");
                                return;
                            }
                            Intent intent = new Intent(context, PmMcvfDetails2Activity.class);
                            // Only the list is passed, with no pageTitle, so the details screen
                            // falls back to its default title.
                            intent.putExtra("listBeans", finalDetailsListBeans);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    // On a parse error the toast appears now and again on every later tap of the
                    // fee details button.
                    ToastUtils.toast("数据请求异常");
                    tv_feeDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.toast("数据请求异常");
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                // On a request failure the fee details button keeps reporting the failure on each
                // tap; the amount views stay as the layout set them.
                ToastUtils.toast("请求失败");
                tv_feeDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.toast("数据请求失败");
                    }
                });
            }
        });

    }

    private String objectToString(Object object) {
        // Null shows as empty text. Any other value shows whatever its toString gives, so a Double
        // of 1200.0 appears as 1200.0.
        return object != null ? object.toString() : "";
    }
}
