/*
 * Shows one internal mail. The detail request fills a header view with the title, recipients, send
 * time, HTML body and the picture, video and attachment grids, and a pull-to-refresh list of
 * recipients' read states sits below that header. onCreate reads the mail id and page status from
 * the intent before initView builds the views, starts the detail request, marks the mail as read
 * and wires the read-record toggle. Refresh and load-more both go through get_mm_list_data into
 * mm_handle_adapter, which shares page_now with the loading listener. A tap on an image in the
 * body runs an injected script that calls a Java bridge, and the bridge opens a full-screen
 * viewer.
 */
package com.activity.oa_home.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.HomeImgBigImgsActivity;
import com.adapter.news_details.FujianRvAdapter;
import com.adapter.news_details.ImgRvAdapter;
import com.adapter.news_details.VideoRvAdapter;
import com.adapter.oa_home_mail.MailDetailsRecipientReadstateAdapter;
import com.base.myBaseActivity;
import com.rendador.oa_home_mail.MailDetailsBean;
import com.rendador.oa_home_mail.MailDetailsRecipientReadstateListBean;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.itheima.view.BridgeWebView;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import myview.NoScrollGridLayoutManager;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * Two header views are added to the list in this order: the no-data hint first, then the mail
 * detail header. The recipients' read-state rows therefore scroll below the mail body in one list.
 */
public class MailDetailsActivity extends myBaseActivity {


    private Context context = this;

    private XRecyclerView mRecyclerView;

