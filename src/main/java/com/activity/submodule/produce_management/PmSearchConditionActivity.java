/*
 * Shows a configurable search-condition form and returns the current value of every field to the
 * screen that opened it. initData reads the "pageTitle" and "showConditionCodes" extras. initView
 * then binds the views, wires the click handlers and makes visible only the condition rows whose
 * codes are listed. Each clickable field opens one of three pickers: a pickerview time picker; a
 * SelectActivity list, filled from fixed strings or from an okhttp3net response parsed with Gson
 * and routed back through onActivityResult; or the manger_list screen, whose choice arrives as an
 * EventBus PmProjectmanageSectionBean in mmBusData. Range pickers keep their first pick in a field
 * until the second pick arrives. Tapping the title-bar confirm button runs ok(), which packs every
 * value into an Intent, sets result code 1 and finishes.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.SelectActivity;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.rendador.submodule.produce_management.PmContractattrListBean;
import com.rendador.submodule.produce_management.PmContracttypeListBean;
import com.rendador.submodule.produce_management.PmProjectmanageSectionBean;
import com.rendador.submodule.produce_management.PmProjecttypeListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.manger_list;
import com.xuexiang.xutil.tip.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.okhttp3net.okhttp3net;

/**
 * Acts as its own click listener for the picker fields. The three template tabs use separate
 * anonymous listeners instead.
 */
public class PmSearchConditionActivity extends myBaseActivity implements View.OnClickListener {


    /**
     * Codes 0 to 18 name the condition rows that initView can reveal. They match the
     * comma-separated values of showConditionCodes in the same order as the if-chain there: 0 is
     * the input template row and 18 is the production daily number row.
     */
    public static final int searchConditionACode = 0;
    public static final int searchConditionBCode = 1;
    public static final int searchConditionCCode = 2;
    public static final int searchConditionDCode = 3;
    public static final int searchConditionECode = 4;
    public static final int searchConditionFCode = 5;
    public static final int searchConditionGCode = 6;
    public static final int searchConditionHCode = 7;
    public static final int searchConditionICode = 8;
    public static final int searchConditionJCode = 9;
    public static final int searchConditionKCode = 10;
    public static final int searchConditionLCode = 11;
    public static final int searchConditionMCode = 12;
    public static final int searchConditionNCode = 13;
    public static final int searchConditionOCode = 14;
    public static final int searchConditionPCode = 15;
    public static final int searchConditionQCode = 16;
    public static final int searchConditionRCode = 17;
    public static final int searchConditionSCode = 18;


    private final String logkeyName = "PmSearchConditionSA";

    /**
     * The field initializer runs during construction, so this holds the activity itself. It is the
     * Context used for pickers, intents and SelectActivity launches.
     */
    private Context context = this;

    private String pageTitle;//     标题

    private String showConditionCodes;//      要展示的筛选条件 (逗号分隔的编号, 0 到 18, 例:  0,1,2,3)


    // 输入模板
    private TextView et_inputTemplate;


    // 选择模板
    private TextView tv_choiceTemplate1;
    private TextView tv_choiceTemplate2;
    private TextView tv_choiceTemplate3;
    /**
     * Filled by allViewListInit in the order 1, 2, 3. A tab's list index is therefore the value
     * stored in choiceTemplateTabCheckItemIndex and sent back as "choiceTemplate".
     */
    List<TextView> tv_choiceTemplates = new ArrayList<>();
    // 已经选择了模板项的索引   int
    // 已经选择的是tv_choiceTemplates的第一个还是第二个还是第三个
    private int choiceTemplateTabCheckItemIndex = -1;


    // 立项年份
    private TextView tv_projectStartYear;


    // 项目名称 / 项目经理
    private TextView et_projectNameOrManager;


    // 项目类别
    private TextView tv_projectType;


    // 项目状态
    private TextView tv_projectState;
    /**
     * One request code per SelectActivity launch. onActivityResult uses it to decide which
     * TextView receives the chosen string, so the six values must stay distinct.
     */
    private final int projectTypeChoosePageRequestCode = 4869;
    private final int projectStateChoosePageRequestCode = 4870;
    private final int contractAttrChoosePageRequestCode = 4871;
    private final int contractTypeChoosePageRequestCode = 4872;
    private final int statusChoosePageRequestCode = 4873;
    private final int approvalStateChoosePageRequestCode = 4874;


