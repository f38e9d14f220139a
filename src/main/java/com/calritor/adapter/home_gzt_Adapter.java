/*
 * Shows the workbench tiles and opens the matching screen for each one. Binding fills each tile's
 * title, badge count, icon and background colour. A click chooses the target screen from the
 * item's numeric type. Some types first make a network lookup and open their screen from the
 * callback. The static helpers write a count, a count type and a toggle-bar flag into an Intent.
 * Matching getters let the opened Activity read those values back and show or hide its red dot and
 * toggle bar.
 */
package com.calritor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.activity.app.OverdueListActivity;
import com.activity.oa_home.mail.MailboxActivity;
import com.activity.submodule.market_manage.bidmanage.MarketmanageBidmanageActivity;
import com.activity.submodule.market_manage.budgetmanage.MarketmanageBudgetmanageActivity;
import com.activity.submodule.market_manage.contractmanage.MarketmanageContractmanageActivity;
import com.activity.submodule.task.TaskListActivity;
import com.activity.submodule.task.TaskManageActivity;
import com.activity.submodule.task.TaskMyTaskListActivity;
import com.activity.submodule.task.TaskMyscoreListActivity;
import com.activity.submodule.task.TaskRelease2Activity;
import com.activity.submodule.task.TaskReviewTaskListActivity;
import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.rendador.submodule.task.TaskReleasetypeListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.evrolor.huaxin_erp.v2.activity.EmptyActivity;
import com.news.data_bean.gongzuotai_datbbbb_bean;
import com.garrovo.chelian_guanli;
import com.garrovo.data_bean.gogogo_shenqingb_bean;
import com.renratix.daiban_listt;
import com.dorlelia.huiyi_guanli;
import com.quaberel.gongzuo_shenpi;
import com.calritor.faqi_shenqing;
import com.calritor.shiwu_shenqing;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.calritor.wode_shenqing_list;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * Binding casts every item to gongzuotai_datbbbb_bean.DataBean, so the list must hold only that
 * type whatever T is declared as.
 */
public class home_gzt_Adapter<T> extends BaseAdapter<T> {

    public home_gzt_Adapter(Context context) {
        super(context, R.layout.activity_home_gzt_item);
    }

