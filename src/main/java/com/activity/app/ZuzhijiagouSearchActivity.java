/*
 * Shows a list of people fetched from the server and filters it on the device by a keyword taken
 * from the launching Intent. Pulling down, or opening the screen, resets page_now to 1 and calls
 * get_mm_list_data. Its callback keeps the rows whose name contains the keyword, adds them to
 * SourceDateList_Alldata, and hands them to mm_handle_adapter, which updates the list 50 ms later.
 * page_now is shared by the listener, the callbacks and the delayed update. When the
 * "mailZuzhijiagouIsChoose" preference is non-empty, the screen adds select-all and confirm
 * buttons. Select-all merges the shown rows into comma-separated id and name strings stored in
 * preferences.
 */
package com.activity.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.changyong_ren_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.details_manger_Adapter;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class ZuzhijiagouSearchActivity extends myBaseActivity {
    private Context context = this;
    /**
     * This placeholder sits inside a header row, not in a separate empty view. It is shown when a
     * first page is empty or fails, and hidden after a non-empty first page.
     */
    LinearLayout no_datacc;

    //搜索
    private String keyword;

    //recyclerview
    private XRecyclerView mRecyclerView;

    private details_manger_Adapter mAdapter;
    //上拉 分页
    private int page_now = 1;
    /**
     * This is passed to setLoadingMoreEnabled at creation and after every non-empty first page. No
     * line in this class assigns it after its initializer.
     */
    private Boolean is_load_more = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuzhijiagou_search);
        myfunction.setView(context, R.id.show_title, "搜索");

        //搜索
        keyword = getIntent().getStringExtra("keyword");

        //---------------------------recyclerview------------------------------------
        //recyclerview
        mRecyclerView = findViewById(R.id.mm_recyclerview);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        //默认Vertical
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mLayoutManager);

        //显示数据
        mAdapter = new details_manger_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //没有数据时的 零时view
        View empty_view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,
                (ViewGroup) mRecyclerView.getParent(), false);
        // The view is inflated with the parent's layout params but not attached to it, because
        // addHeaderView places it as the list's first row.
        mRecyclerView.addHeaderView(empty_view);
        no_datacc = (LinearLayout) empty_view.findViewById(R.id.no_datacc);
        //上拉 提示文字定制
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //是否允许下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //是否允许上拉加载更多
        mRecyclerView.setLoadingMoreEnabled(is_load_more);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                // With page 1, the callback clears SourceDateList_Alldata and mm_handle_adapter
                // replaces the adapter contents instead of appending to them.
                page_now = 1;//重置页码 显示第一页
                get_mm_list_data();
            }

            //上拉加载更多
            @Override
            public void onLoadMore() {
                // The page is raised before the request. An empty result lowers it again in
                // mm_handle_adapter, and a failed request in onError.
                page_now++;//页数+1
                get_mm_list_data();
                // After the increment above, this only acts on the first load-more, when page_now
                // has just become 2.
                handle_bottom_bug();
            }
        });
        // This runs after setLoadingListener so that the refresh it starts has a listener to run
        // the first request.
        mRecyclerView.setRefreshing(true);//立即进入就刷新数据

        //状态处理 如全选或确定
        byPageStatusCreateAllchooseShowOrHide();
        byPageStatusCreateSureShowOrHide();

    }

    //----------------------------------业务相关------------------------------------------------------

    List<changyong_ren_bean.DataBean.ListBean> SourceDateList_Alldata = new ArrayList<>();//存一份从服务端搜索到的全部数据

    //获取列表数据
    public void get_mm_list_data() {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("page", page_now);
        // Each request asks for up to 1000 rows of one page. Any filtering by keyword happens
        // afterwards in the callback, not on the server.
        params.put("pageSize", "1000");

        //post请求
        okhttp3net.getInstance().postJson_nouserid("api-m/erpMailList/selectAllByPaging",params, new okhttp3net.HttpCallBack() {
            //请求成功
            @Override
            public void onSusscess(String strJson) {
                //Gson解析
                changyong_ren_bean bm = new Gson().fromJson(strJson, changyong_ren_bean.class);
                List<changyong_ren_bean.DataBean.ListBean> SourceDateList = bm.getData().getList();//获取带解析json

                //如果重新获取数据，则清空原数据
                if (page_now == 1)
                {
                    // Clearing only on page 1 lets SourceDateList_Alldata collect the matches of
                    // every load-more page until the next refresh.
                    SourceDateList_Alldata.clear();
                }

                //分页搜索  根据上层传过来的字符串 进行匹配
                List<changyong_ren_bean.DataBean.ListBean> sousuo_list = new ArrayList<>();
                for (int i = 0; i < SourceDateList.size(); i++) {
                    String content = SourceDateList.get(i).getName();
                    if (!TextUtils.isEmpty(content))
                    {
                        // An empty keyword keeps every row that has a name. Rows with an empty or
                        // null name are always dropped. contains is case-sensitive, so the keyword
                        // "li" matches "Zhang li" but not "Li Ming".
                        if (keyword.equals("") || content.contains(keyword))
                        {
                            sousuo_list.add(SourceDateList.get(i));
                        }
                    }
                }

                //记录搜索到的全部 所有数据
                SourceDateList_Alldata.addAll(sousuo_list);
                // SourceDateList_Alldata is only logged here. The adapter receives just this
                // page's matches below.
                print.string("所有数据：SourceDateList.size() = " + SourceDateList_Alldata.size());

                //处理数据
                mm_handle_adapter(sousuo_list,false);
            }

            //请求失败
            @Override
            public void onError(String strMsg) {
                print.all(strMsg);
                // Only a failed first request shows the placeholder. A failed load-more leaves the
                // rows already shown in place.
                if (page_now == 1) {
                    no_datacc.setVisibility(View.VISIBLE);//显示无数据图片
                }
                // Ends the refresh or the load-more, and a failed load-more steps page_now back.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //处理adapter操作
    public void mm_handle_adapter(List<changyong_ren_bean.DataBean.ListBean> mm_mydata, Boolean is_sousuo) {
        //因为操作属于异步加载，为了排除因数据列表变化过快而导致的问题，设置一个时间函数50毫秒，让UI更新线程在50毫秒后再进行UI操作，这样可以最大程度地避免一些问题
        //延迟线程：50毫秒
        final int page = page_now;
        final Handler handler = new Handler();
        final List<changyong_ren_bean.DataBean.ListBean> finalMm_mydata = mm_mydata;
        // page_now is read when the response arrives, not when this runs 50 ms later, so a
        // refresh or load-more in between does not change which branch is taken.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示新数据
                if (page == 1 || is_sousuo)//初次进入或搜索 则下拉刷新
                {
                    // The size call only probes the list. A null list throws, and that case is
                    // handled like an empty one: load-more off, placeholder shown, refresh ended.
                    try {
                        int size = finalMm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);//显示无数据图片
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page also turns load-more off, so the footer does not offer
                    // further pages.
                    if (finalMm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);//显示无数据图片
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);//隐藏无数据图片
                    }
                    //绑定数据到适配器
                    mAdapter.setListAll(finalMm_mydata);//直接设置新的数据源
                    // setListAll above replaces the whole data set, so rows appended by earlier
                    // load-mores are dropped on refresh.
                    mRecyclerView.refreshComplete();//刷新完毕
                } else {
                    try {
                        // Here a null list ends load-more like an empty page, but it skips the
                        // page_now step-back below.
                        int size = finalMm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//显示已无更多数据 且 不再显示加载更多
                        return;
                    }
                    // A page whose rows all fail the name filter arrives here empty too. It
                    // therefore sets no-more just like a page that the server returned with no
                    // rows.
                    if (finalMm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//显示已无更多数据 且 不再显示加载更多
                        // Undoes the increment from onLoadMore, so repeated empty load-mores ask
                        // for the same page again instead of counting upward. For example, if page
                        // 3 is empty, page_now goes back to 2 and the next load-more requests 3
                        // again. A refresh started meanwhile has reset page_now, and it is left
                        // alone.
                        if (page_now == page) {
                            page_now--;//由于有可能人数总是在可加载范围内波动，每次都加载更多没有数据，页数++ 一直下去，这时候要保留第一次没有数据时候的页码（即，正显示已无更多数据）
                        }
                    } else {
                        // Only this page's filtered matches are appended. They follow rows already
                        // in the adapter.
                        mAdapter.addItemsToLast(finalMm_mydata);//加在后面
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 50);//延时50毫秒
    }

    //修复bug：由于recyclerview有可能一次性显示/填充不满一(屏)页数据，所以PTR（即 recyclerview+refreshview）能下拉刷新，但是到了点击顶部 加载更多 却刷新不了，所以要设置如下
    public void handle_bottom_bug(){
        //根据item来算，发现第9个item即第二页第一个开始往后就出现bug了，所以设置
        if (page_now == 2){
            // 200 ms after the first load-more, this scrolls the list down by 80 pixels (50 + 30).
            final Handler ha = new Handler();
            ha.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 50 + 30);//要根据adapter布局的高度来动态设置 偏移量，现在暂时使用误差测试
                }
            }, 200);
        }
    }

    //如果是选择人页面 直接显示全选即可
    private void byPageStatusCreateAllchooseShowOrHide() {
        // The flag is read from the "hx_erp" preference file. Any non-empty value turns on choose
        // mode, and byPageStatusCreateSureShowOrHide checks the same value.
        String ischoose = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
        if (!TextUtils.isEmpty(ischoose)) {
            TextView guanliii = findViewById(R.id.guanliii);
            guanliii.setText("全选");
            guanliii.setVisibility(View.VISIBLE);
            guanliii.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception from here to the save lands in the empty catch below. The
                        // stored selection is then left as it was.
                        List<changyong_ren_bean.DataBean.ListBean> list = (List<changyong_ren_bean.DataBean.ListBean>)mAdapter.getList();
                        if (list == null)
                        {
                            list = new ArrayList<>();
                        }

                        String mailChoosePersonOkIds = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
                        String mailChoosePersonOkNames = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
                        if (TextUtils.isEmpty(mailChoosePersonOkIds)) {
                            mailChoosePersonOkIds = "";
                        }
                        if (TextUtils.isEmpty(mailChoosePersonOkNames)) {
                            mailChoosePersonOkNames = "";
                        }

                        // 把数据全部拆开 遍历 只添加没有的
                        String[] tian_old_ids2 = null;
                        if (TextUtils.isEmpty(mailChoosePersonOkIds)) {
                            tian_old_ids2 = new String[0];
                        } else {
                            // Example: stored ids "7,9" and list rows with ids 9 and 12, named B
                            // and C. The ids become "7,9,12" and only ",C" is added to the names.
                            tian_old_ids2 = mailChoosePersonOkIds.split(",");
                        }
                        for (int i = 0; i < list.size(); i++) {
                            String userId = list.get(i).getUserId();
                            String name = list.get(i).getName();
                            // 判断有没有
                            Boolean is_rep = false;
                            // Each userId is compared only with the ids stored before this click.
                            // The loop has no break, so it scans every old id.
                            for (int j = 0; j < tian_old_ids2.length; j++) {
                                //遍历，相等则标记已存在
                                if (tian_old_ids2[j].equals(userId)) {
                                    is_rep = true;
                                }
                            }
                            if (is_rep == false) //没相同的
                            {
                                //不为空 补上逗号，然后追加到后面即可
                                mailChoosePersonOkIds = mailChoosePersonOkIds + (TextUtils.isEmpty(mailChoosePersonOkIds) ? "" : ",") + userId + "";
                                // Ids and names are appended together, which keeps position k in
                                // one string matched to position k in the other.
                                mailChoosePersonOkNames = mailChoosePersonOkNames + (TextUtils.isEmpty(mailChoosePersonOkNames) ? "" : ",") + name + "";
                            }
                        }
                        //拼接结束 保存
                        SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", mailChoosePersonOkIds);
                        SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", mailChoosePersonOkNames);
                        // Rows are redrawn so they can rebind after the stored selection changes.
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
    /**
     * The confirm button appears only in choose mode, under the same preference check as the
     * select-all button.
     */
    private void byPageStatusCreateSureShowOrHide() {
        String ischoose = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
        if (!TextUtils.isEmpty(ischoose)) {
            TextView tv_function2 = findViewById(R.id.tv_function2);
            tv_function2.setText("确定");
            tv_function2.setVisibility(View.VISIBLE);
            tv_function2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result code 6633 carries no data Intent. The ids and names stay in the
                    // "hx_erp" preferences, and setResult comes before finish so the code is
                    // delivered.
                    ZuzhijiagouSearchActivity.this.setResult(6633);
                    finish();
                }
            });
        }
    }
}
