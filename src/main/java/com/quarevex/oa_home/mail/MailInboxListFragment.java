/*
 * Shows one tab of the internal mail list with pull-to-refresh and load-more paging. The column
 * bean from the arguments gives a status that picks the read filter, and the hosting activity's
 * intent can add sender and time-range filters. Each request posts the page counter, user and site
 * ids and a page size of 10. The response is applied one second later, either replacing the list
 * or appending to it. page_now is shared by refresh, load-more, failure handling and the delayed
 * handler, and onResume decides whether to trigger a refresh or reload directly.
 */
package com.quarevex.oa_home.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adapter.oa_home_mail.MailInboxListAdapter;
import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.rendador.oa_home_mail.MailDraftsListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.myConfig.myfunction;

/**
 * 内部邮件 首页
 */
public class MailInboxListFragment extends ccBaseFragment {
    private View mmView;
    private Context context;
    private XRecyclerView mRecyclerView;
    private MailInboxListAdapter mAdapter;
    /**
     * One-based page counter. Refresh resets it to 1, load-more raises it before the request, a
     * failure replaces it with the value listLoadFailed returns, and an empty later page steps it
     * back.
     */
    private int page_now = 1;
    /**
     * Nothing here sets it to false; load-more is enabled with it initially and again whenever the
     * first page has data.
     */
    private Boolean is_load_more = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.fragment_mail_inbox_list, null);
        return mmView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initView();
    }

    private mmTablayout_bean data_bean;
    /**
     * Stays 0 when the arguments or a numeric Zpar are missing, because the exception is
     * swallowed; 0 means no read filter.
     */
    int pageStatus;
    private void initView() {
        try {
            data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
            // For example, Zpar "2" gives pageStatus 2.
            pageStatus = Integer.parseInt(data_bean.getZpar());
        }catch (Exception e){}

        mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MailInboxListAdapter(context);
        // The adapter gets the tab status before any data arrives.
        mAdapter.setStatus(pageStatus);
        mRecyclerView.setAdapter(mAdapter);

        //设置无数据提示的header
        View footer = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,
                (ViewGroup) mRecyclerView.getParent(), false);
        // Despite the variable name, the no-data view is added as a header; no_datacc inside it is
        // shown or hidden by mm_handle_adapter.
        mRecyclerView.addHeaderView(footer);
        no_datacc = (LinearLayout) footer.findViewById(R.id.no_datacc);

        //刷新文字
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//允许下拉刷新
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//允许加载更多

        //===============分类信息数据========================
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The counter is reset before the request, and mm_handle_adapter reads it to
                // choose between replacing and appending.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent; if the load fails, the callback overwrites it
                // with listLoadFailed's result.
                page_now++;
                get_mm_list_data();
                //消除最底部bug
                handle_bottom_bug();
            }
        });
    }

    /**
     * 获取邮件列表数据
     * <p>
     * emailType": 邮件箱 type=2
     * isRead": 1代表未读，2代表已读，0和3不按已读状态筛选
     */
    public void get_mm_list_data() {
        Map<String, Object> pams = new HashMap<>();
        pams.put("emailType", 2);//邮件箱 type=2
        pams.put("page",page_now);//页码
        pams.put("userId", SPUtils.get(getContext(), "userid", "").toString());//用户id
        pams.put("siteId", SPUtils.get(getContext(), "siteid", "").toString());//
        pams.put("pagesize", 10);
        // pageStatus 1 sends isRead 0, and any other status except 0 and 3 sends isRead 1; for
        // example, 2 sends 1, and 0 or 3 send nothing.
        if(!(pageStatus==0||pageStatus==3)) pams.put("isRead", pageStatus==1?0:1);//isRead	是否已读（0：未读，1：已读）

        //处理特殊请求信息
        Intent intent = getActivity().getIntent();//得到传递过来的intent，再获取筛选状态，是否从这里获取数据
        String default_postion = intent.getStringExtra("default_postion");
        // Sender and time range apply only to the tab whose status, as text, equals
        // default_postion; for example, "2" matches pageStatus 2.
        if (!TextUtils.isEmpty(default_postion) && (pageStatus+"").equals(default_postion)) {//如果传递参数，则获取传递的参数
            String key_senderName = intent.getStringExtra("senderName");//寄件人
            int key_timeRange = intent.getIntExtra("timeRange", 0);//时间范围，0不筛选

            if (!TextUtils.isEmpty(key_senderName)) pams.put("senderName", key_senderName);
            if (key_timeRange != 0) pams.put("timeRange", key_timeRange);
        }
        // Tabs that did not match still send the intent's senderName, even when that extra is
        // absent.
        if(!pams.containsKey("senderName")) pams.put("senderName", intent.getStringExtra("senderName"));
        Log.e("MailInboxListFragment", "listdata.param=" + new Gson().toJson(pams));

        //=============网络请求==========================
        okhttp3net.getInstance().postJson("api-n/internalMailUser/selectAllMail", pams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Log.e("MailInboxListFragment", "listdata.result=" + data);
                try {
                    Gson gson = new Gson();
                    //string 到gson转换
                    MailDraftsListBean mail_data_bean = gson.fromJson(data, MailDraftsListBean.class);
                    // A response without a data node throws here and goes to the parse-error
                    // branch.
                    List<MailDraftsListBean.DataBean.ListBean> mmlistbean = mail_data_bean.getData().getList();

                    //===========处理数据===============================================================
                    mm_handle_adapter(mmlistbean);
                } catch (Exception e) {
                    mmdialog.showError("数据解析异常");
                    // On a parse failure the counter is replaced with listLoadFailed's return
                    // value.
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String err) {
                print.all(err);
                // An empty error text is replaced so the dialog always has a message.
                if (TextUtils.isEmpty(err)) err = "error";
                mmdialog.showError(err);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /**
     * 处理Adapter
     */
    public void mm_handle_adapter(final List<MailDraftsListBean.DataBean.ListBean> mm_mydata) {
        // Captures the counter when the response arrives; the one-second delay lets a refresh
        // change page_now in between.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {//为第一页
                    //1,判断数据有多少
                    try {
                        // Calling size on a null list throws, so the catch treats a null list as
                        // an empty first page and clears the adapter.
                        int backdata = mm_mydata.size();
                    } catch (Exception e) {//无论数据多与少，都要先更新ui
                        ArrayList<Object> array = new ArrayList<>();
                        mAdapter.setListAll(array);//更新ui
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page disables load-more and shows the no-data header;
                    // otherwise both are restored.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {//数据大于0，为第1页
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);//更新ui
                    mRecyclerView.refreshComplete();
                } else {//不是第一页
                    //1,判断数据有多少
                    try {
                        // A null list on a later page ends paging with setNoMore and appends
                        // nothing.
                        int backdata = mm_mydata.size();
                    } catch (Exception e) {//无论数据多与少，都要先更新ui
                        // 设置数据
                        mAdapter.notifyDataSetChanged();//刷新数据
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        // 设置数据
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Stepping back means the next load-more asks for the same page again. For
                        // example, an empty page 3 resets to 2, and the next scroll requests 3
                        // again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;//页码计数减
                        }
                    } else {//数据大于0，
                        // Items on a later page are appended after the existing ones.
                        mAdapter.addItemsToLast(mm_mydata);//添加数据
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);//延迟1秒执行
    }

    /**
     * 处理最底部的bug
     */
    public void handle_bottom_bug() {
        // Acts only on the first load-more (page 1 to 2), scrolling 80 pixels after 200 ms.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);//延迟0.2秒执行
        }
    }
    /**
     * Set in initView from the header view and toggled later inside the delayed runnable.
     */
    LinearLayout no_datacc;

    /*============================生命周期=========================================*/
    private int onResumeExeCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        ++onResumeExeCount;
        //==========从查找返回刷新数据===============
        if (onResumeExeCount == 1) {
            // On the first resume the list is put into its refreshing state instead of calling the
            // request directly.
            mRecyclerView.setRefreshing(true);//第一次进入就会刷新
        } else {
            // Later resumes reload page 1, which replaces the list with fresh data.
            refreshListData();
        }
    }
    /**
     * 重新刷新列表
     */
    private void refreshListData() {
        // Resets the counter so mm_handle_adapter treats the response as page 1 and replaces the
        // list.
        page_now = 1;
        get_mm_list_data();
    }
}
