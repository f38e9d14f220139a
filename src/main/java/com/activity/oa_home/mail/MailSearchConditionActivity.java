/*
 * Collects mail search conditions on one screen and either opens a filtered mail list or returns
 * the chosen sender criteria to the screen that started it. The layout holds five condition
 * blocks: mail type, sender, read state, a start/end time range and a written-time choice. Picking
 * a mail type decides which other blocks are shown and resets their selections. The confirm button
 * calls ok(), which reads the selected indexes and the time label texts and packs them into Intent
 * extras. The "pageCaller" extra picks the mode: 0 starts from the mail-type block, 1 preselects
 * the sender type and hands its result back through setResult.
 */
package com.activity.oa_home.mail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rennevia.myConfig.myfunction;

public class MailSearchConditionActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private String pageTitle;//界面标题

    private View ll_condition1;
    private View ll_condition2;
    private View ll_condition3;
    private View ll_condition4;
    private View ll_condition5;

    private TextView tv_condition1_1;
    private TextView tv_condition1_2;
    private TextView tv_condition1_3;
    private TextView tv_condition1_4;
    private TextView tv_condition2;
    private TextView tv_condition3_1;
    private TextView tv_condition3_2;
    private TextView tv_condition4_1;
    private TextView tv_condition4_2;
    private TextView tv_condition5_1;
    private TextView tv_condition5_2;
    private TextView tv_condition5_3;
    private TextView tv_condition5_4;
    private TextView tv_condition5_5;
    private TextView tv_condition5_6;
    private TextView tv_condition5_7;
    private TextView tv_condition5_8;

    /**
     * Blocks and options are kept in lists so that a list position doubles as the option index
     * that the click handlers store and ok() reads.
     */
    List<View> ll_conditionList = new ArrayList<>();//条件布局大模块列表
    List<TextView> tv_condition1List = new ArrayList<>();//邮件类型模块列表
    List<TextView> tv_condition2List = new ArrayList<>();//发件人模块列表
    List<TextView> tv_condition3List = new ArrayList<>();//是否已读模块列表
    List<TextView> tv_condition4List = new ArrayList<>();//时间范围模块列表
    List<TextView> tv_condition5List = new ArrayList<>();//成文时间模块列表

    /**
     * Read once in initData; it decides both the first visible block and whether ok() starts an
     * activity or returns a result.
     */
    private int pageCaller=0;//界面调用方0-邮件界面（收件箱、草稿箱等） 1-写邮件界面点搜索人

    /**
     * A value of -1 means nothing is selected. ok() refuses to search while the mail-type index is
     * -1, and adds 1 to the written-time index, so "none" is sent as 0.
     */
    private int ll_condition1CheckItemIndex=-1;//邮件类型模块选中下标
    private int ll_condition3CheckItemIndex=-1;//是否已读邮件模块选中下标
    private int ll_condition5CheckItemIndex=-1;//成文时间模块选中下标

    private final String logkeyName = "MailSearchConditionA";

    /**
     * The time-range labels double as state: a picked time is shown as prefix plus formatted time,
     * and ok() strips these same prefixes back off, so the prefixes and the placeholder texts must
     * stay in step with timeChoose and ok().
     */
    private String startTimeVTextPre="开始时间:";
    private String endTimeVTextPre="结束时间:";
    private String startTimeVTextNoTime="开始时间";
    private String endTimeVTextNoTime="结束时间";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_search_condition);
        initData();
        initView();
    }

    private void initData() {
        // A missing title becomes "", and initView then shows its default title instead.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
        pageCaller=getIntent().getIntExtra("pageCaller",0);
    }

    /**
     * The order matters: the view fields must be bound before they are added to the lists, the
     * lists must be filled before listeners are attached, and every block is hidden before the
     * initial visibility state is applied.
     */
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "请选择" : pageTitle);//界面标题
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText( "确认");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
        allViewInit();
        allViewListInit();
        vClickListenInit();
        hideAllConditionModuleView();
        viewShowHideCorrelationManage(0);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 全部条件布局隐藏
     */
    private void hideAllConditionModuleView() {

        // Indexes are passed 1-based because hideOrShowConditionModuleView subtracts one.
        for (int i=0;i< ll_conditionList.size();i++){
            hideOrShowConditionModuleView(0,i+1);
        }
    }

    /**
     * 隐藏或显示某个条件布局
     * @param type 0-隐藏 1-显示
     * @param conditionIndex 条件布局位置下标（从1开始）
     */
    private void hideOrShowConditionModuleView(int type,int conditionIndex) {
        // Any type other than 1 hides the block; the block must be 1 to 5, otherwise the list
        // lookup throws.
        boolean isShow=type==1;
        ll_conditionList.get(conditionIndex-1).setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * 绑定所有控件
     */
    private void allViewInit() {
        ll_condition1 = findViewById(R.id.ll_condition1);
        ll_condition2 = findViewById(R.id.ll_condition2);
        ll_condition3 = findViewById(R.id.ll_condition3);
        ll_condition4 = findViewById(R.id.ll_condition4);
        ll_condition5 = findViewById(R.id.ll_condition5);

        tv_condition1_1=findViewById(R.id.tv_condition1_1);
        tv_condition1_2=findViewById(R.id.tv_condition1_2);
        tv_condition1_3=findViewById(R.id.tv_condition1_3);
        tv_condition1_4=findViewById(R.id.tv_condition1_4);
        tv_condition2=findViewById(R.id.tv_condition2);
        tv_condition3_1=findViewById(R.id.tv_condition3_1);
        tv_condition3_2=findViewById(R.id.tv_condition3_2);
        tv_condition4_1=findViewById(R.id.tv_condition4_1);
        tv_condition4_2=findViewById(R.id.tv_condition4_2);
        tv_condition5_1=findViewById(R.id.tv_condition5_1);
        tv_condition5_2=findViewById(R.id.tv_condition5_2);
        tv_condition5_3=findViewById(R.id.tv_condition5_3);
        tv_condition5_4=findViewById(R.id.tv_condition5_4);
        tv_condition5_5=findViewById(R.id.tv_condition5_5);
        tv_condition5_6=findViewById(R.id.tv_condition5_6);
        tv_condition5_7=findViewById(R.id.tv_condition5_7);
        tv_condition5_8=findViewById(R.id.tv_condition5_8);
    }

    /**
     * 绑定所有控件-集合
     */
    private void allViewListInit() {
        // The order of the adds sets the option indexes: for mail type, 0 is received, 1 is sent,
        // 2 is sender and 3 is deleted, matching the switch in condition1ModuleItemClickHandle and
        // the branches in ok().
        ll_conditionList.add(ll_condition1);
        ll_conditionList.add(ll_condition2);
        ll_conditionList.add(ll_condition3);
        ll_conditionList.add(ll_condition4);
        ll_conditionList.add(ll_condition5);

        tv_condition1List.add(tv_condition1_1);
        tv_condition1List.add(tv_condition1_2);
        tv_condition1List.add(tv_condition1_3);
        tv_condition1List.add(tv_condition1_4);

        tv_condition2List.add(tv_condition2);

        tv_condition3List.add(tv_condition3_1);
        tv_condition3List.add(tv_condition3_2);

        tv_condition4List.add(tv_condition4_1);
        tv_condition4List.add(tv_condition4_2);

        tv_condition5List.add(tv_condition5_1);
        tv_condition5List.add(tv_condition5_2);
        tv_condition5List.add(tv_condition5_3);
        tv_condition5List.add(tv_condition5_4);
        tv_condition5List.add(tv_condition5_5);
        tv_condition5List.add(tv_condition5_6);
        tv_condition5List.add(tv_condition5_7);
        tv_condition5List.add(tv_condition5_8);
    }

    /**
     * 绑定各种点击监听
     */
    private void vClickListenInit() {

        // Each listener captures its own final copy of the loop index, so a click reports the
        // position of the option that was tapped. The sender block has no listener here.
        for (int i=0;i<tv_condition1List.size();i++){
            final int finalI = i;
            tv_condition1List.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    condition1ModuleItemClickHandle(finalI);
                }
            });
        }

        for (int i=0;i<tv_condition3List.size();i++){
            final int finalI = i;
            tv_condition3List.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    condition3ModuleItemClickHandle(finalI);
                }
            });
        }

        // The two time labels open the picker; position 0 edits the start time and position 1 the
        // end time.
        for (int i=0;i<tv_condition4List.size();i++){
            final int finalI = i;
            tv_condition4List.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeChoose(finalI);
                }
            });
        }

        for (int i=0;i<tv_condition5List.size();i++){
            final int finalI = i;
            tv_condition5List.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    condition5ModuleItemClickHandle(finalI);
                }
            });
        }

    }

    /**
     * 模块显示隐藏关联管理
     * @param type 0-初始状态 1-收到的邮件 2-发件人 3-已发送或已删除邮件
     */
    private void viewShowHideCorrelationManage(int type) {
        // Type 0 is only used at start-up. With pageCaller 0 it shows just the mail-type block.
        // With pageCaller 1 the mail-type block stays hidden, and the sender type is selected
        // directly.
        if (type==0){
            if (pageCaller==0){
                hideOrShowConditionModuleView(1,1);//进来界面显示邮件类型布局
            }else {
                // Selecting position 2 already calls this method with type 2; the explicit call
                // that follows repeats the same reset and show steps.
                condition1ModuleItemClickHandle(2);//发件人被选中，进入发件人模块
                viewShowHideCorrelationManage(2);
            }
        }else {

            // Blocks 2 to 5 are hidden and their values cleared on every type change, so switching
            // the mail type drops earlier sender, read, time and written-time choices. Block 1 is
            // left as it is.
            hideOrShowConditionModuleView(0,2);
            hideOrShowConditionModuleView(0,3);
            hideOrShowConditionModuleView(0,4);
            hideOrShowConditionModuleView(0,5);//首先全部隐藏，然后按需取用
            condition3ModuleItemClickHandle(-1);//是否已读部分重置
            condition5ModuleItemClickHandle(-1);
            tv_condition2.setText("");
            for (int i=0;i<tv_condition4List.size();i++){
                // Restoring the placeholder texts is what ok() treats as "no time range chosen".
                tv_condition4List.get(i).setText(i==0?startTimeVTextNoTime:endTimeVTextNoTime);//时间范围初始化
            }

            if (type==1){
                hideOrShowConditionModuleView(1,4);//显示时间范围模块
            }else if (type==2){
                hideOrShowConditionModuleView(1,5);//显示成文时间模块
                hideOrShowConditionModuleView(1,2);//显示发件人模块
                hideOrShowConditionModuleView(1,3);//显示是否已读模块
            }else if (type==3){
                hideOrShowConditionModuleView(1,5);//显示成文时间模块
            }
        }
    }

    /**
     * 邮件类型模块时点击时的选中处理函数
     * @param pos 点击了第几个
     */
    private void condition1ModuleItemClickHandle(int pos) {
        // Every option is first painted grey and only the chosen one is highlighted, so at most
        // one option looks selected. Passing -1 clears the highlight; any other position must
        // exist in the list.
        ll_condition1CheckItemIndex=pos;//记录选中的下标
        List<TextView> tvList = tv_condition1List;
        for (int i=0;i<tvList.size();i++){
            tvList.get(i).setBackgroundColor(Color.parseColor("#eeeeee"));//重置为默认色
        }
        if (pos!=-1){
            tv_condition1List.get(pos).setBackgroundColor(Color.parseColor("#cccccc"));//选中色
        }

        // Positions 1 and 3 share one layout, showing only the written-time block; -1 changes no
        // visibility.
        switch (pos){
            case 0://收到的邮件
                viewShowHideCorrelationManage(1);
                break;
            case 1://已发送邮件
            case 3://已删除邮件
                viewShowHideCorrelationManage(3);
                break;
            case 2://发件人
                viewShowHideCorrelationManage(2);
                break;
        }
    }

    /**
     * 是否已读模块时点击时的选中处理函数
     * @param pos 点击了第几个
     */
    private void condition3ModuleItemClickHandle(int pos) {
        // Passing -1 clears the highlight as well as the read-state selection; ok() then sends the
        // default position "2" for the sender search.
        ll_condition3CheckItemIndex=pos;//记录选中的下标
        List<TextView> tvList = tv_condition3List;
        for (int i=0;i<tvList.size();i++){
            tvList.get(i).setBackgroundColor(Color.parseColor("#eeeeee"));//重置为默认色
        }
        if (pos!=-1){
            tv_condition3List.get(pos).setBackgroundColor(Color.parseColor("#cccccc"));//选中色
        }
    }

    /**
     * 成文时间模块时点击时的选中处理函数
     * @param pos 点击了第几个
     */
    private void condition5ModuleItemClickHandle(int pos) {
        // Passing -1 clears the selection, so ok() sends a timeRange of 0.
        ll_condition5CheckItemIndex=pos;//记录选中的下标
        List<TextView> tvList = tv_condition5List;
        for (int i=0;i<tvList.size();i++){
            tvList.get(i).setBackgroundColor(Color.parseColor("#eeeeee"));//重置为默认色
        }
        if (pos!=-1){
            tv_condition5List.get(pos).setBackgroundColor(Color.parseColor("#cccccc"));//选中色
        }
    }

    /**
     * 时间选择
     * @param type 0-开始时间 1-结束时间
     */
    private void timeChoose(final int type) {
        // A new picker is built on each tap, with all six fields enabled (year, month, day, hour,
        // minute, second), so the text always carries a full timestamp that paseDateTomillise can
        // split.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = simpleDate.format(date);
                // The prefix chosen here must match what ok() looks for, or a picked time is
                // reported as missing.
                tv_condition4List.get(type).setText((type==0? startTimeVTextPre:endTimeVTextPre)+dateStr);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(false).build();
        pvTime.show();
    }

    //时间转毫秒 日期格式：yyyy-MM-dd
    public long paseDateTomillise(String date) {
        // The time part is kept only when a space is present and is not the last character;
        // otherwise timeX stays empty and the rebuilt string ends in a space.
        String timeX="";
        if (date.contains(" ")&&!date.endsWith(" ")){
            timeX=date.split(" ")[1];//时分秒
        }
        // The input must contain two hyphens and a year of at least four characters; otherwise the
        // array or substring access throws. The third piece may still carry the time, which the
        // next line cuts off.
        String span[] = date.split("-");
        date = span[2];
        date= date.contains(" ")?date.split(" ")[0]:date;//有可能出现 yyyy-MM-dd hh:mm:ss
        String month = span[1];
        // Only the last two year digits are kept, for the legacy dd-MMM-yy text form.
        String year = span[0].substring(2, 4);
        // Months with or without a leading zero map to English abbreviations; "09" becomes "SEPT",
        // not a three-letter form, and an unmatched value is kept as it is.
        if ("1".equalsIgnoreCase(month)||"01".equalsIgnoreCase(month)) {
            month = "JAN";
        }else if ("2".equalsIgnoreCase(month)||"02".equalsIgnoreCase(month)) {
            month = "FEB";
        }else if ("3".equalsIgnoreCase(month)||"03".equalsIgnoreCase(month)) {
            month = "MAR";
        }else if ("4".equalsIgnoreCase(month)||"04".equalsIgnoreCase(month)) {
            month = "APR";
        }else if ("5".equalsIgnoreCase(month)||"05".equalsIgnoreCase(month)) {
            month = "MAY";
        }else if ("6".equalsIgnoreCase(month)||"06".equalsIgnoreCase(month)) {
            month = "JUN";
        }else if ("7".equalsIgnoreCase(month)||"07".equalsIgnoreCase(month)) {
            month = "JUL";
        }else if ("8".equalsIgnoreCase(month)||"08".equalsIgnoreCase(month)) {
            month = "AUG";
        }else if ("9".equalsIgnoreCase(month)||"09".equalsIgnoreCase(month)) {
            month = "SEPT";
        }else if ("10".equalsIgnoreCase(month)) {
            month = "OCT";
        }else if ("11".equalsIgnoreCase(month)) {
            month = "NOV";
        }else if ("12".equalsIgnoreCase(month)) {
            month = "DEC";
        }

        // For example, a day of 07, month 05 and time 08:30:00 give "07-MAY-yy 08:30:00", with yy
        // being the two-digit year.
        String date2 = date+"-"+month+"-"+year+" "+timeX;//dd-MMM-yy hh:mm:ss
        // The deprecated Date(String) constructor parses the text in the default time zone; it is
        // used here only to compare start and end.
        long millionSeconds = new Date(date2).getTime();
        return millionSeconds;
    }

    /**
     * 搜索
     */
    private void ok() {
        // This is the only check made for every type; the other indexes may still be -1 at this
        // point.
        if (ll_condition1CheckItemIndex==-1){
            ToastUtils.toast("您还没有选择邮件类型");
            return;
        }

        Log.e(logkeyName,"邮件类型选中下标="+ll_condition1CheckItemIndex);

        Intent intent=new Intent(context, MailDraftsListActivity.class);

        if (ll_condition1CheckItemIndex==0){//收到的邮件
            String startDate="";
            String endDate="";

            // The dates are read back from the label texts, not from stored Date objects.
            String startDateX=tv_condition4List.get(0).getText().toString();
            String endDateX=tv_condition4List.get(1).getText().toString();

            // Both placeholders unchanged means no filter, and empty start and end strings are
            // sent. If only one time was picked, the search is refused.
            if (startDateX.equals(startTimeVTextNoTime)&&endDateX.equals(endTimeVTextNoTime)){
                //未选中

            }else {
                if (startDateX.contains(startTimeVTextPre)&&endDateX.contains(endTimeVTextPre)){
                    // After the prefix is removed, the text is the "yyyy-MM-dd HH:mm:ss" string
                    // from timeChoose. Equal times are rejected along with reversed ones, because
                    // the check uses >=.
                    startDate=startDateX.replace(startTimeVTextPre,"");
                    endDate=endDateX.replace(endTimeVTextPre,"");
                    //可以选择
                    if (paseDateTomillise(startDate)>=paseDateTomillise(endDate)){
                        ToastUtils.toast("开始时间需要小于结束时间");
                        return;
                    }

                }else {
                    ToastUtils.toast("开始时间或结束时间不能为空");
                    return;
                }
            }
            Log.e(logkeyName,"ok.pageStatus=0 startDate="+startDate+" endDate="+endDate);
            intent.putExtra("pageStatus",0);//0-收到的邮件
            intent.putExtra("startDate",startDate);
            intent.putExtra("endDate",endDate);
        }else if (ll_condition1CheckItemIndex==1){//已发送邮件
            // An unselected written time (-1) becomes 0, and the first option becomes 1.
            int timeRange=ll_condition5CheckItemIndex+1;
            Log.e(logkeyName,"ok.pageStatus=2 timeRange="+timeRange);
            intent.putExtra("pageStatus",2);//2-已发送邮件
            intent.putExtra("timeRange",timeRange);
        }else if (ll_condition1CheckItemIndex==2){//发件人
            String senderName=tv_condition2.getText().toString();
            // The read-state index is passed as a string extra, with "2" standing in when neither
            // read option is chosen.
            int isRead=ll_condition3CheckItemIndex;
            int timeRange=ll_condition5CheckItemIndex+1;
            Log.e(logkeyName,"ok.senderName="+senderName+" timeRange="+timeRange+" isRead="+isRead);
            // With pageCaller 1 an empty Intent carries the criteria back to the caller; otherwise
            // they go to the inbox list instead of the drafts list built above.
            if (pageCaller==1) {//是从写邮件来的 需要回传
                intent=new Intent();
            }else {//从邮件来的
                intent=new Intent(context, MailInboxListActivity.class);
            }
            intent.putExtra("default_postion",(isRead==-1?2:isRead)+"");
            intent.putExtra("senderName",senderName);
            intent.putExtra("timeRange",timeRange);
            if (pageCaller==1) {//从写邮件来的
                // Result code 1 is returned and the screen closes before startActivity can run.
                setResult(1,intent);
                finish();
                return;
            }
        }else if (ll_condition1CheckItemIndex==3){//已删除邮件
            int timeRange=ll_condition5CheckItemIndex+1;
            Log.e(logkeyName,"ok.pageStatus=3 timeRange="+timeRange);
            intent.putExtra("pageStatus",3);//3-已删除邮件
            intent.putExtra("timeRange",timeRange);
        }

        // The received, sent and deleted types reach this line with the drafts-list Intent and its
        // "pageStatus" extra; the sender type with pageCaller 0 reaches it with the inbox Intent.
        startActivity(intent);
    }
}
