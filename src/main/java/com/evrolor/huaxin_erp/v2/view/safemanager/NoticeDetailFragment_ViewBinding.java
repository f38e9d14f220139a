/*
 * Connects NoticeDetailFragment's view fields to the views of its inflated layout, and clears them
 * again on unbind.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class NoticeDetailFragment_ViewBinding implements Unbinder {
  private NoticeDetailFragment target;

  /**
   * Each field is filled by id from source. findRequiredViewAsType throws if the id is absent or
   * the view has another type, so the layout must hold all seven views that init and fullDetail
   * use.
   */
  public NoticeDetailFragment_ViewBinding(NoticeDetailFragment target, View source) {
    this.target = target;

    target.vSafeNoticeTitle = Utils.findRequiredViewAsType(source, R.id.vSafeNoticeTitle, "field 'vSafeNoticeTitle'", TextView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.vName, "field 'vName'", TextView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.vTime, "field 'vTime'", TextView.class);
    target.vSafeNotice = Utils.findRequiredViewAsType(source, R.id.vSafeNotice, "field 'vSafeNotice'", TextView.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vFilesLayout = Utils.findRequiredViewAsType(source, R.id.vFilesLayout, "field 'vFilesLayout'", LinearLayout.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
  }

  /**
   * Clearing this.target first makes a second unbind throw instead of running twice. The
   * fragment's view fields are then set to null, so it keeps no views once its layout is gone.
   */
  @Override
  public void unbind() {
    NoticeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSafeNoticeTitle = null;
    target.vName = null;
    target.vTime = null;
    target.vSafeNotice = null;
    target.vRecyclerView = null;
    target.vFilesLayout = null;
    target.wv_content = null;
  }
}
