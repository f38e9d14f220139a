/*
 * Binds safety standard rows. Name and time are set at once, while the HTML-decoded standard text
 * is produced on a background thread and posted back through a Handler.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.StranderdDetailEntity;
import com.utils.HtmlUtil;

import java.util.List;

public class SafeStandardAdapter extends BaseQuickAdapter<StranderdDetailEntity, SafeStandardAdapter.SafeStandardViewHolder> {

    public SafeStandardAdapter(List<StranderdDetailEntity> list) {
        super(R.layout.item_safe_standard, list);
    }

    @Override
    protected void convert(final SafeStandardViewHolder helper, final StranderdDetailEntity s) {
        // Content is blanked first so a recycled holder never shows the previous row's text while
        // decoding runs; each bind starts its own thread.
        helper.setText(R.id.vTitle, s.getNormName())
                .setText(R.id.vContent, "")
                .setText(R.id.vTime, s.getUpdateTime());
        helper.boundItem = s;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String content = HtmlUtil.htmlDecode(s.getNormText());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If boundItem, set just before the thread starts, still matches s, the
                        // holder was not rebound in the meantime; otherwise the decoded text is
                        // dropped.
                        if (helper.boundItem == s) {
                            helper.setText(R.id.vContent, content);
                        }
                    }
                }, 0);
            }
        }).start();
    }

    class SafeStandardViewHolder extends BaseViewHolder {

        StranderdDetailEntity boundItem;

        public SafeStandardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Built with no Looper argument, so posted work runs on the looper of the thread that
     * constructs the adapter.
     */
    private Handler handler = new Handler() {
    };
}
