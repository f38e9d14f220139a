/*
 * Screen for meeting applications. It sets the title and turns the header text view into a "我的申请"
 * link that opens wode_shenqing_list with workflowType "1" and a page number taken via
 * home_gzt_Adapter. It also asks home_gzt_Adapter to show or hide the red-dot message badge. Two
 * public methods that take a View, in the shape of layout onClick handlers, open either a new
 * application form or the room occupancy list.
 */
package com.dorlelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.home_gzt_Adapter;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.calritor.wode_shenqing_list;

import rennevia.myConfig.myfunction;

public class huiyi_guanli extends myBaseActivity {
    private Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyi_guanli);
        myfunction.setView(context,R.id.show_title,"会议申请");




        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("我的申请");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, wode_shenqing_list.class);
                        intent.putExtra("workflowType","1");
                // Reads a page number through home_gzt_Adapter for this Activity and stores it
                // into the intent as a string before launch; the cast holds because context is
                // this Activity.
                home_gzt_Adapter.wbMdRpPagejumpNumDatainto(intent,""+home_gzt_Adapter.wbMdRpPageNumDataintoGet((Activity) context));
                startActivity(intent);
            }
        });

        //消息数量
        home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint),this);
    }

    public void xinzeng_shenqingcc(View view){
        Intent intent = new Intent(context, shiwu_shenqing_liucheng_paging.class);
        // Unlike the adapter's apply button, this adds no room name or address extras.
        intent.putExtra("sp_name","会议申请");
        context.startActivity(intent);
    }

    //占用情况
    public void zhanyong_qingkuanggg(View wiew){
        // No from_sq extra is added, so the occupancy list opens in browse mode.
        Intent intent = new Intent(context, zhanyong_qingkuang.class);
        startActivity(intent);
    }

}
