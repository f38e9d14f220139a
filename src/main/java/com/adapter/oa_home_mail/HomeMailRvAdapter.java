/*
 * Lists mail entries from a MailDraftsListBean list. Each row shows the mail's theme as its title,
 * and tapping the row's click area opens MailDetailsActivity with that mail's id. The list passed
 * to the constructor is used directly, so changes the caller makes to it show up once the adapter
 * is notified.
 */
package com.adapter.oa_home_mail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.oa_home.mail.MailDetailsActivity;
import com.rendador.oa_home_mail.MailDraftsListBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMailRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This empty list is replaced by whatever the constructor receives, which may be null;
     * getItemCount then reports zero.
     */
    private List<MailDraftsListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public HomeMailRvAdapter(Context context,List<MailDraftsListBean.DataBean.ListBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = View.inflate(mContext, R.layout.item_home_mail_rv, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);

        // The id is read at bind time and captured, so a tap opens the mail this row showed when
        // it was bound.
        final MailDraftsListBean.DataBean.ListBean oneData = dataList.get(position);

        String theme = oneData.getTheme();
        String createTime = oneData.getSendTime();
        final int id = oneData.getId();

        // Without this, the concatenation below would show the text null for a missing theme.
        if (TextUtils.isEmpty(theme)) {
            theme="";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime="";
        }

        myHolder.titlee.setText(""+theme);

        myHolder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MailDetailsActivity.class);
                // The id goes out as a string extra, built by concatenation.
                intent.putExtra("id",""+id);
                mContext.startActivity(intent);
            }
        });
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        private final TextView titlee;
        private final View click_item;

        public MyHolder(View view) {
            super(view);
            titlee = view.findViewById(R.id.titlee);
            click_item = view.findViewById(R.id.click_item);
        }
    }
}
