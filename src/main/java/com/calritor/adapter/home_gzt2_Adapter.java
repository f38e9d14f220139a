/*
 * Binds the home screen's quick-menu tiles from FastNaviStyle1FunctionListBean.DataBean entries.
 * Each tile gets a title, an optional icon loaded by Glide and a background colour, and a tap
 * routes by the entry's menu code. appClassificationJump maps codes "0" to "12" to screens, mostly
 * by starting an Activity directly. Code "6" instead asks the server for the business-trip
 * workflow by name and opens faqi_shenqing with the workflow and form details only if the reply
 * allows starting it from the app.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.activity.submodule.task.TaskManageActivity;
import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.rendador.app.FastNaviStyle1FunctionListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.symenix.symenix;
import com.evrolor.huaxin_erp.v2.activity.EmptyActivity;
import com.garrovo.chelian_guanli;
import com.garrovo.data_bean.gogogo_shenqingb_bean;
import com.renratix.daiban_listt;
import com.dorlelia.huiyi_guanli;
import com.quaberel.gongzuo_shenpi;
import com.calritor.faqi_shenqing;
import com.calritor.shiwu_shenqing;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class home_gzt2_Adapter<T> extends BaseAdapter<T> {
    public home_gzt2_Adapter(Context context) {

        super(context, R.layout.activity_home_gzt2_item);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {
        final FastNaviStyle1FunctionListBean.DataBean data = (FastNaviStyle1FunctionListBean.DataBean) getData(position);
        final String menuType = data.getMenuType();
        final String menuImgUrl = data.getMenuImgUrl();
        final String menuColor = data.getMenuColor();
        final String menuCode = data.getMenuCode();
        // Each field defaults to "" and takes the entry's value only when that value is neither
        // null nor empty, so later steps never see null.
        String name_item = "";
        String imgurl_item = "";
        String color_item = "";
        String finalMenuCode = "";

        if (TextUtils.isEmpty(menuType)) {
        } else {
            name_item = menuType;
        }
        if (TextUtils.isEmpty(menuImgUrl)) {
        } else {
            imgurl_item = menuImgUrl;
        }
        if (TextUtils.isEmpty(menuColor)) {
        } else {
            color_item = menuColor;
        }
        if (TextUtils.isEmpty(menuCode)) {
        } else {
            finalMenuCode = menuCode;
        }

        holder.setText(android.support.v4.R.id.title, "" + name_item);
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        // Made visible first because a recycled row may have been set invisible by an earlier
        // entry without an image.
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(imgurl_item)) {
            Glide.with(context).load(imgurl_item).into(imageView);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.mmbgbgbgb);
        if (!TextUtils.isEmpty(color_item)) {
            // Color.parseColor accepts values like "#RRGGBB" or a known colour name and throws
            // IllegalArgumentException for anything else. An empty or rejected colour falls back
            // to grey #cccccc.
            try {
                rl_bg.setBackgroundColor(Color.parseColor(color_item.trim()));
            } catch (IllegalArgumentException e) {
                rl_bg.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        } else {
            rl_bg.setBackgroundColor(Color.parseColor("#cccccc"));
        }

        // A final copy is needed because the anonymous listener can only capture effectively final
        // locals, and finalMenuCode is reassigned above.
        final String finalFinalMenuCode = finalMenuCode;
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appClassificationJump(finalFinalMenuCode, context);
            }
        });


    }


    /**
     * Maps a menu code to a target: "0" symenix, "1" gongzuo_shenpi, "2" gongzuo_shenpi with
     * from_zhidu and workflowType "5", "3" daiban_listt, "4" shiwu_shenqing, "5" chelian_guanli,
     * "7" and "9" shiwu_shenqing_liucheng_paging with sp_name set, "8" huiyi_guanli, "12"
     * TaskManageActivity. Codes "6", "10" and "11" start nothing here and hand off elsewhere; any
     * other code, including "", does nothing. The method is static, so the context is passed in.
     */
    private static void appClassificationJump(final String ac, Context context) {
        Intent intent = null;
        if (ac.equals("0")) {//首页
            intent = new Intent(context, symenix.class);
        } else if (ac.equals("1")) {//工作审批
            intent = new Intent(context, gongzuo_shenpi.class);

        } else if (ac.equals("2")) {//制度中心
            intent = new Intent(context, gongzuo_shenpi.class);
            intent.putExtra("from_zhidu", "from_zhidu");
            intent.putExtra("workflowType", "5");

        } else if (ac.equals("3")) {//待办事宜


            intent = new Intent(context, daiban_listt.class);

        } else if (ac.equals("4")) {//事务管理
            intent = new Intent(context, shiwu_shenqing.class);

        } else if (ac.equals("5")) {//车辆管理
            intent = new Intent(context, chelian_guanli.class);
        } else if (ac.equals("6")) {//出差申请
            // Leaves intent null; the screen opens later, if at all, from the request callback.
            post_okhttp3_data_gogogo_shenqing("出差申请", context);
        } else if (ac.equals("7")) {//请假申请
            intent = new Intent(context, shiwu_shenqing_liucheng_paging.class);
            intent.putExtra("sp_name", "请假申请");
        } else if (ac.equals("8")) {//会议管理
            intent = new Intent(context, huiyi_guanli.class);
        } else if (ac.equals("9")) {//事务申请
            intent = new Intent(context, shiwu_shenqing_liucheng_paging.class);
            intent.putExtra("sp_name", "事务申请");
        } else if (ac.equals("10")) {

            intent = null;
            // Codes "10" and "11" open EmptyActivity through its own starter with "1" or "2", so
            // no intent is started below.
            EmptyActivity.startUI(context, "1");
        } else if (ac.equals("11")) {
            intent = null;
            EmptyActivity.startUI(context, "2");

        } else if (ac.equals("12")) {//任务管理

            intent = new Intent(context, TaskManageActivity.class);

        } else {
            intent = null;
        }

        if (intent != null) {
            context.startActivity(intent);
        }

    }

    /**
     * Posts {"name": name} to the selectByName path and acts on the returned workflow in the
     * callback; for code "6" the name passed is "出差申请".
     */
    private static void post_okhttp3_data_gogogo_shenqing(final String name, final Context context) {

        final Map<String, Object> post_data = new HashMap<>();
        post_data.put("name", name);

        okhttp3net.getInstance().postJson("api-m/customWorkflow/selectByName", post_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                try {
                    final gogogo_shenqingb_bean databean = new Gson().fromJson(response, gogogo_shenqingb_bean.class);
                    /**
                     * 判断是否允许APP发起
                     */
                    final int allowIssueApp = databean.getData().getAllowIssueApp();
                    Log.e("是否允许app发起", "-------->逻辑");
                    // Only allowIssueApp 1 permits starting; any other value shows a toast.
                    if (allowIssueApp == 1) {//允许发起
                        final Intent intent = new Intent(context, faqi_shenqing.class);
                        intent.putExtra("workflowId", databean.getData().getId());
                        intent.putExtra("caseName", databean.getData().getName());
                        intent.putExtra("formID", databean.getData().getFormId());
                        intent.putExtra("formName", databean.getData().getFormName());
                        intent.putExtra("callerCode", 1);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "该工作流不允许通过app发起", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while parsing or reading the reply, such as a missing data
                    // object, ends here with a generic toast instead of opening a screen.
                    ToastUtils.toast("工作流异常");
                }

            }

            @Override
            public void onError(String error) {
                // Request errors are only logged, so a tap on code "6" can end with nothing
                // visible.
                print.all(error);
            }
        });
    }
}
