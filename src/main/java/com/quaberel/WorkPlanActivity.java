/*
 * Shows a paged, pull-to-refresh list of workflow records for the current user, filtered by one of
 * three result tabs. onCreate builds the list and its loading listener, then starts a refresh.
 * Refresh and load-more both call get_mm_list_data, which posts page_now, the stored userid,
 * handleResult and workflowType, and passes the parsed rows to mm_handle_adapter. Tab handlers
 * change handleResult and restart the refresh. req_seq numbers each request so that responses from
 * requests that have been overtaken are dropped. An optional "from_zhidu" intent extra switches
 * the titles and where the right-hand button leads.
 */
package com.quaberel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.quaberel.adapter.PlanSureAdapter;
import com.quaberel.data_bean.gongzuo_shenpi_bean;
import com.calritor.shiwu_caogaoxiang_list;
import com.calritor.wode_shenqing_list;
import com.ixratix.zhidu_list_home;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import myview.SharpTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 说明：工作计划
 */
public class WorkPlanActivity extends myBaseActivity {

    private TextView rightText;
    private Context context = this;

    /**
     * One-based page to request. onRefresh resets it to 1 and onLoadMore raises it before
     * fetching. An empty later page steps it back, and on error it is replaced by whatever
     * myfunction.listLoadFailed returns.
     */
    private int page_now = 1;
    /**
     * Raised once per request. Callbacks compare the value they captured with the current one and
     * ignore their result unless they match.
     */
    private int req_seq = 0;
    /**
     * Fixed at true. It is reapplied on page 1 whenever rows arrive, so load-more switches back on
     * after an empty result had disabled it.
     */
    private final Boolean is_load_more = true;
    private XRecyclerView mRecyclerView;
    private PlanSureAdapter mAdapter;

