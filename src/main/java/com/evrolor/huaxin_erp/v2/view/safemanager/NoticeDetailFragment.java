/*
 * Shows one safety record in detail: a title, publisher, time and HTML body, plus an attachment
 * list for notices. Callers build it with newInstance, passing a display title and optionally a
 * serializable record. init sets up the attachment adapter and the WebView, then hands the record
 * to dispatchEntity, which picks the fullDetail overload that matches the record's runtime type.
 * Each overload fills the same text views and renders its HTML text in wv_content. Only the notice
 * overload fills the attachment list; the others hide vFilesLayout.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.adapter.EnclosureAdapter;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.NoticeEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.SafeLogEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.StranderdDetailEntity;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.io.Serializable;

import rennevia.my_view.NoScrollLinearLayoutManager;

@TitleBar(title = "安全通报详情")
public class NoticeDetailFragment extends BaseFragment {


    TextView vSafeNoticeTitle;

    TextView vName;

    TextView vTime;

    TextView vSafeNotice;

    RecyclerView vRecyclerView;
    LinearLayout vFilesLayout;
    WebView wv_content;

    /**
     * Attachment list for the notice form. It is created in init before any record is shown,
     * because fullDetail(NoticeEntity) calls setFileUrl on it.
     */
    private EnclosureAdapter fileAdapter;

    /**
     * Builds the screen with a title but no record, so init sets only the title and leaves the
     * body views as the layout defines them.
     */
    public static NoticeDetailFragment newInstance(String title) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The entity is stored under the "entity" key that init reads back, and its runtime type
     * decides which fullDetail form runs.
     */
    public static NoticeDetailFragment newInstance(String title, Serializable entity) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("entity", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        fileAdapter = new EnclosureAdapter(null, this);
        vRecyclerView.setAdapter(fileAdapter);

        String title = getArguments().getString("title", "");
        Serializable entity = getArguments().getSerializable("entity");


        WebSettings webSettings = wv_content.getSettings();
        // JavaScript is turned on for the rendered body HTML.
        webSettings.setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new WebViewClient(){


            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // Starts the WebView on an empty page. A record with body text replaces it in fullDetail,
        // so a record without text leaves it blank.
        wv_content.loadData("", "text/html; charset=UTF-8", null);

        if (entity != null) {
            dispatchEntity(entity);
        }

        // An empty or missing title leaves vTitle as it already is.
        if (!StringUtils.isEmpty(title)) {
            vTitle.setText(title);
        }

        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(getContext());
        noScrollLinearLayoutManager.setScrollEnabled(false);
        vRecyclerView.setLayoutManager(noScrollLinearLayoutManager);
    }

    /**
     * Each instanceof test runs on its own, so a record of none of the three types changes nothing
     * and the views keep their layout contents.
     */
    private void dispatchEntity(Serializable entity) {
        if (entity instanceof NoticeEntity)
            fullDetail((NoticeEntity) entity);

        if (entity instanceof StranderdDetailEntity)
            fullDetail((StranderdDetailEntity) entity);

        if (entity instanceof SafeLogEntity)
            fullDetail((SafeLogEntity) entity);
    }

    /**
     * Safe-log records use the project name as the title and log1 as the body. They carry no
     * attachments, so vFilesLayout is hidden.
     */
    private void fullDetail(SafeLogEntity safeLogEntity) {
        vSafeNoticeTitle.setText(safeLogEntity.getProjectName());
        vName.setText("发布人：" + safeLogEntity.getRealName());
        vTime.setText("发布时间：" + safeLogEntity.getUpdateTime());
        // vSafeNotice gets the raw log1 text with its HTML tags, while wv_content below renders
        // the same text as a page.
        vSafeNotice.setText(safeLogEntity.getLog1());

        if (!TextUtils.isEmpty(safeLogEntity.getLog1())) {
            // Every <img tag gains a width cap so pictures fit the WebView, e.g. "<img
            // src='a.png'>" becomes "<img style='max-width:100%;height:auto;margin-right:0%'
            // src='a.png'>".
            String body = safeLogEntity.getLog1().replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
            wv_content.loadDataWithBaseURL("", body, "text/html", "utf-8", null);
        }
        vFilesLayout.setVisibility(View.GONE);
    }

    /**
     * Standard records map normName to the title and normText to the body, with the same image
     * scaling. The attachment area is hidden.
     */
    private void fullDetail(StranderdDetailEntity standardDetailEntity) {
        vSafeNoticeTitle.setText(standardDetailEntity.getNormName());
        vName.setText("发布人：" + standardDetailEntity.getRealName());
        vTime.setText("发布时间：" + standardDetailEntity.getUpdateTime());
        vSafeNotice.setText(standardDetailEntity.getNormText());

        if (!TextUtils.isEmpty(standardDetailEntity.getNormText())) {
            String body = standardDetailEntity.getNormText().replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
            wv_content.loadDataWithBaseURL("", body, "text/html", "utf-8", null);
        }
        vFilesLayout.setVisibility(View.GONE);
    }

    /**
     * Notices are the one form with attachments. After the title, publisher, time and body are
     * filled as in the other forms, the attachment URL and the stored site id are passed to
     * fileAdapter.
     */
    private void fullDetail(NoticeEntity noticeEntity) {
        if (noticeEntity == null)
            return;

        vSafeNoticeTitle.setText(noticeEntity.getAnnunciateName());
        vName.setText("发布人：" + noticeEntity.getRealName());
        vTime.setText("发布时间：" + noticeEntity.getUpdateTime());
        vSafeNotice.setText(noticeEntity.getAnnunciateText());

        if (!TextUtils.isEmpty(noticeEntity.getAnnunciateText())) {
            String body = noticeEntity.getAnnunciateText().replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
            wv_content.loadDataWithBaseURL("", body, "text/html", "utf-8", null);

        }

        String fileUrl = noticeEntity.getAttachmentUrl();

        // The site id is read through SPUtils under the "siteid" key.
        String siteid = SPUtils.get(getContext(), "siteid", "").toString();

        // setFileUrl reports whether the notice has any attachment. When it has none, the files
        // section is hidden; otherwise the section stays as the layout shows it.
        boolean haveFile = fileAdapter.setFileUrl(siteid, fileUrl);

        if (!haveFile)
            vFilesLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_notice_detail;
    }

}
