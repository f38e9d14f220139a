/*
 * Builds a quick-navigation home screen and loads everything on it through okhttp3net callbacks,
 * which bind the results into views found on mmView. After the host activity is created, initView
 * reads a stored layout type (empty means "1"), shows the matching module and loads its function
 * menu. It also loads notices and carousel news, and starts the account work: push-ID upload,
 * runtime permissions, login statistics and a two-step user-info chain. User data, permission
 * flags and department details are kept in preferences under "hx_erp"; a 401 on the user request
 * clears them and sends the user to login. Banner height is worked out on a worker thread and
 * applied through bannerHandler.
 */
package com.quarevex.app.fastnavi_main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.activity.WebviewH5Activity;
import com.activity.app.FastNaviMainActivity;
import com.adapter.BaseAdapter;
import com.adapter.app.FastNaviStyle1FunctionAdapter;
import com.adapter.app.FastNaviStyle2FunctionAdapter;
import com.base.ccBaseFragment;
import com.rendador.app.FastNaviHomeBannerListBean;
import com.rendador.app.FastNaviStyle1FunctionListBean;
import com.rendador.app.FastNaviStyle2FunctionListBean;
import com.rendador.news_beannn;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.IpUtils;
import com.allevex.mmForBannerGlideImageLoader;
import com.news.adapter.index_news_listccc_Adapter;
import com.news.data_bean.huandengpian_beanc;
import com.news.mmlogin;
import com.news.news_details_list;
import com.news.news_fenlei_news;
import com.news.notice_gonggao;
import com.utils.SpUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;
import com.zhouyou.recyclerview.XRecyclerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.okhttp3net.ConstantUtil;

/**
 * Also acts as the click listener for the notice entry and as the click listener for the
 * configurable carousel, so both kinds of click come back to methods on this fragment.
 */
public class FastNaviMainFragment1 extends ccBaseFragment implements View.OnClickListener, OnBannerListener {
    private ImageView vScan;
    /**
     * Assigned in onActivityCreated from the host activity; preferences, adapters, dialogs and
     * intents below all use it, so none of them may run before that callback.
     */
    private Context context;
    /**
     * Request code for the scan screen; onActivityResult acts only on results carrying it.
     */
    public static int REQUEST_CODE = 112;
    /**
     * Root view inflated in onCreateView; each network callback looks up its target list or banner
     * through it.
     */
    private View mmView;