    LinearLayout no_datacc;
    /**
     * Stays empty unless the intent carries the extra. The button handler compares it with the
     * literal "from_zhidu", and gogogo1 only tests whether it is non-empty.
     */
    String from_zhidu = "";
    String workflowType = "6";
    /**
     * Holds "1", "2" or "3", set by yifuk, weifuk and yiwanc in turn, and sent with every list
     * request.
     */
    String handleResult = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongzuo_shenpi);

        myfunction.setView(context, R.id.show_title, "工作计划");
        rightText = findViewById(R.id.guanliii);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("计划列表");

        // Registration must happen before events arrive, or mmBusDataStringSs never sees the close
        // signal.
        register_event_bus();

        // With the extra present, the title and the button text change and the zhidu_showww
        // section is made visible.
        if (getIntent().hasExtra("from_zhidu")) {
            from_zhidu = getIntent().getStringExtra("from_zhidu");
            print.string("from_zhidu=" + from_zhidu);

            myfunction.setView(context, R.id.show_title, "文件管理");
            rightText.setText("文件列表");

            findViewById(R.id.zhidu_showww).setVisibility(View.VISIBLE);
        }

        mRecyclerView = findViewById(R.id.mm_recyclerview);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PlanSureAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens zhidu_list_home only when the extra held exactly "from_zhidu". Any other
                // value, including empty, opens shiwu_caogaoxiang_list.
                if (from_zhidu.equals("from_zhidu")) {
                    context.startActivity(new Intent(context, zhidu_list_home.class));
                    return;
                }
                startActivity(new Intent(context, shiwu_caogaoxiang_list.class));
            }
        });

        // The no-data placeholder is added as a list header rather than as a separate view, so
        // mm_handle_adapter can show or hide it through no_datacc without touching the layout.
        View mm_2 = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(mm_2);
        
        no_datacc = mm_2.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is built, so the fetch asks for the next
                // page. handle_bottom_bug then runs while that request is still in flight.
                page_now += 1;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });

        // No direct fetch is made here. The first request depends on the refresh state reaching
        // the loading listener set above.
        mRecyclerView.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String event) {
        print.string("接收普通：" + event);
        // Only the exact string "refresh_listc_finishc" closes the screen, and other strings are
        // just logged.
        if (event.equals("refresh_listc_finishc")) {
            finish();
        }
    }

    /**
     * 跳转申请列表
     */
    public void gogogo1(View view) {
        Intent i = new Intent(context, wode_shenqing_list.class);
        i.putExtra("from_shenpic", "from_shenpic");
        // workflowType is added whether or not from_zhidu is set. This screen finishes after
        // launching, so going back skips it.
        if (!from_zhidu.isEmpty()) {
            i.putExtra("from_zhidu", from_zhidu);
            i.putExtra("workflowType", workflowType);
        }
        i.putExtra("workflowType", workflowType);
        startActivity(i);
        finish();
    }

    public void yiwancq(View view) {
        Intent mmIntent = new Intent(context, wode_shenqing_list.class);
        startActivity(mmIntent);
    }

    /**
     * Resets all three tab labels and underlines to their unselected colours, so only the one a
     * handler highlights afterwards stands out.
     */
    public void all_colorcc() {
        ((TextView) findViewById(R.id.ts1)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));
        ((TextView) findViewById(R.id.ts2)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));
        ((TextView) findViewById(R.id.ts3)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));
        ((TextView) findViewById(R.id.td1)).setBackgroundColor(getResources().getColor(R.color.mm_white));
        ((TextView) findViewById(R.id.td2)).setBackgroundColor(getResources().getColor(R.color.mm_white));
        ((TextView) findViewById(R.id.td3)).setBackgroundColor(getResources().getColor(R.color.mm_white));
    }

    public void yifuk(View view) { // 未审批
        all_colorcc();
        ((TextView) findViewById(R.id.ts1)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView) findViewById(R.id.td1)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        // handleResult has to be set before all_view_offss, because the refresh it triggers reads
        // this field when building the request.
        handleResult = "1";
        print.string("未审批");

        all_view_offss(view);
    }

    public void weifuk(View view) { // 拒绝
        all_colorcc();
        ((TextView) findViewById(R.id.ts2)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView) findViewById(R.id.td2)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        handleResult = "2";
        print.string("拒绝");

        all_view_offss(view);
    }

    public void yiwanc(View view) { // 审批通过
        all_colorcc();
        ((TextView) findViewById(R.id.ts3)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView) findViewById(R.id.td3)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        handleResult = "3";
        print.string("审批通过");

        all_view_offss(view);
    }

    /**
     * Puts all three filter buttons into one colour state, then gives the clicked view the other
     * state. The highlight only lands if view's id is one of the three SharpTextViews.
     */
    public void all_view_offss(View view) {
        mm_set_off_findId(R.id.yifuk);
        mm_set_off_findId(R.id.weifuk);
        mm_set_off_findId(R.id.yiwanc);

        // Restarting the refresh reloads from page 1 with the new handleResult, through onRefresh.
        mRecyclerView.setRefreshing(true);

        mm_set_on_findId(view.getId());
    }

    public void mm_set_on_findId(int id) {
        // If the id is missing or is not a SharpTextView, the cast or the call throws. The message
        // is logged and the colours stay unchanged.
        try {
            SharpTextView cc = (SharpTextView) findViewById(id);
            cc.setTextColor(getResources().getColor(R.color.text_color_off));

            cc.getRenderProxy().setBorderColor(getResources().getColor(R.color.bg_color_off_f2));
            cc.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.bg_color_off_f2));
        } catch (Exception e) {
            print.all(e.getMessage());
        }

    }

    public void mm_set_off_findId(int id) {
        try {
            SharpTextView cc = (SharpTextView) findViewById(id);
            cc.setTextColor(getResources().getColor(R.color.text_color_on));

            cc.getRenderProxy().setBorderColor(getResources().getColor(R.color.bg_color_on));
            cc.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.bg_color_on));
        } catch (Exception e) {
            print.all(e.getMessage());
        }

    }

    public void get_mm_list_data() {
        Map<String, Object> mm_map = new HashMap<>();
        // Pre-increment means the first request gets 1. The final copy lets both callbacks check
        // for staleness.
        final int seq = ++req_seq;
        mm_map.put("page", page_now);
        // The user id comes from shared preferences, with "" as the default when none is stored.
        mm_map.put("handleId",
                SPUtils.get(context, "userid", "").toString());
        mm_map.put("handleResult", handleResult);

        try {
            // workflowType is omitted from the body only when it is empty, and with the fixed "6"
            // it is always sent.
            if (!workflowType.isEmpty()) {
                mm_map.put("workflowType", workflowType);
            }
        } catch (Exception ee) {
            print.all(ee.getMessage());
        }

        okhttp3net.getInstance().postJson("api-m/userTransactionNode/selectAllByPaging", mm_map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // Stale responses are discarded before parsing. For example, switching tabs while
                // page 2 is loading makes the page 2 reply leave the new list untouched.
                if (seq != req_seq) return;
                gongzuo_shenpi_bean shenpi_bean = new Gson().fromJson(data, gongzuo_shenpi_bean.class);
                List<gongzuo_shenpi_bean.DataBean.ListBean> mm_list_data = new ArrayList<>();
                try {
                    // mm_list_data stays an empty list if the body has no data object. It becomes
                    // null if data is present but its list is null, and mm_handle_adapter checks
                    // for that.
                    mm_list_data = shenpi_bean.getData().getList();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                mm_handle_adapter(mm_list_data);
            }

            @Override
            public void onError(String data) {
                print.all(data);
                // Errors are logged even when stale, but only the latest request may change
                // page_now or the list state.
                if (seq != req_seq) return;
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });

    }

    public void mm_handle_adapter(final List<gongzuo_shenpi_bean.DataBean.ListBean> mm_mydata) {

        // Results are applied 100 ms later through a Handler rather than directly. Page 1 replaces
        // the list and toggles the empty placeholder. Later pages append to the list. A result
        // whose request was overtaken by a newer one (a refresh or tab switch) is dropped.
        final int page = page_now;
        final int seq = req_seq;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A second check is needed here, since a newer request may have started after the
                // response arrived but before this runnable ran.
                if (seq != req_seq) return;
                if (page == 1) {
                    try {
                        // This call only checks for a null list. On page 1 a null list is shown
                        // the same way as an empty one, and the adapter is cleared before the
                        // method returns.
                        int list_size = mm_mydata.size();
                    } catch (Exception ee) {
                        // A null list on page 1 clears the adapter, shows the placeholder and
                        // turns off load-more, just as an empty list would.
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mAdapter.setListAll(new ArrayList<gongzuo_shenpi_bean.DataBean.ListBean>());
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Rows arrived, so load-more is re-enabled and the placeholder is hidden
                        // before the list is replaced.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();

                } else {
                    try {
                        // On a later page a null list is handled as the end of the data, and
                        // page_now is not stepped back.
                        int list_size = mm_mydata.size();
                    } catch (Exception ef) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // An empty page steps the counter back, so another load-more asks for the
                        // same page number again rather than skipping past it. A refresh started
                        // meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now -= 1;
                        }
                    } else {
                        // Non-empty later pages are appended, and earlier pages are kept.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }

                }
            }
        }, 100);
    }

    public void handle_bottom_bug() {
        // Runs only when page_now is 2, which is the first load-more after a refresh. After 200 ms
        // it scrolls the list down by 1000 pixels, and later pages, such as 3, never scroll.
        if (page_now == 2) {
            new android.os.Handler().postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         mRecyclerView.scrollBy(0, 1000);
                                                     }
                                                 }
                    , 200);
        }
    }

    public void gogogo2(View view) {
    }
}