    // 合同名称 / 合同编号
    private TextView et_contractNameOrNo;


    // 合同属性
    private TextView tv_contractAttr;


    // 合同类型
    private TextView tv_contractType;


    // 年度
    private TextView tv_year;


    // 项目部门
    private TextView tv_projectDepartment;
    /**
     * Set only by projectDepartmentChooseResultHanlde after a valid pick. It stays empty until
     * then and is returned as "projectDepartmentId".
     */
    private String projectDepartmentId = "";


    // 项目名称
    private TextView et_projectName;


    // 发起时间
    private TextView tv_launchTime;
    /**
     * Holds -1 until a department picker is opened. Then 0 routes the next EventBus department
     * event to the project department field and 1 routes it to the department field. It is not
     * reset after an event is handled, so a later event goes to whichever field was opened last.
     */
    private int manager_listJumpCaller = -1;

    // 发起时间的开始月份
    private String launchTimeChooseStartmonth;


    // 部门
    private TextView tv_department;
    /**
     * Set only by departmentChooseResultHanlde after a valid pick and returned as "departmentId".
     * It stays empty otherwise.
     */
    private String departmentId = "";


    // 年月
    private TextView tv_yearMonth;
    // 年月的开始月份
    private String yearMonthChooseStartmonth;


    // 申请时间
    private TextView tv_applicationTime;
    // 申请时间的开始月份
    private String applicationTimeChooseStartmonth;


    // 状态
    private TextView tv_status;


    // 发起时间
    private TextView tv_launchTime2;
    // 发起时间的开始日期
    private String launchTime2ChooseStartdate;


    // 审批状态
    private TextView tv_approvalState;