    /**
     * 1-based page of the read-state list. onRefresh resets it to 1, onLoadMore increments it, and
     * mm_handle_adapter steps it back when a later page comes back empty.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;

    View mail_details_header;
    LinearLayout no_datacc;
    private MailDetailsRecipientReadstateAdapter mAdapter;
    /**
     * Mail id as a decimal string from the "id" extra. Integer.valueOf or parseInt converts it for
     * the forward intent, the adapter, the detail request and the read-flag request, so a
     * non-numeric value throws at each of those points.
     */
    String id = "";
    /**
     * Read from the "pageStatus" extra, defaulting to 0, and handed to the adapter before any rows
     * arrive.
     */
    int pageStatus = 0;//页面状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_details);
        // initData has to run first, because initView parses id and passes pageStatus to the
        // adapter.
        initData();
        initView();
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, "邮件详情");
        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("转发");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邮件转发
                Intent intent_to_details = new Intent(context, MailForwardingActivity.class);
                // Passed on as an Integer extra, although this screen receives the id as a String
                // extra.
                intent_to_details.putExtra("id", Integer.valueOf(id));
                MailDetailsActivity.this.startActivity(intent_to_details);
            }
        });
        mRecyclerView = findViewById(R.id.mm_recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置自动测量
        manager.setAutoMeasureEnabled(true);

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MailDetailsRecipientReadstateAdapter(this);
        mAdapter.setStatus(pageStatus);
        mAdapter.setId(Integer.parseInt(id));
        mRecyclerView.setAdapter(mAdapter);

        /*无数据提示头部*/
        View header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(header);
        no_datacc = header.findViewById(R.id.no_datacc);

        mail_details_header = LayoutInflater.from(this).inflate(R.layout.mail_details_header, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(mail_details_header);
        BridgeWebView mm_webview = mail_details_header.findViewById(R.id.mm_webview);
        // Shows a blank page until the detail response replaces it with the mail body.
        mm_webview.loadDataWithBaseURL("", "", "text/html", "utf-8", null);


        // The detail request runs independently of the list requests; its callback writes into
        // mail_details_header, which is inflated just above.
        post_okhttp3_data_detailsss();

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and on page 1 mm_handle_adapter replaces
                // the adapter content instead of appending.
                page_now = 1;
                get_mm_list_data();

            }

            @Override
            public void onLoadMore() {
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
                // When the read-record panel is collapsed (seeRecordCode 0), a load-more expands
                // it through seeRecordManage(int).
                if (seeRecordCode == 0) {
                    seeRecordManage(1);
                }
            }
        });


        // Only attaches the click toggle and changes no state itself.
        seeRecordManage();  //点击查看人员阅读记录
        mailChangeToRead();//设置邮件为已读状态
        // Puts the list into its refreshing state at start; the listener above handles refreshes
        // by reloading page 1.
        mRecyclerView.setRefreshing(true);
    }

    private void initData() {
        // getStringExtra gives null when the extra is absent.
        id = getIntent().getStringExtra("id");
        pageStatus = getIntent().getIntExtra("pageStatus", 0);

    }


    /*
    获取详情内容
     */
    public void post_okhttp3_data_detailsss() {
        HashMap<String, Object> params = new HashMap<>();
        // The detail request sends the id as an integer, so it needs a numeric id.
        params.put("id", Integer.valueOf(id));
        okhttp3net.getInstance().postJson("api-n/internalMailUser/selectOne", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Log.e("MaiDetailsActivity", "detailsData.result=" + data);
                MailDetailsBean detailsData = new Gson().fromJson(data, MailDetailsBean.class);
                //图片
                try {
                    String picUrls = detailsData.getData().getPicUrls();
                    // An empty value becomes null, so the split throws and the catch below hides
                    // the picture label instead of showing an empty grid. With a value "a,b" the
                    // grid gets two URLs.
                    String[] split = (TextUtils.isEmpty(picUrls) ? null : picUrls).split(",");
                    RecyclerView rv_img = mail_details_header.findViewById(R.id.rv_img);
                    // Five columns with scrolling turned off, so the grid sizes itself inside the
                    // outer scrolling list.
                    NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(context, 5);
                    gridLayoutManager.setScrollEnabled(false);
                    rv_img.setLayoutManager(gridLayoutManager);
                    ImgRvAdapter imgRvAdapter = new ImgRvAdapter(context, split);
                    rv_img.setAdapter(imgRvAdapter);
                } catch (Exception e) {
                    // Runs for any failure in this block, including missing detail data.
                    mail_details_header.findViewById(R.id.tv_picText).setVisibility(View.GONE);
                }
                //附件
                try {
                    String attachment = detailsData.getData().getAttachment();
                    // Same empty-to-exception pattern as the pictures; this time the catch hides
                    // the attachment label.
                    String[] split = (TextUtils.isEmpty(attachment) ? null : attachment).split(",");
                    RecyclerView rv_fujian = mail_details_header.findViewById(R.id.rv_fujian);
                    NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
                    linearLayoutManager.setScrollEnabled(false);
                    rv_fujian.setLayoutManager(linearLayoutManager);
                    String attachmentFile = null;
                    String[] splitFile = new String[0];
                    try {
                        attachmentFile = TextUtils.isEmpty(attachmentFile) ? null : attachmentFile;
                        splitFile = attachmentFile.split(",");
                    } catch (Exception e) {
                        splitFile = new String[0];
                    }
                    FujianRvAdapter fujianRvAdapter = new FujianRvAdapter(context, split, splitFile);
                    rv_fujian.setAdapter(fujianRvAdapter);
                } catch (Exception e) {
                    print.all(e.getMessage());
                    mail_details_header.findViewById(R.id.tv_fujianText).setVisibility(View.GONE);
                }
                //标题
                try {
                    TextView title = mail_details_header.findViewById(android.support.v4.R.id.title);
                    title.setText(detailsData.getData().getTheme());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                //webview 图片
                try {
                    //webview 内容显示
                    String mm_html_text = detailsData.getData().getContent();
                    // Treats both null and the literal text "null" as an empty body.
                    mm_html_text = (mm_html_text==null)?"":Objects.equals(mm_html_text, "null")?"":mm_html_text;
                    BridgeWebView mm_webview = mail_details_header.findViewById(R.id.mm_webview);
                    // The prepended meta tag sets a policy that blocks scripts, plugins and frames
                    // declared by the mail HTML itself. The style caps every image at the view
                    // width and keeps its aspect ratio.
                    mm_webview.loadDataWithBaseURL("", "<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'none'; object-src 'none'; frame-src 'none'; child-src 'none'\"><style>img{max-width:100%; height:auto;}</style>" + mm_html_text, "text/html", "utf-8", null);
                    //添加webview图片的点击监听
                    //把类暴露给JS ，第二参数是给类起一个别名，JS通过这个别名调用类的方法
                    WebSettings webSettings = mm_webview.getSettings();
                    mm_webview.setWebViewClient(new WebViewClient());
                    mm_webview.setWebChromeClient(new WebChromeClient());
                    // JavaScript is enabled so the click script injected by setWebImageClick can
                    // run. The bridge name "jsCallJavaObj" given below must match the name that
                    // script calls.
                    webSettings.setJavaScriptEnabled(true);
                    mm_webview.addJavascriptInterface(new JsCallJavaObj() {
                        // The annotation is what makes this method callable from page script on
                        // Android 4.2 and later.
                        @JavascriptInterface
                        @Override
                        public void showBigImg(String src) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(src);
                            Intent intent = new Intent(context, HomeImgBigImgsActivity.class);
                            intent.putExtra("imgUrls", strings);
                            // The viewer gets a one-entry list, so the position is the string "0".
                            intent.putExtra("position", "0");
                            startActivity(intent);
                        }
                    }, "jsCallJavaObj");
                    // Replaces the plain client set above. Click handlers are attached in
                    // onPageFinished because the img elements only exist once the page has loaded.
                    mm_webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            setWebImageClick(view);
                        }
                    });
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                //收件人
                try {
                    TextView fabu_er = mail_details_header.findViewById(R.id.fabu_er);
                    String receiverNames = detailsData.getData().getReceiverNames();
                    fabu_er.setText("收件人：" + receiverNames);
                } catch (Exception e) {
                }
                //发送时间
                try {
                    // Keeps "--" only when reading the detail data throws.
                    String sendTime = "--";
                    try {
                        sendTime = detailsData.getData().getSendTime();
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    TextView fabu_time = mail_details_header.findViewById(R.id.fabu_time);
                    fabu_time.setText("发送时间：" + sendTime);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                //video 视频
                try {
                    String videoUrls = detailsData.getData().getVideoUrls();
                    // Same empty-to-exception pattern as the pictures; the catch hides the video
                    // label.
                    String[] split = (TextUtils.isEmpty(videoUrls) ? null : videoUrls).split(",");
                    RecyclerView rv_video = mail_details_header.findViewById(R.id.rv_video);
                    NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(context, 5);
                    gridLayoutManager.setScrollEnabled(false);
                    rv_video.setLayoutManager(gridLayoutManager);
                    VideoRvAdapter videoRvAdapter = new VideoRvAdapter(context, split);
                    rv_video.setAdapter(videoRvAdapter);
                } catch (Exception e) {
                    mail_details_header.findViewById(R.id.tv_videoText).setVisibility(View.GONE);
                }
                //收件人ui
                try {
                    String receiverNames = detailsData.getData().getReceiverNames();
                    // The same receiver string is shown a second time, in the recipients area with
                    // wider separators.
                    jieshourenUiCreate(receiverNames);
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(String error) {
                // Failures are only printed, so the header keeps its blank content.
                print.all(error);
            }
        });
    }
    /*
    收件人ui 创建
     */
    public void jieshourenUiCreate(final String mm) {
        // Null or empty input becomes empty text; "A,B" is shown as "A  ,  B".
        String mymm = TextUtils.isEmpty(mm) ? "" : mm;
        ((TextView) mail_details_header.findViewById(R.id.jieshourenn)).setText(mymm.replace(",", "  ,  "));
    }

    /*
    请求 邮件阅读情况列表
     */
    public void get_mm_list_data() {
        HashMap<String, Object> params = new HashMap<>();
        // No page number is sent with this request.
        params.put("id", id);
        okhttp3net.getInstance().postJson("api-n/internalMailUser/getUnreadList", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Log.e("MailDetailsActivity", "get_mm_list_data.result=" + data);
                MailDetailsRecipientReadstateListBean mailDetailsRecipientReadstateListBean = new Gson().fromJson(data, MailDetailsRecipientReadstateListBean.class);
                List<MailDetailsRecipientReadstateListBean.DataBean> list = mailDetailsRecipientReadstateListBean.getData();
                // Any page after the first is replaced with an empty list. The first load-more
                // therefore ends paging: with page 2 requested, the result is empty, setNoMore is
                // set and page_now goes back to 1.
                if (page_now > 1) {
                    list = new ArrayList<>();
                }
                mm_handle_adapter(list);


            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    /*
    请求到的数据  添加到 adapter
     */
    public void mm_handle_adapter(final List<MailDetailsRecipientReadstateListBean.DataBean> mm_mydata) {
        // Captures the page this response belongs to. The delayed run then compares it with
        // page_now, which a refresh may change during the delay.
        final int page = page_now;
        // The 1000 ms delay keeps the refresh header or loading footer visible for at least a
        // second before it is completed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    try {
                        // size() only serves to throw on a null list. A null first page stops the
                        // refresh with paging off and leaves the adapter rows unchanged.
                        int size = mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.GONE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page turns paging off. The no-data hint stays hidden in every
                    // branch.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // Page 1 replaces every row in the adapter.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    /*
                    * 加载更多
                    * */
                    try {
                        // A null later page is treated like an empty one, but without stepping
                        // page_now back.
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
                        // Later non-empty pages are appended after the existing rows.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    /*
 * 处理到底部刷新后recyclerview 遗留下来的bug
 * */
    public void handle_bottom_bug() {
        // Acts only on the first load-more (page 2): 200 ms later the list scrolls 1000 pixels
        // down.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    /*
    查看邮件阅读情况的点击收展
     */
    private int seeRecordCode = 0;

    private void seeRecordManage() {
        View ll_seeRecord = mail_details_header.findViewById(R.id.ll_seeRecord);
        final ImageView iv_seeRecord = mail_details_header.findViewById(R.id.iv_seeRecord);
        final View ll_seeRecordManage = mail_details_header.findViewById(R.id.ll_seeRecordManage);
        ll_seeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1, then applies the matching arrow, panel visibility and
                // adapter text.
                seeRecordCode = (seeRecordCode == 0) ? 1 : 0;
                if (seeRecordCode == 0) {
                    iv_seeRecord.setImageResource(R.mipmap.news_details_downarrow);
                    ll_seeRecordManage.setVisibility(View.GONE);
                    mAdapter.showText(false);
                } else {
                    iv_seeRecord.setImageResource(R.mipmap.news_details_uparrow);
                    ll_seeRecordManage.setVisibility(View.VISIBLE);
                    mAdapter.showText(true);
                }

            }
        });
    }

    private void seeRecordManage(int i) {
        // Sets the state directly instead of toggling, so calling it with 1 while already expanded
        // leaves the panel expanded.
        seeRecordCode = i;
        final ImageView iv_seeRecord = mail_details_header.findViewById(R.id.iv_seeRecord);
        final View ll_seeRecordManage = mail_details_header.findViewById(R.id.ll_seeRecordManage);
        if (seeRecordCode == 0) {
            iv_seeRecord.setImageResource(R.mipmap.news_details_downarrow);
            ll_seeRecordManage.setVisibility(View.GONE);
            mAdapter.showText(false);
        } else {
            iv_seeRecord.setImageResource(R.mipmap.news_details_uparrow);
            ll_seeRecordManage.setVisibility(View.VISIBLE);
            mAdapter.showText(true);
        }
    }

    /*
    设置邮件为已读状态
     */
    private void mailChangeToRead() {
        // A null or empty id skips the request.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        List<Integer> list = new ArrayList<>();
        // The request takes a list of ids; here the list holds only this mail's id.
        list.add(Integer.valueOf(id));
        params.put("idList", list);
        params.put("isRead", 1);  //1已读
        okhttp3net.getInstance().postJson("api-n/internalMailUser/updateIsRead", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // The reply is parsed into return_bean, and a ret of 200 counts as success.
                return_bean return_bean = new Gson().fromJson(data, return_bean.class);
                if (return_bean.getRet() != 200) {
                    TextUtils.isEmpty(return_bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    //webview 图片添加点击，
    //JS点击事件   通过JS 获取图片的url
    private void setWebImageClick(WebView view) {
        //JS获取所有的节点
        String js = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<imgs.length;i++){"
                + "imgs[i].onclick=function(){"
                + "window.jsCallJavaObj.showBigImg(this.src); "
                + "      }   }})()";
        // The page's script-src 'none' blocks a javascript: URL, not evaluateJavascript.
        view.evaluateJavascript(js, null);
    }

    //把类暴露给JS ，第二参数是给类起一个别名，JS通过这个别名调用类的方法
    private interface JsCallJavaObj {
        /**
         * Called by the injected script with the tapped image's src. The implementation passed in
         * the detail callback opens the viewer with that single URL.
         */
        void showBigImg(String src);
    }


}
