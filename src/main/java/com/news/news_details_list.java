package com.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.HomeImgBigImgsActivity;
import com.adapter.news_details.FujianRvAdapter;
import com.adapter.news_details.ImgRvAdapter;
import com.adapter.news_details.VideoRvAdapter;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.rendador.news_details_beannn;
import com.google.gson.Gson;
import com.itheima.view.BridgeWebView;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.IpUtils;
import com.news.adapter.news_details_list_Adapter;
import com.news.data_bean.jieshouren_bean;
import com.news.data_bean.news_details_list_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import myview.NoScrollGridLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class news_details_list extends myBaseActivity {


    private XRecyclerView mRecyclerView;
    private news_details_list_Adapter mAdapter;
    private Context context = this;
    private int page_now = 1;
    private Boolean is_load_more = true;
    String id = "";
    View mmnews_details_header;
    private String pageTitle;

    private  int seeRecordCode = 0;
    private int unreadCode = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details_list);
        myfunction.setView(context,R.id.show_title,"新闻详情");
        pageTitle = getIntent().getStringExtra("pageTitle");
        if( !TextUtils.isEmpty(pageTitle) )  myfunction.setView(context,R.id.show_title,pageTitle);

        id = getIntent().getStringExtra("id");
        print.string("id="+id);
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new news_details_list_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);

        View headerViewrs = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup)mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(headerViewrs);
        no_datacc = headerViewrs.findViewById(R.id.no_datacc);


        mmnews_details_header = LayoutInflater.from(this).inflate(R.layout.mmnews_details_header,(ViewGroup)mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(mmnews_details_header);
        BridgeWebView mm_webview = mmnews_details_header.findViewById(R.id.mm_webview);
        mm_webview.loadDataWithBaseURL("", "", "text/html", "utf-8",null);
        post_okhttp3_data_detailsss();
        post_okhttp3_data_jieshourn();

        mRecyclerView.setFootViewText(context.getString(R.string.mloading),context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//是否启用下拉刷新功能
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//是否启用上拉加载更多功能
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener(){
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }
            public void onLoadMore() {
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
                if(seeRecordCode == 0){
                    seeRecordManage(1);
                }
            }
        });
        mRecyclerView.setRefreshing(true);

        seeRecordManage();

        mmnews_details_header.findViewById(R.id.ll_receiver).setVisibility(View.GONE);
        post_okhttp3_data_unread();
        unreadManage();

    }


    public void post_okhttp3_data_detailsss(){
        String uniqueDeviceId= IpUtils.getIPAddress(context);
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("id", id);
        mParams.put("ip", uniqueDeviceId);
        okhttp3net.getInstance().postJson("api-m/announcements/selectById", mParams, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {


                news_details_beannn news_details_beann1 = new Gson().fromJson(data, news_details_beannn.class);

                if(news_details_beann1.getRet()==201){
                    mmdialog.showError(news_details_beann1.getMsg());
                    myfunction.yanchi_finish(context);
                }

                try {
                    String pppiccc = news_details_beann1.getData().getHomepic();
                    if(TextUtils.isEmpty(pppiccc)) pppiccc=null;

                    String[] image = pppiccc.split(",");

                    ImageView iv = mmnews_details_header.findViewById(R.id.showpiccccc);

                    if( !TextUtils.isEmpty(pageTitle))   if(pageTitle.equals("公告详情")) iv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(image[0]).apply(myfunction.get_glide4_config_fang()).into(iv);
                }catch (Exception e){
                    ImageView iv = mmnews_details_header.findViewById(R.id.showpiccccc);
                    iv.setVisibility(View.GONE);
                }

                try {
                    //图片
                    String pppiccc = news_details_beann1.getData().getPicUrls();
                    if(TextUtils.isEmpty(pppiccc)) pppiccc=null;
                    // 用逗号分割成字符串数组
                    String[] image = pppiccc.split(",");

                    //设置RecyclerViewDemo布局管理器为GridLayoutManager
                    RecyclerView rv_img = (RecyclerView) mmnews_details_header.findViewById(R.id.rv_img);
                    NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(context,5);
                    manager.setScrollEnabled(false);
                    rv_img.setLayoutManager(manager);

                    //设置RecyclerViewDemo的Adapter
                    rv_img.setAdapter(new ImgRvAdapter(context, image));

                }catch (Exception e){
                    mmnews_details_header.findViewById(R.id.tv_picText).setVisibility(View.GONE);
                }

                try {
                    //附件
                    String pppiccc = news_details_beann1.getData().getAttachmentAddress();
                    if(TextUtils.isEmpty(pppiccc)) pppiccc=null;
                    // 用逗号分割成字符串数组
                    String[] image = pppiccc.split(",");


                    RecyclerView rv_fujian = (RecyclerView) mmnews_details_header.findViewById(R.id.rv_fujian);
                    NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(context);
                    manager.setScrollEnabled(false);
                    rv_fujian.setLayoutManager(manager);

                    String[] fujianName ;
                    try{
                        String fjname = news_details_beann1.getData().getAttachmentName();
                        if(TextUtils.isEmpty(fjname)) fjname=null;
                        fujianName = fjname.split(",");
                    }catch (Exception e){
                        fujianName = new String[0];
                    }

                    // 设置RecyclerViewDemo的Adapter
                    rv_fujian.setAdapter(new FujianRvAdapter(context, image, fujianName));

                }catch (Exception e){
                    print.all(e.getMessage());
                    mmnews_details_header.findViewById(R.id.tv_fujianText).setVisibility(View.GONE);
                }

                try {
                    //标题
                    TextView title = (TextView)mmnews_details_header.findViewById(android.support.v4.R.id.title);
                    title.setText(news_details_beann1.getData().getTitle());
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                //副标题
                if(TextUtils.isEmpty(pageTitle) || !pageTitle.equals("公告详情") ){
                    try {
                        String pppiccc = news_details_beann1.getData().getBody();
                        if(!TextUtils.isEmpty(pppiccc)){
                            mmnews_details_header.findViewById(R.id.subtitle).setVisibility(View.VISIBLE);
                            TextView title = (TextView)mmnews_details_header.findViewById(R.id.subtitle);
                            title.setText(pppiccc);
                        }
                    }catch (Exception e){

                    }
                }
                //图文内容
                try {
                    String pppiccc = news_details_beann1.getData().getRichText();
                    if(pppiccc==null ||  pppiccc.equals("null")  ) pppiccc = "";

                    BridgeWebView mm_webview = (BridgeWebView)mmnews_details_header.findViewById(R.id.mm_webview);


                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, //宽度
                            LinearLayout.LayoutParams.WRAP_CONTENT);//高度
                    params.setMargins(-24, 0, -24, 0);//设置左右上下边距
                    mm_webview.setLayoutParams(params);

                    mm_webview.loadDataWithBaseURL("", "<style>img{max-width:100%; height:auto;}</style>"+pppiccc, "text/html", "utf-8",null);

                    mm_webview.setWebViewClient(new WebViewClient());
                    mm_webview.setWebChromeClient(new WebChromeClient());
                    mm_webview.getSettings().setJavaScriptEnabled(true);
                    mm_webview.addJavascriptInterface(new JsCallJavaObj() {
                        @JavascriptInterface
                        @Override
                        public void showBigImg(String imgUrl) {
                            List<String> list = new ArrayList<>();
                            list.add(imgUrl);
                            Intent intent = new Intent(context, HomeImgBigImgsActivity.class);
                            intent.putExtra("imgUrls", (ArrayList<String>) list);
                            intent.putExtra("position", "0");
                            startActivity(intent);
                        }
                    }, "jsCallJavaObj");

                    mm_webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            setWebImageClick(view);
                        }
                    });
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                //时间 名称 次数
                try {
                    String timerr = "--";
                    try{
                        timerr = news_details_beann1.getData().getReleaseTime().substring(0,10);
                    }catch (Exception e){
                        print.all(e.getMessage());
                    }

                    ((TextView)mmnews_details_header.findViewById(R.id.fabu_er)).setText("发布人："+news_details_beann1.getData().getIssuerName()+"  发布时间："+timerr+"  浏览次数："+news_details_beann1.getData().getCheckNum() );

                }catch (Exception e){
                    print.all(e.getMessage());
                }
                //来源
                TextView sourcecc = mmnews_details_header.findViewById(R.id.laiyuan);
                try {
                    String pppiccc = news_details_beann1.getData().getSource();
                    // 无来源时抛出异常，进入catch隐藏来源
                    if(TextUtils.isEmpty(pppiccc)) Integer.valueOf("");
                    sourcecc.setText("来源："+pppiccc);
                }catch (Exception e){
                    print.all(e.getMessage());
                    sourcecc.setVisibility(View.GONE);
                }

                try {
                    //视频
                    String pppiccc = news_details_beann1.getData().getVideoUrl();
                    if(TextUtils.isEmpty(pppiccc)) pppiccc=null;
                    // 用逗号分割成字符串数组
                    String[] image = pppiccc.split(",");


                    //设置RecyclerViewDemo布局管理器为GridLayoutManager
                    RecyclerView rv_video = (RecyclerView) mmnews_details_header.findViewById(R.id.rv_video);
                     NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(context, 5);
                    manager.setScrollEnabled(false);
                    rv_video.setLayoutManager(manager);


                    //设置RecyclerViewDemo的Adapter
                    rv_video.setAdapter(new VideoRvAdapter(context, image));

                }catch (Exception e){
                    mmnews_details_header.findViewById(R.id.tv_videoText).setVisibility(View.GONE);
                }


            }


            @Override
            public void onError(String errorrr) {
                print.all(errorrr);

            }
        });
    }

    public void post_okhttp3_data_jieshourn(){
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page", 1);
        mParams.put("pageSize", 1000);
        mParams.put("id", id);
        okhttp3net.getInstance().postJson("api-m/announcements/selectReceiversByNewsId", mParams, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {
                jieshouren_bean jieshouren_res = new Gson().fromJson(data, jieshouren_bean.class);
                try {
                    TextView jieshouren_view = (TextView) mmnews_details_header.findViewById(R.id.jieshourenn);
                    String jieshouren_names = "";
                    for(jieshouren_bean.DataBean.ListBean person: jieshouren_res.getData().getList()  ){
                        jieshouren_names = jieshouren_names+person.getRealName()+"  ,  ";
                    }
                    jieshouren_view.setText(jieshouren_names);
                }catch (Exception e){
                    print.all(e.getMessage());
                }
            }


            @Override
            public void onError(String errorrr) {
                print.all(errorrr);
            }
        });
    }

    public void get_mm_list_data(){

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page", page_now);
        mParams.put("id", id);
        okhttp3net.getInstance().postJson("api-m/announcements/selectRecordByNewsId", mParams, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {
                news_details_list_bean news_details_list_res = new Gson().fromJson(data, news_details_list_bean.class);
                List<news_details_list_bean.DataBean.ListBean> mm_list_data = (news_details_list_res == null || news_details_list_res.getData() == null) ? null : news_details_list_res.getData().getList();
                try {
                    ((TextView)mmnews_details_header.findViewById(R.id.cckkk)).setText("阅读记录: "+news_details_list_res.getData().getTotal() +"次");
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                mm_handle_adapter(mm_list_data);
            }


            @Override
            public void onError(String errorrr) {
                print.all(errorrr);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });


    }



    public  void mm_handle_adapter(List<news_details_list_bean.DataBean.ListBean> mm_mydata){

        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if( page_now == 1){//刷新

                    try {
                        int snum = mm_mydata.size();
                    }catch (Exception e){
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.GONE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    if(mm_mydata.size() == 0){
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.GONE);
                    }else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                }else {//加载更多
                    try {
                        int snum = mm_mydata.size();
                    }catch (Exception e){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if(mm_mydata.size() == 0){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now-- ;
                        }
                    }else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);

    }

    LinearLayout no_datacc;
    public  void handle_bottom_bug(){
        if( page_now == 2){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0,1000);
                }
            }, 200);
        }
    }

    private void seeRecordManage(){
        View seeRecordLl = mmnews_details_header.findViewById(R.id.ll_seeRecord);
        ImageView iv_seeRecord = mmnews_details_header.findViewById(R.id.iv_seeRecord);
        View seeRecordManage = mmnews_details_header.findViewById(R.id.ll_seeRecordManage);
        seeRecordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seeRecordCode = seeRecordCode==0?1:0;
                if(seeRecordCode==0){
                    iv_seeRecord.setImageResource(R.mipmap.news_details_downarrow);
                    seeRecordManage.setVisibility(View.GONE);
                    mAdapter.showText(false);
                }else{
                    iv_seeRecord.setImageResource(R.mipmap.news_details_uparrow);
                    seeRecordManage.setVisibility(View.VISIBLE);
                    mAdapter.showText(true);
                }
            }
        });
    }

    private void seeRecordManage(int code){
        seeRecordCode = code;
        ImageView iv_seeRecord = mmnews_details_header.findViewById(R.id.iv_seeRecord);
        View seeRecordManage = mmnews_details_header.findViewById(R.id.ll_seeRecordManage);
        if(code==0){
            iv_seeRecord.setImageResource(R.mipmap.news_details_downarrow);
            seeRecordManage.setVisibility(View.GONE);
            mAdapter.showText(false);
        }else{
            iv_seeRecord.setImageResource(R.mipmap.news_details_uparrow);
            seeRecordManage.setVisibility(View.VISIBLE);
            mAdapter.showText(true);
        }
    }




    public void post_okhttp3_data_unread(){
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("id", id);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/announcements/selectUnReadUser", mParams, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {
                try{
                    JSONArray array = new JSONObject(data).getJSONArray("data");
                    String showName = "";
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        showName += "未阅读人员:   " + (object.has("realName") && object.get("realName")!=null? object.get("realName").toString() : "" );
                        if(i<array.length()-1){
                            showName += "\n";
                        }
                        if(i==0){
                            mmnews_details_header.findViewById(R.id.tv_unread).setVisibility(View.VISIBLE);
                        }
                    }
                    TextView mTv_unread = mmnews_details_header.findViewById(R.id.tv_unread);
                    mTv_unread.setText(showName);
                } catch (Exception e) {
                }
            }


            @Override
            public void onError(String errorrr) {
                print.all(errorrr);
            }
        });


    }

    private void unreadManage(){
        View seeRecordLl = mmnews_details_header.findViewById(R.id.ll_unread);
        ImageView iv_unread = mmnews_details_header.findViewById(R.id.iv_unread);
        View unreadManage = mmnews_details_header.findViewById(R.id.ll_unreadManage);
        seeRecordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unreadCode = unreadCode==0?1:0;
                if(unreadCode==0){
                    iv_unread.setImageResource(R.mipmap.news_details_downarrow);
                    unreadManage.setVisibility(View.GONE);
                }else{
                    iv_unread.setImageResource(R.mipmap.news_details_uparrow);
                    unreadManage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //js点击图片
    private interface JsCallJavaObj {
        void showBigImg(String imgUrl);
    }
    private void setWebImageClick(WebView view) {
        String js = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "       }" +
                "   }" +
                "})()";
        view.loadUrl(js);
    }
}
