/*
 * Shows one news announcement whose id comes from the launching intent's "id" extra. onCreate
 * stores that id in a field, blanks the web view, then starts three POST requests (details,
 * receivers, read records), each sending the id. Each callback fills only its own views, so the
 * sections do not depend on each other. View updates sit in separate try blocks, so a missing
 * field or view logs its message and the other updates still run.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.rendador.news_details_beannn;
import com.google.gson.Gson;
import com.itheima.view.BridgeWebView;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.IpUtils;
import com.news.adapter.newyuedliji_Adapter;
import com.news.data_bean.jieshouren_bean;
import com.news.data_bean.yuedu_jilu_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class news_details extends myBaseActivity {
    private Context context = this;
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        myfunction.setView(context, R.id.show_title, "新闻详情");

        // getStringExtra returns null when the extra is absent, replacing the "" default, and all
        // three requests then send a null id.
        id = getIntent().getStringExtra("id");

        print.string("id=" + id);

        BridgeWebView mWebview = findViewById(R.id.mm_webview);
        // An empty document keeps the web view blank until the details callback loads the real
        // content.
        mWebview.loadDataWithBaseURL("", "", "text/html", "utf-8", null);


        // These calls read the id field, so they must run after it is assigned above.
        post_okhttp3_data_detailsss();
        post_okhttp3_data_jieshourn();
        post_okhttp3_data_jilus();
    }

    /**
     * Fetches page 1 of the reading records and binds them to the recycler view; the cckkk section
     * is hidden on an empty list or a failed request.
     */
    public void post_okhttp3_data_jilus() {

        HashMap<String, Object> map_Add = new HashMap<String, Object>();
        map_Add.put("page", 1);
        map_Add.put("id", id);

        // 启动请求
        okhttp3net.getInstance().postJson("api-m/announcements/selectRecordByNewsId", map_Add, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String e) {
                yuedu_jilu_bean data_bean = new Gson().fromJson(e, yuedu_jilu_bean.class);

                try {
                    // An empty list hides the section, but the block below still attaches an
                    // adapter with that empty list; a null data object throws here and leaves the
                    // section visible.
                    if (data_bean.getData().getList().size() == 0) {
                        findViewById(R.id.cckkk).setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    print.all(ex.getMessage());
                }
                try {
                    final XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmcc);
                    // Refresh and load-more are turned off, so only the first page is ever shown,
                    // as a fixed part of the page.
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setFocusable(false);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    mRecyclerView.setPullRefreshEnabled(false);
                    mRecyclerView.setLoadingMoreEnabled(false);
                    BaseAdapter mAdapter = new newyuedliji_Adapter(context);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setListAll(data_bean.getData().getList());
                } catch (Exception ex) {
                    print.all(ex.getMessage());
                }
            }

            // On failure the whole records section is hidden rather than left empty.
            @Override
            public void onError(String e) {
                print.all(e);
                findViewById(R.id.cckkk).setVisibility(View.GONE);
            }
        });
    }


    /**
     * Asks for up to 1000 receivers in one page and shows their usernames as one line.
     */
    public void post_okhttp3_data_jieshourn() {

        HashMap<String, Object> map_Add = new HashMap<String, Object>();
        map_Add.put("page", 1);
        map_Add.put("pageSize", 1000);
        map_Add.put("id", id);
        // 启动请求
        okhttp3net.getInstance().postJson("api-m/announcements/selectReceiversByNewsId", map_Add, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String e) {
                jieshouren_bean data_bean = new Gson().fromJson(e, jieshouren_bean.class);
                try {
                    String s = "";
                    for (jieshouren_bean.DataBean.ListBean ff : data_bean.getData().getList()) {
                        // Every name gets the separator appended, so users A and B give "A  ,  B
                        // ,  " with a trailing separator; an empty list sets empty text.
                        s += ff.getUsername() + "  ,  ";
                    }
                    ((TextView) findViewById(R.id.jieshourenn)).setText(s);
                } catch (Exception ex) {
                    print.all(ex.getMessage());
                }


            }

            // Only logs, so the receivers text keeps its layout value.
            @Override
            public void onError(String e) {
                print.all(e);
            }
        });
    }


    /**
     * Sends the device IP along with the id and fills the title, rich-text body, publisher line
     * and source.
     */
    public void post_okhttp3_data_detailsss() {
        String ip = IpUtils.getIPAddress(context);
        HashMap<String, Object> map_Add = new HashMap<String, Object>();
        map_Add.put("id", id);
        map_Add.put("ip", ip);
        // 启动请求
        okhttp3net.getInstance().postJson("api-m/announcements/selectById", map_Add, new okhttp3net.HttpCallBack() {
            // The publisher line keeps the first 10 characters of the release time, so "YYYY-MM-DD
            // hh:mm:ss" becomes "YYYY-MM-DD"; a shorter value throws and leaves that line unset.
            @Override
            public void onSusscess(String e) {
                news_details_beannn data_bean = new Gson().fromJson(e, news_details_beannn.class);

                ////设置标题
                try {
                    ((TextView) findViewById(android.support.v4.R.id.title)).setText(data_bean.getData().getTitle());
                } catch (Exception ex) {
                    print.all(ex.getMessage());
                }
                ////webview
                try {
                    String s = data_bean.getData().getRichText();
                    // A missing body and the literal text "null" are both shown as an empty page.
                    if (s == null || s.equals("null")) {
                        s = "";
                    }

                    BridgeWebView mWebview = (BridgeWebView) findViewById(R.id.mm_webview);
                    // The prepended style scales images down to the web view width while keeping
                    // their aspect ratio.
                    mWebview.loadDataWithBaseURL("", "<style>img{max-width:100%; height:auto;}</style>" + s, "text/html", "utf-8", null);
                    // A plain WebViewClient makes links open inside this web view instead of an
                    // external browser.
                    mWebview.setWebViewClient(new WebViewClient());
                    mWebview.setWebChromeClient(new WebChromeClient());
                } catch (Exception ex) {
                    print.all(ex.getMessage());
                }
                ////设置其他两行字
                try {
                    ((TextView) findViewById(R.id.fabu_er)).setText("发布人：" + data_bean.getData().getIssuerName() + "  " + "发布时间：" + data_bean.getData().getReleaseTime().substring(0, 10) + "  浏览次数：" + data_bean.getData().getCheckNum());
                } catch (Exception ex) {
                    print.all(ex.getMessage());
                }
                try {
                    ((TextView) findViewById(R.id.laiyuan)).setText("来源：" + data_bean.getData().getSource());
                } catch (Exception ex) {
                    print.all(ex.getMessage());
                }

            }

            @Override
            public void onError(String e) {
                print.all(e);
            }
        });
    }
}
