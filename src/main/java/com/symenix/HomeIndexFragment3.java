/*
 * Builds a two-column workbench grid from a server list and refreshes it every ten seconds while
 * the fragment is alive. onActivityCreated reads comma-separated type codes from the host
 * activity's intent, resets the stored last-run time to 0 and starts zhouqiqiqiqiqqi. That method
 * throttles itself through the stored time, posts the workbench request and reschedules itself on
 * a Handler until onDestroy sets is_stopppp. Each successful response is filtered by the codes,
 * loses one entry titled 我的评分 and replaces the grid's adapter. Two further request methods map
 * server counts onto saved switch settings and build a grid from a menu entry's comma-separated
 * indices.
 */
package com.symenix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.BaseAdapter;
import com.base.ccBaseFragment;
import com.rendador.app.FastNaviStyle1FunctionListBean;
import com.rendador.bus_bean;
import com.rendador.gongzuotai_benann;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.gongzuotai_datbbbb_bean;
import com.calritor.adapter.home_gzt2_Adapter;
import com.calritor.adapter.home_gzt_Adapter;
import com.lordavel.data_bean.duoxuanccm_bean;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class HomeIndexFragment3  extends ccBaseFragment {



    /**
     * Root view inflated in onCreateView; every network callback looks up its RecyclerView inside
     * it, so onCreateView must have run first.
     */
    private View mmView;
    private Context context;
    /**
     * Refresh interval in seconds; it is multiplied by 1000 for both the throttle window and the
     * Handler delay.
     */
    private int jiange_time = 10;

    /**
     * Set in onDestroy and checked first in each cycle, so the next queued runnable returns
     * without requesting or rescheduling.
     */
    Boolean is_stopppp = false;


    private String code;//是多选的code，逗号分隔。

    /**
     * Cleared after the first HTTP 500 dialog, so later 500 errors during polling are only logged.
     */
    private Boolean showErrorDialog=true;

    /**
     * code  后台那边的 。值得 是 多少 类型  。0 是 oa办公 。  1 是 工作审批。  2 文件管理 。3是待办事项。
     */

    //app里面的全部的二级类别。
    private String[] appSmallClassNames = {"OA办公", "工作审批", "文件管理", "待办事项", "协同工作",
            "车辆管理", "出差申请", "请假申请", "会议申请", "事务申请",
            "工作计划", "安全管理", "任务管理"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = inflater.inflate(R.layout.mm_home_fragment_3, null);


        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();

        register_event_bus();


        // The extra "code" becomes "" when null or empty, and an empty code means no type filter
        // is applied to the response.
        Intent i = getActivity().getIntent();
        code = i.getStringExtra("code");

        if (TextUtils.isEmpty(code)) {
            code = "";
        }


        // Resetting the stored time to 0 makes the throttle check pass, so the first request goes
        // out at once.
        myfunction.set_config("run_time_xxaa001", "0");
        zhouqiqiqiqiqqi();

    }


    /**
     * Runs one polling cycle: it returns early when stopped or when the last run was too recent,
     * otherwise it records the time, sends the request and queues the next cycle.
     */
    public void zhouqiqiqiqiqqi() {
        if (is_stopppp) {
            return;
        }

        try {
            // A missing or non-numeric stored value makes parseLong throw; the empty catch then
            // lets the cycle run as if no earlier run were recorded.
            long t = Long.parseLong(myfunction.get_config("run_time_xxaa001"));
            // Skips while less than the interval minus 300 ms has passed. With t = 1,000,000 and a
            // 10 s interval, calls are skipped until 1,009,700 ms, so a Handler callback arriving
            // up to 300 ms early still runs.
            if (System.currentTimeMillis() < (t + jiange_time * 1000 - 300)) {
                return;
            }
        } catch (Exception e) {

        }
        // Writing the time before the request makes any second call inside the window return
        // early.
        myfunction.set_config("run_time_xxaa001", "" + System.currentTimeMillis());



        post_okhttp3_data_gongzuotai_datalist();

        // A new Handler on the calling thread each cycle; every cycle that passes the checks
        // queues exactly one further call after the interval.
        final Handler handler = new Handler();
        final Runnable mrunnable = new Runnable() {
            @Override
            public void run() {
                zhouqiqiqiqiqqi();
            }
        };
        handler.postDelayed(mrunnable, jiange_time * 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        is_stopppp = true;
    }

    /**
     * Posts an empty JSON body and, on success, rebuilds the grid from the filtered list.
     */
    public void post_okhttp3_data_gongzuotai_datalist()
    {
        HashMap<String, Object> map3 = new HashMap<>();

        okhttp3net.getInstance().postJson("api-m/workbenchSet/selectWorkbenchByUserId", map3, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                    try {
                        // Null data in the response becomes an empty list, so the loops below run
                        // zero times.
                        List<gongzuotai_datbbbb_bean.DataBean> mlist = new Gson().fromJson(result, gongzuotai_datbbbb_bean.class).getData();
                        if (mlist == null) {
                            mlist = new ArrayList<>();
                        }

                        //按 code 中的类型过滤
                        List<gongzuotai_datbbbb_bean.DataBean> list2 = new ArrayList<>();
                        String[] codes = new String[0];
                        if (!TextUtils.isEmpty(code)) {
                            // Example: code "1,3" keeps items of type 1 or 3 and drops a type-2
                            // item. A non-numeric part makes Integer.valueOf throw; the catch
                            // below logs it and leaves the grid unchanged.
                            codes = code.split(",");  //1,2,3,4
                        }

                        for (int po = 0;po<mlist.size();po++) {
                            int mtype = mlist.get(po).getType();
                            boolean is_add = false;
                            for (int i = 0; i < codes.length; i++) {
                                if (mtype == Integer.valueOf(codes[i])) {
                                    is_add = true;
                                }
                            }
                            if(is_add){
                                list2.add(mlist.get(po));
                            }
                        }

                        // With an empty code the filtered list stays empty and is discarded, so
                        // every item is shown.
                        if (!(TextUtils.isEmpty(code)))
                        {
                            mlist = list2;
                        }

                        for (int po = 0;po<mlist.size();po++) {
                            String tit = mlist.get(po).getTitle();
                            if(TextUtils.isEmpty(tit)){
                                tit = "";
                            }
                            // Only the first item titled 我的评分 is removed; break ends the loop
                            // right after remove, so the shifted indexes are never used.
                            if(tit.equals("我的评分")){
                                mlist.remove(po);
                                break;
                            }
                        }

                        RecyclerView  mrecyclerView = (RecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmccXas);
                        mrecyclerView.setNestedScrollingEnabled(false);
                        mrecyclerView.setFocusable(false);
                        // Layout manager and adapter are created anew on each successful poll,
                        // replacing the previous grid.
                        mrecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                        BaseAdapter madatper = new home_gzt_Adapter(context);
                        int is_show_gongsi = 0;
                        for (int i = 0; i < mlist.size(); i++) {
                            if ("任务列表".equals(mlist.get(i).getTitle())) {
                                is_show_gongsi = 1;
                            }
                        }
                        ((home_gzt_Adapter) madatper).setStatus(is_show_gongsi);   //列表中有“任务列表”时为 1，否则为 0。
                        mrecyclerView.setAdapter(madatper);
                        madatper.setListAll(mlist);
                    } catch (Exception e) {
                        // Any parse, filter or view error is only logged, and the grid keeps its
                        // previous contents.
                        print.all(e.getMessage());
                    }
            }

            @Override
            public void onError(String error)
            {
                print.all(error);
                // Only the exact text "http status : 500" shows the dialog, and only once per
                // fragment instance.
                if(error.equals("http status : 500") && showErrorDialog)
                {
                    mmdialog.showError("服务器繁忙");
                    showErrorDialog = false;
                }
            }


        });

    }




     /**
      * Fetches counts from the to-do workbench endpoint and copies them onto the enabled entries
      * of the saved workbench settings.
      */
     public void get_okhttp3_data_tongjiji()
     {
         HashMap<String, Object> map3 = new HashMap<>();

         okhttp3net.getInstance().get("api-m/taskNeedToDo/workbench", map3, new okhttp3net.HttpCallBack() {
             @Override
             public void onSusscess(String result) {

                         gongzuotai_benann benann = new Gson().fromJson(result,gongzuotai_benann.class);

                         String gzt_json_string = SPUtils.get(context, "gzt_json_string", "").toString();


                         if (gzt_json_string.isEmpty()) {
                             // With no saved settings, four default entries are used, all switched
                             // on.
                             gzt_json_string = "[{\"index_num\":0,\"info\":\"1\",\"switch_state\":true,\"title\":\"工作审批\"},{\"index_num\":1,\"info\":\"1\",\"switch_state\":true,\"title\":\"文件管理\"},{\"index_num\":2,\"info\":\"1\",\"switch_state\":true,\"title\":\"待办事项\"},{\"index_num\":3,\"info\":\"1\",\"switch_state\":true,\"title\":\"事务申请\"}]";
                         }


                         // Entries whose switch_state is false are dropped, so only enabled
                         // functions receive counts.
                         List<duoxuanccm_bean> lst = new Gson().fromJson(gzt_json_string, new TypeToken<List<duoxuanccm_bean>>() {
                         }.getType());
                         List<duoxuanccm_bean> mlist_new = new ArrayList<>();
                         //过滤去除没有开启的功能。
                         for (duoxuanccm_bean m : lst) {
                             if (m.isSwitch_state()) {
                                 mlist_new.add(m);
                             }
                         }

                         // Titles are matched with contains in this order, so a title holding two
                         // keywords gets the count of the first one checked; titles matching none
                         // keep their count.
                         for (duoxuanccm_bean m : mlist_new) {
                             if (m.getTitle().contains("工作审批")) {
                                 m.setNum_count(benann.getData().getApprovalWork());
                             } else if (m.getTitle().contains("文件管理")) {
                                 m.setNum_count(benann.getData().getRegulatoryCar());
                             } else if (m.getTitle().contains("待办事项")) {
                                 m.setNum_count(benann.getData().getTaskNeedToDo());
                             } else if (m.getTitle().contains("事务申请")) {
                                 m.setNum_count(benann.getData().getTransaction());

                             }
                         }
             }

             @Override
             public void onError(String error)
             {
                 print.all(error);
             }


         });

     }


    /**
     * Receives bus_bean events on the main thread and only logs their code and message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean mbus) {
        String message = mbus.getMessage();
        print.string("fragment_3接收来自activity中的数据："+mbus.getCode()+"__"+message);


    }





    //app 一级 类型绑定列表数据 。
    private void byAppBigClassCreateListDataUi(String code) {
        // Requests all menu navigation entries, picks the one whose menuCode equals the given
        // code, and shows one grid cell per comma-separated index of that code.
        HashMap<String, Object> map3 = new HashMap<>();
        okhttp3net.getInstance().postJson("api-c/appMenuNavigationNew/selectByCondition", map3, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                            Log.e("HomeIndexFragment3", "byAppClassCreateListDataUi.result=" + result);
                try {
                      FastNaviStyle1FunctionListBean functionListBean = new Gson().fromJson(result, FastNaviStyle1FunctionListBean.class);

                    List<FastNaviStyle1FunctionListBean.DataBean> mlist = functionListBean.getData();

                    if (mlist == null) {
                        mlist = new ArrayList<>();
                    }
                    FastNaviStyle1FunctionListBean.DataBean mbean = null;

                    // Only the first entry with an exactly matching menuCode is used; a null
                    // menuCode is compared as "".
                    for (int i = 0; i < mlist.size(); i++) {
                        String name = mlist.get(i).getMenuCode();
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        }
                        if (name.equals(code)) {
                            mbean = mlist.get(i);
                            break;
                        }
                    }

                    // Clearing leaves only the generated cells; with no match the grid receives an
                    // empty list.
                    mlist.clear();

                    if (mbean != null) {
                        String[] appIndexArr = mbean.getMenuCode().split(",");
                        for (int i = 0; i < appIndexArr.length; i++) {
                            // Each part indexes appSmallClassNames, so "1,3" gives cells 工作审批 and
                            // 待办事项, both with the matched entry's image and color. A part outside
                            // 0 to 12 or not numeric throws and ends in the parse-error dialog.
                            int index = Integer.parseInt(appIndexArr[i]); //appSmallClassNames 的下标
                            String src = appSmallClassNames[index];
                            FastNaviStyle1FunctionListBean.DataBean data = new FastNaviStyle1FunctionListBean.DataBean();
                            data.setMenuType(src);
                            data.setMenuImgUrl(mbean.getMenuImgUrl());
                            data.setMenuColor(mbean.getMenuColor());
                            data.setMenuCode(appIndexArr[i]);
                            mlist.add(data);

                        }
                    }

                    RecyclerView mrecyclerView = (RecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmccXas);
                    mrecyclerView.setNestedScrollingEnabled(false);
                    mrecyclerView.setFocusable(false);
                    mrecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    BaseAdapter madatper = new home_gzt2_Adapter(context);
                    mrecyclerView.setAdapter(madatper);
                    madatper.setListAll(mlist);
                } catch (Exception e) {
                    mmdialog.showError("数据解析异常");
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // Empty error text is replaced with a generic message before it is shown.
                String errorMsg = TextUtils.isEmpty(error) ? "请求失败" : error;
                mmdialog.showError(errorMsg);
            }
        });
    }



}
