/*
 * Shows one day's attendance punch list. It loads the attendance rule, fetches the punch records
 * for the date shown in tv_date, and turns the rule's four clock times into four rows: morning
 * on-duty, morning off-duty, afternoon on-duty and afternoon off-duty. Each row is marked open,
 * greyed or disabled. The rule object seeKaoqinRuleDataBean is shared state: every refresh path
 * first fetches it while it is still null, and the row builder reads it directly. A Handler
 * message repeats the refresh every 60 seconds, and returns from the map screen or a finished
 * photo upload also refresh it.
 */
package com.quarevex.punch_the_clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.punch_the_clock.PunchClockMapActivity;
import com.activity.punch_the_clock.PunchClockSeeruleActivity;
import com.adapter.punch_the_clock.PunchclockListAdapter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.base.ccBaseFragment;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rendador.punch_the_clock.PunchclockListBean;
import com.rendador.punch_the_clock.PunchclockRecordListBean;
import com.rendador.punch_the_clock.SeeKaoqinRuleBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.up_picc_bean;
import com.xindanci.zhubao.utils.SPUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * Setup runs in onActivityCreated rather than onCreateView, because initView needs both the
 * inflated mmView and the context taken from the host activity.
 */
public class PunchClockMainFragment1 extends ccBaseFragment implements View.OnClickListener {
    private View mmView;
    private Context context;
    private TextView tv_userName;
    private TextView tv_kaoqinGroup;
    private TextView tv_date;
    private RecyclerView rv_punchclock_list;
    public static final int punchclockMapPageRequestCode = 2;
    private static final int request_camera_code = 1;
    /**
     * Static, so every instance of this fragment shares it. Each row build resets it to 0 and then
     * recomputes it from the four rows.
     */
    public static int uiPunchclockBtnStatus;//0当前时间无法打卡，直接显示为已下班， 1可打卡 2正常考勤 3可打卡下班 4当前时间无法打卡（显示警告）
    public LocationClient mLocationClient = null;
    /**
     * Created with the fragment, registered to the location client in startLocate and unregistered
     * in onDestroyView.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Both stay 0.0 until the location listener receives its first result; after that, each
     * callback overwrites them.
     */
    public double longitude, latitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in mmView because initView looks up its child views later, after the activity
        // exists.
        mmView = inflater.inflate(R.layout.fragment_punchclock_main_1, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initView();
    }

