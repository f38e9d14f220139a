/*
 * Shows one submitted leave-cancellation or return-to-post application and lets the user fill in
 * and submit it. Requests run in a chain, each step starting the next from its success callback:
 * instance details, then the form definition, then the saved form values. If the instance has a
 * current node, the chain goes on to the field definitions and the node's field controls. The
 * values are merged into one row list, which the adapter renders and the save method reads back.
 * The save method turns the rows into a name-to-value map and posts it together with the instance
 * id, annex, video and picture URLs.
 */
package com.calritor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.data_bean.jiedian_controll_bean;
import com.calritor.adapter.shenqing_xiangqing_Adapter_cancelleave;
import com.calritor.adapter.show_picccc_Adapter;
import com.calritor.data_bean.mmform_data_beann;
import com.calritor.data_bean.shenqing_liucheng_beann;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.TimeUtils;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//销假申请中详情界面
public class shenqing_xiangqing_details_cancelleave extends myBaseActivity {
    /**
     * Activity context handed to the adapters, Glide, SPUtils and the request callbacks.
     */
    private Context context = this;
    /**
     * Log tag used by the control-step logging.
     */
    private String logkeyName = shenqing_xiangqing_details_cancelleave.class.getSimpleName();
    /**
     * Instance id from the "id" intent extra. It is sent both to the details request and to the
     * final submission.
     */
    String id;
    String formName;
    String fromDataId;
    /**
     * Empty means the instance has no current node. In that case the field-control requests are
     * never sent and every row is shown.
     */
    String currentNodeId = "";//当前节点id
    /**
     * Rows that get rendered and validated. The same list object is filled in the form-values
     * step, then added to and pruned by the control step.
     */
    List<mmform_data_beann.DataBean.CustomListBean> mmlistdata222 = new ArrayList<>();//用来保存列表参数数据
    private List<String> imgUrls;//图片地址,用来展示列表的
    /**
     * Two adapters are used: one for the form rows and one for the picture grid. The form adapter
     * is rebuilt each time the form is rendered.
     */
    BaseAdapter mAdapter_attr222,mAdapter_piclist;
    /**
     * Filled by the customBean request. The control step reads it to find the definition of a
     * field that is absent from the row list.
     */
    private String post_okhttp3_data_controllll4_json = "";//表单字段定义数据
    /**
     * Raw getFormData response, kept so the control step can look up values for rows it adds
     * later.
     */
    private String post_okhttp3_data_controllll5 = "";//表单填写数据
    /**
     * Annex string and video URL from the details response. Each is sent back on save only when it
     * is non-empty.
     */
    private String fujian,video_url_string;
    /**
     * Chooses which field names the save checks look at, and is also passed to the form adapter.
     */
    private int  pageType;//0销假 1返岗
    private String pageTitle;

    /**
     * Nothing is fetched until the "id" extra has been read. The details request starts the whole
     * request chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenqing_xiangqing_cancelleave);
        //获取传过来的数据并且给变量赋值
        initData();
        // A missing or empty "pageTitle" extra falls back to the leave-cancellation title.
        String title = TextUtils.isEmpty(pageTitle) ? "销假" : pageTitle;
        myfunction.setView(context,R.id.show_title,title);
        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("保存");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's extra button is reused as the save button.
                post_okhttp3_data_saveeee();
            }
        });
        //获取任务id(此处特殊)
        id = getIntent().getStringExtra("id");
        print.string("id="+id);
        //获取详情申请单填写的表单信息1
        post_okhttp3_data_details();
    }

    /**
     * 获取传过来的数据并且给变量赋值
     */
    private void initData() {
        // Both extras are optional. When absent, pageType is 0 and the page behaves as leave
        // cancellation.
        pageTitle = getIntent().getStringExtra("pageTitle");
        pageType = getIntent().getIntExtra("pageType",0);//0销假 1返岗

    }


