package com.symenix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.SoldaFen.SoftCretinAutoUpdateUtils;
import com.SoldaFen.SoftUpdateEntity;
import com.activity.oa_home.mail.MailboxActivity;
import com.adapter.BaseAdapter;
import com.adapter.oa_home.HomeNewListAdapter;
import com.adapter.oa_home_mail.HomeMailRvAdapter;
import com.base.ccBaseFragment;
import com.rendador.app_version_bean;
import com.rendador.bus_bean;
import com.rendador.mmdata_beannnc;
import com.rendador.news_beannn;
import com.rendador.oa_home.HomeNewsListBean;
import com.rendador.oa_home_mail.MailDraftsListBean;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.IpUtils;
import com.news.adapter.index_news_listccc_Adapter;
import com.news.mmlogin;
import com.news.news_fenlei_news;
import com.news.notice_gonggao;
import com.renratix.adapter.daiban_listt_Adapter;
import com.renratix.daiban_listt;
import com.renratix.daiban_listt_home;
import com.renratix.data_bean.daiban_listt_bean;
import com.ixratix.adapter.zhidu_list_home_Adapter;
import com.ixratix.data_bean.zhidu_list_home_bean;
import com.ixratix.zhidu_list_home;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * Home tab fragment. It loads announcements, to-do counts and the first to-dos, common files, the
 * latest news (polled every 10 seconds) and unread mail, and it listens on EventBus for refresh
 * requests.
 */
