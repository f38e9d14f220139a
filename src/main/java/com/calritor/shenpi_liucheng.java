/*
 * Shows one approval case as a vertical chain of steps and lets the user send the pending step
 * back with a typed reason. The shown chain is built from locally stored step records: starting at
 * parent 0, one child is chosen per level and its nodeId becomes the next parent, until a level
 * has no child; then the list is drawn and the approvers of the first pending step are fetched.
 * Event-bus clicks move the choice among siblings, store it per parent in mmmclickdata and rebuild
 * the chain from the root. In parallel, the case is fetched from the server and its nested
 * userNodeList is walked in posted steps to map each nodeId to a signature picture for the
 * adapter. A second, server-driven path turns the same reply into a map-based list drawn with a
 * different adapter.
 */
package com.calritor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.GreenDao.mmcc_ddcc.jiedian_data_beanDao;
import com.adapter.BaseAdapter;
import com.welrelio.jiedian_data_bean;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.InputDialog;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.shenpiliuchengAc_Adapter;
import com.calritor.adapter.shenpiliuchengAc_Adapter222;
import com.calritor.data_bean.mckuser_beannc;
import com.calritor.data_bean.shenqing_liucheng_beann;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * State is shared through fields: the chain list, the chosen pending node, the per-parent sibling
 * choices and the signature map are read and written by both local rebuilds and network callbacks.
 */
