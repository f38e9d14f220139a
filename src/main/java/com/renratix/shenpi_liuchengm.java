/*
 * Shows the approval chain of one transaction and lets the user open the approval screen for the
 * node named by the incoming nodeid. Loading starts in onCreate with one GET for the transaction
 * instance. Its root node becomes the first row, then userNodeList__string walks the chain of
 * first children one level at a time, posting each step on a Handler 10 ms later. When the chain
 * ends, the end branch marks the current node, drops the rows after it, binds the list, requests
 * that node's handler names and may jump straight to approval. Fields such as shenpi_jied_id,
 * ok_shenpiiii and nextNodeName are shared between these callbacks and the click handler.
 */
package com.renratix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.data_bean.is_persion_bean;
import com.calritor.adapter.shenpiliuchengAc22_Adapter;
import com.calritor.data_bean.mckuser_beannc;
import com.calritor.data_bean.shenqing_liucheng_beann;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class shenpi_liuchengm extends myBaseActivity {
    private Context context = this;
    String TransactionId,nodeid;
    /**
     * Index in mmmdata_nodeList of the row matching nodeid, set in the end branch and later used
     * to write handler names into that row.
     */
    int shenpi_jied_position=0;
    BaseAdapter mAdapter_shenpiicc;
    /**
     * Display rows, one HashMap per node in chain order: the root node first, then one first child
     * per level. The root row (built from the Gson bean) and child rows (built from JSONObject)
     * use the same keys, so the adapter sees one shape.
     */
    ArrayList<HashMap<String, Object>> mmmdata_nodeList = new ArrayList<>();

    /**
     * Forwarded to the approval screen; first set from the loaded data, then overwritten by the
     * matched node's own value in the end branch.
     */
    int isStepReselect=0;
    private ImageView vApplySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenpi_liuchengm);
        // Registration lets mmBusDataString receive the close message.
        register_event_bus();
        myfunction.setView(context,R.id.show_title,"审批流程");
        vApplySuccess = (ImageView) findViewById(R.id.vApplySuccess);

        // TransactionId keys the instance request, and nodeid selects which node in the chain
        // counts as current.
        TransactionId = getIntent().getStringExtra("TransactionId");
        print.string("TransactionId="+TransactionId);
        nodeid = getIntent().getStringExtra("nodeid");
        print.string("nodeid="+nodeid);
        // The list, the permission flag and any automatic jump are all set from this request's
        // callback chain.
        get_okhttp3_data_liuchengcccc();

    }

    /**
     * Runs on the main thread; only the message refresh_listc_finishc acts, closing this screen,
     * and any other string is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String getMsg) {
        print.string("接收普通："+getMsg);
        if (getMsg.equals("refresh_listc_finishc")){
            finish();
        }
    }

    /**
     * Asks the server whether the current user may act on the given transaction node. A data value
     * of "0" clears ok_shenpiiii and hides the approval button; any other value sets it and shows
     * the button.
     */
    public void get_okhttp3_data_check_Permissions(String transactionNodeId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("nodeId", nodeid);
        map.put("transactionId", TransactionId);
        map.put("transactionNodeId", transactionNodeId);

        okhttp3net.getInstance().get("api-m/taskNeedToDo/selectPermissions", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                is_persion_bean is_persion_bean = new Gson().fromJson(result,is_persion_bean.class);
                if (is_persion_bean.getData().equals("0")){
                    ok_shenpiiii = false;
                    findViewById(R.id.ok_shenpicccccc).setVisibility(View.GONE);
                }else {
                    ok_shenpiiii = true;//true不能点
                    findViewById(R.id.ok_shenpicccccc).setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }


    /**
     * Fetches the transaction instance by TransactionId and seeds the list with its root node
     * before walking the children.
     */
    public void get_okhttp3_data_liuchengcccc(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", TransactionId);
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("shenpi_liuchengm","get_okhttp3_data_liuchengcccc.result="+result);
                String json = result;
                // A null child list is swapped for an empty array so the Gson bean gets an empty
                // list instead of null; only this copy changes, and mmdatacc_digui below still
                // gets the original text.
                json = json.replace("\"userNodeList\":null", "\"userNodeList\":[]");
                Gson gson_new = new Gson();
                shenqing_liucheng_beann liucheng_beann = gson_new.fromJson(json, shenqing_liucheng_beann.class);
                try {
                    // Looks for the next node's name by following first children from the root's
                    // first child; findSuperId leaves it in the nodeName field, which is then
                    // copied to nextNodeName. If the root has no children, get(0) throws, the
                    // catch skips the rest of this block and nextNodeName stays null.
                    isStepReselect = liucheng_beann.getData().getUserTransactionNode().getIsStepReselect();
                    findSuperId(liucheng_beann.getData().getUserTransactionNode().getUserNodeList().get(0),liucheng_beann.getData().getCurrentNodeId(),"");
                    nextNodeName = nodeName;
                    // Once the lookup above completes, isStepReselect is set to 1 whatever value
                    // was just read.
                    isStepReselect = 1;

                }catch (Exception err){
                    print.all(err.getMessage());
                }
                try{
                    // Clearing first makes a repeated load rebuild the list instead of appending;
                    // the root row goes in at index 0.
                    mmmdata_nodeList.clear();
                    HashMap<String ,Object> map1 = new HashMap<>();
                    liucheng_beann.getData().getSignalPicture();
                    map1.put("id",""+liucheng_beann.getData().getUserTransactionNode().getId());
                    map1.put("nodeId",liucheng_beann.getData().getUserTransactionNode().getNodeId());
                    map1.put("nodeName",liucheng_beann.getData().getUserTransactionNode().getNodeName());
                    map1.put("handleResult",""+liucheng_beann.getData().getUserTransactionNode().getHandleResult());
                    map1.put("handleUserName",liucheng_beann.getData().getUserTransactionNode().getHandleUserName());
                    map1.put("checkTime",liucheng_beann.getData().getUserTransactionNode().getCheckTime());
                    map1.put("remarks",liucheng_beann.getData().getUserTransactionNode().getRemarks());
                    map1.put("AssignCheckId", liucheng_beann.getData().getUserTransactionNode().getAssignCheckId());
                    map1.put("handleId", liucheng_beann.getData().getUserTransactionNode().getHandleId());
                    map1.put("opinionView", liucheng_beann.getData().getUserTransactionNode().getOpinionView());
                    map1.put("isStepReselect", liucheng_beann.getData().getUserTransactionNode().getIsStepReselect());
                    String o1 = liucheng_beann.getData().getUserTransactionNode().getSignalPicture();
                    map1.put("signalPicture", TextUtils.isEmpty(o1)?"":o1);
                    mmmdata_nodeList.add(map1);
                }catch (Exception err){
                    print.all(err.getMessage());
                }
                // Walks the children from the raw response; only the first level is handled before
                // this call returns, and deeper levels run on Handler callbacks posted 10 ms
                // later.
                mmdatacc_digui(result);//开始递归
                // Because deeper levels are posted for later, by now signImage can only come from
                // the first child level.
                if(isShowImage){
                    Glide.with(shenpi_liuchengm.this).load(signImage).into(vApplySuccess);
                }
            }
            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    /**
     * Shared state filled while walking: nodeName by findSuperId, signImage with the last non-null
     * signalPicture seen, and isShowImage once any such picture is found.
     */
    private String nodeName = "";
    private String nextNodeName;
    private boolean isShowImage;
    private String signImage;

    /**
     * Follows the first-child chain from userNodeList until a node whose superStepId equals
     * superId, and stores that node's name in the nodeName field. Example: chain A (superStepId x)
     * then B (superStepId y) with superId y: A fails, recursion moves to B, B matches, nodeName
     * becomes B's name. The result reaches callers through the field, since the recursive return
     * value is not used. An empty superId or a chain end leaves nodeName unchanged, and the
     * nodeName parameter is not read.
     */
    private String findSuperId(shenqing_liucheng_beann.UserNodeList userNodeList, String superId, String nodeName) {
        if (!StringUtils.isEmpty(superId)) {
            // A node with a null superStepId throws here; the caller's catch absorbs it.
            if (userNodeList.getSuperStepId().equals(superId)) {
                this.nodeName = userNodeList.getNodeName();
                return this.nodeName;
            } else {
                userNodeList.getUserNodeList();
                List<shenqing_liucheng_beann.UserNodeList> userNodeLists = userNodeList.getUserNodeList();
                if (userNodeLists == null || userNodeLists.size() <= 0) {
                    return "暂无";
                }
                findSuperId(userNodeLists.get(0), superId, "");
            }
        }
        return "查找完成";
    }

    /**
     * Extracts data.userTransactionNode.userNodeList from the raw JSON as text and hands it to the
     * chain walker; a missing key or bad JSON is logged and stops the walk, so the list is not
     * bound on this load.
     */
    public void mmdatacc_digui(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
            // getString returns the array as JSON text, or the text null when the value is JSON
            // null, which userNodeList__string treats as the end.
            String d_xiaya = jsonObject_data.getJSONObject("userTransactionNode").getString("userNodeList");
            print.all(d_xiaya);
            userNodeList__string(d_xiaya);
        }catch (Exception err){
            print.all(err.getMessage());
        }
    }
    /**
     * Processes one level of the chain: array text continues the walk, while an empty or null
     * value ends it and finalizes the screen. Only the first element of each array is followed, so
     * the list gets one node per level.
     */
    public void userNodeList__string(String result){
        // These four spellings of no children mark the end of the chain; this branch runs once per
        // load, after the last level.
        if (result==null||result.isEmpty()||result.equals("[null]")||result.equals("null")){
            print.string("循环结束..........................");
            //加入判断 ，将所有first_no_sp=0
            try{
                // Resets every row's first_no_sp flag before the current node gets its marker.
                for (HashMap<String ,Object> map1:mmmdata_nodeList){
                    map1.put("first_no_sp","0");
                }
            }catch (Exception err){
                print.all(err.getMessage());
            }

            try{
                //判断需要审批的
                //加入判断 ，将当前节点的first_no_sp=1
                int position = 0;
                // Stops at the first row whose nodeId equals nodeid and copies its ids into the
                // fields used by the handler request and the approval screen. Example: rows [root,
                // B, C] with nodeid equal to B's nodeId give shenpi_jied_position 1.
                for (HashMap<String ,Object> map2:mmmdata_nodeList){
                    if (map2.get("nodeId").toString().equals(nodeid)){
                        map2.put("first_no_sp","1");

                        this.shenpi_jied_position = position;
                        shenpi_jied_id = map2.get("id").toString();
                        shenpi_jied_nodeId = map2.get("nodeId").toString();
                        AssignCheckId = map2.get("AssignCheckId").toString();
                        handleId = map2.get("handleId").toString();

                        // A handleResult of 2 or 3 sets ok_shenpiiii, which keeps gogogo_shenpi222
                        // from opening the approval screen and makes automaticJumpApproval close
                        // with a toast.
                        if (map2.get("handleResult").toString().equals("2")||map2.get("handleResult").toString().equals("3")){
                            ok_shenpiiii = true;
                            findViewById(R.id.ok_shenpicccccc).setVisibility(View.VISIBLE);
                        }
                        try{
                            isStepReselect =  Integer.valueOf(map2.get("isStepReselect").toString());
                            print.string("isStepReselect="+isStepReselect);
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                        break;
                    }
                    position = position +1;
                }
            }catch (Exception err){
                print.all(err.getMessage());
            }
            print.all(mmmdata_nodeList);
            try{
                String userid = SPUtils.get(context,"userid","").toString();
                //需要先循环一变，加上删除标示，再循环一边把标示“1”的删掉
                String is_removeee = "0";
                // Each row gets the flag value from before its own check, so the matching row
                // keeps "0" and only rows after it get "1". Example: rows [A, B, C, D] with B
                // matching leave [A, B]; with no match nothing is removed.
                for (HashMap<String ,Object> map3:mmmdata_nodeList){
                    map3.put("is_removeee",is_removeee);
                    if (map3.get("nodeId").toString().equals(nodeid)){
                        try{
                            String transactionNodeId = map3.get("id").toString();
                            print.string("transactionNodeId="+transactionNodeId);

                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                        is_removeee = "1";
                    }
                }
                //删掉
                Iterator<HashMap<String,Object>> iterator_cc = mmmdata_nodeList.iterator();
                // Removal goes through the iterator because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException.
                while (iterator_cc.hasNext()){
                    HashMap<String,Object> hashMap_cc = iterator_cc.next();
                    if (hashMap_cc.get("is_removeee").equals("1")){
                        iterator_cc.remove();
                    }
                }
            }catch (Exception err){
                print.all(err.getMessage());
            }


            // The RecyclerView is configured and bound only here, after the whole chain is in
            // mmmdata_nodeList; pull-to-refresh and load-more are turned off.
            XRecyclerView mm_rv = findViewById(R.id.mm_recyclerview_mmcc);

            mm_rv.setNestedScrollingEnabled(false);
            mm_rv.setFocusable(false);
            mm_rv.setLayoutManager(new LinearLayoutManager(context));
            mm_rv.setPullRefreshEnabled(false);
            mm_rv.setLoadingMoreEnabled(false);
            mAdapter_shenpiicc = new shenpiliuchengAc22_Adapter<>(context);
            mm_rv.setAdapter(mAdapter_shenpiicc);
            // post_okhttp3_data_get_shenpiren later edits this list and calls notifyDataSetChanged
            // on this adapter.
            mAdapter_shenpiicc.setListAll(mmmdata_nodeList);

            print.string("shenpi_jied_id="+shenpi_jied_id);
            print.string("shenpi_jied_nodeId="+shenpi_jied_nodeId);
            print.string("AssignCheckId="+AssignCheckId);
            print.string("handleId="+handleId);
            // An empty shenpi_jied_id means no row matched nodeid, so no handler names are
            // requested.
            if (!shenpi_jied_id.isEmpty()){
                post_okhttp3_data_get_shenpiren();
            }

            //是否自动跳转审批
            automaticJumpApproval();



        }else {
            try{
                // Continues the walk: only element 0 is read, copied into a row with the same keys
                // as the root row, and appended.
                JSONArray jsonArr = new JSONArray(result);
                for (int i=0;i<jsonArr.length();i++){
                    if (i<1){
                        JSONObject nodeObject = (JSONObject) jsonArr.opt(i);

                        HashMap<String,Object> map = new HashMap<>();
                        // Any missing key makes getString throw, which the outer catch logs; the
                        // row is then not added and the walk stops at this level.
                        map.put("id",nodeObject.getString("id"));
                        map.put("nodeId",nodeObject.getString("nodeId"));
                        map.put("nodeName",nodeObject.getString("nodeName"));
                        map.put("handleResult",nodeObject.getString("handleResult"));
                        map.put("handleUserName",nodeObject.getString("handleUserName"));
                        map.put("checkTime",nodeObject.getString("checkTime"));
                        map.put("remarks",nodeObject.getString("remarks"));

                        map.put("AssignCheckId",nodeObject.getString("assignCheckId").toString());
                        map.put("handleId",nodeObject.getString("handleId").toString());
                        map.put("opinionView",nodeObject.getString("opinionView").toString());
                        map.put("isStepReselect",nodeObject.getString("isStepReselect").toString());
                        // signalPicture is read only when it is not JSON null; a later level with
                        // a picture overwrites signImage.
                        if(!JSONObject.NULL.equals(nodeObject.get("signalPicture"))){
                            signImage = nodeObject.getString("signalPicture").toString();
                            isShowImage=true;
                            if(TextUtils.isEmpty(signImage)){
                                signImage ="";
                            }
                            map.put("signalPicture", signImage);
                        }

                        mmmdata_nodeList.add(map);

                        // The next level runs 10 ms later on a Handler instead of by direct
                        // recursion, reading this node's userNodeList inside the callback; new
                        // Handler() needs a thread with a Looper and throws otherwise.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    String a_xiaya = nodeObject.getString("userNodeList");
                                    userNodeList__string(a_xiaya);
                                }catch (Exception err){
                                    print.all(err.getMessage());
                                }
                            }
                        },10);
                    }
                }
            }catch (Exception err){
                print.all(err.getMessage());
            }
        }
    }


    /**
     * Ids of the matched row, empty until the end branch finds nodeid; they feed the handler
     * request and the approval screen extras.
     */
    String shenpi_jied_id="",shenpi_jied_nodeId="";
    String AssignCheckId="",handleId="";

    /**
     * Fetches the users who can handle the matched node and writes their real names into that
     * row's handleUserName. Example: names A and B build "A,B," and the last character is cut,
     * giving "A,B"; an empty list makes substring throw, which is caught, so an empty string is
     * written.
     */
    public void post_okhttp3_data_get_shenpiren() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", shenpi_jied_id);
        map.put("nodeId", shenpi_jied_nodeId);
        okhttp3net.getInstance().post("api-m/userTransactionNode/getUserList", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("shenpi_liuchengm","post_okhttp3_data_get_shenpiren.result="+result);
                mckuser_beannc mckuser_beanncc = new Gson().fromJson(result,mckuser_beannc.class);
                String name_string="";
                for (mckuser_beannc.DataBean data:mckuser_beanncc.getData()){
                    String realName = data.getRealName();
                    name_string = name_string + realName+",";
                }
                try{
                    name_string = name_string.substring(0,name_string.length()-1);
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                print.string("name_string="+name_string);
                try{
                    // shenpi_jied_position is still valid because rows were removed only after it.
                    mmmdata_nodeList.get(shenpi_jied_position).put("handleUserName",name_string);
                    mAdapter_shenpiicc.notifyDataSetChanged();
                }catch (Exception err){
                    print.all(err.getMessage());
                }

            }
            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }


    /**
     * true blocks gogogo_shenpi222 from opening the approval screen; it is set by the permission
     * check or by a handleResult of 2 or 3.
     */
    Boolean ok_shenpiiii = false;
    /**
     * Button handler that opens mShenpi with the transaction, the matched node ids, nextNodeName
     * and isStepReselect; the view argument is not read, so automaticJumpApproval passes null.
     * customData and customDataEffective are passed through from the incoming intent, the latter
     * defaulting to true.
     */
    public void gogogo_shenpi222(View view){
        if (ok_shenpiiii){
            print.string("无权限处理，，，此审批...........");
        }else {
            Intent intent = new Intent(context,mShenpi.class);
            intent.putExtra("TransactionId",TransactionId);
            intent.putExtra("nextNodeName",nextNodeName);

            intent.putExtra("shenpi_jied_id",shenpi_jied_id);
            intent.putExtra("shenpi_jied_nodeId",shenpi_jied_nodeId);
            intent.putExtra("AssignCheckId",AssignCheckId);
            intent.putExtra("nextNodeName",nextNodeName);
            intent.putExtra("isStepReselect", isStepReselect);
            intent.putExtra("customData", (HashMap<String, Object>) getIntent().getSerializableExtra("customData"));
            intent.putExtra("customDataEffective", getIntent().getBooleanExtra("customDataEffective",true));

            startActivity(intent);

        }
    }

    /**
     * Acts only when the caller set isAutomaticJumpApproval to 1: this screen then closes right
     * away, either after opening the approval screen or with a toast when ok_shenpiiii blocks it.
     */
    private void automaticJumpApproval() {
        if (getIntent().getIntExtra("isAutomaticJumpApproval",0)==1){
            if (ok_shenpiiii){
                ToastUtils.toast("本节点已审批");
                finish();
            }else {
                gogogo_shenpi222(null);
                finish();
            }
        }
    }
}
