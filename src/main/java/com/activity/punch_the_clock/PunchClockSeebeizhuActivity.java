/*
 * Shows one punch-clock record, received as the "databean" intent extra: its time of day, address,
 * remark and photo. onCreate runs initData before initView because initView fills the views from
 * the databean field; a null record leaves every view unfilled. When the record carries no
 * location text, the address comes from reverse-geocoding its latitude and longitude. Tapping the
 * photo sends its URL, as a one-item list, to HomeImgBigImgsActivity; tapping close finishes the
 * screen.
 */
package com.activity.punch_the_clock;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.HomeImgBigImgsActivity;
import com.bumptech.glide.Glide;
import com.rendador.punch_the_clock.PunchclockRecordListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PunchClockSeebeizhuActivity extends Activity implements View.OnClickListener {
    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_beizhu;
    private TextView tv_close;
    private ImageView iv_img;
    /**
     * Record read from the intent in initData; null when the extra is absent, which initView and
     * onClick both check.
     */
    private PunchclockRecordListBean.DataBean databean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_punchclock_seebeizhu);
        // Order matters: initView reads databean, so it has to be loaded first.
        initData();
        initView();
    }

    private void initView() {
        tv_time = findViewById(R.id.tv_time);
        tv_address = findViewById(R.id.tv_address);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        tv_close = findViewById(R.id.tv_close);
        iv_img = findViewById(R.id.iv_img);
        tv_close.setOnClickListener(this);
        iv_img.setOnClickListener(this);

        if (databean != null) {
            // 打卡时间 createTime
            String createTime = databean.getCreateTime();
            // 经度 longitude
            String longitude = databean.getLongitude();
            // 纬度 latitude
            String latitude = databean.getLatitude();
            // 备注 remark
            String remark = databean.getRemark();
            // 打卡照片 clockImg
            String clockImg = databean.getClockImg();
            // 打卡地址 location
            String location = databean.getLocation();

            // Null or empty fields become "" so the substring, Double.valueOf and setText calls
            // below get a non-null string.
            createTime = TextUtils.isEmpty(createTime) ? "" : createTime;
            longitude = TextUtils.isEmpty(longitude) ? "" : longitude;
            latitude = TextUtils.isEmpty(latitude) ? "" : latitude;
            remark = TextUtils.isEmpty(remark) ? "" : remark;
            clockImg = TextUtils.isEmpty(clockImg) ? "" : clockImg;
            location = TextUtils.isEmpty(location) ? "" : location;

            try {
                // For a timestamp shaped "yyyy-MM-dd HH:mm:ss" this keeps characters 11 to 15,
                // i.e. "HH:mm"; a shorter string throws, the exception is swallowed and the full
                // value is shown unchanged.
                createTime = createTime.substring(11, 16);
            } catch (Exception ignored) {

            }
            tv_time.setText(createTime + "");

            // Geocoded address; stays "" when any step of the lookup fails.
            String a = "";
            try {
                // Geocoder takes latitude first; an empty coordinate makes Double.valueOf throw,
                // and an empty result list makes get(0) throw, both caught below.
                List<Address> listAddress = new Geocoder(this).getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);
                // Joins province-level area, sub-area and feature name with no separator; a null
                // part is concatenated as the text "null".
                a = listAddress.get(0).getAdminArea() + listAddress.get(0).getSubAdminArea() + listAddress.get(0).getFeatureName();
            } catch (Exception ignored) {

            }

            // The record's own location text wins; the geocoded text is used only when that is
            // empty.
            location = TextUtils.isEmpty(location) ? a : location;
            tv_address.setText(location);
            tv_beizhu.setText(remark);

            // Glide loads the photo URL asynchronously into iv_img, tied to this activity's
            // lifecycle.
            Glide.with(this).load(clockImg).into(iv_img);
        }
    }

    private void initData() {
        databean = (PunchclockRecordListBean.DataBean) getIntent().getSerializableExtra("databean");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_img:
                if (databean != null) {
                    // Reads the raw URL again rather than the normalized local copy, so
                    // seeImgBigImg does its own emptiness check.
                    seeImgBigImg(databean.getClockImg());
                }
                break;
        }
    }

    private void seeImgBigImg(String clockImg) {
        // No URL means no full-size view; the user gets a toast instead.
        if (TextUtils.isEmpty(clockImg)) {
            ToastUtils.toast("图片相关信息不存在无法查看原图");
            return;
        }
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(clockImg);

        Intent intent = new Intent(this, HomeImgBigImgsActivity.class);
        // The cast makes the list Serializable so the putExtra(String, Serializable) overload is
        // chosen.
        intent.putExtra("imgUrls", (ArrayList<String>) imgUrls);
        // Index of the only image, sent as the string "0" rather than an int.
        intent.putExtra("position", "0");
        startActivity(intent);
    }
}
