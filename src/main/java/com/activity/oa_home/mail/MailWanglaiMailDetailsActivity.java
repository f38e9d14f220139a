/*
 * Shows one mail from a serialized list bean passed in the intent. Images, attachments and videos
 * go into non-scrolling RecyclerViews, the HTML body into a web view, and subject, sender, send
 * time and recipients into text views. onCreate reads the bean in initData before initView builds
 * the screen, so every section reads a field that is already set. Each section runs in its own try
 * block, so a missing or empty value hides or skips only that section while the rest still render.
 * A header row toggles the view-record panel open and closed.
 */
package com.activity.oa_home.mail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.news_details.FujianRvAdapter;
import com.adapter.news_details.ImgRvAdapter;
import com.adapter.news_details.VideoRvAdapter;
import com.base.myBaseActivity;
import com.rendador.oa_home_mail.MailWanglaimailListBean;
import com.itheima.view.BridgeWebView;
import com.zenbenia.cc_nn_3m4k.R;

import myview.NoScrollGridLayoutManager;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;

public class MailWanglaiMailDetailsActivity extends myBaseActivity {

    private Context context = this;
    /**
     * Filled by initData from the "bean" extra. It stays null if the extra is missing, and then
     * each section's try block catches the resulting exception.
     */
    private MailWanglaimailListBean.DataBean.ListBean bean = null;
    /**
     * 0 means the view-record panel is collapsed and 1 means it is expanded; each tap on the
     * header row flips it.
     */
    private int seeRecordCode = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanglaimail_details);
        initData();
        initView();
    }
    private void initView() {
        initTitle();

        BridgeWebView mm_webview = (BridgeWebView) findViewById(R.id.mm_webview);
        String summary = "";
        String mineType = "text/html";
        String encoding = "utf-8";
        // Loads an empty page first, so the web view stays blank until data_detailsss_createui
        // loads the real body into the same view.
        mm_webview.loadDataWithBaseURL("", summary, mineType, encoding, null);

        data_detailsss_createui ();
        seeRecordManage();
    }

    private void initTitle() {
        myfunction.setView(context,R.id.show_title,"邮件详情");
        ((TextView)findViewById(R.id.guanliii)).setText("转发");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initData() {

        bean =(MailWanglaimailListBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
    }


    public void data_detailsss_createui () {

        /////////////////////////图片/////////////////////////////
        try {
            String pic_urls = bean.getPicUrls();
            // Turning an empty value into null makes the split below throw, which lands in the
            // catch that hides the image label; so both "" and null hide the section. An input of
            // "a.jpg,b.jpg" gives two cells in the five-column grid.
            pic_urls = TextUtils.isEmpty(pic_urls) ? null : pic_urls;
            String[] img_url_array = pic_urls.split(",");
            RecyclerView rv_img = (RecyclerView) findViewById(R.id.rv_img);
            NoScrollGridLayoutManager mm_layoutManager = new NoScrollGridLayoutManager(context, 5);
            mm_layoutManager.setScrollEnabled(false);
            rv_img.setLayoutManager(mm_layoutManager);
            ImgRvAdapter adapter = new ImgRvAdapter(context, img_url_array);
            rv_img.setAdapter(adapter);
        } catch (Exception e) {
            findViewById(R.id.tv_picText).setVisibility(View.GONE);
        }

        /////////////////////////附件/////////////////////////////
        try {
            String attachment = bean.getAttachment();
            attachment = TextUtils.isEmpty(attachment) ? null : attachment;
            String[] file_url_array = attachment.split(",");
            RecyclerView rv_fujian = (RecyclerView) findViewById(R.id.rv_fujian);
            NoScrollLinearLayoutManager mm_layoutManager = new NoScrollLinearLayoutManager(context);
            mm_layoutManager.setScrollEnabled(false);
            rv_fujian.setLayoutManager(mm_layoutManager);


            String getAttachmentNames = "";
            String[] file_name_array = null;
            try {
                String str_filenames = getAttachmentNames;
                str_filenames = TextUtils.isEmpty(str_filenames) ? null : str_filenames;
                // getAttachmentNames is always empty here, so str_filenames becomes null, split
                // throws, and the adapter gets an empty name array.
                file_name_array = str_filenames.split(",");
            } catch (Exception e) {
                file_name_array = new String[]{};
            }
            // The URL and name arrays can differ in length; for example, two URLs arrive with zero
            // names.
            FujianRvAdapter adapter = new FujianRvAdapter(context, file_url_array, file_name_array);
            rv_fujian.setAdapter(adapter);
        } catch (Exception e) {
            findViewById(R.id.tv_fujianText).setVisibility(View.GONE);
        }


        //标题
        try {((TextView)findViewById(android.support.v4.R.id.title)).setText(bean.getTheme());} catch (Exception e) {print.all(e.getMessage());}
        //内容
        try {
            // A null body or the literal text "null" is shown as an empty page. The prepended
            // style caps images at the view width.
            String htmlText = bean.getContent();if(htmlText==null || htmlText.equals("null")){htmlText="";}
        ((BridgeWebView)findViewById(R.id.mm_webview)).loadDataWithBaseURL("", "<style>img{max-width:100%; height:auto;}</style>" + htmlText, "text/html", "utf-8", null);

        ((BridgeWebView)findViewById(R.id.mm_webview)).setWebViewClient(new WebViewClient());
        ((BridgeWebView)findViewById(R.id.mm_webview)).setWebChromeClient(new WebChromeClient());} catch (Exception e) {}
        try {((TextView)findViewById(R.id.fabu_er)).setText("发件人："+bean.getSenderName());} catch (Exception e) {}
        //发布时间
        try {
            // "--" is kept only if getSendTime throws; a null time is concatenated and reads
            // "null" after the label.
            String crate = "--";
            try {crate = bean.getSendTime();
            } catch (Exception e) {print.all(e.getMessage());}
            ((TextView)findViewById(R.id.fabu_time)).setText("发送时间："+crate);
        } catch (Exception e) {print.all(e.getMessage());}

        //////////////////////////////  视 频   /////////////////////////////////////////////
        try {
            String video_urls = bean.getVideoUrls();
            video_urls = TextUtils.isEmpty(video_urls) ? null : video_urls;
            // Follows the same empty-to-null pattern as the images, so a missing value hides
            // tv_videoText.
            String[] video_url_array = video_urls.split(",");
            RecyclerView rv_video = (RecyclerView) findViewById(R.id.rv_video);
            NoScrollGridLayoutManager mm_layoutManager = new NoScrollGridLayoutManager(context,5);
            mm_layoutManager.setScrollEnabled(false);
            rv_video.setLayoutManager(mm_layoutManager);
            VideoRvAdapter adapter = new VideoRvAdapter(context,video_url_array);
            rv_video.setAdapter(adapter);
        } catch (Exception e) {
            findViewById(R.id.tv_videoText).setVisibility(View.GONE);
        }

        //收件人(姓名字符串)
        try {
            String receiverNames = bean.getReceiverNames();
            // Spreads the separators out, so "A,B" becomes "A  ,  B".
            receiverNames = TextUtils.isEmpty(receiverNames) ? "" : receiverNames;
        ((TextView)findViewById(R.id.jieshourenn)).setText(receiverNames.replace(",","  ,  "));} catch (Exception e) {}



    }
    private void seeRecordManage() {
        View ll_seeRecord = findViewById(R.id.ll_seeRecord);
        ImageView iv_seeRecord = (ImageView) findViewById(R.id.iv_seeRecord);
        View ll_seeRecordManage = findViewById(R.id.ll_seeRecordManage);

        //展开/收起查看记录
        ll_seeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from 0, the first tap sets 1, shows the up arrow and opens the panel;
                // the next tap reverses both.
                seeRecordCode = (seeRecordCode==0 ? 1:0);
                if(seeRecordCode==0) {
                    iv_seeRecord.setImageResource(R.mipmap.news_details_downarrow);
                    ll_seeRecordManage.setVisibility(View.GONE);
                }else{
                    iv_seeRecord.setImageResource(R.mipmap.news_details_uparrow);
                    ll_seeRecordManage.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
