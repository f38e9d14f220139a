/*
 * Renders a label/value form with one row per bean in the list given to the constructor. Each bind
 * sets the title, then fills the content in one of two ways. Rich text is decoded on a worker
 * thread and posted back through the handler field. Plain text gets a yes/no mapping, a call to
 * TaskListFujianListActivity.formItemContentIsFujianHandle, and an optional trailing image split
 * off after the last "&". Long titles and long plain contents open the full text in
 * MarketmanageTextboxActivity when tapped, and every bind resets click listeners and visibilities
 * so recycled rows keep nothing from an earlier item.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.WebviewH5Activity;
import com.activity.submodule.market_manage.MarketmanageTextboxActivity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.bumptech.glide.Glide;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

//投标前期评审
public class MarketmanagePrebidreviewDetailsFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mItemClickListener;
    /**
     * Replaced by the constructor's argument, which may be null; getItemCount treats null as an
     * empty list.
     */
    private List<MarketmanagePrebidreviewListFormBean> dataList = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list itself rather than a copy, so after the caller changes that list the
     * adapter must be notified.
     */
    public MarketmanagePrebidreviewDetailsFormAdapter(Context mContext, List<MarketmanagePrebidreviewListFormBean> data) {
        this.dataList = data;
        this.mContext = mContext;
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = View.inflate(mContext, R.layout.item_marketmanage_prebidreview_detailsform, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return dataList == null ? 0 : dataList.size();
    }


    private void initView(RecyclerView.ViewHolder holder, int position) {
        final MyHolder myHolder = (MyHolder) holder;
        // The position stored as a tag lets the asynchronous rich-text update check later that
        // this holder still shows the same row.
        myHolder.itemView.setTag(position);
        MarketmanagePrebidreviewListFormBean bean = dataList.get(position);
        final String title = bean.getTitle();
        String content = bean.getContent();
        int isRichtext = bean.getIsRichtext();
        int isTopAddSeparator = bean.getIsTopAddSeparator();

        myHolder.tv_title1.setText(title);
        // Only titles longer than 12 characters become tappable; shorter ones get their listener
        // cleared, because a recycled holder may still carry one.
        if (myHolder.tv_title1.getText().toString().length() > 12) {
            myHolder.tv_title1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MarketmanageTextboxActivity.class);
                    String text = myHolder.tv_title1.getText().toString();
                    intent.putExtra("text", text);
                    mContext.startActivity(intent);
                }
            });

        } else {
            myHolder.tv_title1.setOnClickListener(null);
        }
        if (isRichtext == 1) {//富文本

            // Clearing the text and hiding the image first stops a recycled holder from showing
            // the previous row's content while decoding runs.
            myHolder.tv_content1.setText("");
            myHolder.iv_zhang.setVisibility(View.GONE);

            final String finalContent = content;
            final int finalPosition = position;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs off the calling thread; the result is posted to the handler so
                    // the view is touched on the handler's thread.
                    final String html = HtmlUtil.htmlDecode(finalContent);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The holder may be rebound before decoding finishes: if it was bound
                            // for row 3 and then reused for row 7, the tag is 7 and the stale text
                            // for row 3 is dropped.
                            if (Integer.valueOf(finalPosition).equals(myHolder.itemView.getTag())) {
                                myHolder.tv_content1.setText(html);
                            }
                        }
                    }, 0);
                }
            }).start();

            myHolder.tv_content1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebviewH5Activity.class);
                    // The raw, undecoded content is passed on, not the decoded text.
                    intent.putExtra("content", finalContent);
                    mContext.startActivity(intent);
                }
            });

        } else {
            // Only the row titled "是否投标" is mapped: content "1" shows "是" and any other value
            // shows "否".
            if (title.equals("是否投标")) {
                if (content.equals("1")) {
                    content = "是";
                } else {
                    content = "否";
                }
            }
            myHolder.tv_content1.setText(content);
            myHolder.tv_content1.setOnClickListener(null);
            //是否附件列表附件
            TaskListFujianListActivity.formItemContentIsFujianHandle(myHolder.tv_content1, content, mContext, position);

            //设置印章图片
            myHolder.iv_zhang.setVisibility(View.GONE);
            // Runs after the attachment helper, so when a stamp URL is found the shown text is
            // replaced with the part before the last "&". Example: "ok&http-img" gives lastIndex 2
            // and url "http-img", so the image is shown and the text becomes "ok". "ok&" is
            // skipped because "&" is the last character, and "a&b" keeps its full text because "b"
            // does not start with "http".
            if (content.contains("&")) {
                int lastIndex = content.lastIndexOf("&");
                if (lastIndex < content.length() - 1) {
                    final String url = content.substring(lastIndex + 1);
                    if (url.startsWith("http")) {
                        myHolder.iv_zhang.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(url).into(myHolder.iv_zhang);
                        myHolder.tv_content1.setText(content.substring(0, lastIndex));
                    }
                }
            }

            // Measured on the text actually shown, after any stamp suffix was removed; above 40
            // characters the row opens the full text on tap.
            if (myHolder.tv_content1.getText().toString().length() > 40) {
                myHolder.tv_content1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MarketmanageTextboxActivity.class);
                        String text = myHolder.tv_content1.getText().toString();
                        intent.putExtra("text", text);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        // Both branches set visibility so a recycled holder never keeps the separator of an
        // earlier row.
        if (isTopAddSeparator == 1) {
            myHolder.v_top.setVisibility(View.VISIBLE);
        } else {
            myHolder.v_top.setVisibility(View.GONE);
        }


    }


    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View click_item;
        private final View v_top;
        private final TextView tv_title1;
        private final TextView tv_content1;
        private final ImageView iv_zhang;

        public MyHolder(View itemView) {
            super(itemView);
            click_item = itemView.findViewById(R.id.click_item);
            v_top = itemView.findViewById(R.id.v_top);
            tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            tv_content1 = (TextView) itemView.findViewById(R.id.tv_content1);
            iv_zhang = (ImageView) itemView.findViewById(R.id.iv_zhang);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Created with the adapter and so bound to the looper of the constructing thread; it has no
     * message handling of its own and only runs the posted runnables.
     */
    private Handler handler = new Handler() {

    };
}