public class shenpi_liucheng extends myBaseActivity {
    private Context context = this;
    private String transactionNodeId = "";
    String id;
    String mc_name;
    String mc_time;
    String mc_user;
    /**
     * Intent flag, default false, handed to each new shenpiliuchengAc_Adapter222.
     */
    private boolean isConstantHideRemind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpi_liucheng);

        myfunction.setView(context, R.id.show_title, "审批流程");
        tvFunction2 = findViewById(R.id.tv_function2);
        // The title-bar action is made visible here and wired below to the send-back dialog.
        findViewById(R.id.tv_function2).setVisibility(View.VISIBLE);


        register_event_bus();

        isConstantHideRemind = getIntent().getBooleanExtra("isConstantHideRemind", false);
        // The top card is hidden only when the extra equals 1; a missing extra reads as 0 and
        // keeps it shown.
        if (getIntent().getIntExtra("isHideTopcard", 0) == 1) {
            findViewById(R.id.ll_topCard).setVisibility(View.GONE);
        }

        // id names the case instance on the server and is the only parameter of both
        // selectByPrimaryKey requests.
        id = getIntent().getStringExtra("id");
        print.string("id=" + id);

        mc_name = getIntent().getStringExtra("mc_name");
        print.string("mc_name=" + mc_name);

        mc_time = getIntent().getStringExtra("mc_time");
        print.string("mc_time=" + mc_time);

        mc_user = getIntent().getStringExtra("mc_user");
        print.string("mc_user=" + mc_user);


        transactionNodeId = getIntent().getStringExtra("transactionNodeId");
        tvFunction2.setText("退回至上一步");
        tvFunction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed reason goes to goBack unchanged, even when empty, and the dialog
                // closes as soon as the request is started, before any reply.
                InputDialog.show(context, "提示", "退回上级审批原因", "确定", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        goBack(inputText);
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });


            }
        });

        // Header text comes from the intent extras; a missing view or any other exception is only
        // logged, so setup goes on.
        try {
            ((TextView) findViewById(R.id.name)).setText(mc_name);
            ((TextView) findViewById(R.id.faqiren)).setText(mc_user);
            ((TextView) findViewById(R.id.faqitime)).setText(mc_time);
        } catch (Exception e) {
            print.all(e.getMessage());
        }


        // Builds the chain synchronously from the local records starting at parent 0, which
        // creates mAdapter_shenpiicc222 before the signature request below is even sent.
        mmdatacc_getlistcc(0);

        // This reply is used only for signature pictures; the visible chain still comes from the
        // local records.
        get_okhttp3_data_liuchengcccc_signature();
    }

    /**
     * Sends the pending node found in the last list build back a step, with the typed reason. The
     * server's msg is toasted, and so is the error on failure.
     */
    private void goBack(String inputText) {
        HashMap<String, Object> params = new HashMap<>();
        // The record id of the pending node is sent, not its nodeId, so this is an empty string
        // when the last build found no node with handleResult 1.
        params.put("transactionNodeId",shenpi_jied_id);
        // The user name is read from shared preferences under "username", falling back to an empty
        // string.
        params.put("userName", SPUtils.get(this, "username", "").toString());
        params.put("remarks", inputText);

        okhttp3net.getInstance().get("api-m/userTransactionNode/returnNode", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                // The reply is parsed loosely as a Map; when it has no msg key, the concatenation
                // toasts the text null.
                Map responseMap = gson.fromJson(result, Map.class);
                ToastUtils.toast(responseMap.get("msg") + "");
            }

            @Override
            public void onError(String error) {
                print.all(error);
                ToastUtils.toast(TextUtils.isEmpty(error) ? "error" : error);
            }
        });
    }

    TextView tvFunction2;

    /**
     * Id, parent id and name of the last clicked node, set by mmBusData. c_click_pid stays 0 until
     * the first click.
     */
    int c_click_id;
    int c_click_pid;
    String c_click_name;


    /**
     * Handles a node click on the main thread. "上" steps back, "下" steps forward and any other
     * value keeps the parent's stored choice; in every case the result is stored under the clicked
     * node's parent and the whole chain is rebuilt from the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(jiedian_data_bean c_call_back) {

        print.all(c_call_back);

        c_click_id = c_call_back.getNodeId();//点击id
        c_click_pid = c_call_back.getSuperStepId();//点击父id
        c_click_name = c_call_back.getNodeName();//点击名字

        print.string("c_click_id=" + c_click_id);
        print.string("c_click_pid=" + c_click_pid);
        print.string("c_click_name=" + c_click_name);


        // Steps through siblings with wraparound. With item_num 3, "上" from 0 gives -1, then 2;
        // "下" from 2 gives 3, then 0. index_position is first loaded from the stored choice of
        // the clicked node's parent, or 0 when it has none.
        String storedIndex = mmmclickdata.get(String.valueOf(c_click_pid));
        // The stored value can always be parsed, because the map only ever receives String.valueOf
        // of an int.
        index_position = storedIndex == null ? 0 : Integer.valueOf(storedIndex);
        if (c_call_back.getMmclick().equals("上")) {
            --index_position;
            if (index_position < 0) {
                index_position = c_call_back.getItem_num() - 1;
            }
        } else if (c_call_back.getMmclick().equals("下")) {
            ++index_position;
            if (index_position > c_call_back.getItem_num() - 1) {
                index_position = 0;
            }
        }
        print.string("index_position=" + index_position);


        // Keyed by the parent id as text, so each level remembers its own choice across rebuilds,
        // including levels whose branch is no longer on the chain.
        mmmclickdata.put(String.valueOf(c_click_pid), String.valueOf(index_position));
        print.all(mmmclickdata);


        // Needed because mmdatacc_getlistcc only appends; without the clear, the new chain would
        // follow the old one in the same list.
        datalist_n_n.clear();


        mmdatacc_getlistcc(0);
    }


    /**
     * Pending node picked by the last build: its index in the shown list, its record id and its
     * nodeId, read by goBack and the approver requests.
     */
    BaseAdapter mAdapter_shenpiicc;
    int shenpi_jied_position;
    String shenpi_jied_id = "";
    String shenpi_jied_nodeId = "";

    /**
     * Runs when the chain walk ends. Every node's first_no_sp is reset to "0" and the pending one
     * set to "1" for the adapter, the list is redrawn with a fresh adapter, and the approvers of
     * that node are then requested.
     */
    public void mmdatacc_mmlistview() {
        print.all(datalist_n_n);
        print.string("循环结束，，处理列表..........");

        for (jiedian_data_bean item : datalist_n_n) {
            item.setFirst_no_sp("0");
        }
        // 标记第一个待审批的节点
        int xuhaoss = 0;
        // Only the first node with handleResult 1 is marked. If none matches,
        // shenpi_jied_position, shenpi_jied_id and shenpi_jied_nodeId stay reset.
        // goBack sends shenpi_jied_id.
        shenpi_jied_position = 0;
        shenpi_jied_id = "";
        shenpi_jied_nodeId = "";
        for (jiedian_data_bean item : datalist_n_n) {
            if (item.getHandleResult() != 1) {
                xuhaoss++;
                continue;
            }
            item.setFirst_no_sp("1");
            shenpi_jied_position = xuhaoss;
            shenpi_jied_id = String.valueOf(item.getId());
            shenpi_jied_nodeId = String.valueOf(item.getNodeId());
            break;
        }


        print.all(mmmdata_nodeList);
        //显示listview
        XRecyclerView recyclerView = findViewById(R.id.mm_recyclerview_mmcc);
        // Nested scrolling, pull refresh and load-more are switched off, so this list never asks
        // for a refresh or more data.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // A new adapter is created on every rebuild and is handed the signature map collected so
        // far. The adapter that exists when the signature walk finishes is handed it again.
        mAdapter_shenpiicc222 = new shenpiliuchengAc_Adapter222(context, isConstantHideRemind);
        ((shenpiliuchengAc_Adapter222) mAdapter_shenpiicc222).setSignatureMap(signatureMap);
        recyclerView.setAdapter(mAdapter_shenpiicc222);
        mAdapter_shenpiicc222.setListAll(datalist_n_n);

        print.string("shenpi_jied_id=" + shenpi_jied_id);
        // The approver lookup needs a node id. With none found in this chain, the list shows
        // without approver names.
        if (!shenpi_jied_id.isEmpty()) {
            post_okhttp3_data_get_shenpiren222();
        }
    }


    /**
     * Takes a View so it can act as a click handler. It starts the walk from parent 0 without
     * clearing datalist_n_n, unlike mmBusData.
     */
    public void get_one_list_dataxa(View v) {
        mmdatacc_getlistcc(0);
    }

    /**
     * Chain shown by Adapter222, root first. It is filled only by mmdatacc_getlistcc and cleared
     * only by mmBusData.
     */
    List<jiedian_data_bean> datalist_n_n = new ArrayList<jiedian_data_bean>();

    /**
     * Recursive walk: each found node is appended and its nodeId becomes the next parent. With
     * root children 10 and 11, where 10 has child 20 and 20 has none, it appends 10, then 20,
     * finds nothing under 20 and draws the list. Any null result, from no children or from an
     * out-of-range choice, ends the walk.
     */
    public void mmdatacc_getlistcc(int pid) {
        jiedian_data_bean node = mmdatacc_get_one_data_by_pid(pid);
        print.all(node);

        if (node == null) {
            print.string("循环结束..............");
            mmdatacc_mmlistview();
            return;
        }

        datalist_n_n.add(node);

        if (node != null) {
            mmdatacc_getlistcc(node.getNodeId());
        }

    }


    /**
     * Sibling index from the last click; it is only applied at the level whose parent equals
     * c_click_pid.
     */
    int index_position = 0;


    /**
     * Per-parent sibling choice: the key is the parent id, and the value is the index among that
     * parent's children ordered by NodeId.
     */
    HashMap<String, String> mmmclickdata = new HashMap<String, String>();

    /**
     * Returns the chosen child of the given parent from the local greenDAO table, with its
     * item_num set to the sibling count, or null when there is none to return.
     */
    public jiedian_data_bean mmdatacc_get_one_data_by_pid(int superstepid) {
        jiedian_data_bean node = null;

        QueryBuilder<jiedian_data_bean> qb = get_greendao_db().getJiedian_data_beanDao().queryBuilder();
        // Children are sorted by NodeId ascending, so a stored index keeps pointing at the same
        // sibling across rebuilds while the table is unchanged.
        List<jiedian_data_bean> products_count_one = qb.where(jiedian_data_beanDao.Properties.SuperStepId
                .eq(superstepid)).orderAsc(jiedian_data_beanDao.Properties.NodeId).list();
        // A second query counts the same children; the count becomes item_num, which mmBusData
        // uses to wrap the index.
        Long a_one = get_greendao_db().getJiedian_data_beanDao().queryBuilder().where(jiedian_data_beanDao.Properties.SuperStepId.eq(superstepid)).count();
        print.string("countnummmm=" + a_one);


        int selected_index = 0;
        if (superstepid == c_click_pid) {
            selected_index = index_position;
        }
        // A stored choice for this parent overrides the one above. A missing entry makes
        // Integer.valueOf(null) throw, which is caught, so selected_index keeps 0 or index_position. Before
        // any click c_click_pid is 0, so the root level takes index_position.
        try {
            selected_index = Integer.valueOf(mmmclickdata.get(String.valueOf(superstepid)));
        } catch (Exception e) {
            print.all(e.getMessage());
        }


        try {
            // An empty list or an index past the end throws here and becomes null, ending the
            // chain at the parent. For two siblings and a stored index of 2, get(2) throws.
            node = products_count_one.get(selected_index);
            // The Long count is turned into an int through its text.
            node.setItem_num(Integer.parseInt(String.valueOf(a_one)));
        } catch (Exception e) {
            print.all(e.getMessage());
            node = null;
        }


        return node;
    }


    /**
     * Map-based chain for shenpiliuchengAc_Adapter: one map per node with id, nodeId, nodeName,
     * handleResult, handleUserName, checkTime and remarks, top node first.
     */
    ArrayList<HashMap<String, Object>> mmmdata_nodeList = new ArrayList<HashMap<String, Object>>();

    /**
     * Fetches the case, fills the header from the reply, seeds mmmdata_nodeList with the top node
     * and then walks the nested userNodeList.
     */
    public void get_okhttp3_data_liuchengcccc() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                shenqing_liucheng_beann m_bean = gson.fromJson(result, shenqing_liucheng_beann.class);


                try {
                    ((TextView) findViewById(R.id.name)).setText(m_bean.getData().getCaseName());
                    ((TextView) findViewById(R.id.faqiren)).setText(m_bean.getData().getUserName());
                    ((TextView) findViewById(R.id.faqitime)).setText(m_bean.getData().getCreateTime());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


                try {
                    // Cleared before the getters run, so a failing getter leaves the list without
                    // the top node while the walk below still runs.
                    mmmdata_nodeList.clear();
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", m_bean.getData().getUserTransactionNode().getId());
                    map.put("nodeId", m_bean.getData().getUserTransactionNode().getNodeId());
                    map.put("nodeName", m_bean.getData().getUserTransactionNode().getNodeName());
                    map.put("handleResult", m_bean.getData().getUserTransactionNode().getHandleResult());
                    map.put("handleUserName", m_bean.getData().getUserTransactionNode().getHandleUserName());
                    map.put("checkTime", m_bean.getData().getUserTransactionNode().getCheckTime());
                    map.put("remarks", m_bean.getData().getUserTransactionNode().getRemarks());
                    mmmdata_nodeList.add(map);


                } catch (Exception e) {
                    print.all(e.getMessage());
                }


                // The raw text is parsed again with org.json, because the walk reads the nested
                // userNodeList as a string.
                mmdatacc_digui(result);
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    /**
     * Pulls data.userTransactionNode.userNodeList as text. A missing key throws and is only
     * logged, so no list is drawn.
     */
    public void mmdatacc_digui(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
            JSONObject jsonObject_userTransac = jsonObject_data.getJSONObject("userTransactionNode");
            // Android's JSONObject.getString returns an array as its JSON text and a JSON null as
            // the text "null", which the walk treats as the end.
            String userNodeList_string = jsonObject_userTransac.getString("userNodeList");
            print.all(userNodeList_string);
            userNodeList__string(userNodeList_string);


        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }


    /**
     * Walks the nested node lists one level per posted message, appending one map per level to
     * mmmdata_nodeList.
     */
    public void userNodeList__string(String string) {
        // End of the nested list. Marks the first node with handleResult "1", renders
        // mmmdata_nodeList and then fetches its approvers.
        if (string == null || string.isEmpty() || string.equals("null")) {
            print.string("循环结束..........................");
//            处理完所有数据
            for (HashMap<String, Object> item : mmmdata_nodeList) {
                item.put("first_no_sp", "0");
            }
            int xuhaoss = 0;
            for (HashMap item : mmmdata_nodeList) {
                // The top node's value comes from the bean and deeper ones come from getString as
                // text; toString lets both be compared with "1".
                String handleResult = item.get("handleResult").toString();
                if (!handleResult.equals("1")) {
                    xuhaoss++;
                    continue;
                }
                item.put("first_no_sp", "1");
                shenpi_jied_position = xuhaoss;
                shenpi_jied_id = item.get("id").toString();
                shenpi_jied_nodeId = item.get("nodeId").toString();
                break;
            }

            print.all(mmmdata_nodeList);
            //显示listview
            XRecyclerView recyclerView = findViewById(R.id.mm_recyclerview_mmcc);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
            // A fresh shenpiliuchengAc_Adapter is built; the approver names for its pending row
            // arrive later through post_okhttp3_data_get_shenpiren.
            mAdapter_shenpiicc = new shenpiliuchengAc_Adapter(context);
            recyclerView.setAdapter(mAdapter_shenpiicc);
            mAdapter_shenpiicc.setListAll(mmmdata_nodeList);


            print.string("shenpi_jied_id=" + shenpi_jied_id);
            if (!shenpi_jied_id.isEmpty()) {
                post_okhttp3_data_get_shenpiren();
            }


            return;
        }


        try {
            JSONArray infos = new JSONArray(string);
            for (int i = 0; i < infos.length(); i++) {
                // Only index 0 is read, so later siblings at each level are never listed.
                if (i < 1) {
                    final JSONObject nodeObject = (JSONObject) infos.opt(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", nodeObject.getString("id"));
                    map.put("nodeId", nodeObject.getString("nodeId"));
                    map.put("nodeName", nodeObject.getString("nodeName"));
                    map.put("handleResult", nodeObject.getString("handleResult"));
                    map.put("handleUserName", nodeObject.getString("handleUserName"));
                    map.put("checkTime", nodeObject.getString("checkTime"));
                    map.put("remarks", nodeObject.getString("remarks"));
                    mmmdata_nodeList.add(map);


                    // new Handler() binds to the calling thread's looper. The 10 ms delay runs
                    // each deeper level as a separate message instead of a nested call, so depth
                    // does not grow the stack.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The child's own userNodeList feeds the next level; when it is
                                // empty or JSON null, that call draws the list.
                                String new_fenlei_string = nodeObject.getString("userNodeList");
                                userNodeList__string(new_fenlei_string);
                            } catch (Exception e) {
                                print.all(e.getMessage());
                            }
                        }
                    }, 10);


                }


            }


        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }


    /**
     * Posts the pending node's id and nodeId, then writes the joined approver real names into the
     * map at shenpi_jied_position under tixing_ren.
     */
    public void post_okhttp3_data_get_shenpiren() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", shenpi_jied_id);
        params.put("nodeId", shenpi_jied_nodeId);
        okhttp3net.getInstance().post("api-m/userTransactionNode/getUserList", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                mckuser_beannc m_bean = gson.fromJson(result, mckuser_beannc.class);

                String name_string = "";
                for (mckuser_beannc.DataBean item : m_bean.getData()) {
                    name_string = name_string + item.getRealName() + ",";
                }

                try {
                    // Drops the trailing comma: names A and B give "A,B," and then "A,B". With no
                    // names, substring(0, -1) throws and the string stays empty.
                    name_string = name_string.substring(0, name_string.length() - 1);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                print.string("name_string=" + name_string);

                try {
                    // A position past the list end throws and is only logged, leaving the rows as
                    // drawn.
                    mmmdata_nodeList.get(shenpi_jied_position).put("tixing_ren", name_string);
                    mAdapter_shenpiicc.notifyDataSetChanged();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }


    /**
     * Adapter for the locally built chain; it is replaced on every build and refreshed by the
     * approver and signature replies.
     */
    BaseAdapter mAdapter_shenpiicc222;


    /**
     * Same request as post_okhttp3_data_get_shenpiren, but the names go onto the datalist_n_n item
     * through setTixing_ren, and the current Adapter222 is refreshed.
     */
    public void post_okhttp3_data_get_shenpiren222() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", shenpi_jied_id);
        params.put("nodeId", shenpi_jied_nodeId);
        okhttp3net.getInstance().post("api-m/userTransactionNode/getUserList", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                mckuser_beannc m_bean = gson.fromJson(result, mckuser_beannc.class);

                String name_string = "";
                for (mckuser_beannc.DataBean item : m_bean.getData()) {
                    name_string = name_string + item.getRealName() + ",";
                }

                try {
                    // Same trailing-comma trim; an empty approver list leaves an empty name.
                    name_string = name_string.substring(0, name_string.length() - 1);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                print.string("name_string=" + name_string);

                try {
                    // shenpi_jied_position is read when the reply arrives, so it indexes whatever
                    // chain the latest build left.
                    datalist_n_n.get(shenpi_jied_position).setTixing_ren(name_string);
                    mAdapter_shenpiicc222.notifyDataSetChanged();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }


    /**
     * Maps nodeId text to that node's signalPicture value, with "" for none; it is handed to each
     * Adapter222 instance.
     */
    HashMap<String, String> signatureMap = new HashMap<>();

    /**
     * Loads the case again, restarts signatureMap with the top node after clearing it, and then
     * walks every nested level.
     */
    public void get_okhttp3_data_liuchengcccc_signature() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("shenpi_liucheng", "get_okhttp3_data_liuchengcccc.result=" + result);
                Gson gson = new Gson();
                shenqing_liucheng_beann m_bean = gson.fromJson(result, shenqing_liucheng_beann.class);

                try {
                    signatureMap.clear();
                    String signalPicture = m_bean.getData().getUserTransactionNode().getSignalPicture();
                    // A null or empty picture is stored as "", so every nodeId seen still gets a
                    // key.
                    signalPicture = TextUtils.isEmpty(signalPicture) ? "" : signalPicture;
                    signatureMap.put("" + m_bean.getData().getUserTransactionNode().getNodeId(), signalPicture);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                mmdatacc_digui_signature(result);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                ToastUtils.toast(TextUtils.isEmpty(error) ? "error" : error);
            }
        });
    }

    /**
     * Same extraction of data.userTransactionNode.userNodeList as mmdatacc_digui, feeding the
     * signature walk.
     */
    public void mmdatacc_digui_signature(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
            JSONObject jsonObject_userTransac = jsonObject_data.getJSONObject("userTransactionNode");
            String userNodeList_string = jsonObject_userTransac.getString("userNodeList");
            userNodeList__string_signature(userNodeList_string);


        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    /**
     * Unlike userNodeList__string, this visits every entry at each level and schedules a walk of
     * each entry's children.
     */
    public void userNodeList__string_signature(String string) {
        if (TextUtils.isEmpty(string) || string.equals("null")) {
            // Every branch that ends reaches this point, so the current adapter may be given the
            // map and refreshed several times while other branches are still pending.
            if (mAdapter_shenpiicc222 != null) {
                ((shenpiliuchengAc_Adapter222) mAdapter_shenpiicc222).setSignatureMap(signatureMap);
                mAdapter_shenpiicc222.notifyDataSetChanged();
            }
            return;
        }


        try {
            JSONArray infos = new JSONArray(string);
            for (int i = 0; i < infos.length(); i++) {
                final JSONObject nodeObject = (JSONObject) infos.opt(i);
                String nodeId = nodeObject.getString("nodeId");
                // Android's getString never returns null, so this keeps the id text or turns an
                // empty one into "".
                nodeId = (nodeId == null || TextUtils.isEmpty(nodeObject.getString("nodeId").toString())) ? "" : nodeObject.getString("nodeId").toString();
                String signalPicture = nodeObject.getString("signalPicture");
                signalPicture = (signalPicture == null || TextUtils.isEmpty(nodeObject.getString("signalPicture").toString())) ? "" : nodeObject.getString("signalPicture").toString();
                // A nodeId seen twice keeps the picture of the entry visited later.
                signatureMap.put(nodeId, signalPicture);
                // Each entry posts its own delayed walk, so the subtrees of siblings are processed
                // in interleaved message order.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String fenlei_string = nodeObject.getString("userNodeList");
                            userNodeList__string_signature(fenlei_string);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }
                }, 10);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

    }
}
