/*
 * Drives a contacts screen: it loads the frequent-contacts list, fetches the current user's
 * department, passes search keywords to a search activity and routes taps to other contact and
 * mailbox screens. onActivityCreated registers for bus events, starts both requests and wires the
 * search box and the click targets. departmentId is shared state: the user-info callback fills it,
 * and the two department entries ignore taps until it is non-empty. A string bus message with one
 * exact text reloads the frequent contacts.
 */
package com.symenix;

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

import com.activity.oa_home.mail.MailboxActivity;
import com.adapter.BaseAdapter;
import com.base.ccBaseFragment;
import com.rendador.changyong_ren_bean;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.changyongLxr_Adapter;
import com.news.manger_list;
import com.news.neibu_tongxunlu;
import com.news.tongxinlu_sousuo;
import com.news.waibucTongxinLu;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class HomeIndexFragment4 extends ccBaseFragment {

    /**
     * Root view inflated in onCreateView; the callbacks and listeners find their views inside it.
     */
    private View mmView;
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = inflater.inflate(R.layout.mm_home_fragment_4 , null);


        return mmView;
    }





    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();

        register_event_bus();

        print.string("my  code ... ");

        post_okhttp3_data_lianxiren();


        get_user_info222();



        final EditText searchEt = (EditText)  mmView.findViewById(R.id.sousuo_mmm);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed; other actions return
                // false so default handling continues.
                if(actionId== EditorInfo.IME_ACTION_SEARCH)
                {

                    hideSoftInput(v.getWindowToken()); //收起键盘。


                    // Reads the text again from the same EditText by id and sends it as "key_word"
                    // to tongxinlu_sousuo.
                    String key_word_contnet_scc = ((EditText) mmView.findViewById(R.id.sousuo_mmm)).getText().toString();

                    print.string(key_word_contnet_scc);
                   if(key_word_contnet_scc.isEmpty())
                   {
                       // For an empty keyword, the error dialog is posted 400 ms later rather than
                       // shown at once, after the keyboard hide request.
                       Handler handle = new Handler();
                       handle.postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               mmdialog.showError("请输入关键词");
                           }
                       } , 400);

                   } else {
                       Intent i = new Intent(context , tongxinlu_sousuo.class);
                       i.putExtra("key_word" , key_word_contnet_scc);
                       startActivity(i);
                   }



                    return true;
                }
                return false;
            }
        });


        // One listener instance is shared by all six views and dispatches on the view id.
        MainActivityOnClickListener listener_c = new MainActivityOnClickListener();
        mmView.findViewById(R.id.go_ka_5).setOnClickListener(listener_c);
        mmView.findViewById(R.id.waibucTongxinLu).setOnClickListener(listener_c);
        mmView.findViewById(R.id.zuzhijiagou).setOnClickListener(listener_c);
        mmView.findViewById(R.id.zongheguanli).setOnClickListener(listener_c);
        mmView.findViewById(R.id.go_zuzhijiagou).setOnClickListener(listener_c);
        mmView.findViewById(R.id.tv_mailbox).setOnClickListener(listener_c);

        // Resets the stored mailZuzhijiagouIsChoose value under "hx_erp" to an empty string each
        // time the view is set up.
        SpUtil.spSave(context,"hx_erp","mailZuzhijiagouIsChoose","");
    }


    /**
     * A null window token skips the call; HIDE_NOT_ALWAYS leaves a keyboard that was forced open
     * on screen.
     */
    private void hideSoftInput(IBinder token){
        if(token!=null){
            InputMethodManager manager= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    class MainActivityOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            switch(v.getId())
            {
                case R.id.waibucTongxinLu:
                {


                        startActivity(new Intent(context , waibucTongxinLu.class));


                }
                break;


                case R.id.zuzhijiagou:
                {
                    startActivity(new Intent(context , manger_list.class));
                }
                break;
                case R.id.tv_mailbox:
                {
                    startActivity(new Intent(context, MailboxActivity.class));
                }
                break;
                case R.id.zongheguanli:
                {
                    // Returns without navigating while departmentId is empty or null, that is
                    // before get_user_info222 has succeeded or when the response carried no id.
                    if (TextUtils.isEmpty(departmentId)) {
                        return;
                    }
                    Intent intent=new Intent(context, neibu_tongxunlu.class);
                    intent.putExtra("departmentId", departmentId);
                    startActivity(intent);
                }
                break;
                // Opens the same screen with the same departmentId extra as the zongheguanli
                // entry.
                case R.id.go_zuzhijiagou:
                {
                    if (TextUtils.isEmpty(departmentId)) {
                        return;
                    }
                    Intent intent = new Intent(context, neibu_tongxunlu.class);
                    intent.putExtra("departmentId", departmentId);   //动态从服务器获取的 。这里简单的点击跳转就可以了。 部门名字与id 都在user_info_bean 对象。
                    startActivity(intent);
                }
                break;
            }
        }
    }


    /**
     * Starts empty and is written only in get_user_info222's success callback.
     */
    String departmentId = "";

    public void get_user_info222()
    {
        HashMap<String, Object> map3 = new HashMap<>();
        // The user id comes from the stored "userid" value, and a missing value sends "".
        map3.put("id" ,SPUtils.get( context , "userid","").toString());

        okhttp3net.getInstance().get("api-m/multiuser-anon/getUserInfById"  , map3, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                    user_info_bean info_bean = new Gson().fromJson(result , user_info_bean.class);



                    // A missing data object or a missing bumen_name view throws and is only
                    // logged; departmentId then keeps its earlier value unless it was already
                    // assigned.
                    try {

                        departmentId = info_bean.getData().getDepartmentId();
                        print.string("departmentId="+departmentId);
                        TextView tv69 = (TextView) mmView.findViewById(R.id.bumen_name);
                        tv69.setText(info_bean.getData().getDepartmentName());
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }

            }

            @Override
            public void onError(String error)
            {
                print.all(error);
            }


        });

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String mbus) {
        print.string("接收普通：" + mbus );

        // Only this exact text triggers a reload; other strings are just logged.
        if(mbus.equals("更新常联系人，更新")) {
            post_okhttp3_data_lianxiren();
        }
    }

  public void post_okhttp3_data_lianxiren()
    {
        HashMap<String, Object> map3 = new HashMap<>();
        // Requests only page 1 of book type 1; pull-to-refresh and load-more are disabled below,
        // so no further pages are fetched.
        map3.put("bookType" ,1);
        map3.put("page" ,1);  //获取页数。

        okhttp3net.getInstance().postJson("api-m/commonContact/getCommonContact"  , map3, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                    changyong_ren_bean  mbean = new Gson().fromJson(result , changyong_ren_bean.class);
                    try {


                        XRecyclerView mrecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview_mmcc1as);
                        mrecyclerView.setNestedScrollingEnabled(false);
                        mrecyclerView.setFocusable(false);
                        mrecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        mrecyclerView.setPullRefreshEnabled(false);
                        mrecyclerView.setLoadingMoreEnabled(false);



                        // Each successful load builds a new adapter that replaces the previous
                        // list.
                        BaseAdapter madatper = new changyongLxr_Adapter(context);
                        mrecyclerView.setAdapter(madatper);
                        madatper.setListAll(mbean.getData().getList());
                    } catch (Exception e) {
                        // Missing data or a missing list throws and is only logged, leaving the
                        // earlier list on screen.
                        print.all(e.getMessage());
                    }
            }

            @Override
            public void onError(String error)
            {
                print.all(error);
            }


        });

    }






}