public class HomeIndexFragment1 extends ccBaseFragment {
    private Context context;
    private View mmView;
    /**
     * Counts onResume calls. The first resume follows onActivityCreated, which has already fetched
     * the to-do counts, so only later resumes fetch them again.
     */
    private int onResumeExeCount = 0;
    /**
     * Lets the "server busy" toast for an HTTP 500 on the counts request show only once per
     * fragment instance.
     */
    private Boolean isshowwwwvvvv = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout_* attributes on its root element are
        // not applied.
        mmView = inflater.inflate(R.layout.mm_home_fragment_1, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host Activity is kept as context. The later casts to Activity in get_user_info,
        // initPermission and handle_quanxian depend on this.
        context = getActivity();
        //注册EventBus事件
        register_event_bus();
        print.string("123.....");
        SoftCretinAutoUpdateUtils.setIniCtrlData(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        }

        //获取首页公告
        post_okhttp3_data_get_noticeee();

        // A single listener serves every button and dispatches by view id.
        MainActivityOnClickListener listener = new MainActivityOnClickListener();
        mmView.findViewById(R.id.go_ka_3).setOnClickListener(listener);
        mmView.findViewById(R.id.tongzhigonggao).setOnClickListener(listener);
        mmView.findViewById(R.id.xinwen_news).setOnClickListener(listener);
        mmView.findViewById(R.id.mmmdaibannn).setOnClickListener(listener);
        mmView.findViewById(R.id.mc_tj).setOnClickListener(listener);
        mmView.findViewById(R.id.mc_jj).setOnClickListener(listener);
        mmView.findViewById(R.id.mc_yb).setOnClickListener(listener);
        mmView.findViewById(R.id.ll_newMail_more).setOnClickListener(listener);
        mmView.findViewById(R.id.iv_fastnavi).setOnClickListener(listener);

        //统计代办事项的接口。
        get_okhttp3_data_tongji_nummm();
        //耗时操作放在延迟
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取常用文件
                post_okhttp3_data_get_wenjianlist();
            }
        }, 0);
    }


    /**
     * Request code for the unknown-sources settings screen. onActivityResult matches it to start
     * the download.
     */
    int REQUEST_CODE_UNKNOWN_APP = 10125;


    @Override
    public void onResume() {
        super.onResume();
        onResumeExeCount++;
        // Only later resumes reload the counts; the first one relies on the load in
        // onActivityCreated.
        if (onResumeExeCount > 1) {
            //重新加载接口
            get_okhttp3_data_tongji_nummm();
        }
        //获取代办事项数据
        get_mm_list_data_daiban_list();
        //最新消息的实时更新（handler 每10秒重新获取一次）
        newsListRealtimeUpdateEntrance();
        // Reloaded on every resume, so returning from the mailbox refreshes the unread list.
        getMailListData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removes the pending poll message. The handler only reschedules while a message with
            // what == 1 is queued, so this ends the 10-second chain.
            handler_newList.removeMessages(1);
        } catch (Exception e) {
        }
    }


    //通过注解修饰方法 和 线程调度 建立一个发送通道
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String message) {
        print.string("接收普通：" + message);
        // The message must match the sender's text exactly, character for character.
        if (message.equals("刷新首页，点击刷新，刷新界面接口102")) {
            get_okhttp3_data_tongji_nummm();
            get_mm_list_data_daiban_list();
        }

    }

    public void post_okhttp3_data_get_wenjianlist() {
        // The click listener is reattached each time this method runs; the last one set wins.
        mmView.findViewById(R.id.mmwenjianc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, zhidu_list_home.class));
            }
        });
        Map<String, Object> map = new HashMap<String, Object>();
        // Only the first page is requested, and no page size is sent.
        map.put("page", 1);
        okhttp3net.getInstance().postJson("api-m/SystemManagement/fuzzySearch", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                try {
                    Gson gson = new Gson();
                    zhidu_list_home_bean beann = gson.fromJson(result, zhidu_list_home_bean.class);
                    // A response without data throws here, and the outer catch logs it.
                    List<zhidu_list_home_bean.DataBean.ListBean> list = beann.getData().getList();
                    try {
                        XRecyclerView recyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmcc000wenjian);
                        // Nested scrolling is off so the enclosing scroll view handles the
                        // gesture. Making the list non-focusable stops it from taking focus and
                        // scrolling the page to itself.
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setFocusable(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setPullRefreshEnabled(false);
                        recyclerView.setLoadingMoreEnabled(false);
                        //创建适配器设备
                        BaseAdapter listAdapter = new zhidu_list_home_Adapter(context);
                        recyclerView.setAdapter(listAdapter);
                        // A new adapter is created on every load, so each response replaces the
                        // earlier rows rather than adding to them.
                        listAdapter.setListAll(list);
                    } catch (Exception r) {
                        print.all(r.getMessage());
                    }
                } catch (Exception r) {
                    print.all(r.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }


    //获取代办列表的接口
    public void get_mm_list_data_daiban_list() {
        // Falls back to an empty id when get_user_info has not stored one yet.
        String userid = SPUtils.get(context, "userid", "").toString();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", 1);
        map.put("id", userid);
        // Only the first three to-dos are shown on the home tab.
        map.put("pageSize", 3);
        okhttp3net.getInstance().postJson("api-m/taskNeedToDo/selectAllByUserId", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                try {
                    Gson gson = new Gson();
                    daiban_listt_bean beann = gson.fromJson(result, daiban_listt_bean.class);
                    List<daiban_listt_bean.DataBean.ListBean> list = beann.getData().getList();
                    try {
                        XRecyclerView recyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmccX9696);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setFocusable(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setPullRefreshEnabled(false);
                        recyclerView.setLoadingMoreEnabled(false);
                        //创建适配器设备
                        BaseAdapter listAdapter = new daiban_listt_Adapter(context);
                        recyclerView.setAdapter(listAdapter);
                        listAdapter.setListAll(list);
                    } catch (Exception r) {
                        print.all(r.getMessage());
                    }
                } catch (Exception r) {
                    print.all(r.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    //统计代办事项的接口。
    public void get_okhttp3_data_tongji_nummm() {
        HashMap<String, Object> map = new HashMap<>();
        okhttp3net.getInstance().get("api-m/taskNeedToDo/stateOfEmergency", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                mmdata_beannnc beann = gson.fromJson(result, mmdata_beannnc.class);

                try {
                    TextView tejiView = mmView.findViewById(R.id.teji);
                    // Each count view is filled in its own order. If data is missing, the catch
                    // stops the remaining views from updating.
                    tejiView.setText(beann.getData().getTeji());
                    TextView jinjiView = mmView.findViewById(R.id.jinji);
                    jinjiView.setText(beann.getData().getJinji());
                    TextView yibanView = mmView.findViewById(R.id.yiban);
                    yibanView.setText(beann.getData().getYiban());
                } catch (Exception z) {
                    print.all(z.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // This depends on the exact error text produced by okhttp3net for status 500.
                if (error.equals("http status : 500") && isshowwwwvvvv) {
                    ToastUtils.toast("服务器繁忙");
                    isshowwwwvvvv = false;
                }
            }
        });
    }

    /**
     * Reports this device's IP to the login statistics endpoint. The reply is only logged.
     */
    public void post_okhttp3_data_tongji_loginnnn() {
        String ip = IpUtils.getIPAddress(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ip", ip);
        okhttp3net.getInstance().post("api-m/logInStatistics/logIn", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                print.string("result=" + result);
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    /**
     * Sends the JPush registration ID together with the stored user id. The reply is ignored.
     */
    public void post_okhttp3_data_update_jpushID() {
        String jpush_id = JPushInterface.getRegistrationID(context);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("jpushRegistrationId", jpush_id);
        map.put("id", SPUtils.get(context, "userid", "").toString());
        okhttp3net.getInstance().postJson("api-m/multiuser-anon/insertOrUpdateMultiUser", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onError(String error) {
                print.all(error);
            }

            @Override
            public void onSusscess(String result) {

            }
        });
    }

    //获取用户信息
    public void get_user_info() {
        HashMap<String, Object> map = new HashMap<>();
        okhttp3net.getInstance().get("api-m/users/current", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                user_info_bean beann = gson.fromJson(result, user_info_bean.class);
                try {
                    // The id stored here is the "userid" read by the to-do list and the JPush
                    // update.
                    SPUtils.put(context, "userid", beann.getData().getId());
                    SPUtils.put(context, "username", beann.getData().getUsername());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    // Kept in its own try, so a failure above does not stop RealName from being
                    // stored.
                    SPUtils.put(context, "RealName", beann.getData().getRealName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // A 401 clears both stored tokens, opens the login screen and finishes the host
                // activity. This relies on context being an Activity.
                if (error.equals("http status : 401")) {
                    print.string("令牌失效..............");
                    try {
                        SPUtils.put(context, "token", "");
                        SPUtils.put(context, "token_r", "");
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    //页面跳转，销毁此主activity
                    startActivity(new Intent(context, mmlogin.class));
                    ((Activity) context).finish();
                }

            }
        });
    }

    //获取首页公告
    public void post_okhttp3_data_get_noticeee() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", 1);
        // columnId and where are sent as strings, not numbers.
        map.put("columnId", "0");
        map.put("where", "1");
        okhttp3net.getInstance().postJson("api-m/announcements/selectAllAnnouncements", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                news_beannn beann = gson.fromJson(result, news_beannn.class);

                try {
                    XRecyclerView recyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmcc0001_gonggao);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setFocusable(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setPullRefreshEnabled(false);
                    recyclerView.setLoadingMoreEnabled(false);
                    //创建适配器设备
                    BaseAdapter listAdapter = new index_news_listccc_Adapter(context);
                    recyclerView.setAdapter(listAdapter);
                    listAdapter.setListAll(beann.getData().getList());
                } catch (Exception r) {
                    print.all(r.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    /**
     * The anonymous Handler holds a reference to this fragment. It is created when the fragment is
     * constructed, on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_newList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each poll fetches the news and queues the next one 10000 ms later, so one chain
            // continues until message 1 is removed.
            if (msg.what == 1) {
                post_okhttp3_data_index_newss();
                this.sendEmptyMessageDelayed(1, 10000);
            }
        }
    };

    //最新消息部分
    public void post_okhttp3_data_index_newss() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", 1);
        // The news list shows at most 10 entries.
        map.put("pageSize", 10);
        okhttp3net.getInstance().postJson("api-m/announcements/selectAllByUserIdApp", map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                HomeNewsListBean beann = gson.fromJson(result, HomeNewsListBean.class);

                try {
                    XRecyclerView recyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmcc0001);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setFocusable(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setPullRefreshEnabled(false);
                    recyclerView.setLoadingMoreEnabled(false);
                    //创建适配器设备
                    BaseAdapter listAdapter = new HomeNewListAdapter(context);
                    recyclerView.setAdapter(listAdapter);
                    listAdapter.setListAll(beann.getData().getList());
                } catch (Exception r) {
                    print.all(r.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    //通过注解修饰方法 和 线程调度 建立一个发送通道(bus)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean busBean) {
        print.string("fragment_1接收来自activity中的数据：" + busBean.getCode() + "__" + busBean.getMessage());
    }


    /**
     * 申请必要权限
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Rebuilt on each initPermission call to hold only the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Matched in onRequestPermissionsResult to pick out this request.
     */
    private final int mRequestCode = 100;//权限请求码
    AlertDialog mPermissionDialog;

    private void initPermission() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }

        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The full permissions array is requested, not only the missing entries in
            // mPermissionList. Asked by the fragment, since its activity doesn't hand the result on.
            requestPermissions(permissions, mRequestCode);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; ++i) {
                // -1 is PackageManager.PERMISSION_DENIED. A single denial is enough to show the
                // settings dialog.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();//提示用户到系统设置权限页面
            }

        }

    }

    private void showPermissionDialog() {
        // The dialog is built once and reused on later denials.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens this app's details page in system settings, where the
                            // permissions can be granted by hand.
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * Fetches the server's version code. An update starts only if it is strictly greater than the
     * installed version code.
     */
    public void check_is_update_app() {
        HashMap<String, Object> map = new HashMap<>();
        okhttp3net.getInstance().get(SoftUpdateEntity.json_string_for_app_update, map, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                try {
                    Gson gson = new Gson();
                    app_version_bean beanu = gson.fromJson(result, app_version_bean.class);

                    int localVersionCode = myfunction.packageCode(context);
                    int serverVersionCode = beanu.getData().getServerAppVersionCode();
                    //如果服务器版本>本地版本  升级
                    if (serverVersionCode > localVersionCode) {
                        handle_quanxian();
                    }
                } catch (Exception ee) {
                    print.all(ee.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                Log.e("----onError----", error);

            }
        });
    }

    void handle_quanxian() {
        //适配安卓8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !((Activity) context).getPackageManager().canRequestPackageInstalls()) {
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            //注意这个是8.0新API
            Intent intentuuu = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            ((Activity) context).startActivityForResult(intentuuu, REQUEST_CODE_UNKNOWN_APP);
        } else {
            //开始下载最新版本
            SoftCretinAutoUpdateUtils.getInstance(context, true).check();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download starts whatever resultCode says, even if the user left the screen without
        // granting the permission.
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            //开始下载最新版本
            SoftCretinAutoUpdateUtils.getInstance(context, true).check();
        }
    }


    /**
     * Shared handler for the home tab buttons. Ids not listed here do nothing.
     */
    class MainActivityOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //测试button按钮
                case R.id.go_ka_3:
                    EventBus.getDefault().post(new bus_bean(13, "去卡3 （我来自fragment）"));
                    break;
                case R.id.mmmdaibannn:
                    startActivity(new Intent(context, daiban_listt.class));
                    break;
                case R.id.mc_tj:
                    Intent intent_tj = new Intent(context, daiban_listt_home.class);
                    // The three urgency buttons open the same screen and differ only in the string
                    // extra "1", "2" or "3".
                    intent_tj.putExtra("degreeOfEmergency", "1");
                    startActivity(intent_tj);
                    break;
                case R.id.mc_jj:
                    Intent intent_jj = new Intent(context, daiban_listt_home.class);
                    intent_jj.putExtra("degreeOfEmergency", "2");
                    startActivity(intent_jj);
                    break;
                case R.id.mc_yb:
                    Intent intent_yb = new Intent(context, daiban_listt_home.class);
                    intent_yb.putExtra("degreeOfEmergency", "3");
                    startActivity(intent_yb);
                    break;
                case R.id.xinwen_news:
                    startActivity(new Intent(context, news_fenlei_news.class));
                    break;
                case R.id.tongzhigonggao:
                    startActivity(new Intent(context, notice_gonggao.class));
                    break;
                case R.id.ll_newMail_more:
                    startActivity(new Intent(context, MailboxActivity.class));
                    break;
                case R.id.iv_fastnavi:
                    // Finishes the host activity instead of opening a new screen.
                    getActivity().finish();
                    break;
            }
        }
    }

    private void getMailListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("emailType", 2);
        params.put("page", 1);
        // This request uses the key "pagesize" with a lowercase s, not "pageSize".
        params.put("pagesize", 10);
        params.put("isRead", 0);
        okhttp3net.getInstance().postJson("api-n/internalMailUser/selectAllMail", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("HomeIndexF1", "listdata.result=" + result);
                try {
                    Gson gson = new Gson();
                    MailDraftsListBean mailListBean = gson.fromJson(result, MailDraftsListBean.class);
                    List<MailDraftsListBean.DataBean.ListBean> mailList = mailListBean.getData().getList();
                    // A null list becomes empty, so the adapter always receives a non-null list.
                    if (mailList == null) mailList = new ArrayList<>();
                    RecyclerView recyclerView = mmView.findViewById(R.id.mm_recyclerview_mmcc000Mail);
                    NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(context);
                    // Scrolling is turned off so the mail rows scroll together with the enclosing
                    // page.
                    manager.setScrollEnabled(false);
                    recyclerView.setLayoutManager(manager);
                    HomeMailRvAdapter adapter = new HomeMailRvAdapter(context, mailList);
                    recyclerView.setAdapter(adapter);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                if (!TextUtils.isEmpty(error)) {
                }
            }
        });
    }



    private void newsListRealtimeUpdateEntrance() {
        post_okhttp3_data_index_newss();
        try {
            // Removing the message first ensures repeated resumes never start a second polling
            // chain.
            handler_newList.removeMessages(1);
        } catch (Exception ignored) {
        }
        // The first fetch runs immediately above. This only schedules the next one 10 seconds
        // later.
        handler_newList.sendEmptyMessageDelayed(1, 10000);
    }

}
