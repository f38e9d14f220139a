/*
 * RecyclerView adapter for the child menu tiles inside a style-2 section. Each tile shows its
 * title, a Glide-loaded icon, and a background color from the entry, with #cccccc as the fallback.
 * A tap is routed by the title text alone: OA办公 opens symenix and 任务管理 opens TaskManageActivity,
 * while the icon, the color and the other fields play no part in the choice.
 */
package com.adapter.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.submodule.task.TaskManageActivity;
import com.bumptech.glide.Glide;
import com.rendador.app.FastNaviStyle2FunctionListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.symenix.symenix;

import java.util.ArrayList;
import java.util.List;

import myview.SharpLinearLayout;
import myview.SharpViewRenderProxy;

public class FastNaviStyle2FuntionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FastNaviStyle2FunctionListBean.DataBean.SonListBean> dataList = new ArrayList<>();
    private Context mContext;


    public FastNaviStyle2FuntionItemAdapter(Context context, List<FastNaviStyle2FunctionListBean.DataBean.SonListBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(mContext, R.layout.item_fastnavi_style2function_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the caller in FastNaviStyle2FunctionAdapter passes an
        // empty list rather than null.
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {

        MyHolder vh = ((MyHolder) holder);
        vh.itemView.setTag(position);
        FastNaviStyle2FunctionListBean.DataBean.SonListBean data = dataList.get(position);
        String title = data.getMenuType();
        String iconUrl = data.getMenuImgUrl();
        String bgcolor = data.getMenuColor();

        // Nulls turn into empty strings so the click routing can call equals on the title without
        // a null check.
        title = TextUtils.isEmpty(title) ? "" : title;
        iconUrl = TextUtils.isEmpty(iconUrl) ? "" : iconUrl;
        bgcolor = TextUtils.isEmpty(bgcolor) ? "" : bgcolor;

        vh.titlee.setText(title);

        final ImageView iv_icon = vh.iv_icon;

        // Visibility is reset first because holders are reused; otherwise an INVISIBLE left by an
        // earlier entry without an icon would persist.
        iv_icon.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mContext).load(iconUrl).into(iv_icon);
        } else {
            iv_icon.setVisibility(View.INVISIBLE);
        }

        final SharpLinearLayout sll = vh.sll;
        SharpViewRenderProxy sharpRender = sll.getRenderProxy();
        if (!TextUtils.isEmpty(bgcolor)) {
            try {
                // Trimming lets a value with stray spaces, such as " #336699 ", still parse; any
                // string that parseColor rejects falls back to the grey default.
                sharpRender.setBackgroundColor(Color.parseColor(bgcolor.trim()));
            } catch (IllegalArgumentException e) {
                sharpRender.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        } else {
            sharpRender.setBackgroundColor(Color.parseColor("#cccccc"));
        }

        // The anonymous listener needs a final copy because title is reassigned above.
        final String finalTitle = title;
        vh.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;

                if (finalTitle.equals("OA办公")) {
                    intent = new Intent(mContext, symenix.class);
                } else if (finalTitle.equals("任务管理")) {
                    intent = new Intent(mContext, TaskManageActivity.class);
                }

                // Any title other than the two matched above, including an empty one, leaves
                // intent null, so the tap does nothing.
                if (intent != null) mContext.startActivity(intent);


            }
        });


    }

    /**
     * Views are looked up once when the row is created, so binding only fills them in.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView titlee;
        private final ImageView iv_icon;
        private final SharpLinearLayout sll;
        private final View click_item;


        public MyHolder(View view) {
            super(view);
            titlee = view.findViewById(R.id.titlee);
            iv_icon = view.findViewById(R.id.iv_icon);
            sll = view.findViewById(R.id.sll);
            click_item = view.findViewById(R.id.click_item);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
