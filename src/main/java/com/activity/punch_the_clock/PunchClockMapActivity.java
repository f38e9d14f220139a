/*
 * Finds the device's position with the Baidu location client and posts a clock-in with it.
 * onCreate registers a listener that keeps the latest usable fix in fix and shows its place, then
 * starts locating. The relocate button repeats locate, and the punch button reads fix and the
 * remark and sends them as JSON. fix is shared between the location callback and punchclock, which
 * refuses to send while it is null.
 */
package com.activity.punch_the_clock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.rendador.return_bean;
import com.zenbenia.cc_nn_3m4k.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 地图打卡: shows where the device is (the location service stands in for the map) and punches
 * there, with an optional remark. Result code 1 tells PunchClockMainFragment1 that a punch was
 * stored.
 */
public class PunchClockMapActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private LocationClient locationClient;
    /**
     * Latest usable fix. It is null before the first one and after any callback whose result has
     * no position, so a failed relocation also blocks punching.
     */
    private BDLocation fix;
    private TextView tv_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchclock_map);
        myfunction.setView(context, R.id.show_title, "地图打卡");
        tv_location = findViewById(R.id.tv_location);
        findViewById(R.id.tv_relocation).setOnClickListener(this);
        findViewById(R.id.tv_punchclock).setOnClickListener(this);

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fix = hasPosition(location) ? location : null;
                if (fix == null) {
                    tv_location.setText("还未获取到位置");
                } else {
                    tv_location.setText(placeOf(fix));
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks for Baidu longitude/latitude coordinates, which are what punchclock sends.
        // The address request lets placeOf show a street address instead of raw numbers.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locate();
    }

    private void locate() {
        tv_location.setText("定位中");
        // Stopping first restarts the client, so start begins a new request even when the client
        // is already running.
        locationClient.stop();
        locationClient.start();
    }

    /**
     * Only GPS, network and offline results carry a position; every other type, such as an error
     * code, counts as no fix.
     */
    private static boolean hasPosition(BDLocation l) {
        return l.getLocType() == BDLocation.TypeGpsLocation || l.getLocType() == BDLocation.TypeNetWorkLocation
                || l.getLocType() == BDLocation.TypeOffLineLocation;
    }

    private static String placeOf(BDLocation l) {
        // With no address text the place falls back to "longitude,latitude", e.g. "116.40,39.90".
        return TextUtils.isEmpty(l.getAddrStr()) ? l.getLongitude() + "," + l.getLatitude() : l.getAddrStr();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_relocation:
                locate();
                break;
            case R.id.tv_punchclock:
                punchclock();
                break;
        }
    }

    private void punchclock() {
        if (fix == null) {
            mmdialog.showError("还未获取到位置");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // clockDate is the device's current day in its default time zone, as year-month-day; the
        // coordinates are sent as strings.
        body.put("clockDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        body.put("longitude", "" + fix.getLongitude());
        body.put("latitude", "" + fix.getLatitude());
        body.put("location", placeOf(fix));
        body.put("remark", ((TextView) findViewById(R.id.et_remark)).getText().toString());
        okhttp3net.getInstance().postJson("api-qy/attendanceBase/save", body, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean bean = new Gson().fromJson(result, return_bean.class);
                if (bean.getRet() == 200) {
                    mmdialog.showSuccess("打卡成功");
                    // Result code 1 must be set before finishing. Any other ret keeps the screen
                    // open and shows the server's message, or 打卡失败 when that message is empty.
                    setResult(1);
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(TextUtils.isEmpty(bean.getMsg()) ? "打卡失败" : bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                mmdialog.showError("服务器繁忙！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping here ends location callbacks, which would otherwise keep writing to this
        // screen's views after it is gone.
        locationClient.stop();
        super.onDestroy();
    }
}
