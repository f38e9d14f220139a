/*
 * Shows a list of comment rows, each with issuer name, creation time, an attachment line and a
 * rich-text body. The body is decoded on a worker thread, and the result is posted back through
 * the adapter's handler. A tag on the content view stops a late result from landing on a row that
 * has since been rebound. Tapping the body opens a web view screen with the raw, undecoded text.
 * The attachment block is hidden whenever the attachment text is empty.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.WebviewH5Activity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.rendador.submodule.market_manage.MarketmanageTfrCommentlistBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketmanageTfrCommentAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor swaps this default for the caller's list. getItemCount treats a null list as
     * empty, but initView indexes the list directly.
     */
    private List<MarketmanageTfrCommentlistBean.DataBean> dataList =new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * Built with no explicit looper, so it uses the looper of the thread that creates the adapter.
     * Decoded text is posted through it so that setText runs on that thread.
     */
    private Handler handler=new Handler(){};
    public MarketmanageTfrCommentAdapter(Context mContext,
                                         List<MarketmanageTfrCommentlistBean.DataBean> dataList){
        this.dataList=dataList;
        this.mContext=mContext;
    }
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_fabuPerson,tv_content,tv_createTime,tv_fujian;
        private final View ll_fujian;
        public MyHolder(View view) {
            super(view);
            tv_fabuPerson=(TextView)view.findViewById(R.id.tv_fabuPerson);
            tv_content=(TextView)view.findViewById(R.id.tv_content);
            tv_createTime=(TextView)view.findViewById(R.id.tv_createTime);
            tv_fujian=(TextView)view.findViewById(R.id.tv_fujian);
            ll_fujian=view.findViewById(R.id.ll_fujian);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(mContext, R.layout.item_marketmanage_tfr_comment,null);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder,position);
    }
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
    private void initView(RecyclerView.ViewHolder holder, final int position) {
        MyHolder mHolder=(MyHolder)holder;
        mHolder.itemView.setTag(position);
        MarketmanageTfrCommentlistBean.DataBean data=dataList.get(position);
        String fabuPerson = data.getIssuerName();
        String richText = data.getRichText();
        String createTime = data.getCreateTime();
        String fujian= data.getAttachmentUrl();
        // Null and empty values become "" so that setText, the tag comparison and the intent extra
        // below never get null.
        if (TextUtils.isEmpty(fabuPerson)) fabuPerson = "";
        if (TextUtils.isEmpty(richText)) richText = "";
        if (TextUtils.isEmpty(createTime)) createTime = "";
        if (TextUtils.isEmpty(fujian)) fujian = "";
        mHolder.tv_fabuPerson.setText(fabuPerson);
        String finalRichText = richText;
        // The text is cleared and the view tagged with this row's raw text before decoding starts.
        // A recycled row then shows nothing until its own result arrives, and a result for an
        // earlier binding fails the equals check in the posted runnable.
        mHolder.tv_content.setText("");
        mHolder.tv_content.setTag(finalRichText);
        MyHolder finalHolder=mHolder;
        // A new thread is started on every bind, so fast scrolling can leave several decodes
        // running for the same view. Only the one whose text matches the current tag gets applied.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = HtmlUtil.htmlDecode(finalRichText);
                // A delay of 0 still queues the runnable on the handler's looper rather than
                // running it on the worker thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Apply only if the row is still bound to the same rich text.
                        if (finalRichText.equals(finalHolder.tv_content.getTag())) {
                            finalHolder.tv_content.setText(content);
                        }
                    }
                }, 0);
            }
        }).start();
        mHolder.tv_createTime.setText(createTime);
        mHolder.tv_fujian.setText(fujian);
        String finalFujian = fujian;
        TaskListFujianListActivity.formItemContentIsFujianHandle(mHolder.tv_fujian, finalFujian,mContext, position);
        mHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, WebviewH5Activity.class);
                // The undecoded rich text is passed, so the web view screen receives the original
                // markup.
                intent.putExtra("content",finalRichText);
                mContext.startActivity(intent);
            }
        });
        // The container follows the normalised attachment text: "" gives GONE, and any other value
        // makes it VISIBLE again on a recycled row.
        if (TextUtils.isEmpty(fujian)){
            mHolder.ll_fujian.setVisibility(View.GONE);
        }else{
            mHolder.ll_fujian.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Callback type stored by setItemClickListener, taking an item position.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