    /**
     * Banner last passed to bannerHeightCreate; bannerHandlerHandle resizes this one, so it must
     * be set before any height message is handled.
     */
    Banner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // built from a container.
        mmView = View.inflate(getActivity(), R.layout.fragment_fastnavi_main1, null);

        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // initView runs here rather than in onCreateView because it needs context, which is
        // assigned on the previous line.
        initView();
    }

    private void initView() {
        View sllStyle1Module = mmView.findViewById(R.id.sll_style1_module);
        View llStyle2Module = mmView.findViewById(R.id.ll_style2_module);
        vScan = (ImageView) mmView.findViewById(R.id.vScan);
        //扫码
        vScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cIntent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(cIntent, REQUEST_CODE);
            }
        });
        // The stored type picks the layout: a missing or empty value becomes "1", and any value
        // other than "1" or "2" leaves both modules at their layout visibility and loads no
        // function list.
        String FastNaviInterfaceType = SpUtil.spGet(context, "hx_erp", "fastnaviInterfacetype", "");
        if (TextUtils.isEmpty(FastNaviInterfaceType))
            FastNaviInterfaceType = "1";
        Log.e("FastNavigationActivity", "快捷导航界面类型=" + FastNaviInterfaceType);
        if (FastNaviInterfaceType.equals("1")) {
            sllStyle1Module.setVisibility(View.VISIBLE);
            llStyle2Module.setVisibility(View.GONE);
        } else if (FastNaviInterfaceType.equals("2")) {
            sllStyle1Module.setVisibility(View.GONE);
            llStyle2Module.setVisibility(View.VISIBLE);
        }
        // Notices load whatever the layout type is.
        post_okhttp3_data_get_noticeee();
        if (FastNaviInterfaceType.equals("1")) {
            getStyle1FunctionListData();
        } else if (FastNaviInterfaceType.equals("2")) {
            getStyle2FunctionListData();
        }
        mmView.findViewById(R.id.tongzhigonggao).setOnClickListener(this);
        // The push-ID update, the permission request on API 23 and up, the login statistic and the
        // user-info chain share one try block, so an exception while starting one skips the rest;
        // the carousel news request after the block still runs.
        try {
            FastNaviMainActivity ac = (FastNaviMainActivity) getActivity();
            // Sends the userid stored by an earlier session; get_user_info below refreshes that
            // value only once its response arrives.
            post_okhttp3_data_update_jpushID();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                initPermission();
            }
            post_okhttp3_data_tongji_loginnnn();
            get_user_info();
        } catch (Exception e) {
        }
        post_okhttp3_data_flash_news();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tongzhigonggao) {
            //通知公告的跳转
            startActivity(new Intent(context, notice_gonggao.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码处理
        if (requestCode == REQUEST_CODE) {
            Bundle bundle;
            // Returns when the scanner sent no intent or no extras; the assignment inside the
            // condition keeps the bundle for the checks below.
            if (data == null || (bundle = data.getExtras()) == null) {
                return;
            }
            // A result_type of 1 is taken as decoded text and 2 as a failed decode; any other
            // value does nothing.
            if (bundle.getInt("result_type") == 1) {
                // The scanned host is compared with the host of ConstantUtil.BASE_URL, and
                // String.valueOf turns a missing host into the text "null" so the comparison never
                // calls equals on null. Only on a match is the stored token added: a result ending
                // in "?" gets "token=" plus the token appended directly, any other gets "?token="
                // plus the token.
                String result = bundle.getString("result_string");
                // The token goes only to the app's own server.
                String cResult = !String.valueOf(Uri.parse(result).getHost()).equals(Uri.parse(ConstantUtil.BASE_URL).getHost()) ? result : result.endsWith("?") ? result + "token=" + SPUtils.get(context, "token", "").toString() :
                        result + "?token=" + SPUtils.get(context, "token", "").toString();
                Toast.makeText(getActivity(), cResult, Toast.LENGTH_LONG).show();
                //跳转拦截
                Intent iSck = new Intent(getActivity(), WebviewH5Activity.class);
                // pageType -1 and the final text in "content" are the extras WebviewH5Activity
                // receives for the scanned result.
                iSck.putExtra("pageType", -1);
                iSck.putExtra("content", cResult + "");
                startActivity(iSck);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests the first page of announcements with fixed filter values and binds the returned
     * list into the notice RecyclerView.
     */
    public void post_okhttp3_data_get_noticeee() {
        HashMap hashMapConfig = new HashMap();
        hashMapConfig.put("page", 1);
        hashMapConfig.put("columnId", "0");
        hashMapConfig.put("where", "1");
        okhttp3net.getInstance().postJson("api-m/announcements/selectAllAnnouncements", hashMapConfig, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                news_beannn mmlistbean = new Gson().fromJson(result, news_beannn.class);
                try {
                    XRecyclerView recyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmcc0001_gonggao);
                    // Nested scrolling, focus, pull-to-refresh and load-more are all switched off,
                    // so the list shows only what this single request returns.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setFocusable(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setPullRefreshEnabled(false);
                    recyclerView.setLoadingMoreEnabled(false);
                    BaseAdapter mmadapter = new index_news_listccc_Adapter(context);
                    recyclerView.setAdapter(mmadapter);
                    // A response without a data or list section throws here, after the adapter is
                    // set; the exception is only logged and the list stays empty.
                    mmadapter.setListAll(mmlistbean.getData().getList());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String ex) {
                print.all(ex);
            }
        });
    }

    /**
     * 获取prot端快捷导航1各模块的数据
     */
    private void getStyle1FunctionListData() {
        // Posts an empty JSON body; the reply carries the style-1 menu list.
        HashMap<String, Object> param = new HashMap<String, Object>();

        //发送请求
        okhttp3net.getInstance().postJson("api-c/appMenuNavigationNew/selectByCondition", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("FastNavigationActivity", "getStyle1FunctionListData.result=" + result);
                try {
                    List<FastNaviStyle1FunctionListBean.DataBean> styleFunctionListDatas = new Gson().fromJson(result, FastNaviStyle1FunctionListBean.class).getData();
                    // A null data list becomes empty, so the locally built module entry below is
                    // still shown on its own.
                    if (styleFunctionListDatas == null) {
                        styleFunctionListDatas = new ArrayList<>();
                    }
                    //添加生产经营模块标识
                    FastNaviStyle1FunctionListBean.DataBean scjyModule = new FastNaviStyle1FunctionListBean.DataBean();
                    // This entry does not come from the server; it is added after parsing succeeds
                    // and always lands last, after the server's menus.
                    scjyModule.setMenuType("生产经营");
                    scjyModule.setMenuCode("668");
                    scjyModule.setMenuColor("#52a1ef");
                    scjyModule.setMenuImgUrl("http://cdn.example/android/img/home_production_operation.png");
                    styleFunctionListDatas.add(scjyModule);

                    XRecyclerView styleFunctionListview = (XRecyclerView) mmView.findViewById(R.id.rv_style1_function);
                    styleFunctionListview.setNestedScrollingEnabled(false);
                    styleFunctionListview.setFocusable(false);
                    styleFunctionListview.setLayoutManager(new LinearLayoutManager(context));
                    styleFunctionListview.setPullRefreshEnabled(false);
                    styleFunctionListview.setLoadingMoreEnabled(false);
                    BaseAdapter mmadapter = new FastNaviStyle1FunctionAdapter(context);
                    styleFunctionListview.setAdapter(mmadapter);
                    mmadapter.setListAll(styleFunctionListDatas);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String ex) {
                print.all(ex);
                if (TextUtils.isEmpty(ex)) {

                }
            }
        });
        return;
    }

    /**
     * 获取prot端快捷导航2各模块的数据
     */
    private void getStyle2FunctionListData() {
        // Same flow as the style-1 loader, but against the style-2 endpoint and list view, and
        // with no entry added locally.
        HashMap<String, Object> param = new HashMap<String, Object>();

        //发送请求
        okhttp3net.getInstance().postJson("api-m/menuNavigation/selectMenuNavigation", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("FastNavigationActivity", "getStyle2FunctionListData.result=" + result);
                try {
                    List<FastNaviStyle2FunctionListBean.DataBean> styleFunctionListDatas = new Gson().fromJson(result, FastNaviStyle2FunctionListBean.class).getData();
                    if (styleFunctionListDatas == null) {
                        styleFunctionListDatas = new ArrayList<>();
                    }

                    XRecyclerView styleFunctionListview = (XRecyclerView) mmView.findViewById(R.id.rv_style2_function);
                    styleFunctionListview.setNestedScrollingEnabled(false);
                    styleFunctionListview.setFocusable(false);
                    styleFunctionListview.setLayoutManager(new LinearLayoutManager(context));
                    styleFunctionListview.setPullRefreshEnabled(false);
                    styleFunctionListview.setLoadingMoreEnabled(false);
                    BaseAdapter mmadapter = new FastNaviStyle2FunctionAdapter(context);
                    styleFunctionListview.setAdapter(mmadapter);
                    mmadapter.setListAll(styleFunctionListDatas);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String ex) {
                print.all(ex);
                if (TextUtils.isEmpty(ex)) {

                }
            }
        });
    }

    public void post_okhttp3_data_update_jpushID() {
        // Pairs this device's JPush registration ID with the stored userid; the response body is
        // ignored and only errors are logged.
        String regisId = JPushInterface.getRegistrationID(context);
        HashMap hashMapConfig = new HashMap();
        hashMapConfig.put("jpushRegistrationId", regisId);
        hashMapConfig.put("id", SPUtils.get(context, "userid", "").toString());
        okhttp3net.getInstance().postJson("api-m/multiuser-anon/updateSelective", hashMapConfig, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
            }

            @Override
            public void onError(String ex) {
                print.all(ex);
            }
        });
    }

    public void post_okhttp3_data_tongji_loginnnn() {
        // Reports a login event with the device IP from IpUtils and a fixed equipment value;
        // unlike the other requests here it goes through post, not postJson.
        String ip = IpUtils.getIPAddress(context);
        HashMap hashMapConfig = new HashMap();
        hashMapConfig.put("ip", ip);
        hashMapConfig.put("equipment", 1);
        okhttp3net.getInstance().post("api-m/logInStatistics/logIn", hashMapConfig, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                print.string("result=" + result);
            }

            @Override
            public void onError(String ex) {
                print.all(ex);
            }
        });
    }

    /**
     * Fetches the current user, stores id, username and real name, turns the permission list into
     * three stored flags, then chains into get_user_info_all; a 401 logs the user out instead.
     */
    public void get_user_info() {
        HashMap hashMapConfig = new HashMap();
        okhttp3net.getInstance().get("api-m/users/current", hashMapConfig, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                user_info_bean mmbean = new Gson().fromJson(result, user_info_bean.class);
                try {
                    // Each store has its own try, so a missing field skips only its group; id and
                    // username share one group.
                    SPUtils.put(context, "userid", mmbean.getData().getId());
                    SPUtils.put(context, "username", mmbean.getData().getUsername());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                try {
                    SPUtils.put(context, "RealName", mmbean.getData().getRealName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                try {
                    // The permissions are serialized back to JSON and reread as a JSONArray so
                    // each entry can be compared as text, whatever type Gson produced for it.
                    String s = new Gson().toJson(mmbean.getData().getPermissions());
                    JSONArray mm = new JSONArray(s);
                    // Each flag records whether its permission code appeared; a match stores "1"
                    // at once, and after the loop every flag still false clears its key to "", so
                    // a permission removed since the last login is dropped too. Example: a list
                    // holding only back:task:viewOffer leaves taskListSeeofferBaQuanxian at "1"
                    // and the other two at "".
                    boolean isBaFaburenwu = false;
                    boolean isBaBaojiaQuanxian = false;
                    boolean isBaYibaojiaQuanxian = false;
                    for (int i = 0; i < mm.length(); i++) {
                        String permission = "";
                        if (mm.opt(i) != null)
                            permission = mm.opt(i).toString();
                        if ("back:task:review".equals(permission)) {
                            isBaFaburenwu = true;
                            SpUtil.spSave(context, "hx_erp", "taskListFabureviewBaQuanxian", "1");
                            Log.e("用户权限", i + "-->" + permission);
                        } else if ("back:task:releaseOffer".equals(permission)) {
                            isBaBaojiaQuanxian = true;
                            SpUtil.spSave(context, "hx_erp", "taskListOfferBaQuanxian", "1");
                            Log.e("用户权限", i + "-->" + permission);
                        } else if ("back:task:viewOffer".equals(permission)) {
                            isBaYibaojiaQuanxian = true;
                            SpUtil.spSave(context, "hx_erp", "taskListSeeofferBaQuanxian", "1");
                            Log.e("用户权限", i + "-->" + permission);
                        }
                    }
                    if (!isBaFaburenwu) {
                        SpUtil.spSave(context, "hx_erp", "taskListFabureviewBaQuanxian", "");
                    }
                    if (!isBaBaojiaQuanxian) {
                        SpUtil.spSave(context, "hx_erp", "taskListOfferBaQuanxian", "");
                    }
                    if (!isBaYibaojiaQuanxian) {
                        SpUtil.spSave(context, "hx_erp", "taskListSeeofferBaQuanxian", "");
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                    // Any failure while reading permissions clears all three flags.
                    SpUtil.spSave(context, "hx_erp", "taskListFabureviewBaQuanxian", "");
                    SpUtil.spSave(context, "hx_erp", "taskListOfferBaQuanxian", "");
                    SpUtil.spSave(context, "hx_erp", "taskListSeeofferBaQuanxian", "");
                }
                // Runs only after the stores above, so the userid it sends is the one just saved.
                get_user_info_all();
            }

            @Override
            public void onError(String ex) {
                print.all(ex);
                // Only the exact message "http status : 401" counts as an expired session; any
                // other error just shows a server-error toast.
                if (ex.equals("http status : 401")) {
                    print.string("令牌失效..............");
                    try {
                        // Both tokens, the three permission flags and the department fields
                        // written by get_user_info_all are cleared, so nothing from this account
                        // carries over to the next login.
                        SPUtils.put(context, "token", "");
                        SPUtils.put(context, "token_r", "");
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    SpUtil.spSave(context, "hx_erp", "taskListFabureviewBaQuanxian", "");
                    SpUtil.spSave(context, "hx_erp", "taskListOfferBaQuanxian", "");
                    SpUtil.spSave(context, "hx_erp", "taskListSeeofferBaQuanxian", "");
                    SpUtil.spSave(context, "hx_erp", "department", "");//保存部门名称
                    SpUtil.spSave(context, "hx_erp", "post", "");//保存岗位
                    SpUtil.spSave(context, "hx_erp", "position", "");//保存职务
                    SpUtil.spSave(context, "hx_erp", "departmentId", "");//保存部门id
                    //重新登录
                    ToastUtils.toast("该账户在其他设备登录,或登录状态已过期,请重新登录");
                    Intent mmintent_to_login = new Intent(context, mmlogin.class);
                    // The login screen is prefilled with the stored login name and password, and
                    // the host activity is finished afterwards so going back does not return here.
                    mmintent_to_login.putExtra("loginName", SpUtil.spGet(context, "hx_erp", "loginName", ""));
                    mmintent_to_login.putExtra("loginPwd", SpUtil.spGet(context, "hx_erp", "loginPwd", ""));
                    startActivity(mmintent_to_login);
                    ((Activity) context).finish();
                } else {
                    ToastUtils.toast("服务器异常");
                }
            }
        });
    }

    //获取个人信息
    public void get_user_info_all() {
        // Looks up the detailed profile by the userid saved in get_user_info, then stores the
        // department name, the job as "post", the job name as "position" and the department id.
        HashMap hashMapConfig = new HashMap();
        hashMapConfig.put("id", SPUtils.get(context, "userid", "").toString());
        okhttp3net.getInstance().get("api-m/multiuser-anon/getUserInfById", hashMapConfig, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                user_info_bean mmbean = new Gson().fromJson(result, user_info_bean.class);
                // A response without data leaves the previously stored values as they were.
                if (mmbean.getData() != null) {
                    String departMentName = mmbean.getData().getDepartmentName();
                    String job = mmbean.getData().getJob();
                    String jobName = mmbean.getData().getJobName();
                    String departmentId = mmbean.getData().getDepartmentId();
                    // Each null or empty field becomes "", so the stored values are never null and
                    // the equals check below always has a string to test.
                    if (TextUtils.isEmpty(departMentName)) {
                        departMentName = "";
                    }
                    if (TextUtils.isEmpty(job)) {
                        job = "";
                    }
                    if (TextUtils.isEmpty(jobName)) {
                        jobName = "";
                    }
                    if (TextUtils.isEmpty(departmentId)) {
                        departmentId = "";
                    }
                    //部门id为"-1"时按空处理
                    if (departmentId.equals("-1")) {
                        departmentId = "";
                    }
                    //保存部门名称
                    SpUtil.spSave(context, "hx_erp", "department", departMentName);
                    //保存岗位
                    SpUtil.spSave(context, "hx_erp", "post", job);
                    //保存职务
                    SpUtil.spSave(context, "hx_erp", "position", jobName);
                    //保存部门id
                    SpUtil.spSave(context, "hx_erp", "departmentId", departmentId);
                }
            }

            @Override
            public void onError(String ex) {
                print.all(TextUtils.isEmpty(ex) ? "FastNaviMainFragment1.get_user_info_all.meg is null or nullstr" : ex);
            }
        });
    }

    //----关于权限问题
    AlertDialog mPermissionDialog;
    /**
     * Each entry is checked in initPermission, and this whole array is what gets requested.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Permissions found not yet granted on the last check; rebuilt from scratch on each call.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    private final int mRequestCode = 100;//权限请求码

    /**
     * 动态申请权限
     */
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
            // When at least one permission is missing, the whole permissions array is requested
            // through the host activity, not only the entries in mPermissionList.
            ActivityCompat.requestPermissions((Activity) context, permissions, mRequestCode);
        }
    }

    /**
     * 请求权限后回调的方法
     *
     * @param requestCode  是我们自己定义的权限请求码
     * @param permissions  是我们请求的权限名称数组
     * @param grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应着权限
     *                     名称数组的长度，里面是一组int类型的数据
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED; one denial anywhere is enough to show
                // the dialog, while an empty grantResults array, as when the request is
                // interrupted, shows nothing.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();
            }
        }
    }

    /**
     * 不再提示权限时的展示对话框
     */
    private void showPermissionDialog() {
        // Built once and reused, so repeated denials show the same dialog instance.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Opens the system app-details page for this package, where the user
                            // can grant the permissions by hand.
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
                    }).create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        // Reached only from the dialog's own buttons, so mPermissionDialog is already built when
        // this runs.
        mPermissionDialog.cancel();
    }


    //////////////////////////////////////////////////////轮播图功能
    List<FastNaviHomeBannerListBean.DataBean> bannerDataList = new ArrayList<>();
    /**
     * Log tag for the banner height code.
     */
    private String bannerHeightCreateLogkeyName = "导航首页轮播高度自适应";

    /**
     * 获取轮播图数据
     */
    private void getBannerListData() {
        // Requests the home-page carousel settings with fixed type and title filters; the list
        // goes to handle_banner, and parse or request errors are shown through mmdialog.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("type", 1);
        param.put("title", "app");

        //发送请求
        okhttp3net.getInstance().postJson("api-c/homePageSetting/getHomePageSettingList", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    List<FastNaviHomeBannerListBean.DataBean> bannerList = new Gson().fromJson(result, FastNaviHomeBannerListBean.class).getData();
                    handle_banner(bannerList);
                } catch (Exception e) {
                    mmdialog.showError("轮播图数据解析异常");
                }
            }

            @Override
            public void onError(String ex) {
                print.all(ex);
                mmdialog.showError("轮播图获取异常");
            }
        });
    }

    //图片点击回调事件
    @Override
    public void OnBannerClick(int position) {
        Log.e("FastNaviMainFragment1", "轮播图项被点中position=" + position);
        try {
            // bannerDataList is the list last given to handle_banner, so the position matches the
            // image index built from it; an out-of-range position or any other error is caught and
            // ignored.
            String hrefString = bannerDataList.get(position).getHarf();
            if (TextUtils.isEmpty(hrefString))
                hrefString = "";
            // An empty href is passed as "" rather than null to the adapter's shared jump logic.
            FastNaviStyle1FunctionAdapter.appClassificationJump(hrefString, context);
        } catch (Exception e) {
        }
        return;
    }

    /**
     * Fills the shared banner view from the carousel settings; bannerDataList must be assigned
     * before bannerHeightCreate, which reads it to choose an image.
     */
    void handle_banner(List<FastNaviHomeBannerListBean.DataBean> mmlistbean) {
        if (mmlistbean == null) {
            mmlistbean = new ArrayList<>();
        }
        this.bannerDataList = mmlistbean;
        List<String> list = new ArrayList<String>();
        List<String> titlelist = new ArrayList<String>();

        String imgUrl, title;
        // Adding one image URL per entry, with null or empty values kept as "", keeps each image
        // index equal to the bannerDataList index used by OnBannerClick.
        for (FastNaviHomeBannerListBean.DataBean bean : mmlistbean) {
            imgUrl = bean.getImgUrl();
            title = bean.getTitle();
            if (TextUtils.isEmpty(imgUrl))
                imgUrl = "";
            if (TextUtils.isEmpty(title))
                title = "";
            list.add(imgUrl);
            titlelist.add(title);
        }
        Banner banner = (Banner) mmView.findViewById(R.id.mm_cc_banner);
        // The height is applied later by a message, so the banner starts at its current height and
        // is resized when the message arrives.
        bannerHeightCreate(banner);
        banner.setVisibility(View.VISIBLE);
        banner.setImages(list)
                .setBannerAnimation(DefaultTransformer.class)
                .setIndicatorGravity(7)
                .setBannerStyle(0)
                .setDelayTime(3000)
                //本框架内封装的图片加载器
                .setImageLoader(new mmForBannerGlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    /**
     * 轮播图高度自适应
     * <p>
     * 重点：setLayoutParams, ViewGroup.LayoutParams
     */
    private void bannerHeightCreate(Banner banner) {
        // Kept for bannerHandlerHandle, which runs later on the handler's thread.
        this.banner = banner;
        // Fallback height in pixels; at a density of 3.0, 140 dp gives 420 px.
        final int bannerDefaultHeight = dpConversionPx(140);
        //通过banner数据拿到有效图片链接
        List<FastNaviHomeBannerListBean.DataBean> dataList = bannerDataList;
        if (dataList == null) {
            return;
        }
        if (dataList.size() == 0) {
            return;
        }
        String imgUrl = null;
        // Picks the first entry with a non-empty image URL; if none has one, imgUrl ends up empty
        // and the default height is sent.
        for (int i = 0; i < bannerDataList.size(); i++) {
            imgUrl = dataList.get(i).getImgUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                break;
            }
        }
        //如果都没有有效图片链接则使用默认高度设置轮播图高度
        if (TextUtils.isEmpty(imgUrl)) {
            bannerHandler.sendEmptyMessage(bannerDefaultHeight);
            return;
        }
        final String finalImgUrl = imgUrl;
        // The image is downloaded on a separate thread because Android rejects network access on
        // the main thread; the computed height is posted back through bannerHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int[] imgWH = null;
                //设置轮播图高度出异常时使用默认高度
                try {
                    imgWH = getImgWH(finalImgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(bannerHeightCreateLogkeyName, "getImgWH.e=" + e.toString());
                    bannerHandler.sendEmptyMessage(bannerDefaultHeight);
                    return;
                }
                //计算新图高度
                Display dm = getActivity().getWindowManager().getDefaultDisplay();
                int W = dm.getWidth();
                int H = dm.getHeight();
                // A zero image width would divide by zero, so the default height is sent instead.
                if (imgWH[0] == 0) {//分母不能为0
                    bannerHandler.sendEmptyMessage(bannerDefaultHeight);
                    return;
                }
                double w = W;
                double h = imgWH[1];
                double ww = imgWH[0];
                // Scales the image to the full screen width while keeping its aspect ratio.
                // Example: on a 1080 px wide screen a 750×300 image gives 300 × 1080 / 750 = 432
                // px, truncated to int on the next line.
                double newH = h * (w / ww);
                // The height travels in the message's what field, which bannerHandlerHandle reads
                // as pixels.
                bannerHandler.sendEmptyMessage((int) newH);
            }
        }).start();
    }


    /**
     * 计算图片宽高
     */
    private static int[] getImgWH(String imgUrl) throws Exception {
        // Downloads and decodes the whole image only to read its size. If the data can't be
        // decoded, decodeStream returns null and the getWidth call throws; bannerHeightCreate
        // catches that and falls back to the default height.
        URL url = new URL(imgUrl);
        Bitmap bmp = null;
        InputStream in = null;
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoInput(true);
        conn.connect();
        in = conn.getInputStream();
        bmp = BitmapFactory.decodeStream(in);
        int[] wh = {bmp.getWidth(), bmp.getHeight()};
        // The bitmap is recycled at once, since only its two dimensions are kept.
        bmp.recycle();
        in.close();
        conn.disconnect();
        return wh;
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the fragment; that is how the worker thread in bannerHeightCreate hands the layout
     * change back.
     */
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bannerHandlerHandle(msg);
        }
    };

    //消息的what即为轮播图高度
    private void bannerHandlerHandle(Message msg) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = msg.what;
        // setLayoutParams is what makes the new height take effect through a relayout; changing
        // the field alone does not.
        banner.setLayoutParams(layoutParams);
    }

    /**
     * dp转换成px：根据设备的缩放大小转换
     */
    private int dpConversionPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: 150 dp at density 2.75 gives 412.5 and becomes 412 px.
        return (int) (dp * density);
    }

    //---------------------------------------------------
    public void post_okhttp3_data_flash_news() {
        // Requests the news carousel with an empty body. The parsed bean passes through
        // news_fenlei_news.newsBannerNotimgUseDefaultimg before its list goes to
        // handle_flash_pic_news, and any failure is only logged.
        HashMap hashMapConfig = new HashMap();
        okhttp3net.getInstance().postJson("api-m/announcements/getCarousel", hashMapConfig, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    huandengpian_beanc mmbean = new Gson().fromJson(result, huandengpian_beanc.class);
                    mmbean = news_fenlei_news.newsBannerNotimgUseDefaultimg(mmbean);
                    final List<huandengpian_beanc.DataBean.ListBean> mmlistbean = mmbean.getData().getList();
                    handle_flash_pic_news(mmlistbean);
                } catch (Exception e) {
                    Log.e("====导航页新闻中心轮播====", "onSusscess.e=" + e.getMessage());
                }
                return;
            }

            @Override
            public void onError(String ex) {
                Log.e("====导航页新闻中心轮播====", "onError.e=" + (TextUtils.isEmpty(ex) ? "" : ex));
                return;
            }
        });
    }

    /**
     * Takes over the same banner view as handle_banner, with a fixed 150 dp height, titles shown,
     * and its own click handler instead of this fragment's.
     */
    void handle_flash_pic_news(final List<huandengpian_beanc.DataBean.ListBean> mmlistbean) {
        List<String> list = new ArrayList<String>();
        List<String> titlelist = new ArrayList<String>();
        // Image URLs and titles are added in list order, so a click position indexes mmlistbean
        // directly.
        for (huandengpian_beanc.DataBean.ListBean bean : mmlistbean) {
            list.add(bean.getHomepic());
            titlelist.add(bean.getTitle());
        }
        Banner banner = (Banner) mmView.findViewById(R.id.mm_cc_banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = dpConversionPx(150);
        banner.setLayoutParams(layoutParams);
        banner.setVisibility(View.VISIBLE);
        banner.setImages(list)
                .setBannerTitles(titlelist)
                .setBannerAnimation(DefaultTransformer.class)
                .setIndicatorGravity(7)
                .setBannerStyle(5)
                .setDelayTime(3000)
                //本框架内封装的图片加载器
                .setImageLoader(new mmForBannerGlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        try {
                            Intent mmintent = new Intent(context, news_details_list.class);
                            // Entries without an id open nothing; any other entry opens
                            // news_details_list for its id.
                            if (TextUtils.isEmpty(mmlistbean.get(position).getId()))
                                return;
                            mmintent.putExtra("id", mmlistbean.get(position).getId());
                            context.startActivity(mmintent);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }
                })
                .start();
    }
}
