/*
 * Shows 21 generated common_bean rows in an XRecyclerView through my_simple_listAdapter, under an
 * optional title taken from the intent. Pull-to-refresh and load-more are both turned off, so the
 * list is static once filled.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.adapter.my_simple_listAdapter;
import com.base.myBaseActivity;
import com.rendador.common_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;

public class bcbc_test_simple_listview extends myBaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bsbs_simple_listview);
        context=this;
        if(getIntent().hasExtra("title")){
            TextView titletvv=findViewById(R.id.show_title);
            titletvv.setText(getIntent().getStringExtra("title"));
        }



        //以下是初始化数据：
        XRecyclerView xRecyclerView=findViewById(R.id.mm_recyclerview_mmcc);
        // xRecyclerView and mRecyclerView below are looked up by the same id, so they are the same
        // view.
        xRecyclerView.setFocusable(false);


        ArrayList<common_bean> recyclerview_data = new ArrayList<common_bean>();
        // i runs from 0 to 20 inclusive, giving 21 rows; each row's error code holds the index and
        // its message is 标题 plus the index, e.g. i = 3 gives code 3 and 标题3.
        for(int i=0; i<=20; i++){
            common_bean onedata=new common_bean();
            onedata.setError_code(i);
            onedata.setMessage("标题"+i);
            recyclerview_data.add(onedata);
        }




        //设置列表----------------------
        final XRecyclerView mRecyclerView=findViewById(R.id.mm_recyclerview_mmcc);
        // 适用于解决ListView或GridView的滑动冲突问题
        mRecyclerView.setNestedScrollingEnabled(false);
        // Turning off focus keeps the list from taking focus when the screen opens.
        mRecyclerView.setFocusable(false);


        // LinearLayoutManager defaults to a vertical, single-column list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // 禁用下拉刷新功能
        mRecyclerView.setPullRefreshEnabled(false);

        // 禁用加载更多功能
        mRecyclerView.setLoadingMoreEnabled(false);

        final my_simple_listAdapter mAdapter=new my_simple_listAdapter(context);
        // The adapter is attached while still empty; the rows appear once setListAll is called
        // below.
        mRecyclerView.setAdapter(mAdapter);


        //获取本地数据
        mAdapter.setListAll(recyclerview_data);  //第一次设置，就清空了，重新添加

    }
}
