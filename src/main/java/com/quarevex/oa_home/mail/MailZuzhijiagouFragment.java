/*
 * Shows the mail contacts page: a search box, entries for the organisation chart and the user's
 * own department, and a list of common contacts loaded from the server into an XRecyclerView. When
 * the host intent carries a non-empty "isPageChooseStatus", the page works in person-picking mode.
 * In that mode the flag and the picked users' ids and names are kept in the "hx_erp" shared
 * preferences as comma-joined strings, child pages are opened for a result, and the host
 * activity's select-all and confirm buttons are shown. Confirming, either here or in a child page
 * that returns the matching result code, calls the host activity's choosePersonDataReturnPrePage.
 * onActivityCreated must save the flag before the two byPageStatus methods run, because they read
 * it back from preferences.
 */
package com.quarevex.oa_home.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.oa_home.mail.MailZuzhijiagouActivity;
import com.adapter.BaseAdapter;
import com.adapter.oa_home_mail.MailZuzhijiagouClxrListAdapter;
import com.base.ccBaseFragment;
import com.rendador.changyong_ren_bean;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.manger_list;
import com.news.neibu_tongxunlu;
import com.news.tongxinlu_sousuo;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * Must be hosted by MailZuzhijiagouActivity in picking mode, because the button setup and the
 * result handling cast getActivity() to that class.
 */
public class MailZuzhijiagouFragment extends ccBaseFragment {
    private View mmView;
    private Context context;
    //region mmPageChooseAllPage 全选，确定的逻辑
    private BaseAdapter mAdapter;
    /**
     * Counts onResume calls. The first call comes right after creation, when the list may not be
     * loaded yet, so only later calls (returning from a child page) refresh the selection marks.
     */
    private int onResumeExeCount=0;
    //endregion

    public static final int choosePageRequestCode=6633;//页面跳转请求码
    /**
     * Equal to the request code. onActivityResult only forwards the selection when both the
     * request code and the result code are 6633.
     */
    public static final int chooseSurePageResultCode=6633;//页面跳转结果码码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView=inflater.inflate(R.layout.fragment_mail_zuzhijiagou, null);
        return mmView;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for every later callback, including the network callbacks, the preference reads and
        // the adapter construction.
        context = getActivity();

       //region mmPageChooseAllPage 全选，确定的逻辑
        String isPageChooseStatus=getActivity().getIntent().getStringExtra("isPageChooseStatus");
        // Normalised to "" so the saved flag is empty outside picking mode. Later checks test only
        // for a non-empty value, so a value such as "2" still shows the picking buttons, but only
        // "1" seeds the selection below.
        isPageChooseStatus = TextUtils.isEmpty(isPageChooseStatus)?"":isPageChooseStatus;
        SpUtil.spSave(context,"hx_erp","mailZuzhijiagouIsChoose",isPageChooseStatus);

        // Replaces any earlier saved selection with the one passed by the caller. When the flag is
        // not "1", whatever selection is already in preferences is kept.
        if (isPageChooseStatus.equals("1"))//模式为选人模式，且首次进入的时候
        {
            String personUserIds_ok = getActivity().getIntent().getStringExtra("personUserIds_ok");
            personUserIds_ok = TextUtils.isEmpty(personUserIds_ok)?"":personUserIds_ok;
            String personNames_ok = getActivity().getIntent().getStringExtra("personNames_ok");
            personNames_ok = TextUtils.isEmpty(personNames_ok)?"":personNames_ok;

            SpUtil.spSave(context,"hx_erp","mailChoosePersonOkIds",personUserIds_ok);
            SpUtil.spSave(context,"hx_erp","mailChoosePersonOkNames",personNames_ok);
        }
        //endregion

        register_event_bus();
        // Both requests run asynchronously and may finish in either order. Until get_user_info222
        // succeeds, departmentId stays "" and taps on the department entry are ignored.
        post_okhttp3_data_lianxiren();
        get_user_info222();