    /**
     * When set to 1, the approval (type 1) and to-do (type 3) tiles add a transactionType extra;
     * the value is read inside the click listener at click time, so a later setStatus affects rows
     * already bound.
     */
    private int status = 0;
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final T item) {
        final gongzuotai_datbbbb_bean.DataBean data = (gongzuotai_datbbbb_bean.DataBean) getData(position);

        String title=data.getTitle();
        // A null or empty title becomes "" so the replace below cannot fail on null.
        title=TextUtils.isEmpty(title)?"":title;

        // replace removes every occurrence of the prefix, not only a leading one, so a title made
        // of that prefix and a name keeps just the name.
        title=title.replace("营销管理-", "");
        // The fifth to eighth tiles by position (indices 4 to 7) get a blank badge whatever their
        // number is, so reordering the list changes which tiles lose their count.
        if (position>=4&&position<=7){
            helper.setText(R.id.num_count,"").setText(R.id.title,title);// 图标右上角的数字
        }else{
            helper.setText(R.id.num_count,""+data.getNumber()).setText(R.id.title,title);// 图标右上角的数字
        }

        ImageView img = (ImageView) helper.getView(R.id.img);
        Glide.with(context).load(data.getIcoUrl()).apply(myfunction.get_glide4_config_hu()).into(img);
        RelativeLayout mmbgbgbgb = (RelativeLayout) helper.getView(R.id.mmbgbgbgb);
        // getColor() should be a string that Color.parseColor accepts, such as "#FF8800". Anything
        // else gets the grey background.
        try {
            mmbgbgbgb.setBackgroundColor(Color.parseColor(data.getColor().trim()));
        } catch (IllegalArgumentException e) {
            mmbgbgbgb.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        // 点击跳转目标
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 工作审批
                 if (data.getType() == 1) {
                    Intent intent = new Intent(context, gongzuo_shenpi.class);
                    if (status == 1) {
                        intent.putExtra("transactionType", "任务管理");
                    }
                    // 跳转用的传参
                    wbMdRpPagejumpNumDatainto(intent, ""+data.getNumber(), 1,false);
                    context.startActivity(intent);
                }else if (data.getType() == 2) {
                    // 制定审批节点
                    Intent intent = new Intent(context, gongzuo_shenpi.class);

                    // This branch reuses the approval screen but passes no count, only the two
                    // marker extras.
                    intent.putExtra("from_zhidu", "from_zhidu");
                    intent.putExtra("workflowType", "5");
                    context.startActivity(intent);
                }else if (data.getType() == 3) {
                    // 待办事宜
                    Intent intent = new Intent(context, daiban_listt.class);
                    if (status == 1) {
                        intent.putExtra("transactionType", "任务管理");
                    }
                    context.startActivity(intent);
                }else if (data.getType() == 4) {
                    // 协同工作
                    Intent intent = new Intent(context, shiwu_shenqing.class);
                    // Count type 0 and a hidden toggle bar, unlike type 1, which passes count type
                    // 1.
                    wbMdRpPagejumpNumDatainto(intent, ""+data.getNumber(), 0, false);
                    intent.putExtra("pageTitle", "协同工作");
                    context.startActivity(intent);
                }else if (data.getType() == 5) {
                    // 车辆管理
                    Intent intent = new Intent(context, chelian_guanli.class);
                    // The two-argument overload sets only msg_num, so the target screen reads the
                    // defaults: type 0 and toggle bar shown.
                    wbMdRpPagejumpNumDatainto(intent, ""+data.getNumber());
                    context.startActivity(intent);
                }else if (data.getType() == 6) {
                    // 出差申请
                  post_okhttp3_data_gogogo_shenqing("出差申请");
                }else if (data.getType() == 7) {
                    // 请假申请
                    Intent intent = new Intent(context, shiwu_shenqing_liucheng_paging.class);
                    intent.putExtra("sp_name", "请假申请");
                    wbMdRpPagejumpNumDatainto(intent, ""+data.getNumber());
                    context.startActivity(intent);
                }else if (data.getType() == 8) {
                    // 会议管理
                    Intent intent = new Intent(context, huiyi_guanli.class);
                    wbMdRpPagejumpNumDatainto(intent, ""+data.getNumber());
                    context.startActivity(intent);
                }else if (data.getType() == 9) {
                    // 事物审批
                    Intent intent = new Intent(context, shiwu_shenqing_liucheng_paging.class);
                    intent.putExtra("sp_name", "事物审批");
                    context.startActivity(intent);
                }else if (data.getType() == 10) {
                    // Types 10, 11 and 13 to 18 open EmptyActivity with codes "1" to "8" in that
                    // order, so for example type 15 passes "5".
                    EmptyActivity.startUI(context, "1");
                }else if (data.getType() == 11) {
                    EmptyActivity.startUI(context, "2");
                }else if (data.getType() == 12) {
                    Intent intent = new Intent(context, TaskManageActivity.class);
                    context.startActivity(intent);
                }else if(data.getType()==13){
                    EmptyActivity.startUI(context, "3");
                }else if(data.getType()==14){
                    EmptyActivity.startUI(context, "4");
                }else if(data.getType()==15){
                    EmptyActivity.startUI(context, "5");
                }else if(data.getType()==16){
                    EmptyActivity.startUI(context, "6");
                }else if(data.getType()==17){
                    EmptyActivity.startUI(context, "7");
                }else if(data.getType()==18){
                    EmptyActivity.startUI(context, "8");
                }else if (data.getType() == 19) {
                    // Type 19 opens the release screen, while types 20, 21, 23 and 24 map to list
                    // page states 0, 1, 2 and 3.
                    taskReleasePageJump();
                } else if (data.getType() == 20) {
                    taskListJump(0);
                } else if (data.getType() == 21) {
                    taskListJump(1);
                } else if (data.getType() == 22) {
                    Intent intent = new Intent(context, TaskMyscoreListActivity.class);
                    context.startActivity(intent);
                } else if (data.getType() == 23) {
                    taskListJump(2);
                } else if (data.getType() == 24) {
                    taskListJump(3);
                }else if (data.getType() == 25) {
                     // 营销我的申请
                     Intent intent = new Intent(context, wode_shenqing_list.class);
                     intent.putExtra("transactionType", "营销管理");
                     context.startActivity(intent);
                 }else if (data.getType() == 26) {
                     // 营销审批流程
                     Intent intent = new Intent(context, gongzuo_shenpi.class);
                     intent.putExtra("transactionType", "营销管理");
                     context.startActivity(intent);
                 }else if (data.getType() == 27) {
                     // 投标管理
                     Intent intent = new Intent(context, MarketmanageBidmanageActivity.class);
                     context.startActivity(intent);
                 }else if (data.getType() == 28) {
                     // 合同管理
                     Intent intent = new Intent(context, MarketmanageContractmanageActivity.class);
                     context.startActivity(intent);
                 }else if (data.getType() == 29) {
                     // 预算管理
                     Intent intent = new Intent(context, MarketmanageBudgetmanageActivity.class);
                     context.startActivity(intent);
                 }else if (data.getType() == 30) {
                     //超期待办
                     Intent intent = new Intent(context, OverdueListActivity.class);
                     context.startActivity(intent);
                 }else if (data.getType() == 31) {
                     // 邮箱
                     Intent intent = new Intent(context, MailboxActivity.class);
                     context.startActivity(intent);
                 }
            }
        });

        // Types above 10 hide the badge except 30 and 31, so type 12 is hidden while types 5 and
        // 30 show it; both branches set visibility because recycled views keep the last state.
        if(data.getType()>10&&data.getType()!=30&&data.getType()!=31){
            helper.getView(R.id.num_count).setVisibility(View.INVISIBLE);
        }else
        helper.getView(R.id.num_count).setVisibility(View.VISIBLE);

        /*是否有任务管理项，有则隐藏审批和代办数字*/
        if(data.getType()==1||data.getType()==3){
            // Scans the whole list on each bind of a type 1 or 3 tile; if any item is type 19,
            // those two badges are hidden even though the branch above made them visible.
            boolean flag=false;
            for (int i = 0; i < getList().size(); i++) {
                if(((gongzuotai_datbbbb_bean.DataBean) getList().get(i)).getType()==19){
                    flag=true;
                    break;
                }
            }
            if(flag) helper.getView(R.id.num_count).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Looks up a custom workflow by name. If allowIssueApp is 1, it opens faqi_shenqing with the
     * workflow's id, name and form details. Any other value shows a toast. If anything in the
     * parsing throws, it falls back to the paged list screen.
     */
    public void post_okhttp3_data_gogogo_shenqing(String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);

        okhttp3net.getInstance().postJson("api-m" + "/customWorkflow/selectByName", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String t1) {
                try {
                    gogogo_shenqingb_bean mBean = new Gson().fromJson(t1, gogogo_shenqingb_bean.class);

                    // A response without a data object throws here, and the catch below turns that
                    // into the fallback screen.
                    int allowIssueApp = mBean.getData().getAllowIssueApp();
                    // The log line has fixed text and does not include the flag's value.
                    Log.e("是否允许app发起", "-------->"+"逻辑");
                    if (allowIssueApp != 1) {
                        Toast.makeText(context, "该工作流不允许通过app发起", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        {
                            Intent intent = new Intent(context, faqi_shenqing.class);
                            intent.putExtra("workflowId", mBean.getData().getId());
                            intent.putExtra("caseName", mBean.getData().getName());
                            intent.putExtra("formID", mBean.getData().getFormId());
                            intent.putExtra("formName", mBean.getData().getFormName());

                            // callerCode 1 marks that faqi_shenqing was started from this adapter.
                            intent.putExtra("callerCode", 1);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // The fallback always passes the travel application name in sp_name, whatever
                    // name the method was called with.
                    Intent intent = new Intent(context, shiwu_shenqing_liucheng_paging.class);
                    intent.putExtra("sp_name", "出差申请");
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(String megNullOrNullstr) {
                // A failed request is only logged, so the user sees no response to the click.
                print.all(megNullOrNullstr);
            }
        });
    }


    /**
     * pageStatus values 0 to 3 come from the type 20, 21, 23 and 24 clicks.
     */
    private void taskListJump(int pageStatus) {
        getTasktypeFormlistData(pageStatus);
    }

    /**
     * Fetches the task type forms and uses only the first entry's form name. pageStatus 0 or 1
     * opens TaskListActivity carrying that status. 2 opens the review list and 3 opens the user's
     * own task list. Callers in this file pass only 0 to 3.
     */
    public void getTasktypeFormlistData(final int pageStatus) {
        HashMap<String, Object> map = new HashMap<>();

        okhttp3net.getInstance().get("api-t" + "/taskList/getTaskTypeForm", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String t1) {
                TaskReleasetypeListBean mBean = new Gson().fromJson(t1, TaskReleasetypeListBean.class);
                List<TaskReleasetypeListBean.DataBean> list = mBean.getData();
                // A null list becomes empty, so list.get(0) below throws inside the try and the
                // user gets the missing-task-type toast.
                if (list == null) {
                    list = new ArrayList<>();
                }
                try {
                    String formname = list.get(0).getFormName();
                    formname = TextUtils.isEmpty(formname) ? "" : formname;

                    Intent intent = null;
                    if (pageStatus == 0 || pageStatus == 1) {
                        intent = new Intent(context, TaskListActivity.class);
                        intent.putExtra("pageStatus", pageStatus);
                    } else if (pageStatus == 2) {
                        intent = new Intent(context, TaskReviewTaskListActivity.class);
                    } else if (pageStatus == 3) {
                        intent = new Intent(context, TaskMyTaskListActivity.class);
                    }
                    // The form name is sent as "" when the server gives none, so the target never
                    // receives null.
                    intent.putExtra("formName", formname);
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.toast("任务类型不存在");
                }

            }

            @Override
            public void onError(String str) {
                str = TextUtils.isEmpty(str) ? "meg is null or nullstr" : str;
                print.all(str);
                // A request failure shows the same toast as an empty result, so the user cannot
                // tell the two apart.
                ToastUtils.toast("任务类型不存在");
            }
        });
    }

    /**
     * Uses the same task-type request as getTasktypeFormlistData, but opens the release screen
     * with the first entry's id and form name.
     */
    private void taskReleasePageJump() {
        HashMap<String, Object> map = new HashMap<>();

        okhttp3net.getInstance().get("api-t" + "/taskList/getTaskTypeForm", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String t1) {
                TaskReleasetypeListBean mBean = new Gson().fromJson(t1, TaskReleasetypeListBean.class);
                List<TaskReleasetypeListBean.DataBean> list = mBean.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                try {
                    String formname = list.get(0).getFormName();
                    int formid = list.get(0).getId();
                    formname = TextUtils.isEmpty(formname) ? "" : formname;

                    Intent intent = new Intent(context, TaskRelease2Activity.class);
                    // The numeric id is sent as a String extra, for example id 12 becomes "12", so
                    // the receiver must read it with getStringExtra.
                    intent.putExtra("formID", "" + formid);
                    intent.putExtra("formName", formname);
                    context.startActivity(intent);

                    Log.e(TAG,
                            "taskReleaseJump.formID=" + formid + " formName=" + formname);
                } catch (Exception e) {
                    ToastUtils.toast("任务类型不存在");
                }

            }

            @Override
            public void onError(String str) {
                // The fallback text names this method so an empty error can still be traced in the
                // log.
                str = TextUtils.isEmpty(str) ? "home_gzt_Adapter.taskReleaseJump.megNullOrNullstr" : str;
                print.all(str);
                ToastUtils.toast("任务类型不存在");
            }
        });
    }

    private static final String TAG = "home_gzt_Adapter";

    /**
     * <p>《入参》intent的页面显示条数:msgNum  </p>
     */
    public static Intent wbMdRpPagejumpNumDatainto(Intent iin, String numStr) {
        // An empty string leaves the Intent unchanged, and the receiver then reads the default
        // count 0.
        if (TextUtils.isEmpty(numStr)) {
            return iin;
        }

        int tmpi = 0;
        // Negative counts clamp to 0, for example "-3" stores 0 and "5" stores 5; text that does
        // not parse returns early and stores nothing.
        try {
            tmpi = Integer.valueOf(numStr);
            tmpi = tmpi < 0 ? 0 : tmpi;
        } catch (Exception e) {
            tmpi = 0;
            return iin;
        }
        // Stored under "msg_num", which wbMdRpPageNumDataintoGet reads back on the opened
        // Activity.
        iin.putExtra(Serve_numIntoOutStr, tmpi);
        return iin;
    }

    private static final String Serve_numIntoOutStr = "msg_num";// 跳转用的传参

    /**
     * <p>《入参》intent的页面显示条数:msgNum，msgNumType  </p>
     *
     * @see #wbMdRpByPageMsgnumCheckShowReddot(View, Activity)
     */
    public static Intent wbMdRpPagejumpNumDatainto(Intent iin, String numStr, int msgNumType) {
        // msg_num_type is written even when the count was skipped, so the type can arrive without
        // a count.
        Intent intent = wbMdRpPagejumpNumDatainto(iin, numStr);
        intent.putExtra(Serve_numtypeIntoOutStr, msgNumType);// 不会沿用上一页的传出值
        return intent;
    }

    /**
     * <p>《入参》intent的页面显示条数:msgNum，msgNumType，isShowTogglebar  </p>
     * <p>isShowTogglebar为true显示，false不显示  </p>
     *
     * @see #wbMdRpByPageMsgnumCheckShowReddot(View, Activity)
     */
    public static Intent wbMdRpPagejumpNumDatainto(Intent iin, String numStr, int msgNumType, boolean isShowTogglebar) {
        // Chains the two smaller overloads and adds the toggle-bar flag last.
        Intent intent = wbMdRpPagejumpNumDatainto(iin, numStr, msgNumType);
        intent.putExtra(Serve_isShowTogglebarStr, isShowTogglebar);// 不会沿用上一页的传出值
        return intent;
    }

    /**
     * 获取此页面的显示条数
     */
    public static int wbMdRpPageNumDataintoGet(Activity act) {
        // Reads 0 when the extra is absent, so a skipped or unparsable count hides the red dot.
        int numStatic = act.getIntent().getIntExtra(Serve_numIntoOutStr, 0);
        return numStatic;
    }

    /**
     * These keys must match on both the writing and the reading side, so renaming one breaks the
     * values passed between screens.
     */
    private static final String Serve_numtypeIntoOutStr = "msg_num_type";
    private static final String Serve_isShowTogglebarStr = "isShowTogglebar";

    /**
     * 获取此页面的消息类型
     */
    public static int wbMdRpPageNumtypeDataintoGet(Activity act) {
        // Defaults to 0, the same value type 4 passes explicitly, so a missing type looks like
        // type 0.
        int numStatic = act.getIntent().getIntExtra(Serve_numtypeIntoOutStr, 0);
        return numStatic;
    }

    /**
     * 获取此页面是否显示togglebar
     * <p>返回值 true为显示，默认true</p>
     */
    public static boolean wbMdRpPageIsshowtogglebarDataintoGet(Activity act) {
        // Defaults to true, so only Intents built by the four-argument overload with false hide
        // the toggle bar.
        boolean typeBoolean = act.getIntent().getBooleanExtra(Serve_isShowTogglebarStr, true);
        return typeBoolean;
    }


    /**
     * <p>显示条数大于0时显示红点，否则隐藏  </p>
     */
    public static void wbMdRpByPageMsgnumCheckShowReddot(View mpView, Activity act) {
        // Uses GONE rather than INVISIBLE, so the dot takes no layout space when the count is 0 or
        // absent.
        if (wbMdRpPageNumDataintoGet(act) > 0) {
            mpView.setVisibility(View.VISIBLE);
        } else {
            mpView.setVisibility(View.GONE);
        }
    }

    /**
     * <p>isShowTogglebar为true显示，false不显示  </p>
     */
    public static void wbMdRpByPageIstbCheckShowhideTb(View rlt_staticitem_name, Activity act) {
        // The toggle-bar view is shown unless the opening Intent explicitly passed false.
        if (wbMdRpPageIsshowtogglebarDataintoGet(act)) {
            rlt_staticitem_name.setVisibility(View.VISIBLE);
        } else {
            rlt_staticitem_name.setVisibility(View.GONE);
        }
    }

}
