/*
 * Binds a list of form entries, each a title and a content value, into rows with a label, a colon,
 * content text and an optional stamp image, and opens long values full-screen. onCreateViewHolder
 * inflates the row and MyHolder looks up its views once, while onBindViewHolder hands each row to
 * initView, which does all the per-row work. Rich-text content is decoded on a background thread
 * and posted back through the adapter's Handler, and a per-bind token on the content view guards
 * that result. Plain content may end in an "&http…" suffix, which is split off and loaded as an
 * image with Glide.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.WebviewH5Activity;
import com.activity.submodule.produce_management.PmTextboxActivity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.bumptech.glide.Glide;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

public class PmPublicFormdetailsFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //  上下文
    private Context mContext;
    /**
     * The constructor replaces this list with the caller's own list object, and getItemCount
     * treats a null list as zero rows.
     */
    private List<PmPublicFormdetailsItemBean> dataList = new ArrayList<>();
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that creates the
     * adapter, and decoded rich text is applied there.
     */
    private Handler handler = new Handler() {
    };
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener mItemClickListener;


    public PmPublicFormdetailsFormAdapter(Context context, List<PmPublicFormdetailsItemBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //  设置具体布局
        View view = View.inflate(mContext, R.layout.item_pm_publicformdetails_form, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //  初始化布局内容
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);

        PmPublicFormdetailsItemBean pmPublicFormdetailsItemBean = dataList.get(position);
        String title = pmPublicFormdetailsItemBean.getTitle();
        String content = pmPublicFormdetailsItemBean.getContent();
        final int isRichtext = pmPublicFormdetailsItemBean.getIsRichtext();
        final int isTopAddSeparator = pmPublicFormdetailsItemBean.getIsTopAddSeparator();
        String textColor = pmPublicFormdetailsItemBean.getTextColor();


        myHolder.tv_title.setText(title);
        // The length is taken from the text the TextView now holds, so a 13-character title opens
        // PmTextboxActivity on tap and a 12-character one does not.
        if(myHolder.tv_title.getText().toString().length()>12){//标题过长时点击查看全文
            myHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PmTextboxActivity.class);
                    intent.putExtra("text", myHolder.tv_title.getText().toString());
                    mContext.startActivity(intent);
                }
            });
        }

        // INVISIBLE rather than GONE keeps the colon's space in the layout when the title is
        // empty.
        if (TextUtils.isEmpty(title)) {
            myHolder.tv_colon.setVisibility(View.INVISIBLE);
        } else {
            myHolder.tv_colon.setVisibility(View.VISIBLE);
        }
        // A fresh object marks this bind and is stored on the content view under the tv_content1
        // id. The decoded text is applied only if the tag still holds this same object. If the
        // holder is rebound before decoding ends, the newer bind has replaced the tag and the
        // stale result is dropped.
        final Object bindToken = new Object();
        myHolder.tv_content.setTag(R.id.tv_content1, bindToken);
        if (isRichtext == 1) {
            // Clearing first keeps a recycled row from showing its previous content while decoding
            // runs.
            myHolder.tv_content.setText("");
            final String finalContent = content;
            new Thread(new Runnable() {
                public void run() {
                    String tmp = finalContent;
                    tmp = HtmlUtil.htmlDecode(tmp);
                    final String result = tmp;
                    // Decoding runs off the main thread, and the result is handed to the Handler
                    // with zero delay, so it is set on the Handler's thread when its queue reaches
                    // it.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (myHolder.tv_content.getTag(R.id.tv_content1) == bindToken) {
                                myHolder.tv_content.setText(result);
                            }
                        }
                    }, 0L);
                }
            }).start();

            // Tapping rich content opens WebviewH5Activity with the raw, undecoded content under
            // "content".
            myHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, WebviewH5Activity.class);
                    intent.putExtra("content", finalContent);
                    mContext.startActivity(intent);
                }
            });

        } else {

            // For the "是否投标" field the stored flag becomes a word: "1" shows 是, while "0" or any
            // other value shows 否.
            if (title.equals("是否投标")) {
                if (content.equals("1")) {
                    content = "是";
                } else if (content.equals("0")) {
                    content = "否";
                } else {
                    content = "否";
                }
            }
            myHolder.tv_content.setText(content);
            // Clears a listener that an earlier rich-text or long-content bind may have left on
            // this recycled view.
            myHolder.tv_content.setOnClickListener(null);
            // The helper receives the content before any "&" suffix is cut off.
            TaskListFujianListActivity.formItemContentIsFujianHandle(myHolder.tv_content, content, mContext, position);
            myHolder.iv_zhang.setVisibility(View.GONE);
            // Only the last "&" counts, and only when the text after it starts with "http". For
            // "Signed&http…" the index is 6, the part after it loads into iv_zhang, and the text
            // shrinks to "Signed". A trailing "&" or a suffix without "http" leaves the text whole
            // and the image hidden.
            if (content.contains("&")) {
                int index = content.lastIndexOf("&");
                if (index < content.length() - 1) {
                    String zhangUrl = content.substring(index + 1);
                    if (zhangUrl.startsWith("http")) {
                        myHolder.iv_zhang.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(zhangUrl).into(myHolder.iv_zhang);

                        myHolder.tv_content.setText(content.substring(0, index));
                    }
                }
            }

            // Measured after any image suffix is removed, so only the visible text counts: 41 or
            // more characters open PmTextboxActivity on tap.
            if (myHolder.tv_content.getText().toString().length() > 40) {//内容过长时点击查看全文
                myHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PmTextboxActivity.class);
                        intent.putExtra("text", myHolder.tv_content.getText().toString());
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        if(isTopAddSeparator==1){
            myHolder.v_top.setVisibility(View.VISIBLE);
        }else{
            myHolder.v_top.setVisibility(View.GONE);
        }

        // A non-empty textColor goes straight to Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse, such as a hex value without its
        // leading "#". An empty or null value falls back to #444444 for both the title and the
        // content.
        if (TextUtils.isEmpty(textColor)) {
            myHolder.tv_title.setTextColor(Color.parseColor("#444444"));
            myHolder.tv_content.setTextColor(Color.parseColor("#444444"));
        }else {
            myHolder.tv_title.setTextColor(Color.parseColor(textColor));
            myHolder.tv_content.setTextColor(Color.parseColor(textColor));
        }

    }

    /**
     * Holds the row's child views so that binding does not repeat findViewById. The content view's
     * own id, R.id.tv_content1, also serves as the tag key for the rich-text bind token.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View click_item;
        private final TextView tv_title;
        private final TextView tv_content;
        private final TextView tv_colon;
        private final View v_top;
        private final ImageView iv_zhang;

        public MyHolder(View itemView) {
            super(itemView);
            click_item = itemView.findViewById(R.id.click_item);
            v_top = itemView.findViewById(R.id.v_top);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title1);
            tv_colon=(TextView) itemView.findViewById(R.id.tv_colon);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content1);
            iv_zhang = (ImageView) itemView.findViewById(R.id.iv_zhang);
        }
    }
}
