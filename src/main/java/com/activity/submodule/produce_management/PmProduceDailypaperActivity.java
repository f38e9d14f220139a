/*
 * Menu screen with five tiles. Each tile opens a web page inside TencentWebX5Activity. The tile
 * click is mapped to an index 0 to 4, and jumpH5Page builds the page address for that index,
 * appends the saved login token as a query parameter, and passes it with a caller value in the
 * bundle. The title falls back to a default when no pageTitle extra is given. The top-right button
 * opens another instance of this same screen.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.TencentWebX5Activity;
import com.xindanci.zhubao.utils.SPUtils;

import rennevia.myConfig.myfunction;

/**
 * 生产日报
 */
public class PmProduceDailypaperActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private String pageTitle;//界面标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_produce_dailypaper);

        initData();
        initView();
    }


    private void initData() {
        // A missing extra becomes "", so initView uses the default title.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }


    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "生产日报" : pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance of this same activity on top of the current one.
                startActivity(new Intent(context,PmProduceDailypaperActivity.class));
            }
        });

        //功能一
        findViewById(R.id.ll_function1).setOnClickListener(this);
        findViewById(R.id.ll_function2).setOnClickListener(this);
        findViewById(R.id.ll_function3).setOnClickListener(this);
        findViewById(R.id.ll_function4).setOnClickListener(this);
        findViewById(R.id.ll_function5).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Tiles 1 to 5 map to jumpH5Page indexes 0 to 4; other view ids do nothing.
        switch (v.getId()) {
            case R.id.ll_function1:
                Intent intent1 = new Intent(context, PmPdpListActivity.class);
                jumpH5Page(0);
                break;

            case R.id.ll_function2:
                Intent intent2 = new Intent(context, PmDevelopActivity.class);
                jumpH5Page(1);
                break;
            case R.id.ll_function3:
                jumpH5Page(2);
                break;
            case R.id.ll_function4:
                jumpH5Page(3);
                break;
            case R.id.ll_function5:
                jumpH5Page(4);
                break;
            default:
                break;
        }
    }

    /**
     *跳转H5页面
     * @param type 页面序号（0~4）
     */
    private void jumpH5Page(int type){
        // A type outside 0 to 4 leaves url empty, and the web activity is still started with it.
        String url="";
        if(type==0){
            // The token comes from SPUtils with "" as the default. When no token is saved, the
            // address ends in "token=".
            url="https://h5.example/#/pages/production/productionReport?token="+SPUtils.get(context,"token","").toString();
        }else if(type==1){
            url="https://h5.example/#/pages/production/emergencyAssistance?token="+SPUtils.get(context,"token","").toString();
        }else if(type==2){
            url="https://h5.example/#/pages/production/inspecReport?token="+SPUtils.get(context,"token","").toString();
        }else if(type==3){
            url="https://h5.example/#/pages/production/inspecReportApproval?token="+SPUtils.get(context,"token","").toString();
        }else if(type==4){
            url="https://h5.example/#/pages/production/myInspecReport?token="+SPUtils.get(context,"token","").toString();
        }

        Intent intent = new Intent(context, TencentWebX5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The web activity reads url and caller from the bundle; this screen always sends caller
        // 1.
        bundle.putInt("caller", 1);

        intent.putExtras(bundle);
        startActivity(intent);
    }

}
