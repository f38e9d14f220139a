/*
 * Shows one menu tile per FastNaviStyle1FunctionListBean.DataBean, with a title, an icon loaded by
 * Glide from its URL, and a background color from the entry that falls back to #cccccc. Tapping a
 * tile hands the entry's menu code to appClassificationJump, which chooses the screen to open. The
 * static helpers below each start one activity directly, except the workflow request, which starts
 * faqi_shenqing only after a server reply.
 */
package com.adapter.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.activity.punch_the_clock.PunchClockMainActivity;
import com.activity.submodule.market_manage.MarketmanageActivity;
import com.activity.submodule.produce_management.ProducemanagementActivity;
import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.rendador.app.FastNaviStyle1FunctionListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.symenix.symenix;
import com.garrovo.data_bean.gogogo_shenqingb_bean;
import com.calritor.faqi_shenqing;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

import myview.SharpLinearLayout;
import myview.SharpViewRenderProxy;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class FastNaviStyle1FunctionAdapter<T> extends BaseAdapter<T> {

    public FastNaviStyle1FunctionAdapter(Context context) {
        super(context, R.layout.item_fastnavi_style1function);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder HelperHolder, int position, T item) {

        FastNaviStyle1FunctionListBean.DataBean data = (FastNaviStyle1FunctionListBean.DataBean) getData(position);
        String title = data.getMenuType();
        String iconUrl = data.getMenuImgUrl();
        String bgcolor = data.getMenuColor();
        String menuCode = data.getMenuCode();

        // Nulls become empty strings so the later isEmpty checks and the equals call in
        // appClassificationJump never see null.
        title = TextUtils.isEmpty(title) ? "" : title;
        iconUrl = TextUtils.isEmpty(iconUrl) ? "" : iconUrl;
        bgcolor = TextUtils.isEmpty(bgcolor) ? "" : bgcolor;
        menuCode = TextUtils.isEmpty(menuCode) ? "" : menuCode;

        HelperHolder.setText(R.id.titlee, "" + title);

        final ImageView iv_icon = HelperHolder.getView(R.id.iv_icon);

        // Visibility is reset on each bind because rows are recycled; without it, a row that once
        // had no icon would stay invisible after getting one.
        iv_icon.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(context).load(iconUrl).into(iv_icon);
        } else {
            iv_icon.setVisibility(View.INVISIBLE);
        }

        final SharpLinearLayout sll = HelperHolder.getView(R.id.sll);
        SharpViewRenderProxy sharpRender = sll.getRenderProxy();
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything it cannot read, such as a value missing its #, so
        // both bad and empty colors end in the grey default.
        if (!TextUtils.isEmpty(bgcolor)) {
            try {
                sharpRender.setBackgroundColor(Color.parseColor(bgcolor.trim()));
            } catch (IllegalArgumentException e) {
                sharpRender.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        } else {
            sharpRender.setBackgroundColor(Color.parseColor("#cccccc"));
        }

        // The anonymous listener needs a final copy because menuCode is reassigned above.
        final String finalMenuCode = menuCode;
        HelperHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appClassificationJump(finalMenuCode, context);


            }
        });

    }

    /**
     * Menu codes are compared as text, so 668 + "" becomes "668". A test item's branch runs only
     * while its flag is true, and appClassificationJump reads only the 668 pair.
     */
    public static final int producemanagementTestItemCode = 668;
    public static final boolean isAddProducemanagementTestItemLogic = true;
    public static final int marketmanageTestItemCode = 667;
    public static final boolean isAddMarketmanageTestItemLogic = false;
    public static final int punchclockTestItemCode = 666;
    public static final boolean isAddPunchclockTestItemLogic = false;

    /**
     * Empty codes do nothing; code "668" goes straight to production management; every other code
     * opens symenix on tab 3 with the code attached.
     */
    public static void appClassificationJump(String menuCode, Context context) {

        // TextUtils.isEmpty treats null as empty too, so a null code returns here instead of
        // failing in equals.
        if (TextUtils.isEmpty(menuCode)) return;

        // With the flag true, menuCode "668" opens ProducemanagementActivity and skips the symenix
        // intent entirely; with the flag false it would fall through to symenix like any other
        // code.
        if (isAddProducemanagementTestItemLogic && menuCode.equals(producemanagementTestItemCode + "")) {
            producemanagementMainJump(context);
            return;
        }

        Intent intent = new Intent(context, symenix.class);
        // The symenix activity receives select as the int 3 and the raw menu code as a string
        // extra.
        intent.putExtra("select", 3);
        intent.putExtra("code", menuCode);
        context.startActivity(intent);

        // If the context is an symenix, it is finished so the new instance takes its place;
        // any other context makes the cast throw and the exception is ignored.
        try {
            ((symenix) context).finish();
        } catch (Exception e) {
        }


    }

    /**
     * Posts the name to api-m/customWorkflow/selectByName. On success it parses the reply into
     * gogogo_shenqingb_bean and starts faqi_shenqing with the workflow id, case name, form id,
     * form name and callerCode 1. Any exception while parsing or reading the data, such as a reply
     * without a data object, shows the 工作流异常 toast instead. A transport error is only printed.
     */
    private static void post_okhttp3_data_gogogo_shenqing(String oaurl, Context context) {

        HashMap<String, Object> ccmap = new HashMap<>();
        ccmap.put("name", oaurl);

        okhttp3net.getInstance().postJson("api-m/customWorkflow/selectByName", ccmap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                try {

                    gogogo_shenqingb_bean bean = new Gson().fromJson(result, gogogo_shenqingb_bean.class);
                    Intent i = new Intent(context, faqi_shenqing.class);
                    i.putExtra("workflowId", bean.getData().getId());
                    i.putExtra("caseName", bean.getData().getName());
                    i.putExtra("formID", bean.getData().getFormId());
                    i.putExtra("formName", bean.getData().getFormName());

                    i.putExtra("callerCode", 1);
                    context.startActivity(i);


                } catch (Exception e) {

                    ToastUtils.toast("工作流异常");

                }
            }

            @Override
            public void onError(String errormsg) {
                print.all(errormsg);
            }
        });


    }

    /**
     * Each of these three helpers starts one module screen from the given context and passes no
     * extras.
     */
    private static void punchclockMainJump(Context context) {

        context.startActivity(new Intent(context, PunchClockMainActivity.class));

    }

    private static void marketmanageMainJump(Context context) {

        context.startActivity(new Intent(context, MarketmanageActivity.class));

    }

    private static void producemanagementMainJump(Context context) {

        context.startActivity(new Intent(context, ProducemanagementActivity.class));

    }

}
