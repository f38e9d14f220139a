/*
 * Lists workflows that can be started and sends a tapped row to one of three request screens,
 * chosen by its name. Each row can also be marked or unmarked as a favourite on the server. The
 * request map given to the constructor is passed on unchanged to the general request screen. The
 * favourite label follows the item's isUsual flag: common_operation calls the save or cancel
 * endpoint, and on a 200 reply it flips that flag and redraws the whole list.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.shiwu_list_bennnn;
import com.calritor.faqi_shenqing;
import com.calritor.faqi_shenqing_feiyong;
import com.calritor.gongzuo_yue_jihua;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

import org.json.JSONObject;

import rennevia.okhttp3net.okhttp3net;

public class shiwu_dlist_Adapter<T> extends BaseAdapter<T> {
    /**
     * The constructor replaces this with the caller's map, and that same instance goes into every
     * general request intent.
     */
    HashMap<String, String> mmm_requst_data = new HashMap<>();

    public shiwu_dlist_Adapter(Context context, HashMap<String, String> mmm_requst_data) {
        super(context, R.layout.activity_shiwu_dlist_item);

        this.mmm_requst_data = mmm_requst_data;

    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        // The cast needs the list to hold ListBean items, whatever T is.
        final shiwu_list_bennnn.DataBean.ListBean oneData = (shiwu_list_bennnn.DataBean.ListBean) getData(position);

        holder.setText(android.support.v4.R.id.title, oneData.getName());

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转创建流程
                int allowIssueApp = oneData.getAllowIssueApp();
                Log.e("是否允许app发起", "-------->逻辑");
                // Only allowIssueApp equal to 1 may start; 0 or any other value shows a toast and
                // stops.
                if (allowIssueApp != 1) {
                    Toast.makeText(context, "该工作流不允许通过app发起", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name is checked in order: plan names first, then the exact name 费用申请, then
                // everything else. A name that contains a plan word always opens
                // gongzuo_yue_jihua, with no extras.
                if (oneData.getName().contains("工作月计划") || oneData.getName().contains("工作周计划")) {
                    //不需要传 workflowId
                    Intent intent = new Intent(context, gongzuo_yue_jihua.class);
                    context.startActivity(intent);

                } else {
                    if (oneData.getName().equals("费用申请")) {
                        //费用申请使用单独的页面
                        Intent intent = new Intent(context, faqi_shenqing_feiyong.class);
                        intent.putExtra("workflowId", oneData.getId());
                        intent.putExtra("formName", oneData.getFormName());
                        context.startActivity(intent);
                    } else {
                        //其他流程
                        Intent intent = new Intent(context, faqi_shenqing.class);
                        intent.putExtra("workflowId", oneData.getId());
                        intent.putExtra("caseName", oneData.getName());
                        intent.putExtra("formID", oneData.getFormId());
                        intent.putExtra("formName", oneData.getFormName());
                        // HashMap is Serializable, so the whole map travels as one extra.
                        intent.putExtra("mmm_requst_data", mmm_requst_data);


                        //请假或出差申请时带上callerCode
                        if (oneData.getName().contains("请假") || oneData.getName().contains("出差申请")) {
                            // Other names send no callerCode extra at all.
                            intent.putExtra("callerCode", 1);
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });

        //设置是否是常用
        int isUsual = oneData.getIsUsual();
        TextView tv_common_operation = (TextView) holder.getView(R.id.tv_common_operation);
        // isUsual 0 shows 设为常用; any other value shows 取消常用.
        if (isUsual == 0) {
            tv_common_operation.setText("设为常用");
        } else {
            tv_common_operation.setText("取消常用");
        }

        tv_common_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_operation(oneData);
            }
        });

    }


    /**
     * 设置是否 是常用工作流
     *
     * @param oneData 当前工作流
     */
    private void common_operation(final shiwu_list_bennnn.DataBean.ListBean oneData) {
        // isUsual is read once here so the success callback flips the value that the request was
        // based on.
        final int isUsual = oneData.getIsUsual();
        String id = oneData.getId();
        // An empty id or "-1" stops with a toast before any request is sent.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.toast("相关信息获取失败无法操作");
            return;
        }
        if (id.equals("-1")) {
            ToastUtils.toast("相关信息获取失败无法操作");
            return;
        }

        HashMap data2 = new HashMap<>();
        data2.put("workflowId", Integer.valueOf(id));
        //api-m/customWorkflowPersonalSettings/save 设为常用
        //api-m/customWorkflowPersonalSettings/cancel 取消常用
        String httpLink = "";
        // isUsual 1 calls cancel; every other value, including 0, calls save.
        if (isUsual == 1) {
            //当前已经是 常用的 则取消 常用
            httpLink = "api-m/customWorkflowPersonalSettings/cancel";
        } else {
            httpLink = "api-m/customWorkflowPersonalSettings/save";
        }


        okhttp3net.getInstance().postJsonParamNotContainUserId(httpLink, data2, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String content) {

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int ret = jsonObject.getInt("ret");
                    // Only a reply whose ret is 200 updates the item: 1 becomes 0, anything else
                    // becomes 1, and notifyDataSetChanged rebinds every row so the label changes.
                    // A parse failure or any other ret falls through to the 请求异常 toast.
                    if (ret == 200) {
                        //更新当前对象

                        oneData.setIsUsual(isUsual == 1 ? 0 : 1);
                        shiwu_dlist_Adapter.this.notifyDataSetChanged();
                        return;
                    }
                } catch (Exception ee) {

                }
                ToastUtils.toast("请求异常");


            }

            @Override
            public void onError(String error) {
                // A failed request shows 请求失败 and leaves the item unchanged.
                ToastUtils.toast("请求失败");
            }
        });

    }
}
