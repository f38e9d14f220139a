/*
 * Lists attachments and opens them. setFileUrl splits a comma-separated file string and asks
 * FileNamePresenter to resolve the real names. The presenter reports back through
 * bindRealFileEntity, because the adapter is its IFileView, and the returned entities replace the
 * list. Each row shows a file name, and a tap starts a WebViewFragment on the hosting
 * SupportFragment.
 */
package com.evrolor.huaxin_erp.v2.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.RealFileEntity;
import com.evrolor.huaxin_erp.v2.iview.IFileView;
import com.evrolor.huaxin_erp.v2.presenter.IFileNamePresenter;
import com.evrolor.huaxin_erp.v2.presenter.impl.FileNamePresenter;
import com.evrolor.huaxin_erp.v2.view.base.WebViewFragment;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class EnclosureAdapter extends BaseQuickAdapter<RealFileEntity, EnclosureAdapter.EnclosureViewHolder> implements IFileView {

    private IFileNamePresenter presenter;
    SupportFragment supportFragment;

    public EnclosureAdapter(List<RealFileEntity> data, SupportFragment supportFragment) {
        super(R.layout.item_enclosure, data);
        // Passing this registers the adapter as the view that receives the presenter's results.
        presenter = new FileNamePresenter(this);
        this.supportFragment = supportFragment;
    }

    /**
     * 设置files
     *
     * @param files
     */
    public boolean setFileUrl(String tableNumber, String files) {
        // For "a.pdf,b.jpg" two entries are requested and true is returned; an empty string
        // requests nothing, sets no click listener and returns false.
        if (!StringUtils.isEmpty(files)) {
            request(tableNumber, Arrays.asList(files.split(",")));
            onClickListener();
            return true;
        }
        return false;
    }

    private void onClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the current data, which by then is the list set by
                // bindRealFileEntity.
                RealFileEntity entity = getData().get(position);
                supportFragment.start(WebViewFragment.newInstance(entity.getFileName(), entity.getUrl()));
            }
        });
    }

    private void request(String tableNumber, List<String> url) {
        presenter.getRealName(tableNumber, url);
    }

    @Override
    protected void convert(EnclosureViewHolder helper, RealFileEntity item) {
        // Double quotes are removed only for display, so "\"plan.pdf\"" shows as plan.pdf; the
        // entity keeps the quoted name, and the click passes that name on as the title.
        helper.setText(R.id.vName, item.getFileName().replace("\"", ""));
    }

    @Override
    public void bindRealFileEntity(ArrayList<RealFileEntity> fileEntity) {
        setNewData(fileEntity);
    }

    class EnclosureViewHolder extends BaseViewHolder {
        public EnclosureViewHolder(View view) {
            super(view);
        }
    }

}
