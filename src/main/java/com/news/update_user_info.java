/*
 * Lets a signed-in user view and edit their own personnel record. onCreate wires the listeners and
 * calls get_user_info222, which fetches the record by the stored user id, fills the form and keeps
 * the response in all_data_bean. Department, job and dictionary values come back from separate
 * picker screens through EventBus and land in the shared fields and labels, while dates and sex
 * are picked on this screen. Saving goes through post_okhttp3_data_updateeetacc, which checks that
 * a department and a job are set. post_okhttp3_data_updateee then reads the form back into a JSON
 * map, posts it and, on success, refreshes the access token. Each picker handler is guarded by
 * jinzhi_update and does nothing while it is true.
 */
package com.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rendador.loginnn_bean;
import com.rendador.return_bean;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.get_zhiwei_bean;
import com.news.data_bean.name_id_beannn;
import com.news.data_bean.select_zidiannnn_bean;
import com.xindanci.zhubao.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class update_user_info extends myBaseActivity {
    /**
     * Activity reference reused as the Context for views, intents, SPUtils and pickers, including
     * inside the anonymous callbacks where this would name the callback.
     */
    private Context context = this;
    /**
     * While true, the radio listener and every click handler that opens a picker or changes a
     * field return at once, so the form cannot be edited; it starts true.
     */
    private Boolean jinzhi_update = true;
   /**
    * Contract flag sent as ifSignContract. The radio listener sets "0" for rb1 and "1" for rb2,
    * and it starts at "0".
    */
   String is_qianding="0";

    /**
     * Department id and name sent on save. They are filled from the loaded record or from a
     * department event, and an empty id blocks both saving and opening the job picker.
     */
    String departmentID="";
    String departmentName="";

    /**
     * Job id and name sent on save, with the name sent twice, as jobName and job. They are cleared
     * whenever the department picker is opened, so a job must then be chosen again.
     */
    String job_id="";
    String job_name="";
    /**
     * Parsed response of get_user_info222. It is null until that request succeeds, and
     * post_okhttp3_data_updateee returns without sending while it is null, because the id and
     * username come from it.
     */
    user_info_bean all_data_bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        myfunction.setView(context, R.id.show_title, "个人信息");
        // Registers this activity with EventBus so the three mmBusData overloads receive picker
        // results. This must happen before any picker screen posts back.
        register_event_bus();
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.guanliii)).setText("保存");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(v -> {
            // The label is set to GONE just above, so this listener runs only once the view is
            // shown. It goes through the validating wrapper rather than posting directly.
            post_okhttp3_data_updateeetacc();
        });

        // rb1 and rb2 decide whether the contract-date block qiandingshiso is shown. INVISIBLE,
        // unlike GONE, keeps the block's space in the layout.
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks made in code by get_user_info222 also reach this listener. While the lock
                // is set, they change neither is_qianding nor the block's visibility.
                if(jinzhi_update)
                    return;
                if (checkedId == R.id.rb1) {
                    is_qianding="0";
                    findViewById(R.id.qiandingshiso).setVisibility(View.VISIBLE);
                }
                if (checkedId == R.id.rb2) {
                    is_qianding="1";
                    findViewById(R.id.qiandingshiso).setVisibility(View.INVISIBLE);
                }
                print.string(" （0签订    1未签）  is_qianding="+is_qianding);
            }
        });

        ((EditText) findViewById(R.id.idNumber)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    print.string("成为焦点.........");
                } else {
                    // On losing focus, the typed id number is run through myfunction.getBirAgeSex,
                    // and its birthday and age entries fill their fields. Any exception is only
                    // logged and leaves the previous values on screen.
                    print.string("失去焦点...........");
                    String idNumber = ((TextView) findViewById(R.id.idNumber)).getText().toString();
                    try {
                        Map<String, String> map_idnumber = myfunction.getBirAgeSex(idNumber);
                        print.all(map_idnumber);
                        ((TextView) findViewById(R.id.birthday)).setText(map_idnumber.get("birthday"));
                        ((TextView) findViewById(R.id.nianling)).setText(map_idnumber.get("age"));
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }
            }
        });
        // Starts the asynchronous load of the record. The form stays empty, and saving does
        // nothing, until the response arrives.
        get_user_info222();

    }
    public void ccogogaogo(View view) {

    }

    /**
     * Counts whole days from startSt (yyyy-MM-dd) to today, with both truncated to midnight, and
     * clamps future dates to 0. An unparseable startSt leaves startDate null, setTime then throws,
     * and the outer catch returns 0.
     */
    public static int getGapCount( String  startSt) {
        try {
            Date date = new Date();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            String dateNowStr =sdf1.format(date);

            Date startDate = null;
            Date endDate = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                startDate = simpleDateFormat.parse(startSt);
                endDate = simpleDateFormat.parse(dateNowStr) ;
            } catch (ParseException e) {
            }

            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.setTime(startDate);
            fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
            fromCalendar.set(Calendar.MINUTE, 0);
            fromCalendar.set(Calendar.SECOND, 0);
            fromCalendar.set(Calendar.MILLISECOND, 0);

            Calendar toCalendar = Calendar.getInstance();
            toCalendar.setTime(endDate);
            toCalendar.set(Calendar.HOUR_OF_DAY, 0);
            toCalendar.set(Calendar.MINUTE, 0);
            toCalendar.set(Calendar.SECOND, 0);
            toCalendar.set(Calendar.MILLISECOND,0);

            // The millisecond difference is divided by 86,400,000 and truncated to int. A start
            // 400 days back gives 400, and a start in the future gives a negative count that the
            // next line turns into 0.
            int count = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000*60*60*24));
            return count <= 0 ? 0 : count;
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        return 0;

    }


    /**
     * Save entry point. It shows an error dialog and stops unless both a department and a job are
     * set, then delegates to the request builder.
     */
    public void post_okhttp3_data_updateeetacc() {
        if(departmentID.isEmpty())
        {
            mmdialog.showError("请选择部门");
            return;
        }

        if(job_id.isEmpty())
        {
            mmdialog.showError("请选择职位");
            return;
        }

        post_okhttp3_data_updateee();
    }



    /**
     * Collects the form into the request map. The id and username come from all_data_bean rather
     * than from the views, so the save targets the record that was loaded.
     */
    public void  post_okhttp3_data_updateee() {
        if(all_data_bean==null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("departmentId",departmentID);
        map.put("departmentName",departmentName);
        map.put("jobId",job_id);
        map.put("jobName",job_name);
        map.put("job",job_name);

        map.put("role",((TextView) findViewById(R.id.role)).getText().toString());
        map.put("dateOfEntry", ((TextView) findViewById(R.id.rizhi_riqi)).getText().toString());
        map.put("realName", ((TextView) findViewById(R.id.realName)).getText().toString());

        map.put("id", all_data_bean.getData().getId());
        map.put("username", all_data_bean.getData().getUsername());
        // Sex is sent as an integer. The label "男" maps to 0, and any other text, including an
        // empty label, maps to 1; this reverses the mapping used when loading.
        String sexxx = ((TextView) findViewById(R.id.xingbie)).getText().toString();
        if (sexxx.equals("男"))
            map.put("sex", 0);
        else
            map.put("sex", 1);

        map.put("nation", ((TextView) findViewById(R.id.nation)).getText().toString());
        map.put("homeAddress", ((TextView) findViewById(R.id.homeAddress)).getText().toString());
        map.put("idNumber", ((TextView) findViewById(R.id.idNumber)).getText().toString());
        map.put("birthday", ((TextView) findViewById(R.id.birthday)).getText().toString());
        map.put("idCardAddress", ((TextView) findViewById(R.id.idCardAddress)).getText().toString());
        map.put("education", ((TextView) findViewById(R.id.education)).getText().toString());
        map.put("graduateSchool", ((TextView) findViewById(R.id.graduateSchool)).getText().toString());
        map.put("major", ((TextView) findViewById(R.id.major)).getText().toString());
        map.put("currentAddress", ((TextView) findViewById(R.id.currentAddress)).getText().toString());
        map.put("politicalOutlook", ((TextView) findViewById(R.id.politicalOutlook)).getText().toString());
        map.put("phone", ((TextView) findViewById(R.id.phone)).getText().toString());
        map.put("entryChannels", ((TextView) findViewById(R.id.entryChannels)).getText().toString());
        map.put("attendance", ((TextView) findViewById(R.id.attendance)).getText().toString());
        map.put("companyTelphone", ((TextView) findViewById(R.id.companyTelphone)).getText().toString());
        map.put("bankCard", ((TextView) findViewById(R.id.bankCard)).getText().toString());
        map.put("bankInformation", ((TextView) findViewById(R.id.bankInformation)).getText().toString());
        map.put("bankNo", ((TextView) findViewById(R.id.bankNo)).getText().toString());

        // is_qianding is sent as the string "0" or "1", unlike sex.
        map.put("ifSignContract", is_qianding);
        map.put("signContractDate", ((TextView) findViewById(R.id.qianding_riqi)).getText().toString());
        map.put("contractStartDate", ((TextView) findViewById(R.id.kaishi_riqi)).getText().toString());
        map.put("contractEndDate", ((TextView) findViewById(R.id.jieshu_riqi)).getText().toString());
        map.put("departureDate", ((TextView) findViewById(R.id.lizhi_riqi)).getText().toString());




        // Posts the map as JSON. The response is parsed as return_bean, and ret 200 is the only
        // success case.
        okhttp3net.getInstance().postJson("api-m/multiuser-anon/insertOrUpdateMultiUser", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String s) {
                return_bean res = new Gson().fromJson(s, return_bean.class);
                if (res.getRet() == 200) {
                    // On success the token is refreshed, a plain String event is posted on
                    // EventBus, and the success dialog is shown before the context is handed to
                    // myfunction.yanchi_finish.
                    post_okhttp3_data_refresh_token();
                    EventBus.getDefault().post("个人信息已更新.....重新获取");
                    mmdialog.showSuccess("编辑成功");

                    myfunction.yanchi_finish(context);
                } else {
                    // Any other ret shows the server's own message.
                    mmdialog.showError(res.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                print.all(s);
                mmdialog.showError("保存失败");
            }
        });
    }
    /**
     * Exchanges the stored refresh token (token_r) and username for a new access token in a form
     * post with loginType "1", then stores the result under "token".
     */
    public void post_okhttp3_data_refresh_token() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("refresh_token", SPUtils.get(context, "token_r", "").toString());
        map.put("userName", SPUtils.get(context, "username", "").toString());
        map.put("loginType", "1");
        okhttp3net.getInstance().post("sys/refresh_token", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String s) {
                loginnn_bean res = new Gson().fromJson(s, loginnn_bean.class);
                // A response without data throws here. The catch only logs it, so the previously
                // stored token stays in place.
                try {
                    SPUtils.put(context, "token", res.getData().getAccess_token());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String s) {
                print.all(s);
            }
        });
    }



    /**
     * EventBus picks the overload by event type, and MAIN keeps the view update on the UI thread.
     * This overload takes each name_id_beannn as the chosen department and replaces the id, name
     * and label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(name_id_beannn event) {
        print.all(event);
          departmentID=event.getId();
          departmentName=event.getName();
        ((TextView) findViewById(R.id.bumen_name)).setText(departmentName);
    }

    /**
     * Opening the department picker first clears the job, because the job picker is opened for one
     * departmentId. The save check then requires a new job.
     */
    public void select_bumennnn(View view) {
        if(jinzhi_update)
            return;

        job_id="";
        job_name="";
        ((TextView) findViewById(R.id.zhiwei_name)).setText(job_name);
        startActivity(new Intent(context, select_bumen_1.class));
    }


    /**
     * Shared launcher for the dictionary picker. rtype is a category string, and the dictionary
     * mmBusData matches the same strings against getDictCategory to choose which field to fill. It
     * has no lock check of its own and relies on its callers.
     */
    public void mmdatacc_gogogo(String rtype)
    {
        Intent intent=new Intent(context, select_zidiannnn.class);
        intent.putExtra("rtype",rtype);
        startActivity(intent);
    }

    public void select_xuelii(View view) {
        if(jinzhi_update)
            return;
        mmdatacc_gogogo("学历");
    }

    public void zhengzhimianmao(View view) {
        if(jinzhi_update)
            return;

        mmdatacc_gogogo("政治面貌");
    }

    public void minzu(View view) {
        if(jinzhi_update)
            return;

        mmdatacc_gogogo("民族");
    }


    /**
     * Routes a dictionary entry by its category to education, political outlook or nation. An
     * entry in any other category is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(select_zidiannnn_bean.DataBean event) {
        print.all(event);
        if(event.getDictCategory().equals("学历"))
            ((TextView)findViewById(R.id.education)).setText(event.getName());
        else if(event.getDictCategory().equals("政治面貌"))
            ((TextView)findViewById(R.id.politicalOutlook)).setText(event.getName());
        else if(event.getDictCategory().equals("民族"))
            ((TextView)findViewById(R.id.nation)).setText(event.getName());
    }

    /**
     * Opens the job picker with the current departmentId and refuses if none is set.
     */
    public void select_zhiwei(View view) {
        if(jinzhi_update)
            return;
        if(departmentID.isEmpty())
        {
            mmdialog.showError("请选择部门");
            return;
        }

        Intent intent=new Intent(context, select_zhiwei.class);
        intent.putExtra("departmentId",departmentID);
        startActivity(intent);
    }


    /**
     * Receives the chosen job. The +"" makes the name a String whatever getJob returns, and a null
     * becomes the text "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(get_zhiwei_bean.DataBean event) {
        job_id=event.getId();
        job_name=event.getJob()+"";
        print.all(event);
        ((TextView) findViewById(R.id.zhiwei_name)).setText(job_name);
    }


    /**
     * Picks the entry date and recomputes the seniority label from it, in the same way as
     * get_user_info222.
     */
    public void rizhi_riqi(View view) {
        if(jinzhi_update)
            return;

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String s = format.format(date);
                // Years and days use a fixed 365-day year. k=400 shows "1年35天", while k=365 is not
                // above the bound and shows "365天".
                int k=getGapCount(s);
                if(k>365)
                {
                    int nian=k/365;
                    int tian=k%365;
                    ((TextView) findViewById(R.id.gonglinggg)).setText(nian+"年"+tian+"天");
                }
                else {
                    ((TextView) findViewById(R.id.gonglinggg)).setText(k+"天");
                }
                ((TextView) findViewById(R.id.rizhi_riqi)).setText(s);
            }
        });
        // The flags show the year, month and day columns and hide hour, minute and second.
        // isDialog(false) keeps the picker out of dialog mode.
        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        timePickerView.show();
    }

    /**
     * This picker and the three after it differ only in the label they write. Each writes the
     * chosen date as yyyy-MM-dd.
     */
    public void lizhi_riqi(View view) {
        if(jinzhi_update)
            return;

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String s = format.format(date);
                ((TextView) findViewById(R.id.lizhi_riqi)).setText(s);
            }
        });
        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        timePickerView.show();
    }

    public void jieshu_riqi(View view) {
        if(jinzhi_update)
            return;

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String s = format.format(date);
                ((TextView) findViewById(R.id.jieshu_riqi)).setText(s);
            }
        });
        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        timePickerView.show();
    }

    public void kaishi_riqi(View view) {
        if(jinzhi_update)
            return;

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String s = format.format(date);
                ((TextView) findViewById(R.id.kaishi_riqi)).setText(s);
            }
        });
        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        timePickerView.show();
    }

    public void qianding_riqi(View view) {
        if(jinzhi_update)
            return;

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String s = format.format(date);
                ((TextView) findViewById(R.id.qianding_riqi)).setText(s);
            }
        });
        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        timePickerView.show();
    }

    /**
     * Offers the two sex labels plus a cancel button. The chosen button's text goes straight into
     * xingbie, which post_okhttp3_data_updateee later maps to 0 or 1.
     */
    public void select_xingbie(View view) {
        if(jinzhi_update)
            return;
        PromptButton cancleButton = new PromptButton("取消", null);

        mmdialog.showAlertSheet("", true,cancleButton,
                new PromptButton("男", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        ((TextView) findViewById(R.id.xingbie)).setText(button.getText());
                    }
                }), new PromptButton("女", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        ((TextView) findViewById(R.id.xingbie)).setText(button.getText());
                    }
                }));
    }


    /**
     * Loads the record for the userid kept in SPUtils and fills the form. Storing all_data_bean is
     * what enables saving.
     */
    public void get_user_info222() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", SPUtils.get(context, "userid", "").toString());
        okhttp3net.getInstance().get("api-m/multiuser-anon/getUserInfById", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String s) {
                // A body Gson cannot parse throws here, before any field is filled.
                all_data_bean = new Gson().fromJson(s, user_info_bean.class);

                // The entry date, department and job each have their own try, so a failure in one
                // does not stop the others from filling.
                try {
                    // Seniority uses the same year-and-day split as rizhi_riqi, so 400 days shows
                    // as "1年35天".
                    int gap=getGapCount( all_data_bean.getData().getDateOfEntry());
                    if(gap>365)
                    {
                        int nian=gap/365;
                        int tian=gap%365;
                        ((TextView) findViewById(R.id.gonglinggg)).setText(nian+"年"+tian+"天");
                    }
                    else {
                        ((TextView) findViewById(R.id.gonglinggg)).setText(gap+"天");
                    }
                }catch (Exception e)
                {
                    print.all(e.getMessage());
                }


                try {
                    // Sets the department state that both the save check and the job picker depend
                    // on.
                    departmentID=all_data_bean.getData().getDepartmentId();
                    departmentName=all_data_bean.getData().getDepartmentName();
                    ((TextView) findViewById(R.id.bumen_name)).setText(departmentName);
                }catch (Exception e)
                {
                    print.all(e.getMessage());
                }

                try {
                    // The loaded job name comes from getPostName, while a job event supplies it
                    // through getJob.
                    job_id=all_data_bean.getData().getJobId();
                    job_name=all_data_bean.getData().getPostName();
                    ((TextView) findViewById(R.id.zhiwei_name)).setText(job_name);
                }catch (Exception e)
                {
                    print.all(e.getMessage());
                }


                // One try covers all the remaining fields, so the first exception stops the rest
                // of the form from filling.
                try {
                    ((TextView) findViewById(R.id.username)).setText(all_data_bean.getData().getUsername());
                    ((TextView) findViewById(R.id.rizhi_riqi)).setText(all_data_bean.getData().getDateOfEntry());
                    ((TextView) findViewById(R.id.realName)).setText(all_data_bean.getData().getRealName());
                    // Sex "0" shows "男", and any other value, including null, shows "女".
                    if ("0".equals(all_data_bean.getData().getSex()))
                        ((TextView) findViewById(R.id.xingbie)).setText("男");
                    else
                        ((TextView) findViewById(R.id.xingbie)).setText("女");
                    ((TextView) findViewById(R.id.nation)).setText(all_data_bean.getData().getNation());
                    ((TextView) findViewById(R.id.homeAddress)).setText(all_data_bean.getData().getHomeAddress());
                    String idNumber = all_data_bean.getData().getIdNumber();
                    ((TextView) findViewById(R.id.idNumber)).setText(idNumber);
                    // Birthday and age are derived from the id number, as on focus loss, rather
                    // than read from the record. A failure here skips only these two fields.
                    try {
                        Map<String, String> map_idnumber = myfunction.getBirAgeSex(idNumber);
                        print.all(map_idnumber);
                        ((TextView) findViewById(R.id.birthday)).setText(map_idnumber.get("birthday"));
                        ((TextView) findViewById(R.id.nianling)).setText(map_idnumber.get("age"));
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    ((TextView) findViewById(R.id.idCardAddress)).setText(all_data_bean.getData().getIdCardAddress());
                    ((TextView) findViewById(R.id.education)).setText(all_data_bean.getData().getEducation());
                    ((TextView) findViewById(R.id.graduateSchool)).setText(all_data_bean.getData().getGraduateSchool());
                    ((TextView) findViewById(R.id.major)).setText(all_data_bean.getData().getMajor());
                    ((TextView) findViewById(R.id.currentAddress)).setText(all_data_bean.getData().getCurrentAddress());
                    ((TextView) findViewById(R.id.politicalOutlook)).setText(all_data_bean.getData().getPoliticalOutlook());
                    ((TextView) findViewById(R.id.phone)).setText(all_data_bean.getData().getPhone());
                    ((TextView) findViewById(R.id.entryChannels)).setText(all_data_bean.getData().getEntryChannels());
                    ((TextView) findViewById(R.id.role)).setText(all_data_bean.getData().getRole());
                    ((TextView) findViewById(R.id.attendance)).setText(all_data_bean.getData().getAttendance());
                    ((TextView) findViewById(R.id.companyTelphone)).setText(all_data_bean.getData().getCompanyTelphone());
                    ((TextView) findViewById(R.id.bankCard)).setText(all_data_bean.getData().getBankCard());
                    ((TextView) findViewById(R.id.bankInformation)).setText(all_data_bean.getData().getBankInformation());
                    ((TextView) findViewById(R.id.bankNo)).setText(all_data_bean.getData().getBankNo());

                    ((TextView) findViewById(R.id.qianding_riqi)).setText(all_data_bean.getData().getSignContractDate());
                    ((TextView) findViewById(R.id.kaishi_riqi)).setText(all_data_bean.getData().getContractStartDate());
                    ((TextView) findViewById(R.id.jieshu_riqi)).setText(all_data_bean.getData().getContractEndDate());
                    ((TextView) findViewById(R.id.lizhi_riqi)).setText(all_data_bean.getData().getDepartureDate());

                    // Contract "0" checks rb1 and shows the date block. Any other value, including
                    // null, checks rb2 and hides it.
                    if("0".equals(all_data_bean.getData().getIfSignContract()))
                    {
                        ((RadioButton) findViewById(R.id.rb1)).setChecked(true);
                        ((RadioButton) findViewById(R.id.rb2)).setChecked(false);
                        findViewById(R.id.qiandingshiso).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ((RadioButton) findViewById(R.id.rb1)).setChecked(false);
                        ((RadioButton) findViewById(R.id.rb2)).setChecked(true);
                        findViewById(R.id.qiandingshiso).setVisibility(View.INVISIBLE);
                    }


                } catch (Exception e) {
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String s) {
                // A failed request is only logged. all_data_bean stays null, so saving does
                // nothing.
                print.all(s);
            }
        });

    }

}
