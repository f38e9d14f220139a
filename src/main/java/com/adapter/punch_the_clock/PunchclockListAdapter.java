/*
 * Binds a list of clock-in time nodes to RecyclerView rows. Each row shows a timeline dot and
 * lines, the node time, and either a large punch button module or a short record module, plus the
 * punch record details or a missing-punch label. The last row bound with the large module becomes
 * the single live button. Its views and title/background are copied into adapter fields, and a
 * Handler repaints that button once a second with the current time and the location state read
 * from the fragment. An attach listener on every row's time view restarts or stops that one-second
 * loop as the tracked view enters or leaves the window.
 */
package com.adapter.punch_the_clock;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.punch_the_clock.PunchClockSeebeizhuActivity;
import com.rendador.punch_the_clock.PunchclockListBean;
import com.rendador.punch_the_clock.PunchclockRecordListBean;
import com.quarevex.punch_the_clock.PunchClockMainFragment1;
import com.zenbenia.cc_nn_3m4k.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 主页面打卡列表适配器
 */

public class PunchclockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Like the other button fields below, this points at the views of the most recently bound
     * large module, and the one-second repaint writes only into these.
     */
    private TextView tv_kaoqin_range;
    /**
     * Text shown beside the in-range label whenever the fragment's coordinates are valid.
     */
    private String kaoqin_range_testStr="示例办公楼"; //注：假数据，实际中去掉
    /**
     * Read on every tick for its public latitude and longitude fields, so new coordinates show
     * within about a second.
     */
    private PunchClockMainFragment1 fragment;

    /**
     * Shared with the caller, not copied. Bind-time positions index straight into it, so it must
     * not shrink between notify calls.
     */
    private ArrayList<PunchclockListBean.DataBean> dataList;
    private Context mContext;

    public PunchclockListAdapter(Context pContext,ArrayList<PunchclockListBean.DataBean> dataList,PunchClockMainFragment1 fragment) {
        this.dataList = dataList;
        mContext = pContext;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_punchclock_list, null);
        MyHolder holder = new MyHolder(view);
        holder.tv_punchclock_btn_time.addOnAttachStateChangeListener(dakaBtnAttachListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        initView(holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataList==null ? 0 : dataList.size();
    }

    /**
     * These hold state for the one live button, not per row. Each bind that takes the long-module
     * branch overwrites them, so only the last such row keeps its title and background. If that
     * bind matches none of the title cases, the previous values carry over.
     */
    private String punchclockBtnTitleStr="";
    private int dakaBtnBg=0;
    private TextView tv_punchclock_btn_time;
    private View ll_punchclock_btn;
    private TextView tv_punchclock_btn_title;
    private TextView tv_kaoqin_range_left;

    /**
     * Sets every visibility in both directions on each bind, because holders are recycled and
     * would otherwise keep a previous row's state.
     */
    private void initView(final RecyclerView.ViewHolder holder, final int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.itemView.setTag(position);
            final PunchclockListBean.DataBean punchclockDataBean = dataList.get(position);
            final int punchType = punchclockDataBean.getPunchType();  //0上班打卡，1下班打卡
            final String punchNodeTime = punchclockDataBean.getPunchNodeTime();
            final int timeType = punchclockDataBean.getTimeType(); //相对时间，0历史上下班节点时间，1当前节点时间，2下一个节点时间
            final int punchType2 = punchclockDataBean.getPunchType2(); //0正常打卡，非0迟到打卡
            final PunchclockRecordListBean.DataBean punchclockRecordDataBean = punchclockDataBean.getPunchclockRecordDataBean();

            //判断是否要頂部的横线
            if(position==0){
                // Only the first row gets the top divider.
                myHolder.v_top.setVisibility(View.VISIBLE);
            }else{
                myHolder.v_top.setVisibility(View.GONE);
            }

            //判断线条是否要隐藏
            myHolder.v_node_topline.setVisibility(View.VISIBLE);
            myHolder.v_node_bottomline.setVisibility(View.VISIBLE);
            // The connector above the first dot and below the last dot is hidden so the timeline
            // has open ends. A one-item list hides both.
            if(position==0){
                myHolder.v_node_topline.setVisibility(View.INVISIBLE);
            }
            if(position==dataList.size()-1){
                myHolder.v_node_bottomline.setVisibility(View.INVISIBLE);
            }

            //判断节点是哪一种
            if((position==0&&timeType==2)||timeType==1){
                // Blue marks the active node: any current node (timeType 1), or a next node
                // (timeType 2) sitting in row 0. For example, timeType 2 at position 3 gets a gray
                // dot.
                myHolder.iv_node.setImageResource(R.mipmap.punchclock_punchclock_bluepoint);
            }else{
                myHolder.iv_node.setImageResource(R.mipmap.punchclock_punchclock_graypoint);
            }

            //上下班节点时间
            myHolder.tv_nodeTime.setText((punchType==0?"上班时间":"下班时间")+(TextUtils.isEmpty(punchNodeTime)?"":punchNodeTime));

            // Both modules start hidden so exactly one of them is shown below.
            myHolder.ll_longModule.setVisibility(View.GONE);
            myHolder.ll_shortModule.setVisibility(View.GONE);

            //长打卡模块(打卡按钮那个)
            if((position==0&&timeType==2)||timeType==1){
                // Title and background by case: timeType 1, punchType 0 and punchType2 0 gives the
                // on-time blue button. punchType2 non-zero gives the green late button. punchType
                // 1 gives the blue off-duty button. timeType 2 gives the red disabled button.
                myHolder.ll_longModule.setVisibility(View.VISIBLE);
                //打卡那个模块的内容
                if(timeType==1&&punchType==0&&punchType2==0){
                    punchclockBtnTitleStr="上班打卡";
                    dakaBtnBg=R.mipmap.punchclock_punchclock_bluebigcircle;
                }else if(timeType==1&&punchType==0){
                    punchclockBtnTitleStr="迟到打卡";
                    dakaBtnBg=R.mipmap.punchclock_punchclock_greenbigcircle;
                }else if(timeType==1&&punchType==1){
                    punchclockBtnTitleStr="下班打卡";
                    dakaBtnBg=R.mipmap.punchclock_punchclock_bluebigcircle;
                }else if(timeType==2){
                    punchclockBtnTitleStr="无法打卡";
                    dakaBtnBg=R.mipmap.punchclock_punchclock_redbigcircle;
                }

                //停止上一次的计时刷新
                try {
                    // Drops any pending tick before the entrance call queues a new one. Without
                    // this, each bind would start another chain and the button would refresh
                    // several times per second.
                    handler_dakaBtn.removeMessages(0);
                } catch (Exception e) {
                }
                // These fields must be assigned before the entrance call, because the repaint
                // writes through them immediately.
                tv_punchclock_btn_time = myHolder.tv_punchclock_btn_time;
                ll_punchclock_btn = myHolder.ll_punchclock_btn;
                tv_punchclock_btn_title = myHolder.tv_punchclock_btn_title;
                tv_kaoqin_range_left = myHolder.tv_kaoqin_range_left;
                tv_kaoqin_range=myHolder.tv_kaoqin_range;

                // Paints the button at once, then queues the first one-second tick.
                dakaBtnRealtimeUiCreateEntrance();

            }else{
                //短打卡模块(打卡成功那个)
                myHolder.ll_shortModule.setVisibility(View.VISIBLE);
            }

            //判断模块竖线是否要隐藏
            myHolder.v_longModule_nodeline.setVisibility(View.VISIBLE);
            myHolder.v_shortModule_nodeline.setVisibility(View.VISIBLE);
            // The last row drops the vertical line inside its module, matching the hidden bottom
            // timeline segment.
            if(position==dataList.size()-1){
                myHolder.v_longModule_nodeline.setVisibility(View.INVISIBLE);
                myHolder.v_shortModule_nodeline.setVisibility(View.INVISIBLE);
            }

            // The listener captures position and timeType as they were at bind time.
            myHolder.ll_punchclock_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemPunchclockClickListener == null) {
                        return;
                    }
                    // A disabled (next-node) button ignores taps, even though its red background
                    // is shown.
                    if (timeType==2){   //如果打卡按钮变成了无法打卡就不让点击
                        return;
                    }
                    mItemPunchclockClickListener.onItemPunchclockClick(position);
                }
            });

            // Forwards taps to the relocation callback with the bind-time position, if a callback
            // is set.
            myHolder.tv_relocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemRelocationClickListener == null) {
                        return;
                    }
                    mItemRelocationClickListener.onItemRelocationClick(position);
                }
            });

            //缺卡
            if (timeType==0&&punchclockRecordDataBean==null){
                // A past node (timeType 0) with no record shows the missing-punch label. Current
                // or next nodes without a record fall to the last branch and show neither label
                // nor record.
                myHolder.tv_queka.setVisibility(View.VISIBLE);
                myHolder.ll_punchclockRecord.setVisibility(View.GONE);
            }else if (punchclockRecordDataBean!=null){   //有打卡记录
                myHolder.tv_queka.setVisibility(View.GONE);
                myHolder.ll_punchclockRecord.setVisibility(View.VISIBLE);

                String createTime = punchclockRecordDataBean.getCreateTime();
                String longitude = punchclockRecordDataBean.getLongitude();
                String latitude = punchclockRecordDataBean.getLatitude();
                String clockType = punchclockRecordDataBean.getClockType();
                String remark = punchclockRecordDataBean.getRemark();
                String clockImg = punchclockRecordDataBean.getClockImg();
                String location = punchclockRecordDataBean.getLocation();

                // Empty or null values are normalised to an empty string, so the geocoding and
                // remark-button checks below work on non-null strings.
                if(TextUtils.isEmpty(longitude)){
                    longitude="";
                }
                if(TextUtils.isEmpty(latitude)){
                    latitude="";
                }
                if(TextUtils.isEmpty(remark)){
                    remark="";
                }
                if(TextUtils.isEmpty(clockImg)){
                    clockImg="";
                }
                if(TextUtils.isEmpty(location)){
                    location="";
                }

                // For a value laid out as yyyy-MM-dd HH:mm:ss, characters 11–15 give HH:mm, so the
                // tail 08:05:30 shows as 08:05. A shorter string throws, the error is swallowed,
                // and it is shown unchanged.
                try {
                    createTime=createTime.substring(11,16);
                } catch (Exception e) {
                }

                myHolder.tv_punchclockRecord_time.setText("打卡时间"+createTime);
                myHolder.tv_punchclockRecord_timeRight.setVisibility(View.VISIBLE);
                // The clock-type tag is shown only when the record carries one.
                if(TextUtils.isEmpty(clockType)){
                    myHolder.tv_punchclockRecord_timeRight.setVisibility(View.GONE);
                }else{
                    myHolder.tv_punchclockRecord_timeRight.setText(clockType);
                }

                //根据经纬度反查地址，没有返回地点时使用
                String reString = "";
                // An empty coordinate makes Double.valueOf throw, and no result makes get(0)
                // throw. Both are swallowed and leave reString empty. The address is built from
                // admin area, sub-admin area and feature name of the first match.
                try {
                    Geocoder geocoder = new Geocoder(mContext);
                    List<Address> addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);
                    reString = addresses.get(0).getAdminArea() + addresses.get(0).getSubAdminArea() + addresses.get(0).getFeatureName();
                } catch (Exception e) {
                }
                // A location supplied with the record takes priority over the reverse-geocoded
                // text.
                if (TextUtils.isEmpty(location)){
                    location =  reString;
                }
                myHolder.tv_punchclockRecord_address.setText(location);

                //没有备注内容时隐藏备注按钮
                if(TextUtils.isEmpty(longitude)&&TextUtils.isEmpty(latitude)&&TextUtils.isEmpty(clockType)&&TextUtils.isEmpty(remark)&&TextUtils.isEmpty(clockImg)){
                    // The remark button is hidden only when all five extra fields are empty.
                    // Location and createTime are not considered.
                    myHolder.tv_punchclockRecord_beizhu.setVisibility(View.GONE);
                }else{
                    myHolder.tv_punchclockRecord_beizhu.setVisibility(View.VISIBLE);
                }

                //判断迟到,若打卡时间晚于上班节点时间就显示【迟到】两字
                myHolder.tv_punchclockRecord_timeRight2.setVisibility(View.GONE);
                // Lateness is checked only for on-duty nodes.
                if(punchType==0){
                    String createTime0 = punchclockRecordDataBean.getCreateTime();
                    try {
                        // Keeps everything from index 11, the HH:mm:ss part.
                        createTime0=createTime0.substring(11);
                    } catch (Exception e) {
                    }
                    try {
                        // Compares hour, then minute, then second against the node time. For
                        // example, record 09:01:00 against node 09:00:00 has equal hours and
                        // minute 1 greater than 0, so the late label is shown.
                        String[] split = createTime0.split(":");
                        String[] split2 = punchNodeTime.split(":");

                        if(Integer.valueOf(split[0])>Integer.valueOf(split2[0])){
                            myHolder.tv_punchclockRecord_timeRight2.setVisibility(View.VISIBLE);
                        }else if(Integer.valueOf(split[0])==Integer.valueOf(split2[0])){
                            if(Integer.valueOf(split[1])>Integer.valueOf(split2[1])){
                                myHolder.tv_punchclockRecord_timeRight2.setVisibility(View.VISIBLE);
                            }else if(Integer.valueOf(split[1])==Integer.valueOf(split2[1])){
                                // Seconds are compared only when hours and minutes match. If
                                // either string has no third part, the index error is swallowed
                                // and the label stays hidden.
                                if(Integer.valueOf(split[2])>Integer.valueOf(split2[2])){
                                    myHolder.tv_punchclockRecord_timeRight2.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e) {
                    }

                }

            }else{
                //沒缺卡
                myHolder.tv_queka.setVisibility(View.GONE);
                // A current or next node with no record shows neither the missing label nor a
                // record.
                myHolder.ll_punchclockRecord.setVisibility(View.GONE);
            }

            //備註按鈕的處理
            myHolder.tv_punchclockRecord_beizhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the remark screen with this row's record as the databean extra. The
                    // record may be null when the button was left visible from an earlier bind.
                    Intent intent = new Intent(mContext, PunchClockSeebeizhuActivity.class);
                    intent.putExtra("databean",punchclockRecordDataBean);
                    mContext.startActivity(intent);
                }
            });



    }

    /**
     * Each message repaints the live button and schedules the next, forming a self-sustaining
     * one-second loop. It ends only when removeMessages(0) drops the pending message. The
     * no-argument Handler uses the looper of the thread that builds the adapter.
     */
    private Handler handler_dakaBtn = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //实时更新当前时间
            dakaBtnRealtimeUiCreate();

            handler_dakaBtn.sendEmptyMessageDelayed(0,1000);
        }
    };

    /**
     * Added to every holder's time view, but acts only for the view currently tracked by the
     * adapter. Scrolling the live button away stops the ticks, and scrolling it back repaints it
     * and restarts them.
     */
    private final View.OnAttachStateChangeListener dakaBtnAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (v == tv_punchclock_btn_time) {
                handler_dakaBtn.removeMessages(0);
                dakaBtnRealtimeUiCreateEntrance();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v == tv_punchclock_btn_time) {
                handler_dakaBtn.removeMessages(0);
            }
        }
    };

    /**
     * Pairs an immediate repaint with one queued tick. Callers clear pending ticks first so only
     * one chain runs.
     */
    private void dakaBtnRealtimeUiCreateEntrance(){
        dakaBtnRealtimeUiCreate();

        handler_dakaBtn.sendEmptyMessageDelayed(0,1000);
    }


    /**
     * Runs on every tick and writes through the adapter's button fields, which must already be set
     * by a long-module bind.
     */
    private void dakaBtnRealtimeUiCreate(){
        long currentTime = new Date().getTime();

        // Formats the current wall-clock time as HH:mm:ss, for example 14:03:07.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        String time_Str = "" + simpleDateFormat.format(calendar.getTime());
        this.tv_punchclock_btn_time.setText("" + time_Str);

        // NaN or out-of-range values fail the range test below, so the button shows the locating
        // state with the green background.
        double latitude = fragment.latitude;
        double longitude = fragment.longitude;

        //经纬度无效时显示定位中
        if (!(latitude>=-90.0d&&latitude<=90.0d&&longitude>=-180.0d&&longitude<=180.0d)){

            ll_punchclock_btn.setBackgroundResource(R.mipmap.punchclock_punchclock_greenbigcircle);
            tv_punchclock_btn_title.setText("定位中");

            tv_kaoqin_range_left.setText("还未获取到位置");
            tv_kaoqin_range.setText("");
            tv_kaoqin_range.setVisibility(View.GONE);

        }else{

            // With a valid position, restores the title and background chosen by the last
            // long-module bind.
            ll_punchclock_btn.setBackgroundResource(dakaBtnBg);
            tv_punchclock_btn_title.setText(punchclockBtnTitleStr);

            tv_kaoqin_range_left.setText("已进入考勤范围");
            tv_kaoqin_range.setText(kaoqin_range_testStr);

            tv_kaoqin_range.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Looks up every child view once, when the holder is created, so binds only set state.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View v_top;   //头部分隔线

        private final View v_node_topline;
        private final ImageView iv_node;
        private final View v_node_bottomline;
        private final TextView tv_nodeTime;

        private final View ll_longModule;   //打卡那个模块的容器
        private final View ll_shortModule;  //打卡成功那个模块的容器

        private final View v_longModule_nodeline;   //上下模块间隔线
        private final View v_shortModule_nodeline;


        private final View ll_punchclock_btn;
        private final TextView tv_punchclock_btn_title;
        private final TextView tv_punchclock_btn_time;
        private final TextView tv_kaoqin_range;
        private final TextView tv_relocation;

        private final TextView tv_queka;
        private final TextView tv_kaoqin_range_left;

        private final View ll_punchclockRecord;
        private final TextView tv_punchclockRecord_time;
        private final TextView tv_punchclockRecord_timeRight;
        private final View ll_punchclockRecord_address;
        private final TextView tv_punchclockRecord_address;
        private final TextView tv_punchclockRecord_beizhu;
        private final TextView tv_punchclockRecord_timeRight2;


        public MyHolder(View view) {
            super(view);

            v_top = view.findViewById(R.id.v_top);

            v_node_topline = view.findViewById(R.id.v_node_topline);
            iv_node = view.findViewById(R.id.iv_node);
            v_node_bottomline = view.findViewById(R.id.v_node_bottomline);
            tv_nodeTime = view.findViewById(R.id.tv_nodeTime);
            ll_longModule = view.findViewById(R.id.ll_longModule);
            ll_shortModule = view.findViewById(R.id.ll_shortModule);

            v_longModule_nodeline=view.findViewById(R.id.v_longModule_nodeline);
            v_shortModule_nodeline=view.findViewById(R.id.v_shortModule_nodeline);

            ll_punchclock_btn=view.findViewById(R.id.ll_punchclock_btn);
            tv_punchclock_btn_title=view.findViewById(R.id.tv_punchclock_btn_title);
            tv_punchclock_btn_time=view.findViewById(R.id.tv_punchclock_btn_time);
            tv_kaoqin_range = view.findViewById(R.id.tv_kaoqin_range);
            tv_relocation=view.findViewById(R.id.tv_relocation);

            tv_queka=view.findViewById(R.id.tv_queka);
            tv_kaoqin_range_left=view.findViewById(R.id.tv_kaoqin_range_left);

            ll_punchclockRecord=view.findViewById(R.id.ll_punchclockRecord);
            tv_punchclockRecord_time=view.findViewById(R.id.tv_punchclockRecord_time);
            tv_punchclockRecord_timeRight=view.findViewById(R.id.tv_punchclockRecord_timeRight);
            ll_punchclockRecord_address=view.findViewById(R.id.ll_punchclockRecord_address);
            tv_punchclockRecord_address=view.findViewById(R.id.tv_punchclockRecord_address);
            tv_punchclockRecord_beizhu=view.findViewById(R.id.tv_punchclockRecord_beizhu);
            tv_punchclockRecord_timeRight2=view.findViewById(R.id.tv_punchclockRecord_timeRight2);
        }
    }

    /**
     * Receives the bind-time position when an enabled punch button is tapped.
     */
    public interface OnItemPunchclockClickListener {
        void onItemPunchclockClick(int position);
    }

    private OnItemPunchclockClickListener mItemPunchclockClickListener;

    /**
     * Can be set or replaced at any time, because the click listeners read this field when tapped.
     */
    public void setItemPunchclockClickListener(OnItemPunchclockClickListener mItemPunchclockClickListener) {
        this.mItemPunchclockClickListener = mItemPunchclockClickListener;
    }

    /**
     * Receives the bind-time position when the relocation text is tapped.
     */
    public interface OnItemRelocationClickListener {
        void onItemRelocationClick(int position);
    }

    private OnItemRelocationClickListener mItemRelocationClickListener;

    public void setItemRelocationClickListener(OnItemRelocationClickListener mItemRelocationClickListener) {
        this.mItemRelocationClickListener = mItemRelocationClickListener;
    }
}
