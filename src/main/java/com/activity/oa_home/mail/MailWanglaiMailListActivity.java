/*
 * Lists the mails exchanged with one contact, ten per page, in a pull-to-refresh XRecyclerView.
 * The pageStatus extra picks the query: by mail id against one endpoint, or by sender id against
 * another. Refresh and load-more both set page_now and call get_mm_list_data, which posts JSON and
 * parses the reply with Gson. mm_handle_adapter then waits one second before it replaces the list
 * for page 1 or appends for later pages, and it toggles the empty-state header and the no-more
 * footer. page_now is shared by all of these and is rolled back when a later page comes back
 * empty.
 */
package com.activity.oa_home.mail;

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
import android.widget.TextView;

import com.activity.TemplateActivity;
import com.adapter.oa_home_mail.MailWanglaiMailListAdapter;
import com.base.myBaseActivity;
import com.rendador.oa_home_mail.MailWanglaimailListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MailWanglaiMailListActivity extends myBaseActivity {
    /**
     * Mail id, read only when pageStatus is 0; it is -1 if the extra is absent.
     */
    private int id;
    /**
     * Sender id, read only when pageStatus is 1; it is -1 if the extra is absent.
     */
    private int senderId;
    //0 按邮件id查询，1 按发件人id查询
    private int pageStatus = 0;

    private Context context = this;
    /**
     * 1-based page number sent to the server. Refresh resets it to 1, and each load-more
     * increments it before the request.
     */
    private int page_now =1;
    private MailWanglaiMailListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Decides whether load-more is re-enabled after a non-empty first page. Nothing in this class
     * reassigns it, so a first page with rows always re-enables load-more.
     */
    private Boolean is_load_more = true;

    /**
     * Empty-state view inside the header that initView inflates; it is shown only when the first
     * page has no rows.
     */
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_wanglaimail_list);
        initData();
        initView();
    }

    private void initData() {
        pageStatus = getIntent().getIntExtra("pageStatus", 0);

        if (pageStatus == 0) {
            id = getIntent().getIntExtra("id", -1);
        } else if (pageStatus == 1) {
            senderId = getIntent().getIntExtra("senderId", -1);
        }

    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, "往来邮件");
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TemplateActivity.class));
            }
        });
        register_event_bus();

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MailWanglaiMailListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The no-data layout is added as a list header rather than swapped in, so it sits above
        // the rows and is only switched between visible and gone.
        View headlayout = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(headlayout);
        no_datacc = (LinearLayout) headlayout.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//设置是否可以下拉刷新
        mRecyclerView.setLoadingMoreEnabled(is_load_more);    //设置是否可以上拉加载
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so that the request asks for the next page;
                // mm_handle_adapter rolls it back if that page comes back empty.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // Page 1 is requested only from onRefresh, so this refresh state is what loads the opening
        // list.
        mRecyclerView.setRefreshing(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String s_data) {
        // Receives String events posted on the bus once register_event_bus has run. It only logs
        // them, treating null as "".
        s_data = (s_data==null?"":s_data);
        print.string("接收普通：" + s_data);
    }



    public void get_mm_list_data() {
        Map<String, Object> mm_param = new HashMap<>();
        // A pageStatus other than 0 or 1 sends neither id and leaves the url empty.
        if (pageStatus == 0) {
            mm_param.put("id", id);//邮件id
        } else if (pageStatus == 1) {
            mm_param.put("senderId", senderId);//发件人id
        }
        mm_param.put("page", page_now);//当前页码
        mm_param.put("pageSize", 10);//每页多少条数据
        String url = "";
        if (pageStatus == 0) {
            url = "api-n/internalReplyMail/getContactsMails";
        } else if (pageStatus == 1) {
            url = "api-n/internalReplyMail/selectContactsMails";
        }

        okhttp3net.getInstance().postJson(url, mm_param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("MailWanglaiMailList", "listdata." + "result=" + result);
                try {
                    MailWanglaimailListBean mm_bean = (new Gson()).fromJson(result, MailWanglaimailListBean.class);
                    // A missing data object throws here and is reported as a parse failure, while
                    // a present but null list reaches mm_handle_adapter as null.
                    final List<MailWanglaimailListBean.DataBean.ListBean> mm_mydata =  mm_bean.getData().getList();
                    mm_handle_adapter(mm_mydata);
                } catch (Exception e) {
                    mmdialog.showError("数据解析异常");
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }

            }

            @Override
            public void onError(String error) {
                print.all(error);
                error = TextUtils.isEmpty(error) ? "error" : error;
                mmdialog.showError(error);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    public void mm_handle_adapter(final List<MailWanglaimailListBean.DataBean.ListBean> mm_mydata) {
        // Captures the page this result belongs to, because page_now can change during the
        // one-second delay before the runnable runs.
        final int page = page_now;
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    try {
                        // size() is called only to detect a null list; the NullPointerException
                        // sends control to the empty-state branch.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);    //设置是否可以上拉加载
                        no_datacc.setVisibility(View.GONE);
                    }
                    // Replaces all rows even when the list is empty, so a refresh clears stale
                    // rows.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // Example: a load-more for page 3 returns nothing, so the footer shows no-more
                    // and page_now goes from 3 back to 2; a later load-more then asks for page 3
                    // again.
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
        };
        // The UI update runs one second after the reply is parsed.
        handler.postDelayed(runnable, 1000);

    }

    public void handle_bottom_bug() {
        // Runs right after the page-2 request starts, which is the first load-more only, and
        // scrolls down 1000 px after 200 ms.
        if (page_now == 2) {
            //加载第二页时控件高度未及时刷新，延时200ms后再滚动
            final Handler handler3 = new Handler();
            final Runnable runnable3 = new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            };
            handler3.postDelayed(runnable3, 200);
        }

    }
}
