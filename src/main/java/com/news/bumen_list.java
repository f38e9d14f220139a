/*
 * Shows the child departments of the department whose id arrives in the intent, with a search box
 * that filters them. post_okhttp3_data_bumen posts superDepartmentId=id, keeps the reply in
 * SourceDateList_Alldata and shows it through mm_handle_adapter; filterData reads that cached list
 * on each keystroke. An empty reply means the department has no children. In that case the screen
 * either posts two EventBus events and closes, when from_sq is "from_sq", or opens details_manger.
 * Request and result code 6633 let a chain of screens close together.
 */
package com.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmProjectmanageSectionBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.bumen_Adapter;
import com.news.data_bean.bumen_data_bean;
import com.calritor.data_bean.cckk_beannncc;
import com.branerex.CharacterParser;
import com.branerex.ClearEditText;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class bumen_list extends myBaseActivity {
    private Context context = this;
    String id ="";
    String name ="";
    bumen_data_bean.DataBean data_bean;
    /**
     * from_sq and mPosition are read only when the "from_sq" extra exists; otherwise they stay ""
     * and 0. Both go to every bumen_Adapter and into the posted event.
     */
    String from_sq="";
    int mPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bumen_list);
        myfunction.setView( context,R.id.show_title,"内部通讯录");
        register_event_bus();
        if (getIntent().hasExtra("from_sq")){
            from_sq=getIntent().getStringExtra("from_sq");
            print.string("from_sq="+from_sq);
            mPosition=getIntent().getIntExtra("mPosition",0);
            print.string("mPosition="+mPosition);
        }
        id=getIntent().getStringExtra("id");
        print.string("id="+id);
        name=getIntent().getStringExtra("name");
        print.string("name="+name);
        data_bean = (bumen_data_bean.DataBean) getIntent().getSerializableExtra("data_bean");
        print.all(data_bean);
        // If data_bean is null, the first getter throws and the catch skips the rest, so the title
        // stays "内部通讯录".
        try{
            TextView fuzerenc=findViewById(R.id.fuzerenc);
            fuzerenc.setText("部门联系人："+data_bean.getDepartmentContact());

            TextView telllcc=findViewById(R.id.telllcc);
            telllcc.setText("部门联系联系电话："+data_bean.getDepartmentPhone());

            myfunction.setView( context,R.id.show_title,name);
            myfunction.setView( context,R.id.bumen_title,name);
        }catch (Exception ex){
            print.all(ex.getMessage());
        }

        characterParser = CharacterParser.getInstance();
        // 根据输入框输入值的改变来过滤搜索
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        // Each text change refilters and builds a new adapter.
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        post_okhttp3_data_bumen();
    }


    //过滤搜索到的数据，显示到列表中
    private void filterData(String filterStr) {

        print.string( "filterStr="+filterStr);

        List<bumen_data_bean.DataBean> filterDateList = new ArrayList<bumen_data_bean.DataBean>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter shows the cached list object itself, not a copy.
            filterDateList = SourceDateList_Alldata;
        } else {
            filterDateList.clear();
            for (bumen_data_bean.DataBean sortModel : SourceDateList_Alldata) {
                String name = sortModel.getDepartmentName();
                // A department matches if the filter appears anywhere in its name, or if
                // characterParser.getSelling(name) starts with it. Both checks are case-sensitive;
                // for example, the filter "ke" matches a name whose getSelling result begins
                // "ke...".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        print.string("所有数据：SourceDateList_Alldata.size() = "+SourceDateList_Alldata.size());
        print.string("搜索后数据：filterDateList.size() = "+filterDateList.size());
        mm_handle_adapter(filterDateList,true);
    }

    //事件处理方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc bean) {
        print.all(bean);
        finish();
    }

    public void call_phone(View v){
        myfunction.call_phone(context,data_bean.getDepartmentPhone());
    }


    private CharacterParser characterParser;
    private ClearEditText mClearEditText;
    /**
     * Holds the last non-empty reply; until it arrives, a search shows an empty list.
     */
    List<bumen_data_bean.DataBean> SourceDateList_Alldata=new ArrayList<>();

    public void post_okhttp3_data_bumen(){
        HashMap map = new HashMap<String,String>();
        map.put("superDepartmentId",id);
        okhttp3net.getInstance().postJson("api-m/erpDepartmentInfo/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                bumen_data_bean organ_data_bean = new Gson().fromJson(data, bumen_data_bean.class);
                // A non-empty reply replaces the cache and shows all rows; an empty reply is
                // treated as a leaf department.
                if (organ_data_bean.getData().size() > 0) {
                    List<bumen_data_bean.DataBean> SourceDateList = organ_data_bean.getData();

                    SourceDateList_Alldata.clear();
                    SourceDateList_Alldata.addAll(SourceDateList);
                    print.string( "所有数据：SourceDateList.size() = "+SourceDateList_Alldata.size());
                    mm_handle_adapter(SourceDateList,false);
                } else {
                    if (from_sq.equals("from_sq")){
                        // Sends "" with this department's name and mPosition in one event, and id
                        // with name in another.
                        EventBus.getDefault().post(new cckk_beannncc("",name,mPosition));
                        EventBus.getDefault().post(new PmProjectmanageSectionBean(id,name));
                        finish();
                    }else {
                        print.string("没有下一级了：：：："+id+"__"+name);
                        Intent intent = new Intent(context, details_manger.class);
                        intent.putExtra("id", id);
                        intent.putExtra("name", name);
                        intent.putExtra("data_bean", data_bean);
                        // When the "mailZuzhijiagouIsChoose" value under "hx_erp" is non-empty,
                        // details_manger opens for result 6633 and this screen stays open.
                        // Otherwise it opens normally and this screen closes.
                        if (!TextUtils.isEmpty(SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose",""))){
                            ((Activity)context).startActivityForResult(intent,6633);
                        }else {
                            context.startActivity(intent);
                            finish();
                        }

                    }

                }
            }

            @Override
            public void onError(String errString) {
                // A failed request is only logged; the list keeps whatever it showed before.
                print.all(errString);
            }
        });
    }

    /**
     * Called for both the full list and each filter result. Each call sets up the recycler again
     * and attaches a new adapter, with pull-to-refresh and load-more turned off.
     */
    public void mm_handle_adapter(List<bumen_data_bean.DataBean> SourceDateList, Boolean aboolean){
        XRecyclerView mm_recyclerview=findViewById(R.id.mm_recyclerview_mmcc);
        mm_recyclerview.setNestedScrollingEnabled(false);
        mm_recyclerview.setFocusable(false);
        mm_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        mm_recyclerview.setPullRefreshEnabled(false);
        mm_recyclerview.setLoadingMoreEnabled(false);

        BaseAdapter adapter = new bumen_Adapter(context,from_sq,mPosition);
        mm_recyclerview.setAdapter(adapter);
        adapter.setListAll(SourceDateList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 6633 for request 6633 is passed on to whoever started this screen. Any other
        // result for that request just closes it.
        if (resultCode==6633 && 6633==requestCode){
            setResult(6633);
            finish();
        }else if (6633==requestCode){
            finish();
        }
    }
}