    //第一步，获取流程详情，得到节点id和申请单id和表单名称
    public void post_okhttp3_data_details(){
        // Step one sends the instance id as a GET parameter.
        HashMap<String,Object> param = new HashMap<>();
        param.put("id",id);
        // The next request is started only from inside the first try block below. A response
        // without data therefore stops the chain, and the annex, picture and video blocks each
        // fail on their own.
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                shenqing_liucheng_beann details = new Gson().fromJson(result, shenqing_liucheng_beann.class);
                //解析申请单列表
                try {
                    formName = details.getData().getFormName();//获取申请单表单名称
                    print.string("formName=" + formName);
                    fromDataId = details.getData().getFromDataId();//获取申请单id
                    print.string("fromDataId=" + fromDataId);
                    currentNodeId = details.getData().getCurrentNodeId();//获取当前节点id
                    // The server may send no node id or the text "null". Both become "", which
                    // later disables the control step.
                    if (TextUtils.isEmpty(currentNodeId))currentNodeId = "";
                    if (currentNodeId.equals("null")) currentNodeId = "";
                    Log.e(logkeyName, "details.currentNodeId=" + currentNodeId);
                    // Step three runs only after formName and fromDataId are set, because its
                    // requests need both.
                    post_okhttp3_data_formmmm();
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                try {
                    //附件
                    fujian = details.getData().getAnnex();
                    // The annex row stays in its layout default unless the annex string is
                    // non-empty.
                    if(!(fujian == null || fujian.isEmpty())){
                        findViewById(R.id.fujian).setVisibility(View.VISIBLE);
                        // Hands the annex string to TaskListFujianListActivity to fill the annex
                        // text view.
                        TaskListFujianListActivity.formItemContentIsFujianHandle((TextView)findViewById(R.id.tv_fujian),fujian,context,-1);
                    }
                }catch (Exception e){
                    print.all(e.getMessage());
                }

                //图片
                try {
                    // The picture field is a JSON array of URL strings. An empty string hides the
                    // block. A null value throws, and the catch hides it as well.
                    String pic_urls = details.getData().getPicture();
                    if(pic_urls.isEmpty()){
                        findViewById(R.id.picccccca).setVisibility(View.GONE);
                    }else {
                        // imgUrls stays null when there are no pictures. The save method replaces
                        // null with an empty list.
                        imgUrls = new Gson().fromJson(pic_urls,new TypeToken<List<String>>() {}.getType());//图片地址
                        XRecyclerView recyclerView = findViewById(R.id.mm_recyclerview_mmcc_ts);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setFocusable(false);
                        // Thumbnails are laid out three per row, with refresh and load-more turned
                        // off.
                        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
                        recyclerView.setPullRefreshEnabled(false);
                        recyclerView.setLoadingMoreEnabled(false);
                        mAdapter_piclist = new show_picccc_Adapter<>(context);
                        recyclerView.setAdapter(mAdapter_piclist);
                        mAdapter_piclist.setListAll(imgUrls);
                    }
                }catch (Exception e){
                    findViewById(R.id.picccccca).setVisibility(View.GONE);
                    print.all(e.getMessage());
                }

                //视频
                try {
                    // An empty video URL hides the video block. A non-empty one is loaded by Glide
                    // into the preview image as a thumbnail.
                    video_url_string = details.getData().getVideo();
                    if(video_url_string.isEmpty()){
                        findViewById(R.id.videooooo).setVisibility(View.GONE);
                    }else {
                        ImageView videooo = findViewById(R.id.upload_videooo);
                        Glide.with(context).load(video_url_string).apply(myfunction.get_glide4_config_hu()).into(videooo);
                    }
                }catch (Exception e){
                    findViewById(R.id.videooooo).setVisibility(View.GONE);
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                print.all(msg);

            }
        });
    }

    //第三步，获取表单自定义集合
    public void post_okhttp3_data_formmmm(){
        // Fetches the form definition by name. The whole parsed bean is passed on untouched, so
        // its row list becomes the base of what is shown.
        HashMap<String, Object> param = new HashMap<>();
        param.put("formName", formName);
        okhttp3net.getInstance().postJson("api-ct/formCreateRecord/selectByCondition", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                //请求到表单数据
                mmform_data_beann remarkList_bean = new Gson().fromJson(result, mmform_data_beann.class);
                //继续请求下一个接口
                post_okhttp3_data_get_data(remarkList_bean);

            }

            @Override
            public void onError(String msg) {
                print.all(msg);

            }
        });

    }

    //第四步，获取表单自定义中详情数据
    public void post_okhttp3_data_get_data(mmform_data_beann all_data_bean){
        // Asks for the values stored for this application, keyed by form name and the form data
        // id.
        HashMap<String, Object> param = new HashMap<>();
        param.put("formName", formName);
        param.put("fromDataId", fromDataId);
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/getFormData", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                // The raw response is kept for rows the control step may add later.
                post_okhttp3_data_controllll5 = result;
                //解析提交的参数，键名和输入值
                HashMap<String,String> CustomData = new HashMap<>();
                try {
                    JSONObject json5 = new JSONObject(result);
                    JSONObject data = json5.getJSONObject("data");
                    // 遍历 JSON 对象并将每个键值对添加到 Map 中
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        try {
                            String key2 = keys.next();
                            CustomData.put(key2, data.get(key2).toString());
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                    }
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                print.all(CustomData);

                //循环给给列表赋值
                List<mmform_data_beann.DataBean.CustomListBean> list = all_data_bean.getData().get(0).getCustomList();
                for (mmform_data_beann.DataBean.CustomListBean customListBean:list){
                    customListBean.setSwitch_state(false);
                    String code = customListBean.getInputMode();
                    // For these selection-style modes, a stored value may carry an id prefix
                    // before "@". For example, "u7@Sales" sets the id to "u7" and the display text
                    // to "Sales".
                    if (code.equals("16") || code.equals("17") || code.equals("3") || code.equals("4") ||code.equals("5") ||code.equals("12") ||code.equals("13") ||code.equals("9")||code.equals("7")||code.equals("11") ||code.equals("6")){//创建只读输入框--16，长文本-17，下拉单选-3，选择人-5，选择部门-4，时间-12=yyyymmdd-13=yyyymmddHHmm--9=单选--7=字典--11=同步，不作开发--6=多选
                        String showwwww = CustomData.get(customListBean.getName());
                        try {
                            // With no "@", indexOf gives -1, so the substring keeps the whole
                            // value. A missing value makes contains throw, and the display text is
                            // then set to null.
                            if (showwwww.contains("@")) customListBean.setUser_select_id(showwwww.substring(0, showwwww.indexOf("@")));
                            showwwww = showwwww.substring(showwwww.indexOf("@") + 1);
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                        customListBean.setUser_select(showwwww);
                        if (code.equals("12")){
                            try {//如果只有年月日，yyyyMMdd，改一下格式，转一下
                                String getus = CustomData.get(customListBean.getName());
                                // A value that is not already 10 characters long is reformatted by
                                // TimeUtils.mm_formatemct. The result is then cut to its first 10
                                // characters.
                                if(getus.length() != 10){
                                    getus = TimeUtils.mm_formatemct(getus);
                                }
                                getus = getus.substring(0,10);
                                customListBean.setUser_select(getus);
                            }catch (Exception e){
                                // If the formatting or the cut fails, the raw value is shown, with
                                // null or "null" turned into "".
                                try {
                                    String getus = CustomData.get(customListBean.getName());
                                    if (getus == null || getus.equals("null")) {
                                        getus = "";
                                    }
                                    customListBean.setUser_select(getus);
                                }catch (Exception e2){
                                }
                            }
                        }
                        if (code.equals("13")){
                            try {
                                // Date-time values go through TimeUtils.mm_formatemct222. An empty
                                // result, or an exception, falls back to the raw stored value.
                                String getus = TimeUtils.mm_formatemct222(CustomData.get(customListBean.getName()));
                                customListBean.setUser_select(getus);
                                if (getus.isEmpty()){
                                    customListBean.setUser_select(CustomData.get(customListBean.getName()));
                                }
                            }catch (Exception e){
                                try {
                                    customListBean.setUser_select(CustomData.get(customListBean.getName()));
                                }catch (Exception e2){
                                }
                            }

                        }
                    }else if(code.equals("14")){//开关-14
                        String showwwww = CustomData.get(customListBean.getName());
                        // Only the exact value "1" turns the switch on. A missing value leaves it
                        // off without throwing.
                        if ("1".equals(showwwww)){
                            customListBean.setSwitch_state(true);
                        }else {
                            customListBean.setSwitch_state(false);
                        }
                    }else {
                        String showwwww = CustomData.get(customListBean.getName());
                        // Plain input rows get "" instead of null or "null". Any "id@" prefix is
                        // dropped, so "u7@Sales" shows as "Sales".
                        if (showwwww == null || showwwww.equals("null")) {
                            showwwww = "";
                        }
                        try {
                            showwwww = showwwww.substring(showwwww.indexOf("@") + 1);
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                        customListBean.setUser_input(showwwww);
                    }

                }
                //填写表单的集合
                try {
                    // This is the same list object that was just filled. It is rendered at once,
                    // so the form appears even when no control step follows.
                    mmlistdata222  = all_data_bean.getData().get(0).getCustomList();
                    mmdataccmm_code_formmm_bean222();
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                //请求控制状态
                try {
                    // The control chain is keyed by the first row's formCreateId. An empty list
                    // throws here, and the control step is then skipped without a message.
                    if (!TextUtils.isEmpty(currentNodeId))post_okhttp3_data_controllll4(mmlistdata222.get(0).getFormCreateId());//第五步啊
                }catch (Exception e){}
            }

            @Override
            public void onError(String msg) {
                print.all(msg);

            }
        });


    }

    //查看视频
    public void upload_videooo(View v){
        // Opens the player with the URL taken from the details response. The method takes a View,
        // which lets it serve as a click handler.
        Intent it = new Intent(context, play_video_c.class);
        it.putExtra("video_url_string", video_url_string);
        startActivity(it);
    }

    //第五步啊，请求控制状态，只读，只写，隐藏
    public void post_okhttp3_data_controllll(){
        // Step five fetches the field controls of the current node.
        HashMap<String, Object> param = new HashMap<>();
        param.put("nodeId", currentNodeId);
        Log.e(logkeyName, "controllll.param=" + new Gson().toJson(param));
        okhttp3net.getInstance().postJson("api-m/nodeFieldControl/selectByCondition", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                //解析有几个控制
                jiedian_controll_bean all_data_bean = new Gson().fromJson(result, jiedian_controll_bean.class);
                //解析控制的集合
                post_okhttp3_data_controllll2(all_data_bean);
                //从上面控制集合中提取保存到Map键值对数据
                HashMap<String,String> mappp_controll = new HashMap<>();
                // Builds a map from field name to control state, as text. Each control is also
                // passed to controllll3, which adds rows for fields the form list lacks.
                if (all_data_bean.getData() != null && all_data_bean.getData().size() > 0){
                    for(jiedian_controll_bean.DataBean dataBean : all_data_bean.getData()){
                        mappp_controll.put(dataBean.getFieldName(),dataBean.getIsReady()+"");
                        //如果有不存在的字段就添加
                        post_okhttp3_data_controllll3(dataBean);
                    }
                }

                print.all(mappp_controll);
                //循环给给列表赋值
                if (mmlistdata222 != null && mmlistdata222.size() > 0){
                    for(mmform_data_beann.DataBean.CustomListBean customListBean:mmlistdata222){
                        try {
                            // Every row takes its state from the map. A row with no control entry
                            // gets null.
                            customListBean.setIsReady(mappp_controll.get(customListBean.getName()));
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                    }
                }
                //2、删除不显示的字段
                try {
                    Iterator<mmform_data_beann.DataBean.CustomListBean> iterator_controll = mmlistdata222.iterator();
                    while (iterator_controll.hasNext()) {
                        try {
                            mmform_data_beann.DataBean.CustomListBean customListBean2 = iterator_controll.next();
                            // State "1" removes the row. A null state makes equals throw; the
                            // inner catch logs it, and that row stays.
                            if (customListBean2.getIsReady().equals("1")) {//不显示
                                iterator_controll.remove();
                            }
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                    }
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                // The list is rendered again after 300 ms so that the added and removed rows
                // appear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mmdataccmm_code_formmm_bean222();
                    }
                }, 300);



            }

            @Override
            public void onError(String msg) {
                print.all(msg);

            }
        });
    }


    //第五步啊2，处理填写表单的数据
    private void post_okhttp3_data_controllll2(jiedian_controll_bean result) {
        // Only logs the current rows and the control entries. Neither the list nor the controls
        // are changed, apart from replacing a null list with an empty one.
        if (mmlistdata222 == null)mmlistdata222 = new ArrayList<>();
        for (int i = 0;i < mmlistdata222.size();i ++){
            Log.e(logkeyName,"controllll.mmlistdata222打印"+ new Gson().toJson(mmlistdata222.get(i)));
        }
        if (result.getData() != null){
            for (int i = 0;i < result.getData().size();i ++){
                Log.e(logkeyName,"controllll.all_data_bean.getData打印"+ new Gson().toJson(result.getData().get(i)));
            }
        }
    }

    //第五步啊3，如果有不存在的字段就添加
    private void post_okhttp3_data_controllll3(jiedian_controll_bean.DataBean dataBean) {
        try {
            //1、节点控制字段
            String fieldName = dataBean.getFieldName();//节点控制字段
            String isReady = dataBean.getIsReady()+"";//控制状态，1为不显示，4为必填
            //判断list集合中是否有对应的字段，如果有就不添加，如果没有就添加
            boolean isSame23 = false;
            if (mmlistdata222 == null)mmlistdata222 = new ArrayList<>();
            for (int j = 0;j < mmlistdata222.size();j ++){
                String name =  mmlistdata222.get(j).getName();
                if(TextUtils.isEmpty(name))name="";
                if (fieldName.equals(name))isSame23 = true;
            }
            if (isSame23){//如果存在相同的字段，直接退出
                return;
            }

            mmform_data_beann.DataBean.CustomListBean row_bean = new mmform_data_beann.DataBean.CustomListBean();

            //解析提交的参数，键名和输入值
            JSONObject json5 = null;
            String user_input = "";//输入框输入值
            try {
                // Reads the stored form values. JSONObject.get throws for a missing key, so
                // user_input then stays "".
                json5 = new JSONObject(post_okhttp3_data_controllll5);
                JSONObject data = json5.getJSONObject("data");
                if (data.get(fieldName) != null){
                    user_input = data.get(fieldName).toString();
                }
                if (TextUtils.isEmpty(user_input))user_input = "";
                Log.e(logkeyName,"controllll.Tracking.user_input="+user_input);
            }catch (Exception e){
            }

            //接口分割字段
            String defaultValue = "";//默认值
            String inputMode = "";//类型，详见控件模式列表
            String category = "";//需要解析的json
            try {
                // Searches the stored field definitions for the one whose name matches the
                // controlled field.
                JSONArray jsonArray = new JSONObject(post_okhttp3_data_controllll4_json).getJSONArray("data");
                List<HashMap<String, String>> list = new ArrayList<>();
                //任一字段解析失败则不再匹配，全部取空值
                for (Integer i = 0; i < jsonArray.length(); i++) {
                    JSONObject photoUrll = (JSONObject) jsonArray.opt(i);
                    HashMap<String, String> field_map = new HashMap<>();
                    if (photoUrll.getString("name") == null) {
                        field_map.put("name", "");
                    } else {
                        field_map.put("name", photoUrll.getString("name").toString());
                    }
                    if (photoUrll.getString("defaultValue") == null) {
                        field_map.put("defaultValue", "");
                    } else {
                        field_map.put("defaultValue", photoUrll.getString("defaultValue").toString());
                    }
                    if (photoUrll.getString("inputMode") == null) {
                        field_map.put("inputMode", "");
                    } else {
                        field_map.put("inputMode", photoUrll.getString("inputMode").toString());
                    }
                    if (photoUrll.getString("category") == null) {
                        field_map.put("category", "");
                    } else {
                        field_map.put("category", photoUrll.getString("category").toString());
                    }
                    list.add(field_map);
                }
                // The loop does not stop at a match. If several definitions share the name, the
                // last one's default value, input mode and category are used.
                for(int k = 0; k < list.size(); k++){
                    try {
                        String name5 = list.get(k).get("name").toString();
                        if(name5 == null)name5 = "";
                        if(name5.equals(fieldName)){
                            defaultValue = list.get(k).get("defaultValue").toString();//默认值
                            inputMode= list.get(k).get("inputMode").toString();//输入框模式
                            category = list.get(k).get("category").toString();//循环返回键值对name、需要解析的json
                            if (TextUtils.isEmpty(defaultValue))defaultValue = "";
                            if (TextUtils.isEmpty(inputMode))inputMode = "";
                            if (TextUtils.isEmpty(category))category = "";
                            Log.e(logkeyName,"controllll.Tracking.defaultValue="+new Gson().toJson(list.get(k)));
                        }
                    }catch (Exception e){
                        break;
                    }
                }
            }catch (Exception e){
            }
            //处理接口返回数据，做统一处理

            //第二步提交的参数，也就是表单的数据+用户输入的东西
            HashMap<String, String> CustomData = new HashMap<>();
            // The name-to-value map is rebuilt from the stored response, in the same way as in the
            // form-values step.
            try {
                JSONObject jsonObject20 = new JSONObject(post_okhttp3_data_controllll5);
                JSONObject data = jsonObject20.getJSONObject("data");
                // 遍历 JSON 对象并将每个键值对添加到 Map 中
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    try {
                        String key = keys.next();
                        CustomData.put(key, data.get(key).toString());
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }
            } catch (Exception e) {
                print.all(e.getMessage());
            }

            String user_select = "";//选择类控件的显示值
            String user_select_id = "";//选择类控件的id，保存时放回"id@"前缀
            row_bean.setSwitch_state(false);
            // Applies the same per-mode decoding as the form-values step, but into local variables
            // for the new row.
            if (inputMode.equals("16") ||inputMode.equals("17") || inputMode.equals("3") || inputMode.equals("4")||inputMode.equals("5")||inputMode.equals("12")||inputMode.equals("13")||inputMode.equals("9")||inputMode.equals("7")||inputMode.equals("11")||inputMode.equals("6")){//创建只读输入框--16，文本域-17，下拉单选-3，选择人-5，选择部门-4，时间-12=yyyymmdd-13=yyyymmddHHmm--9=单选--7=字典--11=同步，不作开发--6=多选
                user_select = CustomData.get(fieldName);
                try {
                    if (user_select.contains("@")) user_select_id = user_select.substring(0, user_select.indexOf("@"));
                    user_select = user_select.substring(user_select.indexOf("@") + 1);
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                if (inputMode.equals("12")){
                    try {//如果只有年月日，yyyyMMdd，转一下
                        String getus = CustomData.get(fieldName);
                        if(getus.length() != 10){
                            getus = TimeUtils.mm_formatemct(getus);
                        }
                        getus = getus.substring(0,10);
                        user_select = getus;
                    }catch (Exception e){
                        try {
                            String getus = CustomData.get(fieldName);
                            if (getus == null || getus.equals("null")) {
                                getus = "";
                            }
                            user_select = getus;
                        }catch (Exception e2){
                        }
                    }
                }
                if (inputMode.equals("13")){
                    try {
                        String getus = TimeUtils.mm_formatemct222(CustomData.get(fieldName));
                        user_select = getus;
                        if (getus.isEmpty()){
                            user_select = CustomData.get(fieldName);
                        }
                    }catch (Exception e){
                        try {
                            user_select = CustomData.get(fieldName);
                        }catch (Exception e2){
                        }
                    }
                }
            }else if(inputMode.equals("14")){//开关-14
                String showwwww = CustomData.get(fieldName);
                // A missing value makes equals throw here. The outer catch then logs it, and no
                // row is added.
                if (showwwww.equals("1")){
                    row_bean.setSwitch_state(true);
                }else {
                    row_bean.setSwitch_state(false);
                }
            }else {
                String showwwww = CustomData.get(fieldName);
                if (showwwww == null || showwwww.equals("null")) {
                    showwwww = "";
                }
                try {
                    showwwww = showwwww.substring(showwwww.indexOf("@") + 1);
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                user_input = showwwww;
            }

            Log.e(logkeyName,"controllll.Tracking.user_input2="+user_input);
            row_bean.setName(fieldName);
            row_bean.setIsReady(isReady);
            row_bean.setUser_input(user_input);
            row_bean.setUser_select(user_select);
            row_bean.setUser_select_id(user_select_id);
            row_bean.setDefaultValue(defaultValue);
            row_bean.setInputMode(inputMode);
            row_bean.setCategory(category);
            // New rows go in at index 0, so fields missing from the definition appear at the top.
            // With two such fields, the one handled later sits above the one handled earlier.
            mmlistdata222.add(0, row_bean);
        }catch (Exception e){
            Log.e(logkeyName,"controllll.Tracking.e="+e.toString());
        }
    }

    //第五步啊4，第一次请求，表单信息
    private void post_okhttp3_data_controllll4(int formCreateId_form) {
        // formCreateId comes from the first form row.
        HashMap<String, Object> param = new HashMap<>();
        param.put("formCreateId", formCreateId_form);
        Log.e(logkeyName, "controllll4.param="+new Gson().toJson(param));
        okhttp3net.getInstance().postJson("api-ct/customBean/selectByCondition", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e(logkeyName, "controllll2.result="+result);
                // Stored before the control request is sent, because controllll3 reads these
                // definitions from that request's callback.
                post_okhttp3_data_controllll4_json = result;
                post_okhttp3_data_controllll();
            }

            @Override
            public void onError(String msg) {
                print.all(msg);

            }
        });
    }


    /**
     * Each call builds a fresh adapter with the page type and gives it mmlistdata222. The list
     * shown is therefore whatever mmlistdata222 holds at that moment.
     */
    public void mmdataccmm_code_formmm_bean222(){
        XRecyclerView recyclerView = findViewById(R.id.mm_recyclerview_mmccXs);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Rows form a single vertical list with nested scrolling, pull-refresh and load-more
        // turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        mAdapter_attr222 = new shenqing_xiangqing_Adapter_cancelleave<>(context,pageType);
        recyclerView.setAdapter(mAdapter_attr222);
        mAdapter_attr222.setListAll(mmlistdata222);

    }

    //保存数据至服务器
    public void post_okhttp3_data_saveeee(){

        //1、判断必须填写的东西
        try {
            // Only rows marked "4" (required) are checked here, and only the actual-days field for
            // the current page type. An empty value stops the save with an error dialog.
            for (mmform_data_beann.DataBean.CustomListBean bean : mmlistdata222) {
                if (bean.getIsReady().equals("4")) {
                    boolean isEmptyMust = false;
                    if (pageType == 0){
                        if (bean.getName().equals("实际天数")) isEmptyMust = true;
                    }else {
                        if (bean.getName().equals("实际出差天数")) isEmptyMust = true;
                    }
                    // Other required fields are not checked in this loop. An exception in it, such
                    // as a row with a null state, ends the checks without a message, and the code
                    // goes on to build the request.
                    if (bean.getUser_input().isEmpty() && isEmptyMust) {
                        mmdialog.showError(bean.getName() + "必须输入");
                        return;
                    }
                }
            }
        }catch (Exception e){}

        //表单填写内容展示
        HashMap<String, String> CustomData = new HashMap<>();
        try {
            // Values are read from the adapter's list, which holds the edits made through
            // saveEditData222 and user_select_commonttccc. If no form has been rendered yet, the
            // adapter is null. The exception is caught below and nothing is sent.
            for (mmform_data_beann.DataBean.CustomListBean bean : (List<mmform_data_beann.DataBean.CustomListBean>) mAdapter_attr222.getList()) {//所有填写内容遍历
                // Selection-style modes send the stored id and display text. Other modes send the
                // typed text.
                String code = bean.getInputMode();
                if (code.equals("16") || code.equals("17") || code.equals("3") || code.equals("4") ||code.equals("5") ||code.equals("12") ||code.equals("13") ||code.equals("9")||code.equals("7")||code.equals("11") ||code.equals("6")){
                    String select_id = ""; //选中id
                    try {
                        if (!bean.getUser_select_id().isEmpty()) {
                            // An id "u7" and text "Sales" are sent as "u7@Sales". With no id, only
                            // the text is sent.
                            select_id = bean.getUser_select_id() + "@";
                        }
                    }catch (Exception e){
                    }
                    // A missing or "null" text is sent as "".
                    String selloct = bean.getUser_select();
                    if (TextUtils.isEmpty(selloct) || selloct.equals("null"))selloct = "";
                    CustomData.put(bean.getName(),select_id+selloct);
                    if (pageType == 0){
                        // On a leave-cancellation page, an empty cancellation time aborts the save
                        // with a toast. On a return page the return time is checked instead.
                        if (bean.getName().equals("销假时间") && (TextUtils.isEmpty(selloct) ||selloct.equals("null"))){
                            ToastUtils.toast("销假时间不能为空");
                            return;
                        }
                    }else if (pageType == 1){
                        if (bean.getName().equals("返司时间") && (TextUtils.isEmpty(selloct) ||selloct.equals("null"))){
                            ToastUtils.toast("返岗时间不能为空");
                            return;
                        }
                    }

                }else {//用户输入的东西-input+textarea
                    String input = bean.getUser_input();
                    if (input == null || input.isEmpty()) {
                        // Empty typed text falls back to the field's default value. The
                        // actual-days field is then checked after that fallback.
                        input = bean.getDefaultValue();
                    }
                    CustomData.put(bean.getName(), input);
                    if (pageType == 0){
                        if (bean.getName().equals("实际天数") && TextUtils.isEmpty(input)){
                            ToastUtils.toast("实际天数不能为空");
                            return;
                        }
                    }else if (pageType == 1){
                        if (bean.getName().equals("实际出差天数") && TextUtils.isEmpty(input)){
                            ToastUtils.toast("实际出差天数不能为空");
                            return;
                        }
                    }


                }
                // Switch rows first pass through the text branch above. Their value is then
                // overwritten with "1" or "0" from the switch state.
                if (bean.getInputMode().equals("14")) {//开关，单独给值--switch_state
                    if (bean.isSwitch_state()) {
                        CustomData.put(bean.getName(), "1");
                    } else {
                        CustomData.put(bean.getName(), "0");
                    }
                }

            }
        }catch (Exception e){
            print.all(e.getMessage());
            mmdialog.showError("提交异常");
            return;
        }


        //获取任务id(此处特殊)
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        // The operator name is the "RealName" value stored through SPUtils, or "" if none is
        // stored.
        param.put("userName", SPUtils.get(context,"RealName","").toString());// 操作人用户名称
        param.put("customData", CustomData);
        if (!TextUtils.isEmpty(fujian))param.put("annex", fujian);//附件
        if (!TextUtils.isEmpty(video_url_string))param.put("video", video_url_string);//视频

        //图片地址
        if (imgUrls == null)imgUrls = new ArrayList<>();
        String all_image_url = "";
        // Non-empty URLs are joined with commas, and the trailing comma is cut off. For example,
        // ["a", "", "b"] gives "a,b,", then "a,b".
        for (int i = 0 ;i < imgUrls.size();i ++){
            if (!TextUtils.isEmpty(imgUrls.get(i)))all_image_url = all_image_url + imgUrls.get(i)+",";
        }
        if (!TextUtils.isEmpty(all_image_url)) all_image_url = all_image_url.substring(0,all_image_url.length() - 1);
        if (!TextUtils.isEmpty(all_image_url))param.put("picture", all_image_url);//图片

        // The submission carries the instance id, operator name, field map, and any annex, video
        // and pictures.
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/destroyHoliday", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                print.string("result="+result);
                try {
                    return_bean details = new Gson().fromJson(result, return_bean.class);
                    // Only ret 200 counts as success. It shows a success dialog and passes the
                    // context to myfunction.yanchi_finish.
                    if (details.getRet() == 200) {
                        mmdialog.showSuccess("提交成功");
                        myfunction.yanchi_finish(context);
                    }else {
                        String message = details.getMsg();
                        if (TextUtils.isEmpty(message))message = "提交异常";
                        // The server message is shown, or a generic submit error if the message is
                        // empty. An unparseable response also shows the generic error.
                        mmdialog.showError(message);
                    }
                }catch (Exception e){
                    print.all(e.getMessage());
                    mmdialog.showError("提交异常");
                }
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
                // A transport failure shows a server-error dialog. The form is left as it was, so
                // the user can try again.
                mmdialog.showError("服务器异常");
            }
        });

    }

    //输入框输入结束后的回调
    public void saveEditData222(int itemPosition_index,String ed_inputt) {
        // Stores typed text on the adapter's row at the given position. A missing adapter or a bad
        // position is ignored.
        try {
            ((mmform_data_beann.DataBean.CustomListBean) mAdapter_attr222.getList().get(itemPosition_index)).setUser_input(ed_inputt);
        }catch (Exception e){
        }
        print.string(itemPosition_index+"_______"+ed_inputt);
    }

    //日期时间选择，选中回调
    public void user_select_commonttccc(int postionnnn,String useer_selectt,String ueser_select_id222){
        // Sets the chosen display text and id on the adapter's row. Both are later joined as
        // "id@text" when saving.
        List<mmform_data_beann.DataBean.CustomListBean> listallll = mAdapter_attr222.getList();
        listallll.get(postionnnn).setUser_select(useer_selectt);
        listallll.get(postionnnn).setUser_select_id(ueser_select_id222);
        // The form is rebuilt with a new adapter before notifyDataSetChanged, so the notify goes
        // to that new adapter.
        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();
    }
}
