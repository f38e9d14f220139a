/*
 * Searches contacts by keyword with paged loading. In a selection mode, it also lets the user add
 * every listed contact to a stored selection. onCreate reads the optional "from_shenpi" and
 * "key_word" extras, wires the search box, builds the list with a no-data header and starts a
 * refresh. A refresh resets page_now to 1 and a load-more raises it; then get_mm_list_data posts
 * the keyword and page. Each reply goes through mm_handle_adapter, which replaces or appends rows
 * from a delayed Runnable. Selection mode is on when the "mailZuzhijiagouIsChoose" preference is
 * non-empty, and it shows the "全选" and "确定" buttons.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.changyong_ren_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.tongxinlu_sousuo_Adapter;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class tongxinlu_sousuo extends myBaseActivity{
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private tongxinlu_sousuo_Adapter mAdapter;
    /**
     * The page the next request asks for. It is 1 after a refresh, is raised by each load-more,
     * and is lowered again by an empty later page or set from the value that listLoadFailed
     * returns.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;
    /**
     * Sent as departOrJobOrName. It starts from the "key_word" extra, so the first refresh
     * searches for it, and each press of the search key replaces it with the box text.
     */
    String key_word="";
    LinearLayout no_datacc;

    /**
     * Passed to the adapter's constructor, so it must be read from the intent before the adapter
     * is built below. Reassigning the field later would not change the value the adapter was
     * given.
     */
    String from_shenpi="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongxinlu_sousuo);
        myfunction.setView(context, R.id.show_title, "搜索联系人");

        if (getIntent().hasExtra("from_shenpi")){
            from_shenpi=getIntent().getStringExtra("from_shenpi");
            print.string("from_shenpi="+from_shenpi);
        }
        if (getIntent().hasExtra("key_word")){
            key_word = getIntent().getStringExtra("key_word");
            print.string("key_word="+key_word);
        }

        EditText sousuo_mm = (EditText) findViewById(R.id.sousuo_mmm);
        sousuo_mm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘上的搜索键
                if (actionId == 3) {
                    hideSoftInput(v.getWindowToken());

                    key_word = ((EditText) findViewById(R.id.sousuo_mmm)).getText().toString();
                    print.string(key_word);

                    // An empty keyword keeps the current results. The error prompt is posted 400
                    // ms later, after the hide-keyboard request, and returning true still consumes
                    // the search key.
                    if (key_word.isEmpty()){
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                mmdialog.showError("请输入关键词");
                            }
                        };
                        handler.postDelayed(runnable, 400);
                        return true;
                    }


                    // No request is sent here directly. The refresh started here runs onRefresh,
                    // which resets page_now to 1 and fetches with the new key_word.
                    mRecyclerView.setRefreshing(true);


                    return true;
                }
                return false;
            }
        });

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);//解决数据不显示问题，自动测量
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置方向
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new tongxinlu_sousuo_Adapter(this,from_shenpi);
        mRecyclerView.setAdapter(mAdapter);


        /*
         *  展示没有数据的界面
         */
        View inflate = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // As a header, the no-data view sits above any rows. mm_handle_adapter only toggles its
        // no_datacc container and never removes it.
        mRecyclerView.addHeaderView(inflate);
        no_datacc = (LinearLayout) inflate.findViewById(R.id.no_datacc);




        /*
         *  上拉加载，下拉刷新
         */
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//可不可下拉刷新
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//可不可上拉加载
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                page_now++;
                get_mm_list_data();
                // The fetch is asynchronous, so handle_bottom_bug runs before the page arrives and
                // already sees the raised page_now.
                handle_bottom_bug();
            }
        });







        /*
         *  初始化第一次调用
         */
        mRecyclerView.setRefreshing(true);
        byPageStatusCreateAllchooseShowOrHide();
        byPageStatusCreateSureShowOrHide();


    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }




    public void get_mm_list_data(){
        // 按部门、岗位或姓名模糊查询
        String siteId =   SPUtils.get(context,"siteid","1").toString();



        Map<String,Object> mmdata = new HashMap<>();
        mmdata.put("queryId", SPUtils.get(context,"userid","").toString());
        mmdata.put("page", page_now);   // 第几页
        mmdata.put("departOrJobOrName", key_word);   // 关键词查询
        mmdata.put("siteId", siteId);   // siteId

        okhttp3net.getInstance()
                .postJson_nouserid("api-m/erpMailList/fuzzySearch",mmdata, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        changyong_ren_bean bean = new Gson().fromJson(data, changyong_ren_bean.class);

                        // A null bean or null data gives a null list. mm_handle_adapter handles
                        // that case as a missing page, so it does not fail here.
                        List<changyong_ren_bean.DataBean.ListBean> mm_mydata = (bean == null || bean.getData() == null) ? null : bean.getData().getList();


                        mm_handle_adapter(mm_mydata);
                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                        // The helper's return value replaces page_now, so the helper decides which
                        // page the next load-more requests.
                        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    }
                });
    }








    public void mm_handle_adapter(final List<changyong_ren_bean.DataBean.ListBean> mm_mydata){

        // Captures the page as it stands when the reply arrives. A refresh during the 100 ms delay
        // therefore does not change which branch handles this reply.
        final int page = page_now;
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(page == 1){
                    // Calling size() on a null list throws, so the catch handles a missing list.
                    // On page 1 it clears the rows, disables load-more, shows the no-data view and
                    // ends the refresh.
                    try{
                        mm_mydata.size();
                    }catch (Exception e){
                        List<changyong_ren_bean.DataBean.ListBean> list = new ArrayList<>();
                        mAdapter.setListAll(list);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    // Example: a first page with 0 rows shows the no-data view and turns load-more
                    // off. A first page with 5 rows hides the view and turns load-more back on,
                    // since is_load_more is true.
                    if (mm_mydata.size() == 0){
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    }else{
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                }else{
                    // On later pages, a missing list marks the end with setNoMore but, unlike an
                    // empty list, leaves page_now raised.
                    try{
                        mm_mydata.size();
                    }catch (Exception e){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // An empty page moves the counter back, so the next load-more asks for the
                        // same page again instead of skipping one.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    }else{
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        };
        handler.postDelayed(runnable, 100);
    }





    public void handle_bottom_bug(){
        // page_now is 2 only on the first load-more after a refresh, or after an empty page 3 has
        // stepped it back. In that case the list is scrolled down 80 px after 200 ms.
        if (page_now == 2){
            final Handler handler1 = new Handler();
            final Runnable runnable1 = new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0,80);//处理这个bug，导致显示不完全
                }
            };
            handler1.postDelayed(runnable1, 200);
        }
    }








    /*
     *  按需显示全选按钮
     */
    private void byPageStatusCreateAllchooseShowOrHide(){
        // The button is shown only when this stored flag is non-empty; otherwise the guanliii view
        // keeps the visibility set in the layout.
        String mailZuzhijiagouIsChoose = SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","");
        if (TextUtils.isEmpty(mailZuzhijiagouIsChoose)==false){
            TextView guanliii = (TextView) findViewById(R.id.guanliii);
            guanliii.setText("全选");
            guanliii.setVisibility(View.VISIBLE);
            guanliii.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   try{
                       List<changyong_ren_bean.DataBean.ListBean> list = mAdapter.getList();
                       if (list==null){
                           list=new ArrayList<>();
                       }


                       // 获取原本的数据
                       String mailChoosePersonOkIds = SpUtil.spGet(context,"hx_erp","mailChoosePersonOkIds","");
                       String mailChoosePersonOkNames = SpUtil.spGet(context,"hx_erp","mailChoosePersonOkNames","");


                       mailChoosePersonOkIds = TextUtils.isEmpty(mailChoosePersonOkIds)?"":mailChoosePersonOkIds;
                       mailChoosePersonOkNames = TextUtils.isEmpty(mailChoosePersonOkNames)?"":mailChoosePersonOkNames;

                       // The stored ids are split once before the loop, so a row is skipped only
                       // if its id was stored earlier; an id that appears twice in the list is
                       // appended twice. Example: stored ids "3,7" and names "A,B", with rows 7/B
                       // and 9/C, give "3,7,9" and "A,B,C".
                       String[] mailChoosePersonOkIdsarr = TextUtils.isEmpty(mailChoosePersonOkIds)? new String[0] :mailChoosePersonOkIds.split(",");
                       for (int i=0; i< list.size(); i++){
                           // 判断有没有选中
                           String get_user_id = list.get(i).getUserId();
                           String get_name = list.get(i).getName();
                           boolean is_select = false;
                           for(int j=0; j< mailChoosePersonOkIdsarr.length; j++){
                               if (mailChoosePersonOkIdsarr[j].equals(get_user_id)){
                                   is_select = true;
                               }
                           }
                           if (is_select==false){
                               //没包含
                               mailChoosePersonOkIds += (TextUtils.isEmpty(mailChoosePersonOkIds)?"":",")+get_user_id+"";
                               mailChoosePersonOkNames += (TextUtils.isEmpty(mailChoosePersonOkNames)?"":",")+get_name+"";
                           }
                       }

                       SpUtil.spSave(context,"hx_erp","mailChoosePersonOkIds",mailChoosePersonOkIds);
                       SpUtil.spSave(context,"hx_erp","mailChoosePersonOkNames",mailChoosePersonOkNames);
                       // Redraws the rows after the saves. Any exception in this handler is
                       // swallowed, and one thrown before the saves leaves the stored selection
                       // unchanged.
                       mAdapter.notifyDataSetChanged();

                   }catch (Exception e){

                   }
                }
            });
        }
    }








    /*
     *  按需显示确定按钮
     */
    private void byPageStatusCreateSureShowOrHide(){
        String mailZuzhijiagouIsChoose = SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","");
        if (TextUtils.isEmpty(mailZuzhijiagouIsChoose)==false){
            TextView guanliii = (TextView) findViewById(R.id.tv_function2);
            guanliii.setText("确定");
            guanliii.setVisibility(View.VISIBLE);
            guanliii.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns result code 6633 to the caller with no data; the selection itself
                    // stays in the hx_erp preferences.
                    setResult(6633);
                    finish();
                }
            });
        }
    }













}