    private void initView() {
        tv_userName = mmView.findViewById(R.id.tv_userName);
        tv_kaoqinGroup = mmView.findViewById(R.id.tv_kaoqinGroup);
        tv_date = mmView.findViewById(R.id.tv_date);
        rv_punchclock_list = mmView.findViewById(R.id.rv_punchclock_list);

        mmView.findViewById(R.id.ll_date).setOnClickListener(this);
        mmView.findViewById(R.id.tv_seerule).setOnClickListener(this);

        // Falls back to an empty string when no real name has been stored, so toString never sees
        // null.
        Object objname = SPUtils.get(context, "RealName", "");
        tv_userName.setText(objname.toString());

        // tv_date starts as today in yyyy.MM.dd form. Its text is the only source of the queried
        // day: every later step reads it back and swaps the dots for dashes.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(new Date().getTime());

        tv_date.setText(mSimpleDateFormat.format(mCalendar.getTime()) + "");
        // The location start and the rule request do not depend on each other. The rule request
        // also arms the 60-second refresh timer.
        dynamicGetsPermissions();
        seeKaoqinRule();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                select_riqi();
                break;
            case R.id.tv_seerule:
                startActivity(new Intent(context, PunchClockSeeruleActivity.class));
                break;
        }
    }

    /**
     * Lets the user pick a year, month and day. The choice is written into tv_date, which changes
     * the day that later list requests use.
     */
    private void select_riqi() {
        final SimpleDateFormat sdf_yyyy_MM_dd = new SimpleDateFormat("yyyy.MM.dd");
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String tiem = sdf_yyyy_MM_dd.format(date);
                tv_date.setText(tiem);
                // After a 200 ms delay the list is rebuilt for the new date. If the rule has not
                // loaded yet, the rule is fetched first, and a successful fetch builds the list
                // itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seeKaoqinRuleDataBean == null) {
                            seeKaoqinRule();

                        } else {
                            punchclock_list_create();
                        }
                    }
                }, 200);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Opens the camera with request code 1, and the photo comes back through onActivityResult.
     * This request code number is also used for the permission request, but the two results arrive
     * through different callbacks.
     */
    public void Camera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)// 裁剪功能，默认不裁剪
                .build();

        /**
         * 启动拍照
         */
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case request_camera_code:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The camera screen returns the photo's file path in the "result" extra, and
                    // that path is handed on to the upload.
                    String path = data.getStringExtra("result");
                    handle_picc(path);
                }
                break;

            case punchclockMapPageRequestCode://地图Intent返回才回来
                // Only result code 1 from the map screen triggers a refresh; any other result
                // leaves the list unchanged.
                if (resultCode == 1) {
                    if (seeKaoqinRuleDataBean == null) {
                        seeKaoqinRule();
                    } else {
                        punchclock_list_create();
                    }
                }
                break;
        }
    }

    public void handle_picc(final String path) {
        // The loading dialog is shown 400 ms later, and the upload starts right after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("提交中...");
                // The loading dialog shown above is later followed by either showError from the
                // upload callback or showSuccess from punchclock_net.
                upload_face(path);
            }
        }, 400);
    }

    public void upload_face(String path) {
        // Uploads the photo file as multipart data. The callback parses the response as
        // up_picc_bean and checks the status code and the first returned URL.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean pb = new Gson().fromJson(result, up_picc_bean.class);
                // Only ret 200 counts as success. Any other value, or an empty first URL, shows
                // the upload failure message and stops here without refreshing.
                if (pb.getRet() != 200) {
                    mmdialog.showError("图片上传失败");
                    return;
                }
                String imgurl = pb.getData().get(0);
                if (imgurl.isEmpty()) {
                    mmdialog.showError("图片上传失败");
                    return;
                }
                punchclock_net();
            }

            @Override
            public void onError(String meg) {
                Log.e("-------", meg);
                mmdialog.showError("图片上传失败");
            }
        });
    }

    /**
     * Runs after a successful upload and re-queries the list, so rows that now have a punch record
     * turn disabled.
     */
    private void punchclock_net() {
        mmdialog.showSuccess("提交成功");
        if (seeKaoqinRuleDataBean == null) {
            seeKaoqinRule();

        } else {
            punchclock_list_create();
        }
    }

    /**
     * 权限设置
     */
    private void dynamicGetsPermissions() {
        // Collects every permission not yet granted, so they can all be requested in one request.
        List<String> missing = new ArrayList<>();
        // 判断是否开启了网络设置权限，如果没有请求权限
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.INTERNET") !=
                PackageManager.PERMISSION_GRANTED) {
            // Missing permissions are collected and requested together with request code 1.
            missing.add("android.permission.INTERNET");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_NETWORK_STATE") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.ACCESS_NETWORK_STATE");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_WIFI_STATE") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.ACCESS_WIFI_STATE");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CHANGE_WIFI_STATE") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.CHANGE_WIFI_STATE");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_PHONE_STATE") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.READ_PHONE_STATE");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WAKE_LOCK") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.WAKE_LOCK");
        }
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.MOUNT_UNMOUNT_FILESYSTEMS") !=
                PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.MOUNT_UNMOUNT_FILESYSTEMS");
        }
        // When nothing is missing, location starts at once; otherwise it starts from
        // onRequestPermissionsResult once the user answers.
        if (missing.isEmpty()) {
            startLocate();
        } else {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location is started for request code 1 whatever grantResults holds, so even a denied
        // request still reaches startLocate.
        if (requestCode == 1) {
            startLocate();
        }
    }

    /**
     * 开启定位
     */
    public void startLocate() {

        Log.e("debug", "开启定位");
        // A new client is built on each call, using the application context. onDestroyView stops
        // it and clears it.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Battery_Saving;

        option.setLocationMode(tempMode);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Stores the coordinates in the fragment's fields and then builds a text summary of the
     * result; the summary is only written to the log.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());



            // Each location type adds its own details to the log text. None of these branches
            // changes the stored latitude or longitude.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 单位：米
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

                TextUtils.isEmpty(location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果

                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                TextUtils.isEmpty(location.getAddrStr());

            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            Log.e("描述：", sb.toString());
        }
    }

    /**
     * Stays null until a rule response carries data. A response whose data is null leaves it null,
     * so the next refresh fetches the rule again.
     */
    SeeKaoqinRuleBean.DataBean seeKaoqinRuleDataBean = null;//考勤规则总览
    /**
     * Clears any pending refresh message before scheduling a new one 60 s ahead, so repeated calls
     * keep a single timer running rather than several.
     */
    private void seeKaoqinRule() {
        try {
            handler_punchclocklist.removeMessages(0);
        } catch (Exception e) {
        }
        handler_punchclocklist.sendEmptyMessageDelayed(0, 60 * 1000);
        Map<String, String> body = new HashMap<String, String>();
        // Sent with an empty body. The request is routed by the endpoint alone and does not
        // include the user id field.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-qy/attendanceRule/selectRuleBySiteId", body, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                SeeKaoqinRuleBean rb = gson.fromJson(result, SeeKaoqinRuleBean.class);
                seeKaoqinRuleDataBean = rb.getData();
                if (seeKaoqinRuleDataBean == null) {
                    return;
                }
                String colckGroupName = seeKaoqinRuleDataBean.getColckGroupName();
                // A missing group name is shown as an empty label instead of the text "null".
                if (TextUtils.isEmpty(colckGroupName)) {
                    colckGroupName = "";
                }
                tv_kaoqinGroup.setText(colckGroupName);
                punchclock_list_create();
            }

            @Override
            public void onError(String meg) {
                rennevia.myTools.print.all(TextUtils.isEmpty(meg) == true ? "PunchClockMainFragment1.seeKaoqinRule.meg.null" : meg);
            }
        });
    }

    //考勤列表view初始化
    private void punchclock_list_create() {
        Log.e("PunchClockMainF1", "punchclock_list_create.exe");
        // Always goes back to the server, so the rows reflect the latest punch records for the
        // date currently shown.
        punchclock_list_net();
    }

    //考勤列表view数据
    private void punchclock_list_net() {
        Map<String, String> body = new HashMap<String, String>();
        String errTime = tv_date.getText().toString();
        // Turns the shown yyyy.MM.dd text into yyyy-MM-dd, the form the clockDate parameter
        // expects.
        String errTime2 = errTime.replace(".", "-");
        body.put("clockDate", errTime2);//日期参数 yyyy-MM-dd
        okhttp3net.getInstance().postJson("api-qy/attendanceBase/selectclock", body, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("PunchClockMainFragment1", "punchclock_list_net.result=" + result);
                Gson gson = new Gson();
                PunchclockRecordListBean plb = gson.fromJson(result, PunchclockRecordListBean.class);
                punchclock_list_create(plb);
            }

            @Override
            public void onError(String meg) {
                rennevia.myTools.print.all(TextUtils.isEmpty(meg) == true ? "PunchClockMainFragment1.punchclock_list_net.meg.null" : meg);
            }
        });
    }

    /**
     * Needs seeKaoqinRuleDataBean to be non-null; every caller reaches it only after the rule has
     * loaded. It replaces the adapter with four freshly computed rows on each call.
     */
    private void punchclock_list_create(PunchclockRecordListBean plb) {
        int allowBeLate = seeKaoqinRuleDataBean.getAllowBeLate();//允许迟到
        int allowLeaveEarly = seeKaoqinRuleDataBean.getAllowLeaveEarly();//允许早退
        int offDutyAutoClockIn = seeKaoqinRuleDataBean.getOffDutyAutoClockIn();//下班自动打卡
        List<PunchclockRecordListBean.DataBean> punchclockRecordList1 = plb.getData(); //所有打卡记录
        // A response without data is treated as "no punches", so every row is judged only by the
        // clock.
        if (punchclockRecordList1 == null) {
            punchclockRecordList1 = new ArrayList<>();
        }

        String D_DAY = tv_date.getText().toString();//D代表日期必须，获取已打卡列表原料 yyyy-MM-dd
        D_DAY = D_DAY.replace(".", "-");
        String yuanliao = D_DAY + " 00:00:00";

        // Compares the selected day's midnight with today's midnight. A later day gives type 2
        // (greyed), the same day gives 1 (judged below against the current time), and an earlier
        // day gives 0 (disabled).
        long dDay_millise = paseDateTomillise(yuanliao);
        long currentMillise = new Date().getTime();
        long currentday_millise = paseDateTomillise(timeLongJavaToFormatDate(currentMillise, "yyyy-MM-dd") + " 00:00:00");
        int dayTimeType;//2所选日期在今天之后（灰色），1今天，0今天之前
        if (dDay_millise > currentday_millise) {
            //灰色
            dayTimeType = 2;
        } else if (dDay_millise == currentday_millise) {
            //判断
            dayTimeType = 1;
        } else {
            dayTimeType = 0;
        }

        String amWorktime = seeKaoqinRuleDataBean.getAmWorktime();//上班
        String amOvertime = seeKaoqinRuleDataBean.getAmOvertime();//下班
        String pmWorktime = seeKaoqinRuleDataBean.getPmWorktime();
        String pmOvertime = seeKaoqinRuleDataBean.getPmOvertime();
        // Each rule time is joined to the selected day to form "yyyy-MM-dd HH:mm:ss" text. If the
        // rule time is not in that shape, paseDateTomillise returns Long.MAX_VALUE.
        String amWorkImmutablePoint = D_DAY + " " + amWorktime;
        String amOvertimeImmutablePoint = D_DAY + " " + amOvertime;
        String pmWorkImmutablePoint = D_DAY + " " + pmWorktime;
        String pmOvertimeImmutablePoint = D_DAY + " " + pmOvertime;
        long amWorkImmutablePoint_millise = paseDateTomillise(amWorkImmutablePoint);
        long amOvertimeImmutablePoint_millise = paseDateTomillise(amOvertimeImmutablePoint);
        long pmWorkImmutablePoint_millise = paseDateTomillise(pmWorkImmutablePoint);
        long pmOvertimeImmutablePoint_millise = paseDateTomillise(pmOvertimeImmutablePoint);

        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        // Scrolling is turned off on the layout manager.
        layoutManager.setScrollEnabled(false);
        rv_punchclock_list.setLayoutManager(layoutManager);

        ArrayList<PunchclockListBean.DataBean> punchclockList = new ArrayList<>();

        PunchclockListBean.DataBean d1 = new PunchclockListBean.DataBean();
        int punchType = 0;//0代表上班
        int punchType2 = 0;//0图标显示上班，1迟到，2早退
        int timeType = dayTimeType;
        // For today only, the morning on-duty row is judged against the clock. Example: with a
        // 09:00:00 start and allowBeLate 10, the row is open from 08:00 to 09:00, open but marked
        // late (punchType2 1) up to 09:10, greyed before 08:00, and disabled after 09:10.
        if (dayTimeType == 1) {
            if (currentMillise >= amWorkImmutablePoint_millise - 60 * 60 * 1000 && currentMillise <= amWorkImmutablePoint_millise) {
                //正常
                timeType = 1;
            } else if (currentMillise > amWorkImmutablePoint_millise && currentMillise <= amWorkImmutablePoint_millise + allowBeLate * 60 * 1000L) {
                //正常
                timeType = 1;
                //下方按钮状态应该为： 迟到打卡
                punchType2 = 1;
            } else if (currentMillise < amWorkImmutablePoint_millise - 60 * 60 * 1000) {
                //灰色
                timeType = 2;
            } else {
                //禁用
                timeType = 0;
            }

        }
        // The search window for an existing record is the same span in which the row can be open:
        // one hour before the start up to allowBeLate minutes after it.
        long amWorkWindowPeriodStartPoint = amWorkImmutablePoint_millise - 60 * 60 * 1000;
        long amWorkWindowPeriodEndPoint = amWorkImmutablePoint_millise + allowBeLate * 60 * 1000L;
        PunchclockRecordListBean.DataBean isTrue = isTimeRangeHavePunchclockRecord(punchclockRecordList1, new long[]{amWorkWindowPeriodStartPoint, amWorkWindowPeriodEndPoint}, true);
        // A record inside the window disables the row on any day, overriding the clock result, and
        // attaches the record for the adapter to show.
        if (isTrue != null) {
            //有（上班）
            timeType = 0;
            d1.setPunchclockRecordDataBean(isTrue);
        }
        d1.setPunchType(punchType);//界面上显示 上班
        d1.setTimeType(timeType);//正常可打卡、禁用
        d1.setPunchType2(punchType2);//布局图标问题
        d1.setPunchNodeTime(amWorktime);//显示时间用
        punchclockList.add(d1);

        PunchclockListBean.DataBean d2 = new PunchclockListBean.DataBean();
        punchType = 1;//1代表下班
        punchType2 = 0;//0图标显示下班，1迟到，2早退
        timeType = dayTimeType;
        // Off-duty rows for today. Example: with a 12:00:00 end and allowLeaveEarly 5, the row is
        // open from 11:55 until just before 12:00. From 12:00 to 12:29:59.999 it is open, unless
        // offDutyAutoClockIn is 1, in which case it is disabled. It is greyed before 11:55 and
        // disabled after the half hour.
        if (dayTimeType == 1) {
            if ((currentMillise >= (amOvertimeImmutablePoint_millise - (allowLeaveEarly * 60 * 1000L))) && currentMillise < amOvertimeImmutablePoint_millise) {
                // 早退 （黄色的可下班打开）       灰色的已早退
                timeType = 1;
            } else if (currentMillise >= amOvertimeImmutablePoint_millise && currentMillise <= (amOvertimeImmutablePoint_millise + (1000 * 60 * 30) - 1)) {
                if (offDutyAutoClockIn == 1) {
                    //自动下班打卡
                    timeType = 0;//禁用
                } else {
                    //正常
                    timeType = 1;
                }
            } else if (currentMillise < (amOvertimeImmutablePoint_millise - (allowLeaveEarly * 60 * 1000L))) {
                //灰色
                timeType = 2;
            } else {
                //禁用
                timeType = 0;
            }

        }
        long amOvertimeWindowPeriodStartPoint = amOvertimeImmutablePoint_millise - allowLeaveEarly * 60 * 1000L;
        // Adding 1,800,000 ms minus 1 makes the window end at 29:59.999 after the off-duty time,
        // matching the open span above.
        long amOvertimeWindowPeriodEndPoint = amOvertimeImmutablePoint_millise + 60 * 1000 * 30 - 1;
        isTrue = isTimeRangeHavePunchclockRecord(punchclockRecordList1, new long[]{amOvertimeWindowPeriodStartPoint, amOvertimeWindowPeriodEndPoint}, true);
        if (isTrue != null) {
            //有（下班）
            timeType = 0;
            d2.setPunchclockRecordDataBean(isTrue);
        }
        d2.setPunchType(punchType);//界面上显示 下班
        d2.setTimeType(timeType);//正常可打卡、禁用
        d2.setPunchType2(punchType2);//布局图标问题
        d2.setPunchNodeTime(amOvertime);//显示时间用
        punchclockList.add(d2);

        PunchclockListBean.DataBean d3 = new PunchclockListBean.DataBean();
        punchType = 0;
        punchType2 = 0;
        timeType = dayTimeType;
        // The afternoon on-duty row uses the same rules as the morning one, applied to pmWorktime.
        if (dayTimeType == 1) {
            if (currentMillise >= pmWorkImmutablePoint_millise - 60 * 60 * 1000 && currentMillise <= pmWorkImmutablePoint_millise) {
                //启用
                timeType = 1;
            } else if (currentMillise > pmWorkImmutablePoint_millise && currentMillise <= pmWorkImmutablePoint_millise + allowBeLate * 60 * 1000L) {
                //正常 下方迟到打卡
                timeType = 1;
                //下方按钮状态应该为： 迟到打卡
                punchType2 = 1;
            } else if (currentMillise < pmWorkImmutablePoint_millise - 60 * 60 * 1000) {
                //灰色
                timeType = 2;
            } else {
                //禁用
                timeType = 0;
            }

        }

        long pmWorkWindowPeriodStartPoint = pmWorkImmutablePoint_millise - 60 * 60 * 1000;
        long pmWorkWindowPeriodEndPoint = pmWorkImmutablePoint_millise + allowBeLate * 60 * 1000L;
        isTrue = isTimeRangeHavePunchclockRecord(punchclockRecordList1, new long[]{pmWorkWindowPeriodStartPoint, pmWorkWindowPeriodEndPoint}, true);
        if (isTrue != null) {
            //有
            timeType = 0;
            d3.setPunchclockRecordDataBean(isTrue);
        }
        d3.setPunchType(punchType);//界面上显示
        d3.setTimeType(timeType);//禁用、可用
        d3.setPunchType2(punchType2);//布局图标问题
        d3.setPunchNodeTime(pmWorktime);//显示时间用
        punchclockList.add(d3);

        PunchclockListBean.DataBean d4 = new PunchclockListBean.DataBean();
        punchType = 1;//1代表下班
        punchType2 = 0;//0图标显示下班，1迟到，2早退
        timeType = dayTimeType;
        // The afternoon off-duty row uses the same rules as the morning off-duty row, applied to
        // pmOvertime.
        if (dayTimeType == 1) {
            if ((currentMillise >= (pmOvertimeImmutablePoint_millise - (allowLeaveEarly * 60 * 1000L))) && currentMillise < pmOvertimeImmutablePoint_millise) {
                // 早退 （黄色的可下班打开） 灰色的已早退
                timeType = 1;
            } else if (currentMillise >= pmOvertimeImmutablePoint_millise && currentMillise <= (pmOvertimeImmutablePoint_millise + (1000 * 60 * 30) - 1)) {
                if (offDutyAutoClockIn == 1) {
                    timeType = 0;//禁用
                } else {
                    timeType = 1;
                }
            } else if (currentMillise < (pmOvertimeImmutablePoint_millise - (allowLeaveEarly * 60 * 1000L))) {
                //灰色
                timeType = 2;
            } else {
                //禁用
                timeType = 0;
            }
        }

        long pmOvertimeWindowPeriodStartPoint = pmOvertimeImmutablePoint_millise - allowLeaveEarly * 60 * 1000L;
        long pmOvertimeWindowPeriodEndPoint = pmOvertimeImmutablePoint_millise + 60 * 1000 * 30 - 1;
        isTrue = isTimeRangeHavePunchclockRecord(punchclockRecordList1, new long[]{pmOvertimeWindowPeriodStartPoint, pmOvertimeWindowPeriodEndPoint}, true);
        if (isTrue != null) {
            //有（下班）
            timeType = 0;
            d4.setPunchclockRecordDataBean(isTrue);
        }
        d4.setPunchType(punchType);//界面上显示 下班
        d4.setTimeType(timeType);//正常可打卡、禁用
        d4.setPunchType2(punchType2);//布局图标问题
        d4.setPunchNodeTime(pmOvertime);//显示时间用
        punchclockList.add(d4);

        // Every qualifying row overwrites the status, so the last qualifying row wins. Because &&
        // binds tighter than ||, a greyed row counts only when it is the first one. Example: if
        // the morning start is punched and the morning off-duty row is open, the status becomes 3,
        // unless a later row is also open.
        uiPunchclockBtnStatus = 0;
        for (int i = 0; i < punchclockList.size(); i++) {
            PunchclockListBean.DataBean d = punchclockList.get(i);
            punchType = d.getPunchType();
            timeType = d.getTimeType();
            punchType2 = d.getPunchType2();

            // 第一个item为灰色，或当前item可打卡
            if (i == 0 && timeType == 2 || timeType == 1) {

                // An open on-duty row that is not late gives 1, an open late on-duty row gives 2,
                // an open off-duty row gives 3, and a greyed first row gives 4.
                if (timeType == 1 && punchType == 0 && punchType2 == 0) {
                    //可打卡
                    uiPunchclockBtnStatus = 1;
                } else if (timeType == 1 && punchType == 0) {
                    //正常考勤
                    uiPunchclockBtnStatus = 2;
                } else if (timeType == 1 && punchType == 1) {
                    //可打卡下班
                    uiPunchclockBtnStatus = 3;
                } else if (timeType == 2) {
                    //当前时间无法打卡
                    uiPunchclockBtnStatus = 4;
                }

            }

        }
        // A new adapter is built on every rebuild and is given this fragment.
        PunchclockListAdapter punchclockListAdapter = new PunchclockListAdapter(context, punchclockList, PunchClockMainFragment1.this);
        rv_punchclock_list.setAdapter(punchclockListAdapter);

        // Both listeners ignore the position and open the map screen with request code 2; its
        // result is handled in onActivityResult.
        punchclockListAdapter.setItemPunchclockClickListener(new PunchclockListAdapter.OnItemPunchclockClickListener() {
            @Override
            public void onItemPunchclockClick(int position) {
                Intent intent = new Intent(context, PunchClockMapActivity.class);
                startActivityForResult(intent, punchclockMapPageRequestCode);
            }
        });
        punchclockListAdapter.setItemRelocationClickListener(new PunchclockListAdapter.OnItemRelocationClickListener() {
            @Override
            public void onItemRelocationClick(int position) {
                Intent intent = new Intent(context, PunchClockMapActivity.class);
                startActivityForResult(intent, punchclockMapPageRequestCode);
            }
        });

    }

    /**
     * Every message, whatever its what value, runs one refresh step. It is created without a
     * Looper argument, so it uses the looper of the thread that constructs the fragment.
     */
    private Handler handler_punchclocklist = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            handler_punchclocklistHandle();
        }
    };

    /**
     * When the rule is still missing, seeKaoqinRule re-arms the 60 s timer itself. Otherwise the
     * timer is re-armed here before the rebuild, so the cycle keeps going until onDestroy clears
     * it.
     */
    private void handler_punchclocklistHandle() {
        if (seeKaoqinRuleDataBean == null) {
            seeKaoqinRule();
        } else {
            handler_punchclocklist.sendEmptyMessageDelayed(0, 60 * 1000);
            punchclock_list_create();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mLocationClient stays null until startLocate runs, and it is set back to null after
        // stopping so it is not stopped twice.
        if (mLocationClient != null) {
            mLocationClient.unregisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops the pending refresh message, which ends the 60-second cycle.
            handler_punchclocklist.removeMessages(0);
        } catch (Exception e) {
        }
    }

    /**
     * 实时时间戳java获取：yyyy-MM-dd HH:mm:ss
     */
    private String timeLongJavaToFormatDate(long timeLong, String timeFormat) {
        // Formats the current clock time with the given pattern. Here it yields today's date, from
        // which today's midnight is derived.
        long time = new Date().getTime();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(timeFormat);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        return mSimpleDateFormat.format(mCalendar.getTime()) + "";
    }

    /**
     * Expects a 10-character date, a space and an "HH:mm:ss" time, but parses with the 12-hour
     * "hh" pattern. Hours 13 to 23 go through the formatter's default lenient handling. Example:
     * "12:30:00" becomes "13:30:00", is parsed, and then 3,600,000 ms is subtracted, which gives
     * 12:30 again.
     */
    public long paseDateTomillise(String pattern_yyyy_ms_dd_HH_MM_SS) {
        try {
            long current_millise = 0;
            long milliseconds = 0;
            String toDo;

            // "hh"格式下12点会被解析为0点，因此以13点解析后再减去一小时
            String[] array = pattern_yyyy_ms_dd_HH_MM_SS.split(" ");
            String h = array[1].split(":")[0];
            int ihour = Integer.parseInt(h);
            if (ihour == 12) {
                // substring(0, 11) keeps the date and the space, "13" replaces the two hour
                // digits, and substring(13) keeps ":mm:ss". This only works with a two-digit hour.
                toDo = pattern_yyyy_ms_dd_HH_MM_SS.substring(0, 11) + "13" + pattern_yyyy_ms_dd_HH_MM_SS.substring(13);
                milliseconds = 1000 * 60 * 60;
            } else {
                toDo = pattern_yyyy_ms_dd_HH_MM_SS;
                milliseconds = 0;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date = format.parse(toDo);
            current_millise = date.getTime();
            return current_millise - milliseconds;
        } catch (Exception e) {
            // Any failure returns Long.MAX_VALUE. This includes a missing time part, a non-numeric
            // hour and a parse error. That value lies outside every bounded window, so such
            // records never match.
            return Long.MAX_VALUE;
        }

    }

    /**
     * Returns the first record, in list order, whose createTime falls within timeRange.
     */
    private PunchclockRecordListBean.DataBean isTimeRangeHavePunchclockRecord(List<PunchclockRecordListBean.DataBean> punchclockRecordList, long[] timeRange, boolean istrue) {
        long starttime = timeRange[0];
        // With a one-element range, the missing end stays Long.MAX_VALUE, so the range is
        // open-ended.
        long endtime = Long.MAX_VALUE;
        try {
            endtime = timeRange[1];
        } catch (Exception e) {
        }
        for (int i = 0; i < punchclockRecordList.size(); i++) {
            String yuande = punchclockRecordList.get(i).getCreateTime();

            try {
                long paseDateTomillise = paseDateTomillise(yuande);
                // true compares with inclusive bounds and false with exclusive ones. Every caller
                // in this fragment passes true.
                if (istrue) {
                    if (paseDateTomillise >= starttime && paseDateTomillise <= endtime) {
                        return punchclockRecordList.get(i);
                    }
                } else {
                    if (paseDateTomillise > starttime && paseDateTomillise < endtime) {
                        return punchclockRecordList.get(i);
                    }
                }
            } catch (Exception e) {
            }
        }
        // null means no record in the list falls within the range, which includes the case of an
        // empty list.
        return null;
    }

}
