/*
 * Shows one approval request by id: it fetches the request, fills its name, initiator and creation
 * time, and builds mmmdata_nodeList, the ordered chain of approval nodes. The top-level node comes
 * from the parsed bean; later nodes are reached by following each node's nested userNodeList,
 * taking only the first element of each array, one level per Handler post. When the chain ends,
 * the first node whose handleResult is "1" is marked and its id, nodeId and index go into the
 * shenpi_jied_* fields, which post_okhttp3_data_get_shenpiren sends to fetch that node's users,
 * whose real names are joined and logged.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.mckuser_beannc;
import com.calritor.data_bean.shenqing_liucheng_beann;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class shenpi_liucheng1 extends myBaseActivity {

    BaseAdapter mAdapter_shenpiicc;
    private Context context = this;
    String id;
    /**
     * Each entry is a map with id, nodeId, nodeName, handleResult, handleUserName, checkTime and
     * remarks, plus first_no_sp once the walk ends; order follows nesting depth.
     */
    ArrayList<HashMap<String, Object>> mmmdata_nodeList = new ArrayList<HashMap<String, Object>>();
    /**
     * Stays empty until the walk finds a node with handleResult "1"; while empty, no user lookup
     * is sent.
     */
    String shenpi_jied_id = "";
    String shenpi_jied_nodeId = "";
    int shenpi_jied_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpi_liucheng1);
        myfunction.setView(context, R.id.show_title, "APP");/*设置标题*/
        // The request id comes from the launching Intent's "id" extra and is sent as-is.
        id = getIntent().getStringExtra("id");/*获取申请id*/
        print.string("id=" + id);
        get_okhttp3_data_liuchengcccc();
    }

    /*
    * 获取审批流程的数据
    * */
    public void get_okhttp3_data_liuchengcccc(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                shenqing_liucheng_beann beaninfo = new Gson().fromJson(data, shenqing_liucheng_beann.class);
                // If any of the bean's data is missing, the exception is logged and the remaining
                // text fields are left unset.
                try {/*更新审批的信息*/
                    ((TextView)findViewById(R.id.name)).setText(beaninfo.getData().getCaseName());
                    ((TextView)findViewById(R.id.faqiren)).setText(beaninfo.getData().getUserName());
                    ((TextView)findViewById(R.id.faqitime)).setText(beaninfo.getData().getCreateTime());
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                try {
                    // Cleared so a reload starts a fresh chain; if the top-level node cannot be
                    // read, the list stays empty and the chain starts with the nested nodes.
                    mmmdata_nodeList.clear();
                    HashMap<String, Object> node_item = new HashMap<>();
                    node_item.put("id", beaninfo.getData().getUserTransactionNode().getId());
                    node_item.put("nodeId", beaninfo.getData().getUserTransactionNode().getNodeId());
                    node_item.put("nodeName", beaninfo.getData().getUserTransactionNode().getNodeName());
                    node_item.put("handleResult", beaninfo.getData().getUserTransactionNode().getHandleResult());
                    node_item.put("handleUserName", beaninfo.getData().getUserTransactionNode().getHandleUserName());
                    node_item.put("checkTime", beaninfo.getData().getUserTransactionNode().getCheckTime());
                    node_item.put("remarks", beaninfo.getData().getUserTransactionNode().getRemarks());
                    mmmdata_nodeList.add(node_item);
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                /*调用递归函数获取数据*/
                mmdatacc_digui(data);
            }
            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    /*
     * 方法说明---递归获取流程
     * */
    public void mmdatacc_digui(String data){
        try {
            // The nested array is read back as JSON text and parsed again in userNodeList__string,
            // so the same method handles every level.
            String json_string = new JSONObject(data).getJSONObject("data").getJSONObject("userTransactionNode").getString("userNodeList");
            print.all(json_string);
            userNodeList__string(json_string);
        }catch (Exception e){
            print.all(e.getMessage());
        }
    }

    public void userNodeList__string(String json_string){
        // The walk ends on null, on empty text, on an empty array "[]", or on the text "null", which
        // org.json's getString returns for a JSON null.
        if (json_string==null||json_string.isEmpty()||json_string.equals("null")||json_string.equals("[]")){/*循环结束*/
            print.string("循环结束..........................");
            /*所有数据处理为可显示的*/
            for (HashMap<String, Object> itemcccss : mmmdata_nodeList) {
                // Every node is reset to "0" first, so at most one node carries "1" after the loop
                // below.
                itemcccss.put("first_no_sp", "0");
            }
            /*标记第一个handleResult为1的节点*/
            int node_index = 0;
            // Only the first match is marked and the loop stops there; if none matches, the
            // shenpi_jied_* fields keep their earlier values.
            for (HashMap<String, Object> itemccc : mmmdata_nodeList) {
                String zhuangtai = itemccc.get("handleResult").toString();
                if (zhuangtai.equals("1")){
                    itemccc.put("first_no_sp", "1");
                    // node_index is the index of the marked node. For example, if the third node is
                    // marked, the position is 2.
                    shenpi_jied_position = node_index;
                    Object userTransactionInstanceId = itemccc.get("id");
                    shenpi_jied_id = userTransactionInstanceId.toString();
                    Object nodeId = itemccc.get("nodeId");
                    shenpi_jied_nodeId = nodeId.toString();
                    break;
                }
                node_index++;
            }
            /*最后获取当前审批人的信息*/
            print.all(mmmdata_nodeList);
            print.string("shenpi_jied_id="+shenpi_jied_id);
            if (!shenpi_jied_id.isEmpty()){
                post_okhttp3_data_get_shenpiren();
            }
            return;
        }
        try {
            JSONArray nodeArray = new JSONArray(json_string);
            for (int i = 0; i < nodeArray.length(); i++) {
                // Only index 0 of each array is used: for a three-node array, the first node is
                // added and only its own userNodeList is followed.
                if (i>=1){
                    break;
                }
                JSONObject nodeObject = (JSONObject) nodeArray.opt(i);
                HashMap<String, Object> node_item = new HashMap<>();
                node_item.put("id", nodeObject.getString("id"));
                node_item.put("nodeId", nodeObject.getString("nodeId"));
                node_item.put("nodeName", nodeObject.getString("nodeName"));
                node_item.put("handleResult", nodeObject.getString("handleResult"));
                node_item.put("handleUserName", nodeObject.getString("handleUserName"));
                node_item.put("checkTime", nodeObject.getString("checkTime"));
                node_item.put("remarks", nodeObject.getString("remarks"));
                mmmdata_nodeList.add(node_item);
                // The next level is parsed 10 ms later through a Handler, so nodes are appended
                // one level at a time and the end-of-walk step runs only after the deepest level.
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        try {
                            String json_string = nodeObject.getString("userNodeList");
                            userNodeList__string(json_string);
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                    }
                }, 10);
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }
    }

    /*
     * 访问网络获取当前审批人信息
     * */
    public void post_okhttp3_data_get_shenpiren() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", shenpi_jied_id);
        map.put("nodeId", shenpi_jied_nodeId);
        okhttp3net.getInstance().post("api-m/userTransactionNode/getUserList", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                mckuser_beannc beaninfo = new Gson().fromJson(data, mckuser_beannc.class);
                String name_string="";
                // Names are joined with a trailing comma, so users "A" and "B" give "A,B," before
                // the cut below.
                for (mckuser_beannc.DataBean itemcc:beaninfo.getData()){
                    name_string = name_string +itemcc.getRealName()+",";
                }
                try {/*去除最后一个,号即可*/
                    // Drops the trailing comma; with no users the string is empty, substring
                    // throws, the error is logged and the name stays empty. The result is only
                    // logged.
                    name_string = name_string.substring(0, name_string.length() - 1);
                }catch (Exception e){
                    print.all(e.getMessage());
                }
                print.string("当前审批人：name_string="+name_string);
            }
            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

}