        EditText mainSousuoEd= mmView.findViewById(R.id.sousuo_mmm);
        mainSousuoEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    hideSoftInput(v.getWindowToken());
                    String key_word= ((EditText)mmView.findViewById(R.id.sousuo_mmm)).getText().toString();
                    print.string(key_word);
                    if (key_word.isEmpty())
                    {
                        /**
                         * 关键词为空提醒
                         */
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mmdialog.showError("请输入关键词");
                            }
                        }, 400);
                    } else {
                        /**
                         * 跳转搜索页
                         */
                        Intent intent = new Intent(context, tongxinlu_sousuo.class);
                        //传递搜索的关键词
                        intent.putExtra("key_word", key_word);

                        //如果是选人模式，跳到当前页面是否是选人模式
                        if (!TextUtils.isEmpty(SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","")))
                        {
                            startActivityForResult(intent,choosePageRequestCode);
                        }
                        else
                        {
                            startActivity(intent);
                        }
                    }

                    return true;
                }
                return false;
            }
        });

        MainActivityOnClickListener listener = new MainActivityOnClickListener();
        mmView.findViewById(R.id.zuzhijiagou).setOnClickListener(listener);
        mmView.findViewById(R.id.zongheguanli).setOnClickListener(listener);


        //region mmPageChooseAllPage 全选，确定的逻辑
        byPageStatusCreateAllchooseShowOrHide();
        byPageStatusCreateSureShowOrHide();
        //endregion
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * One listener serves both entry views and dispatches on the view id.
     */
    class MainActivityOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId())
            {
                case R.id.zuzhijiagou:
                    Intent intent=new Intent(context,manger_list.class);
                    if (!TextUtils.isEmpty(SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","")))
                    {
                        startActivityForResult(intent,choosePageRequestCode);
                    }
                    else
                    {
                        startActivity(intent);
                    }
                    break;
                case R.id.zongheguanli:
                    // The department page needs the id fetched by get_user_info222. Without it,
                    // the tap does nothing.
                    if (TextUtils.isEmpty(departmentId))
                    {
                        return;
                    }
                    Intent intent2=new Intent(context,neibu_tongxunlu.class);
                    intent2.putExtra("departmentId",departmentId);
                    if (!TextUtils.isEmpty(SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","")))
                    {
                        startActivityForResult(intent2,choosePageRequestCode);
                    }
                    else
                    {
                        startActivity(intent2);
                    }
                    break;
            }
        }
    }


    public void get_user_info222() {
        HashMap<String, Object> params = new HashMap<>();
        // Uses the logged-in user id stored under "userid". If none is stored, it sends "".
        params.put("id", SPUtils.get(context,"userid","").toString());

        String path="api-m/multiuser-anon/getUserInfById";
        okhttp3net.getInstance().get(path,
                params,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Gson gson=new Gson();
                        user_info_bean
                                info_bean=     gson.fromJson(result, user_info_bean.class);
                        // Missing or unparsable data shows up as an exception here, for example a
                        // null bean or a null data object. It is only logged, so departmentId and
                        // the department label keep their previous values.
                        try {
                            departmentId =info_bean.getData().getDepartmentId();
                            print.string("departmentId="+departmentId);

                            TextView bumen_name_tv =((TextView)mmView.findViewById(R.id.bumen_name));
                            bumen_name_tv.setText(info_bean.getData().getDepartmentName());
                        }
                        catch (Exception e)
                        {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }
                });
    }


    /**
     * eventbus普通消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String message) {
        print.string("接收普通："+message);
        //通知更新常联系人
        if (message.equals("更新常联系人，更新"))
        {
            post_okhttp3_data_lianxiren();
        }
    }


    public void post_okhttp3_data_lianxiren() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the first page is requested. Load-more is turned off below, so the list never grows
        // past this page.
        params.put("bookType",1);
        params.put("page",1);

        String path="api-m/commonContact/getCommonContact";
        okhttp3net.getInstance().postJson(path,
                params,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Gson gson=new Gson();

                        changyong_ren_bean
                                info_bean=     gson.fromJson(result, changyong_ren_bean.class);
                        try {
                            // Every successful load rebuilds the recycler setup and creates a new
                            // adapter. mAdapter therefore always points at the newest list, which
                            // select-all and onResume rely on. mAdapter stays null until the first
                            // success.
                            XRecyclerView recyclerView= mmView.findViewById(R.id.mm_recyclerview_mmcc1as);
                            //自适应高度
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setFocusable(false);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            //无下拉刷新
                            recyclerView.setPullRefreshEnabled(false);
                            //禁止上拉加载
                            recyclerView.setLoadingMoreEnabled(false);

                            //加载适配器
                            mAdapter=new MailZuzhijiagouClxrListAdapter(context);
                            recyclerView.setAdapter(mAdapter);
                            //填充数据
                            mAdapter.setListAll(info_bean.getData().getList());
                        }
                        catch (Exception e)
                        {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }
                });
    }


    //region mmPageChooseAllPage 全选，确定的逻辑
    @Override
    public void onResume() {
        super.onResume();

        onResumeExeCount++;

        //region mmPageChooseAllPage 全选，确定的逻辑
        //如果是选人模式，刷新页面，判断一下，是否被选中
        if (!TextUtils.isEmpty(SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","")) && onResumeExeCount>1)
        {
            //刷新页面
            try {
                mAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
            }
        }
        //endregion
    }

    /**
     * Empty until the user-info request succeeds. The department entry checks it before opening
     * the department page.
     */
    String departmentId="";

    /**
     * region 根据页面状态创建选人全选功能显示或隐藏
     */
    private void byPageStatusCreateAllchooseShowOrHide()
    {
        if (!TextUtils.isEmpty(SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","")))
        {
            // The host activity owns the select-all view. This fragment only makes it visible and
            // attaches the merging logic.
            TextView tv_all_choose = ((MailZuzhijiagouActivity)getActivity()).tv_all_choose;;
            tv_all_choose.setVisibility(View.VISIBLE);

            tv_all_choose.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    try{
                        //获取适配器中已加载的数据
                        List<changyong_ren_bean.DataBean.ListBean> slectedList = ((MailZuzhijiagouClxrListAdapter) (mAdapter)).getList();
                        if (slectedList==null)
                        {
                            slectedList=new ArrayList<>();
                        }

                        //读取已选人员名称和工号，为空时置为空串
                        String personUserIds_ok = SpUtil.spGet(context,"hx_erp","mailChoosePersonOkIds","");
                        String personNames_ok = SpUtil.spGet(context,"hx_erp","mailChoosePersonOkNames","");
                        personUserIds_ok = TextUtils.isEmpty(personUserIds_ok)?"":personUserIds_ok;
                        personNames_ok = TextUtils.isEmpty(personNames_ok)?"":personNames_ok;

                        // Stays an empty array when nothing is saved yet, so every loaded contact
                        // is treated as new.
                        String[] ids=new String[]{};
                        if (!TextUtils.isEmpty(personUserIds_ok))
                        {
                            ids=personUserIds_ok.split(",");
                        }

                        // Adds every loaded contact whose id is not already saved, appending ids
                        // and names together so both strings stay aligned by position. Example:
                        // saved ids "a1,b2", names "A,B", list [b2/B, c3/C] gives ids "a1,b2,c3"
                        // and names "A,B,C".
                        for (int i=0;i<slectedList.size();i++)
                        {
                            //工号
                            String userId= slectedList.get(i).getUserId();
                            //姓名
                            String userName= slectedList.get(i).getName();

                            boolean bUserId=false;
                            //如果已经在选中数组中包含此元素，则不在加入
                            for(int k=0;k<ids.length;k++)
                            {
                                // Compared only against the ids saved before this click, not
                                // against ids appended earlier in this loop.
                                if (ids[k].equals(userId))
                                {
                                    bUserId=true;
                                }
                            }
                            if (!bUserId)
                            {
                                // A comma goes in only when the string already has content, so the
                                // result never starts with a separator.
                                personUserIds_ok+=TextUtils.isEmpty(personUserIds_ok)?"":",";
                                personUserIds_ok+=userId+"";

                                personNames_ok+=TextUtils.isEmpty(personNames_ok)?"":",";
                                personNames_ok+=userName+"";
                            }
                        }

                        //保存选人模块【已选人工号】和【已选人名称】
                        SpUtil.spSave(context,"hx_erp","mailChoosePersonOkIds",personUserIds_ok);
                        // Both strings are written back only after the whole loop. An exception
                        // thrown earlier leaves the saved selection unchanged, and the empty catch
                        // hides it.
                        SpUtil.spSave(context,"hx_erp","mailChoosePersonOkNames",personNames_ok);

                        //刷新适配器，状态改变为选中
                        mAdapter.notifyDataSetChanged();
                    }
                    catch (Exception e)
                    {
                    }
                }
            });
        }
    }

    /**
     * region 根据页面状态创建选人模式确定按钮
     */
    private void byPageStatusCreateSureShowOrHide()
    {
        if (!TextUtils.isEmpty(SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","")))
        {
            // Visible only in picking mode. The click hands the saved selection back through the
            // host activity.
            TextView tv_sure = ((MailZuzhijiagouActivity)getActivity()).tv_sure;;
            tv_sure.setVisibility(View.VISIBLE);

            tv_sure.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {

                    //数据也返回上页
                    ((MailZuzhijiagouActivity)getActivity()).choosePersonDataReturnPrePage();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选人返回
        if (choosePageRequestCode==requestCode && resultCode==chooseSurePageResultCode)
        {
            //确定选人返回
            ((MailZuzhijiagouActivity)getActivity()).choosePersonDataReturnPrePage();
        }
    }
    //endregion

}