    // 生产日报编号
    private TextView et_productionDailyNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there depends on
        // it.
        setContentView(R.layout.activity_pm_searchcondition);
        // initData must run before initView, which reads pageTitle and showConditionCodes to set
        // the title and choose the visible rows.
        initData();
        initView();
    }


    /**
     * Shared handler for the picker fields registered in vClickListenInit. Range pickers start
     * with argument 0 so the start value is asked for first, and each then asks for its end value
     * by itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_applicationTime:
                applicationTimeChoose(0);
                break;
            case R.id.tv_approvalState:
                approvalStateChoose();
                break;
            case R.id.tv_contractAttr:
                contractAttrChoose();
                break;
            case R.id.tv_contractType:
                contractTypeChoose();
                break;
            case R.id.tv_department:
                departmentChoose();
                break;
            case R.id.tv_launchTime:
                launchTimeChoose(0);
                break;
            case R.id.tv_launchTime2:
                launchTime2Choose(0);
                break;
            case R.id.tv_projectDepartment:
                projectDepartmentChoose();
                break;
            case R.id.tv_projectStartYear:
                projectStartYearChoose();
                break;
            case R.id.tv_projectState:
                projectStateChoose();
                break;
            case R.id.tv_projectType:
                projectTypeChoose();
                break;
            case R.id.tv_status:
                statusChoose();
                break;
            case R.id.tv_year:
                yearChoose();
                break;
            case R.id.tv_yearMonth:
                yearMonthChoose(0);
                break;
            default:
                break;
        }

    }


    private void initData() {
        // A missing or empty extra becomes an empty string, so later code can call methods on
        // these fields without null checks.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }

        showConditionCodes = getIntent().getStringExtra("showConditionCodes");
        if (TextUtils.isEmpty(showConditionCodes)) {
            showConditionCodes = "";
        }
    }

    private void initView() {
        // Falls back to the default title "请选择" when no page title was passed.
        rennevia.myConfig.myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "请选择" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("确认");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ok();
            }
        });
        // mmBusData only receives PmProjectmanageSectionBean events while this activity is
        // registered with EventBus. This call comes before any department picker can be opened.
        register_event_bus();


        // allViewInit must run first, because allViewListInit and vClickListenInit both use the
        // fields it fills and would otherwise meet null views.
        allViewInit();
        allViewListInit();
        vClickListenInit();


        // Starts as an empty array, so an empty code string reveals no rows. For "0,3,11", split
        // yields "0", "3" and "11", which reveal the input template, project type and launch time
        // rows. A token carrying a space such as " 3", or an unknown code such as "19", matches no
        // branch and is skipped. A repeated code simply sets VISIBLE again.
        String[] codesArr = new String[0];
        if (!TextUtils.isEmpty(showConditionCodes)) {
            codesArr = showConditionCodes.split(",");
        }
        for (int i = 0; i < codesArr.length; i++) {
            if (codesArr[i].equals("0")) {
                findViewById(R.id.ll_inputTemplate).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("1")) {
                findViewById(R.id.ll_projectStartYear).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("2")) {
                findViewById(R.id.ll_projectNameOrManager).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("3")) {
                findViewById(R.id.ll_projectType).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("4")) {
                findViewById(R.id.ll_projectState).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("5")) {
                findViewById(R.id.ll_contractNameOrNo).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("6")) {
                findViewById(R.id.ll_contractAttr).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("7")) {
                findViewById(R.id.ll_contractType).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("8")) {
                findViewById(R.id.ll_year).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("9")) {
                findViewById(R.id.ll_projectDepartment).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("10")) {
                findViewById(R.id.ll_projectName).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("11")) {
                findViewById(R.id.ll_launchTime).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("12")) {
                findViewById(R.id.ll_department).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("13")) {
                findViewById(R.id.ll_yearMonth).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("14")) {
                findViewById(R.id.ll_applicationTime).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("15")) {
                findViewById(R.id.ll_status).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("16")) {
                findViewById(R.id.ll_launchTime2).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("17")) {
                findViewById(R.id.ll_approvalState).setVisibility(View.VISIBLE);
            } else if (codesArr[i].equals("18")) {
                findViewById(R.id.ll_productionDailyNo).setVisibility(View.VISIBLE);
            }
        }
    }

    private void allViewInit() {
        // Every field, including the editable ones, is cast to TextView. ok() only needs getText
        // from each of them.
        et_inputTemplate = (TextView) findViewById(R.id.et_inputTemplate);
        tv_choiceTemplate1 = (TextView) findViewById(R.id.tv_choiceTemplate1);
        tv_choiceTemplate2 = (TextView) findViewById(R.id.tv_choiceTemplate2);
        tv_choiceTemplate3 = (TextView) findViewById(R.id.tv_choiceTemplate3);
        tv_projectStartYear = (TextView) findViewById(R.id.tv_projectStartYear);
        et_projectNameOrManager = (TextView) findViewById(R.id.et_projectNameOrManager);
        tv_projectType = (TextView) findViewById(R.id.tv_projectType);
        tv_projectState = (TextView) findViewById(R.id.tv_projectState);
        et_contractNameOrNo = (TextView) findViewById(R.id.et_contractNameOrNo);
        tv_contractAttr = (TextView) findViewById(R.id.tv_contractAttr);
        tv_contractType = (TextView) findViewById(R.id.tv_contractType);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_projectDepartment = (TextView) findViewById(R.id.tv_projectDepartment);
        et_projectName = (TextView) findViewById(R.id.et_projectName);
        tv_launchTime = (TextView) findViewById(R.id.tv_launchTime);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_yearMonth = (TextView) findViewById(R.id.tv_yearMonth);
        tv_applicationTime = (TextView) findViewById(R.id.tv_applicationTime);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_launchTime2 = (TextView) findViewById(R.id.tv_launchTime2);
        tv_approvalState = (TextView) findViewById(R.id.tv_approvalState);
        et_productionDailyNo = (TextView) findViewById(R.id.et_productionDailyNo);
    }

    private void allViewListInit() {
        tv_choiceTemplates.add(tv_choiceTemplate1);
        tv_choiceTemplates.add(tv_choiceTemplate2);
        tv_choiceTemplates.add(tv_choiceTemplate3);
    }

    private void vClickListenInit() {
        // finalI is copied on each iteration because the anonymous listener can only capture a
        // final local. Each tab therefore reports its own index: 0, 1 or 2.
        for (int i = 0; i < tv_choiceTemplates.size(); i++) {
            final int finalI = i;
            tv_choiceTemplates.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choiceTemplateTabItemClickHandle(finalI);
                }
            });
        }
        // Only the picker fields get this activity as listener. The et_ fields are filled by
        // typing and need no click handling.
        tv_projectStartYear.setOnClickListener(this);
        tv_projectType.setOnClickListener(this);
        tv_projectState.setOnClickListener(this);
        tv_contractAttr.setOnClickListener(this);
        tv_contractType.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        tv_projectDepartment.setOnClickListener(this);
        tv_launchTime.setOnClickListener(this);
        tv_department.setOnClickListener(this);
        tv_yearMonth.setOnClickListener(this);
        tv_applicationTime.setOnClickListener(this);
        tv_status.setOnClickListener(this);
        tv_launchTime2.setOnClickListener(this);
        tv_approvalState.setOnClickListener(this);
    }

    /**
     * Stores the selection, resets every tab to #eeeeee, then darkens only the chosen tab to
     * #cccccc. Passing -1 clears the highlight and records that no template is chosen, which is
     * also the starting state.
     */
    private void choiceTemplateTabItemClickHandle(int index) {
        this.choiceTemplateTabCheckItemIndex = index;
        for (int i = 0; i < tv_choiceTemplates.size(); i++) {
            tv_choiceTemplates.get(i).setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        if (index != -1) {
            tv_choiceTemplates.get(index).setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    private void ok() {
        // Every value is read from the views when the button is tapped, so rows that were never
        // revealed still send their current text. Range fields arrive as one string joined by "至".
        // The two department fields are sent both as display text and as their id.
        Intent intent = new Intent();

        // 输入模板
        intent.putExtra("inputTemplate", et_inputTemplate.getText().toString());

        // 选择模板
        intent.putExtra("choiceTemplate", choiceTemplateTabCheckItemIndex);


        // 立项年份
        intent.putExtra("projectStartYear", tv_projectStartYear.getText().toString());


        // 项目名称 / 项目经理
        intent.putExtra("projectNameOrManager", et_projectNameOrManager.getText().toString());


        // 项目类别
        intent.putExtra("projectType", tv_projectType.getText().toString());


        // 项目状态
        intent.putExtra("projectState", tv_projectState.getText().toString());


        // 合同名称 / 合同编号
        intent.putExtra("contractNameOrNo", et_contractNameOrNo.getText().toString());


        // 合同属性
        intent.putExtra("contractAttr", tv_contractAttr.getText().toString());


        // 合同类型
        intent.putExtra("contractType", tv_contractType.getText().toString());


        // 年度
        intent.putExtra("year", tv_year.getText().toString());


        // 项目部门
        intent.putExtra("projectDepartment", tv_projectDepartment.getText().toString());
        // The id comes from the EventBus pick rather than from the TextView, so it stays empty
        // unless a valid department event was handled.
        intent.putExtra("projectDepartmentId", projectDepartmentId);


        // 项目名称
        intent.putExtra("projectName", et_projectName.getText().toString());


        // 发起时间
        intent.putExtra("launchTime", tv_launchTime.getText().toString());


        // 部门
        intent.putExtra("departmentId", departmentId);
        intent.putExtra("department", tv_department.getText().toString());


        // 年月
        intent.putExtra("yearMonth", tv_yearMonth.getText().toString());


        // 申请时间
        intent.putExtra("applicationTime", tv_applicationTime.getText().toString());


        // 状态
        intent.putExtra("status", tv_status.getText().toString());


        // 发起时间
        intent.putExtra("launchTime2", tv_launchTime2.getText().toString());


        // 审批状态
        intent.putExtra("approvalState", tv_approvalState.getText().toString());


        // 生产日报编号
        intent.putExtra("productionDailyNo", et_productionDailyNo.getText().toString());


        // The caller must check for result code 1 to read these extras.
        setResult(1, intent);

        finish();
    }

    /**
     * The picker shows only the year column. The pick is formatted with "yyyy", so
     * tv_projectStartYear holds just the four-digit year.
     */
    private void projectStartYearChoose() {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = new SimpleDateFormat("yyyy").format(date);
                tv_projectStartYear.setText(dateStr);
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).isDialog(false).build().show();
    }

    private void projectTypeChoose() {
        Map<String, Object> params = new HashMap<>();
        // Fetches all project types each time the field is tapped. SelectActivity opens only after
        // a successful response parses. A request error or unparsable JSON shows a toast and opens
        // nothing.
        okhttp3net.getInstance().get("api-mg/erpProjectType/selectAll", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    // A null data list is treated as empty, which still opens SelectActivity with
                    // no entries. Null or empty names become empty strings, so each response item
                    // keeps its position in the list.
                    List<PmProjecttypeListBean.DataBean> dataBeans = new Gson().fromJson(data, PmProjecttypeListBean.class).getData();
                    if (dataBeans == null) {
                        dataBeans = new ArrayList<>();
                    }

                    Intent intent = new Intent(context, SelectActivity.class);
                    List<String> strlist = new ArrayList<>();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        String name = dataBeans.get(i).getName();
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        }
                        strlist.add(name);
                    }
                    // 放数据
                    intent.putExtra("strlist", (ArrayList) strlist);
                    // The result code is passed as a string extra. onActivityResult accepts a
                    // reply only when its int result code equals 4869.
                    intent.putExtra("resultCode", "4869");
                    startActivityForResult(intent, projectTypeChoosePageRequestCode);
                } catch (Exception e) {
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.toast("数据请求异常");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs both the request code of the matching launch and result code 4869. Any
        // other pair, such as a cancelled selection with a different result code, leaves every
        // field unchanged. The chosen text is read from the "str" extra.
        if (requestCode == projectTypeChoosePageRequestCode && resultCode == 4869) {
            String choicedStr = data.getStringExtra("str");
            tv_projectType.setText(choicedStr);
        } else if (requestCode == projectStateChoosePageRequestCode && resultCode == 4869) {
            String choicedStr = data.getStringExtra("str");
            tv_projectState.setText(choicedStr);
        } else if (requestCode == contractAttrChoosePageRequestCode && resultCode == 4869) {
            String choicedStr = data.getStringExtra("str");
            tv_contractAttr.setText(choicedStr);
        } else if (requestCode == contractTypeChoosePageRequestCode && resultCode == 4869) {
            String choicedStr = data.getStringExtra("str");
            tv_contractType.setText(choicedStr);
        } else if (requestCode == statusChoosePageRequestCode && resultCode == 4869) {
            String choicedStr = data.getStringExtra("str");
            tv_status.setText(choicedStr);
        } else if (requestCode == approvalStateChoosePageRequestCode && resultCode == 4869) {
            String choicedStr = data.getStringExtra("str");
            tv_approvalState.setText(choicedStr);
        }
    }


    /**
     * Offers a fixed list of three project states with no network request, so the picker always
     * opens immediately.
     */
    private void projectStateChoose() {
        Intent intent = new Intent(context, SelectActivity.class);
        List<String> strlist = new ArrayList<>();
        strlist.add("未开始");
        strlist.add("进行中");
        strlist.add("已完结");
        // 放数据
        intent.putExtra("strlist", (ArrayList) strlist);
        intent.putExtra("resultCode", "4869");
        startActivityForResult(intent, projectStateChoosePageRequestCode);
    }


    private void contractAttrChoose() {
        Map<String, Object> params = new HashMap<>();
        // The dictionary request asks only for entries whose category is "合同属性". Their names
        // become the selectable contract attributes.
        params.put("dictCategory", "合同属性");
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/erpDictInfo/selectByCondition", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    // Parsing and the null handling below follow projectTypeChoose. A parse
                    // failure is caught and shown as a toast.
                    List<PmContractattrListBean.DataBean> dataBeans = new Gson().fromJson(data, PmContractattrListBean.class).getData();
                    if (dataBeans == null) {
                        dataBeans = new ArrayList<>();
                    }

                    Intent intent = new Intent(context, SelectActivity.class);
                    List<String> strlist = new ArrayList<>();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        String name = dataBeans.get(i).getName();
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        }
                        strlist.add(name);
                    }
                    // 放数据
                    intent.putExtra("strlist", (ArrayList) strlist);
                    intent.putExtra("resultCode", "4869");
                    startActivityForResult(intent, contractAttrChoosePageRequestCode);
                } catch (Exception e) {
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.toast("数据请求异常");
            }
        });
    }


    private void contractTypeChoose() {
        Map<String, Object> params = new HashMap<>();
        // The request sends an empty property. The list is narrowed locally below against the
        // attribute shown in tv_contractAttr.
        params.put("property", "");
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/contractType/selectByCondition", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    List<PmContracttypeListBean.DataBean> dataBeans = new Gson().fromJson(data, PmContracttypeListBean.class).getData();
                    if (dataBeans == null) {
                        dataBeans = new ArrayList<>();
                    }

                    Intent intent = new Intent(context, SelectActivity.class);
                    List<String> strlist = new ArrayList<>();
                    // 只列出属性与已选合同属性相同的合同类型; 未选择合同属性时列表为空
                    String chooseAttr = tv_contractAttr.getText().toString();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        String name = dataBeans.get(i).getName();
                        String property = dataBeans.get(i).getProperty();
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        }
                        if (TextUtils.isEmpty(property)) {
                            property = "";
                        }
                        // The match is an exact string comparison, so with attribute X chosen only
                        // types whose property is exactly X are kept. The attribute is read when
                        // the response arrives, not when the field is tapped.
                        if (!TextUtils.isEmpty(chooseAttr) && chooseAttr.equals(property)) {
                            strlist.add(name);
                        }
                    }
                    // 放数据
                    intent.putExtra("strlist", (ArrayList) strlist);
                    intent.putExtra("resultCode", "4869");
                    startActivityForResult(intent, contractTypeChoosePageRequestCode);
                } catch (Exception e) {
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.toast("数据请求异常");
            }
        });
    }

    /**
     * Same year-only picker as projectStartYearChoose, but it writes tv_year.
     */
    private void yearChoose() {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = new SimpleDateFormat("yyyy").format(date);
                tv_year.setText(dateStr);
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).isDialog(false).build().show();
    }


    /**
     * Opens manger_list with plain startActivity, so the choice comes back through EventBus rather
     * than onActivityResult. The extras match departmentChoose exactly; only the caller flag set
     * afterwards tells mmBusData which field to fill.
     */
    private void projectDepartmentChoose() {
        Intent intent = new Intent(context, manger_list.class);
        intent.putExtra("from_sq", "from_sq");
        intent.putExtra("caller", 1);
        startActivity(intent);
        manager_listJumpCaller = 0;
    }

    /**
     * Runs on the main thread, so it can update TextViews directly. While the flag is still -1,
     * the event matches neither branch and is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void mmBusData(PmProjectmanageSectionBean event) {
        if (manager_listJumpCaller == 0) {
            // 项目部门的选择
            projectDepartmentChooseResultHanlde(event);
        } else if (manager_listJumpCaller == 1) {
            // 部门的选择
            departmentChooseResultHanlde(event);
        }
    }

    private void projectDepartmentChooseResultHanlde(PmProjectmanageSectionBean event) {
        // Rejects a null event, an empty title or id, or the id "-1". Each case shows the same
        // toast and leaves the stored id and text unchanged.
        if (event == null) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        String atitle = event.getAtitle();
        String aid = event.getAid();
        if (TextUtils.isEmpty(atitle) || TextUtils.isEmpty(aid)) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        if (aid.equals("-1")) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }

        // The id and the text are written together, so the two values sent by ok() always come
        // from the same event.
        projectDepartmentId = aid;
        tv_projectDepartment.setText(atitle);
    }


    /**
     * Type 0 asks for the start month; when it is picked, the month is stored and the method calls
     * itself with 1 to ask for the end month. Only the second pick writes tv_launchTime, as
     * "start至end" in yyyy-MM form. If the second picker is closed without a pick, the field keeps
     * its old text while the new start month stays stored.
     */
    private void launchTimeChoose(final int type) {
        if (type == 0) {
            ToastUtils.toast("请选择开始月份");
        } else {
            ToastUtils.toast("请选择结束月份");
        }
        // Year and month columns only, matching the yyyy-MM format used for both ends of the
        // range.
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = new SimpleDateFormat("yyyy-MM").format(date);
                if (type == 0) {
                    launchTimeChooseStartmonth = dateStr;
                    launchTimeChoose(1);
                } else {
                    tv_launchTime.setText(launchTimeChooseStartmonth + "至" + dateStr);
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).isDialog(false).build().show();
    }


    /**
     * Same manger_list launch as projectDepartmentChoose. Setting the flag to 1 routes the
     * returned event to departmentChooseResultHanlde.
     */
    private void departmentChoose() {
        Intent intent = new Intent(context, manger_list.class);
        intent.putExtra("from_sq", "from_sq");
        intent.putExtra("caller", 1);
        startActivity(intent);
        manager_listJumpCaller = 1;
    }

    /**
     * Uses the same validation as the project department handler, but writes departmentId and
     * tv_department.
     */
    private void departmentChooseResultHanlde(PmProjectmanageSectionBean event) {
        if (event == null) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        String atitle = event.getAtitle();
        String aid = event.getAid();
        if (TextUtils.isEmpty(atitle) || TextUtils.isEmpty(aid)) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        if (aid.equals("-1")) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }

        departmentId = aid;
        tv_department.setText(atitle);
    }


    /**
     * Same two-step month range as launchTimeChoose. The start month is kept in
     * yearMonthChooseStartmonth and the result is written to tv_yearMonth.
     */
    private void yearMonthChoose(final int type) {
        if (type == 0) {
            ToastUtils.toast("请选择开始月份");
        } else {
            ToastUtils.toast("请选择结束月份");
        }
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = new SimpleDateFormat("yyyy-MM").format(date);
                if (type == 0) {
                    yearMonthChooseStartmonth = dateStr;
                    yearMonthChoose(1);
                } else {
                    tv_yearMonth.setText(yearMonthChooseStartmonth + "至" + dateStr);
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).isDialog(false).build().show();
    }


    /**
     * Month-level two-step range like launchTimeChoose, but "-01" is appended to each month. The
     * field therefore reads "yyyy-MM-01至yyyy-MM-01", naming the first day of both months.
     */
    private void applicationTimeChoose(final int type) {
        if (type == 0) {
            ToastUtils.toast("请选择开始月份");
        } else {
            ToastUtils.toast("请选择结束月份");
        }
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = new SimpleDateFormat("yyyy-MM").format(date);
                if (type == 0) {
                    // The suffix is added when the start is stored, so it survives until the end
                    // month is picked.
                    applicationTimeChooseStartmonth = dateStr + "-01";
                    applicationTimeChoose(1);
                } else {
                    tv_applicationTime.setText(applicationTimeChooseStartmonth + "至" + dateStr + "-01");
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).isDialog(false).build().show();
    }


    /**
     * Offers a fixed list of three statuses. The choice returns through onActivityResult under
     * statusChoosePageRequestCode.
     */
    private void statusChoose() {
        Intent intent = new Intent(context, SelectActivity.class);
        List<String> strlist = new ArrayList<>();
        strlist.add("进行中");
        strlist.add("已通过");
        strlist.add("已拒绝");
        // 放数据
        intent.putExtra("strlist", (ArrayList) strlist);
        intent.putExtra("resultCode", "4869");
        startActivityForResult(intent, statusChoosePageRequestCode);
    }


    /**
     * Day-level two-step range: year, month and day columns. The result is written to
     * tv_launchTime2 as "yyyy-MM-dd至yyyy-MM-dd", with the start date held in
     * launchTime2ChooseStartdate until the end date is picked.
     */
    private void launchTime2Choose(final int type) {
        if (type == 0) {
            ToastUtils.toast("请选择开始日期");
        } else {
            ToastUtils.toast("请选择结束日期");
        }
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (type == 0) {
                    launchTime2ChooseStartdate = dateStr;
                    launchTime2Choose(1);
                } else {
                    tv_launchTime2.setText(launchTime2ChooseStartdate + "至" + dateStr);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build().show();
    }


    /**
     * Offers a fixed list of three approval states. The choice returns under
     * approvalStateChoosePageRequestCode and is written to tv_approvalState.
     */
    private void approvalStateChoose() {
        Intent intent = new Intent(context, SelectActivity.class);
        List<String> strlist = new ArrayList<>();
        strlist.add("待审批");
        strlist.add("审批通过");
        strlist.add("审批拒绝");
        // 放数据
        intent.putExtra("strlist", (ArrayList) strlist);
        intent.putExtra("resultCode", "4869");
        startActivityForResult(intent, approvalStateChoosePageRequestCode);
    }
}
