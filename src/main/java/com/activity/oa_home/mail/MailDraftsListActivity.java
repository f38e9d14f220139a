/*
 * Shows one paged mail list (drafts, starred, sent or deleted), chosen by the "pageStatus" intent
 * extra, in an XRecyclerView. Pull-to-refresh, load-more, the keyboard search action and every
 * resume after the first all set page_now and call get_mm_list_data. That method builds the
 * request from pageStatus, searchInfo and the date or range filter, posts it and parses the reply.
 * Starred results are copied into the drafts item type so one adapter serves all four states.
 * mm_handle_adapter applies each page one second later, replacing the list for page 1 and
 * appending otherwise, and page_now is rolled back when a page fails or comes back empty.
 */
package com.activity.oa_home.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.TemplateActivity;
import com.adapter.oa_home_mail.MailDraftsListAdapter;
import com.base.myBaseActivity;
import com.rendador.oa_home_mail.MailDraftsListBean;
import com.rendador.oa_home_mail.MailStarmailListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MailDraftsListActivity extends myBaseActivity {

    private Context context = this;

    /**
     * 通用 XRecyclerView 组件使用的变量
     *
     */
    private XRecyclerView mRecyclerView;
    private MailDraftsListAdapter mAdapter;
    /**
     * The 1-based page to request next: load-more increments it before the request, and refresh,
     * search and later resumes reset it to 1.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;
    /**
     * Counts resumes: the first one only puts the list into its pull-refresh state, and each later
     * one reloads page 1 directly.
     */
    private int onResumeExeCount = 0;
    private int pageStatus;//页面状态,0 草稿箱，1 星级邮件，2 已发送， 3 已删除
    private String searchInfo = "";
    private EditText vSearch;
    LinearLayout no_datacc;
    /**
     * Read only for drafts and set to empty when missing, so get_mm_list_data sends the date pair
     * only when both are non-empty.
     */
    private String startDate, endDate;//0 时间范围
    /**
     * Read only for sent and deleted; 0 leaves the filter out of the request.
     */
    private int timeRange;//2 3 时间范围，0代表全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_drafts_list);
        initData();
        initView();
    }

    private void initData() {
        // Defaults to -1 when the extra is absent, which initView treats as invalid and closes the
        // page.
        pageStatus = getIntent().getIntExtra("pageStatus", -1);
        if (pageStatus == 0) {
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
            if (TextUtils.isEmpty(startDate)) {
                startDate = "";
            }
            if (TextUtils.isEmpty(endDate)) {
                endDate = "";
            }
        } else if (pageStatus == 2 || pageStatus == 3) {
            timeRange = getIntent().getIntExtra("timeRange", 0);
        }
    }

    private void initView() {
        if (pageStatus == -1) {
            ToastUtils.toast("页面无状态,代码异常导致");
            finish();
            // Returning here stops setup before any view or listener is wired.
            return;
        }
        String showTitle = "";
        switch (pageStatus) {
            case 0:
                showTitle = "草稿箱";
                break;
            case 1:
                showTitle = "星级邮件";
                break;
            case 2:
                showTitle = "已发送";
                break;
            case 3:
                showTitle = "已删除";
                break;
        }
        myfunction.setView(context, R.id.show_title, showTitle);
        vSearch = findViewById(R.id.vSearch);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TemplateActivity.class));
            }
        });
        // Registers for the String events handled by mmBusDataStringSs.
        register_event_bus();
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new MailDraftsListAdapter(this);
        mAdapter.setStatus(pageStatus);
        mRecyclerView.setAdapter(mAdapter);

        /**这里是加载 noDataView*/
        View layoutnoDatae = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(layoutnoDatae);
        no_datacc = layoutnoDatae.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed load takes the value
                // listLoadFailed returns, and an empty page is stepped back in mm_handle_adapter.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        vSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default handling runs. Search resets to page 1, so its results replace the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    searchInfo = vSearch.getText().toString();
                    page_now = 1;
                    get_mm_list_data();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ++onResumeExeCount;
        // The first resume does not call get_mm_list_data itself; it sets the refresh state
        // instead.
        if (onResumeExeCount == 1) {
            mRecyclerView.setRefreshing(true);//下拉刷新：下
        } else {
            page_now = 1;
            get_mm_list_data();
        }
    }

    //接收消息：
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String messageInfo) {
        print.string("接收普通：" + (messageInfo == null ? "" : messageInfo));
    }
    //--------------------------------------------------------------------------------


    public void get_mm_list_data() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page_now);
        map.put("pagesize", 10);
        if (!StringUtils.isEmpty(searchInfo)) {
            map.put("receiverNames", searchInfo);
        }
        // Every state except starred sends an emailType: drafts (0) send 0, sent (2) sends 1 and
        // deleted (3) sends 3.
        if (pageStatus != 1) {
            int emailType = 0;
            switch (pageStatus) {
                case 2:
                    emailType = 1;
                    break;
                case 3:
                    emailType = 3;
                    break;
            }
            map.put("emailType", emailType);
        }
        // Drafts filter by the date pair and sent or deleted by timeRange; starred sends neither.
        if (pageStatus != 1) {
            if (pageStatus == 0) {
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    map.put("startDate", startDate);
                    map.put("endDate", endDate);
                }
            } else {
                if (timeRange != 0) {
                    map.put("timeRange", timeRange);
                }
            }
        }
        // Starred mail uses its own endpoint; all other states share one and are told apart by
        // emailType.
        String shenqing_url = pageStatus == 1 ? "api-n/internalMailUser/getStarTarget" : "api-n/internalMailUser/selectAllMail";
        okhttp3net.getInstance().postJson(shenqing_url, map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(final String listdata) {
                Log.e("MailDraftsListActivity", "listdata.result=" + listdata);
                try {
                    List<MailDraftsListBean.DataBean.ListBean> mm_mydata;
                    // Only theme, createTime, starTarget and id are copied into each drafts item;
                    // a null list becomes empty.
                    if (pageStatus == 1) {
                        Gson gson = new Gson();
                        MailStarmailListBean returnBean = gson.fromJson(listdata, MailStarmailListBean.class);
                        List<MailStarmailListBean.DataBeanX.DataBean.ListBean> temptemp = returnBean.getData().getData().getList();
                        if (temptemp == null) {
                            temptemp = new ArrayList<>();
                        }
                        // 星级邮件转换为草稿箱列表的数据结构
                        mm_mydata = new ArrayList<>();
                        for (int oi = 0; oi < temptemp.size(); ++oi) {
                            MailDraftsListBean.DataBean.ListBean draftItem = new MailDraftsListBean.DataBean.ListBean();
                            draftItem.setTheme(temptemp.get(oi).getTheme());
                            draftItem.setCreateTime(temptemp.get(oi).getCreateTime());
                            draftItem.setStarTarget(temptemp.get(oi).getStarTarget());
                            draftItem.setId(temptemp.get(oi).getId());
                            mm_mydata.add(draftItem);
                        }
                        mm_handle_adapter(mm_mydata);
                    } else {
                        Gson gson = new Gson();
                        MailDraftsListBean returnBean = gson.fromJson(listdata, MailDraftsListBean.class);
                        mm_mydata = returnBean.getData().getList();
                        mm_handle_adapter(mm_mydata);
                    }
                } catch (Exception e) {
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    mmdialog.showError("数据解析异常");
                }
            }

            @Override
            public void onError(String messola) {
                print.all(messola);
                messola = TextUtils.isEmpty(messola) ? "error" : messola;
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                mmdialog.showError(messola);
            }
        });
    }

    public void mm_handle_adapter(final List<MailDraftsListBean.DataBean.ListBean> mm_mydata) {
        // page_now is captured before the one-second delay because a refresh in between may reset
        // it.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    // size() serves as a null check: a null first page clears the list, disables
                    // load-more and shows the no-data view.
                    try {
                        int size = mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mAdapter.setListAll(new ArrayList<MailDraftsListBean.DataBean.ListBean>());
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // A non-empty first page restores load-more, which an earlier empty result
                        // may have disabled.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        // A null later page ends loading and marks no more data without changing
                        // page_now.
                        int size = mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    public void handle_bottom_bug() {
        // 加载第二页时，稍后将列表向下滚动一段距离
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }


}
