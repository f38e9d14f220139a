/*
 * Displays an approval remark passed in the "remarks" extra, replacing a null, empty or literal
 * "null" value with "--". When a "transactionNodeId" extra is present, the remark is shown only
 * after the server confirms access through the ifCanCkeck endpoint. Without that extra the remark
 * is shown at once.
 */
package com.calritor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.quanxianccc_beannc;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class chakan_yijian extends myBaseActivity {
    private Context context = this;
    String remarks;
    String transactionNodeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakan_yijian);
        setStatusBar_chen_toumcc();
        remarks = getIntent().getStringExtra("remarks");

        print.string("remarks="+remarks);
        if (remarks==null || remarks.isEmpty() || remarks.equals("null")){
            remarks = "--";
        }

        // The node id decides the path. With it, the remark view is filled only from the network
        // callback; without it, the view is filled right away.
        if (getIntent().hasExtra("transactionNodeId")){
            transactionNodeId =getIntent().getStringExtra("transactionNodeId");
            print.string("transactionNodeId="+ transactionNodeId);
            post_okhttp3_data_quanxiannn();
        }else {
            TextView beizhucc = findViewById(R.id.remarks);
            beizhucc.setText(remarks);
        }



    }


    //查询是否有权限查看意见
    public void post_okhttp3_data_quanxiannn() {

        HashMap<String, Object> params_sure = new HashMap<>();
        params_sure.put("transactionNodeId", transactionNodeId);

        okhttp3net.getInstance().post("api-m/userTransactionNode/ifCanCkeck", params_sure, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data_jiexi) {

                Gson gson = new Gson();
                quanxianccc_beannc dataBeanwww = gson.fromJson(data_jiexi, quanxianccc_beannc.class);

                // A data value of 0 grants access and shows the remark. Any other value shows an
                // error dialog and hands the context to myfunction.yanchi_finish to close the
                // screen.
                if (dataBeanwww.getData()==0){
                    TextView beizhucc = findViewById(R.id.remarks);
                    beizhucc.setText(remarks);
                }else {
                    mmdialog.showError("无权限查看意见！");
                    myfunction.yanchi_finish(context);
                }

            }

            @Override
            public void onError(String error_msg) {
                // On a network error the message is only printed, and the remark view keeps its
                // layout text.
                print.all(error_msg);
            }
        });
    }

    protected void setStatusBar_chen_toumcc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw behind the status
            // bar, which is then made transparent. Below Lollipop nothing is changed.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
