/*
 * Loads the list of columns a user may publish into and shows them in a plain, non-paged list.
 * onCreate sets the layout and makes the status bar transparent over the content. It then posts an
 * empty JSON body to the column endpoint, and on success the parsed data list goes to
 * mmcc_data_list, which builds the XRecyclerView and its adapter. Exceptions raised while handling
 * the parsed data are only logged; a network error is logged and also shows a server-busy message.
 */
package com.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.wode_add_select_Adapter;
import com.news.data_bean.news_fnelei_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

    public class wode_add_select extends myBaseActivity {
        private Context context = wode_add_select.this;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_wode_add_select);
            setStatusBar_chen_toumcc();
            post_okhttp3_data_news_fenlei();
        }

        public void post_okhttp3_data_news_fenlei() {
            Map<String, Object> gg = new HashMap<>();
            okhttp3net.getInstance().postJson("api-m/newsColumnSetting/selectIssueColumn", gg, new okhttp3net.HttpCallBack() {
                @Override
                public void onSusscess(String result) {
                    news_fnelei_bean mjsonbean = new Gson().fromJson(result, news_fnelei_bean.class);

                    try {
                        // A response without a data object makes getData throw a
                        // NullPointerException, which is caught and logged, so no list is built.
                        mmcc_data_list(mjsonbean.getData());

                    } catch (Exception e) {
                        print.all(e.getMessage());

                    }

                }

                @Override
                public void onError(String error) {

                    print.all(error);
                    mmdialog.showError("服务器繁忙！");
                }
            });
        }


        public void mmcc_data_list(List<news_fnelei_bean.DataBean> columnList) {
            try {

                // The view is looked up, configured and given a new adapter on every call, so
                // calling this again replaces the previous adapter and its rows.
                XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);

                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setFocusable(false);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

                // Pull-to-refresh and load-more are both off because the whole column list comes
                // from one request with no page parameter.
                mRecyclerView.setPullRefreshEnabled(false);
                mRecyclerView.setLoadingMoreEnabled(false);

                BaseAdapter<news_fnelei_bean.DataBean> mAdapter = new wode_add_select_Adapter(context);
                mRecyclerView.setAdapter(mAdapter);

                mAdapter.setListAll(columnList);

            } catch (Exception e1) {
                print.all(e1.getMessage());
            }
        }


        /**
         * 设置状态栏颜色
         */
        protected void setStatusBar_chen_toumcc() {
            // Below API 21 the window is left unchanged. From API 21 on, the layout flags let
            // content draw under the status bar, which is then made transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }


    }
