/*
 * Shows every comment for one tendering file review, selected by the bidId and reviewId passed in
 * the Intent. onCreate reads the extras, sets the title and the RecyclerView, then runs a single
 * POST whose reply, parsed with Gson, becomes a new adapter. There is no paging or refresh, so the
 * list is loaded once for each time the screen is created.
 */
package com.activity.submodule.market_manage.bidmanage.tenderingfilereview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.market_manage.MarketmanageTfrCommentAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageTfrCommentlistBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MarketmanageTfrCommentlistActivity extends myBaseActivity implements View.OnClickListener {

    private Context context=this;
    /**
     * Both default to -1 when the Intent lacks them, and are sent as-is.
     */
    private int bidId,reviewId;
    private String pageTitle;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_tfr_commentlist);

        initData();
        initView();
    }

    private void initData(){
        pageTitle = getIntent().getStringExtra("pageTitle");
        if(TextUtils.isEmpty(pageTitle)){
            pageTitle="";
        }
        bidId = getIntent().getIntExtra("bidId",-1);
        reviewId = getIntent().getIntExtra("reviewId",-1);
    }

    private void initView(){
        myfunction.setView(context, R.id.show_title,TextUtils.isEmpty(pageTitle)?"评论列表":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);

        // Runs only after the layout manager is set, because the adapter is attached only when the
        // reply arrives.
        getCommentListData();
    }

    public void getCommentListData(){
        HashMap<String,Object> map = new HashMap<>();
        // Only the two ids are sent; no page or pageSize keys, so the reply is treated as one
        // complete list.
        map.put("bidId",bidId);
        map.put("reviewId",reviewId);

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingBiddingFileReviewComment/selectAllByPaging", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String str) {
                try{
                    Gson gson = new Gson();
                    MarketmanageTfrCommentlistBean mtt = gson.fromJson(str, MarketmanageTfrCommentlistBean.class);
                    List<MarketmanageTfrCommentlistBean.DataBean> mdata = mtt.getData();
                    // A missing data array becomes an empty list, so an empty adapter is still
                    // attached.
                    if(mdata==null){
                        mdata=new ArrayList<>();
                    }

                    // A new adapter replaces any earlier one each time this runs, so calling it
                    // again reloads the whole list.
                    MarketmanageTfrCommentAdapter mta=new MarketmanageTfrCommentAdapter(context,mdata);
                    rv.setAdapter(mta);
                }catch (Exception e){
                    // A parse failure only logs and shows a toast; the list keeps any adapter it
                    // already had.
                    Log.e("MmTfrCommentlistA","getCommentListData.onSusscess.e="+e.toString());
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String e) {
                print.all(e);
                // Network errors show an error dialog through mmdialog, unlike parse errors, which
                // show a toast.
                mmdialog.showError("服务器繁忙！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        
    }
}
