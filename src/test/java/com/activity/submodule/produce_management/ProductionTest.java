/*
 * Walks the production screens end to end against the test server: the hub and its menus, the
 * daily-paper pages, projects, contracts, material plans, labour costs, and a cost request taken
 * through two approval rounds. Each screen is built directly from the Intent the previous screen
 * started. Results from picker screens are handed back by hand, and the test asserts on the
 * records the server stored. A tall screen qualifier is used, likely so that long forms and lists
 * lay out with all their rows.
 */
package com.activity.submodule.produce_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.AppTestBase;
import com.Rows;
import com.activity.MoneyInputActivity;
import com.activity.SelectActivity;
import com.calritor.TencentWebX5Activity;
import com.calritor.wode_shenqing_list;
import com.json.PickersTest;
import com.news.manger_list;
import com.quaberel.gongzuo_shenpi;
import com.renratix.chakan_detailsc;
import com.renratix.mShenpi;
import com.renratix.shenpi_liuchengm;
import com.rendador.submodule.produce_management.PmProjectmanageSectionBean;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Production: the hub, projects, contracts, material plans, the apply draft, search conditions, daily papers. */
@Config(qualifiers = "w480dp-h4000dp")
public class ProductionTest extends AppTestBase {
    /**
     * Kept from login so the daily-paper test can expect it inside the page URL.
     */
    private String token;

    @Before
    public void logIn() {
        token = server.login("admin");
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    /**
     * setup() drives the activity through create, start and resume, so its views exist and its
     * first loads have begun when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns only the class name of the screen the click started, for comparing one target per
     * call.
     */
    private static String started(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return nextStarted(from).getComponent().getClassName();
    }

    /** Taps the SelectActivity row with this text and hands its result back to the screen that opened it. */
    private static void pick(Activity caller, Intent select, String choice) {
        // SelectActivity is built from the very Intent the caller started, so it shows the same
        // choices the caller supplied.
        SelectActivity activity = open(SelectActivity.class, select);
        ListView list = activity.findViewById(R.id.mmlissstvioew);
        waitFor(() -> list.getChildCount() > 0);
        Rows.row(list, choice).performClick();
        // The chooser ran as a separate activity, so its result code and data are delivered to the
        // caller through Robolectric's shadow, as onActivityResult would be.
        shadowOf(caller).receiveResult(select, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    /**
     * Returns the first record of the resource whose key equals value, or null if none does. value
     * must be non-null because equals is called on it.
     */
    private static Map<String, Object> stored(String resource, String key, Object value) {
        for (Map<String, Object> rec : server.records(resource)) if (value.equals(rec.get(key))) return rec;
        return null;
    }

    /** Uploads Documents/name through the form's 上传附件 chooser; returns the URL's tail the server gave it. */
    private static String attach(Activity form, String name) throws Exception {
        PickersTest.file("Documents/" + name);
        PickersTest.chooseDocument(form, "上传附件", name);
        waitFor(() -> Rows.row(form.findViewById(R.id.rv_fujian), name) != null);
        // After the row appears, the server's file record for that name supplies the stored name,
        // and the prefix /files/ is added. The callers then check that the saved record's annex
        // contains this tail.
        return "/files/" + stored("file", "fileName", name).get("name");
    }

    @Test
    public void hubAndItsMenusOpenEachFunction() {
        ProducemanagementActivity hub = open(ProducemanagementActivity.class, new Intent());
        // ids and screens are parallel by index: the i-th view must start the i-th screen.
        int[] ids = {R.id.ll_function1, R.id.ll_function2, R.id.ll_function3, R.id.ll_function5, R.id.ll_function6,
                R.id.ll_function7, R.id.ll_function8, R.id.ll_function9, R.id.ll_function10, R.id.ll_produceDailypaper};
        List<Class<?>> screens = Arrays.asList(PmTransactionrequestActivity.class, PmProjectmanageListActivity.class,
                PmContractmanageListActivity.class, PmMcivtListActivity.class, PmEecivtListActivity.class, PmMcvfListActivity.class,
                PmLoisrListActivity.class, PmMaterialplanListActivity.class, PmLieListActivity.class, PmProduceDailypaperActivity.class);
        for (int i = 0; i < ids.length; i++) assertEquals(screens.get(i).getName(), started(hub, ids[i]));
        // ll_function4 is kept out of the loop because it opens the project list in query mode,
        // which only its extra tells apart.
        hub.findViewById(R.id.ll_function4).performClick();
        Intent query = nextStarted(hub);
        assertEquals(PmProjectmanageListActivity.class.getName(), query.getComponent().getClassName());
        assertTrue(query.getBooleanExtra("isHaveContract", false));

        PmTransactionrequestActivity requests = open(PmTransactionrequestActivity.class, new Intent());
        requests.findViewById(R.id.ll_function1).performClick();
        Intent mine = nextStarted(requests);
        assertEquals(wode_shenqing_list.class.getName(), mine.getComponent().getClassName());
        // The request list is filtered by the transactionType extra, here 生产经营.
        assertEquals("生产经营", mine.getStringExtra("transactionType"));
        assertEquals(PmFaqiapplyListActivity.class.getName(), started(requests, R.id.ll_function2));
        assertEquals(gongzuo_shenpi.class.getName(), started(requests, R.id.ll_function3));
    }

    @Test
    public void dailyPaperOpensItsH5PageWithTheToken() {
        PmProduceDailypaperActivity papers = open(PmProduceDailypaperActivity.class, new Intent());
        papers.findViewById(R.id.ll_function1).performClick();
        Intent page = nextStarted(papers);
        assertEquals(TencentWebX5Activity.class.getName(), page.getComponent().getClassName());
        // The page URL ends with the session token from login, so the web page can act for the
        // same user.
        assertEquals("https://h5.example/#/pages/production/productionReport?token=" + token, page.getStringExtra("url"));
        papers.findViewById(R.id.ll_function4).performClick();
        // The fourth entry is checked by path and token only, not by its full URL.
        assertTrue(nextStarted(papers).getStringExtra("url").contains("/inspecReportApproval?token="));
    }

    @Test
    public void projectListShowsTheServersProjectsAndANewProjectIsStored() {
        PmProjectmanageListActivity list = open(PmProjectmanageListActivity.class, new Intent());
        View rv = list.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rv, R.id.tv_projectName).containsAll(Arrays.asList("东区管网维修", "西区泵站新建")));
        // Manager and totals are read from the first shown row, which must be the first project,
        // with total collection 60000 and settled collection 50000.
        assertEquals("王强", Rows.texts(rv, R.id.tv_projectManager).get(0));
        assertEquals(Arrays.asList("60000", "50000"), Arrays.asList(Rows.texts(rv, R.id.tv_totalCollection).get(0),
                Rows.texts(rv, R.id.tv_totalCollectionSettlement).get(0)));

        list.findViewById(R.id.guanliii).performClick();
        PmProjectAddActivity add = open(PmProjectAddActivity.class, nextStarted(list));
        type(add, R.id.tv_projectName, "南区水厂改造");
        // Submitting with only a name must stop at the department check first, shown as a toast.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("所属部门不能为空", ShadowToast.getTextOfLatestToast());

        assertEquals(manger_list.class.getName(), started(add, R.id.tv_department));
        // The add screen takes the department from this EventBus event, id 4 and name 工程部, which
        // the stored departmentId and departmentName show below.
        EventBus.getDefault().post(new PmProjectmanageSectionBean("4", "工程部"));
        add.findViewById(R.id.tv_projectType).performClick();
        Intent types = nextStarted(add);
        // The type chooser is sent the options as a serializable string list under strlist.
        assertEquals(Arrays.asList("维修工程", "新建工程", "改造工程"), types.getSerializableExtra("strlist"));
        pick(add, types, "改造工程");
        type(add, R.id.tv_projectManager, "赵敏");
        type(add, R.id.tv_projectMoney, "1500.5");
        type(add, R.id.tv_startTime, "2024-08-01");
        type(add, R.id.tv_endTime, "2024-12-31");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> stored("erpProject", "name", "南区水厂改造") != null);
        Map<String, Object> project = stored("erpProject", "name", "南区水厂改造");
        // The end time is stored under entTime, projectMoney keeps the typed text 1500.5
        // unchanged, and state is stored as an empty string.
        assertEquals(Arrays.asList("工程部", "4", "改造工程", "赵敏", "1500.5", "2024-12-31", ""),
                Arrays.asList(project.get("departmentName"), project.get("departmentId"), project.get("type"),
                        project.get("projectManager"), project.get("projectMoney"), project.get("entTime"), project.get("state")));
        // The add screen closes itself once the save has gone through.
        waitFor(add::isFinishing);
    }

    @Test
    public void searchConditionsFilterTheProjectList() {
        PmProjectmanageListActivity list = open(PmProjectmanageListActivity.class, new Intent());
        View rv = list.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rv, R.id.tv_projectName).contains("西区泵站新建"));

        list.findViewById(R.id.rl_search).performClick();
        Intent request = nextStarted(list);
        // The list asks the search screen for condition codes 1 to 4. The search screen uses them
        // to show the project name or manager field and to hide contract type.
        assertEquals("1,2,3,4", request.getStringExtra("showConditionCodes"));
        PmSearchConditionActivity search = open(PmSearchConditionActivity.class, request);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_projectNameOrManager).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_contractType).getVisibility());
        type(search, R.id.et_projectNameOrManager, "王强");
        search.findViewById(R.id.guanliii).performClick();
        // Confirming finishes the search screen at once, so its result is ready to forward.
        assertTrue(search.isFinishing());
        shadowOf(list).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Searching by that manager leaves exactly the one project that has them as manager.
        waitFor(() -> Rows.texts(rv, R.id.tv_projectName).equals(Arrays.asList("东区管网维修")));
    }

    @Test
    public void contractListShowsContractsAndOneIsAddedToAProject() throws Exception {
        PmContractmanageListActivity contracts = open(PmContractmanageListActivity.class, new Intent());
        View rv = contracts.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rv, R.id.tv_contractName).containsAll(Arrays.asList("东区管网维修施工合同", "西区泵站设备采购合同")));

        PmProjectmanageListActivity projects = open(PmProjectmanageListActivity.class, new Intent());
        View prv = projects.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.row(prv, "西区泵站新建") != null);
        Rows.row(prv, "西区泵站新建").findViewById(R.id.tv_function1).performClick();
        Intent addIntent = nextStarted(projects);
        // The row's tv_function1 starts the contract form carrying the tapped project's id, 2 for
        // the second project.
        assertEquals(2, addIntent.getIntExtra("id", -1));
        PmContractAddActivity add = open(PmContractAddActivity.class, addIntent);
        type(add, R.id.tv_contractName, "西区泵站安装合同");
        type(add, R.id.tv_contractNo, "HT-2024-009");
        add.findViewById(R.id.tv_contractAttribute).performClick();
        pick(add, nextStarted(add), "支出合同");
        add.findViewById(R.id.tv_contractType).performClick();
        Intent types = nextStarted(add);
        assertEquals(Arrays.asList("采购合同", "服务合同"), types.getSerializableExtra("strlist"));
        pick(add, types, "服务合同");
        type(add, R.id.tv_contractAmount, "90000");
        type(add, R.id.tv_time, "2024-07");
        String annex = attach(add, "安装合同.txt");
        add.findViewById(R.id.btn_submit).performClick();
        waitForDialog("发布成功");
        Map<String, Object> contract = stored("contract", "name", "西区泵站安装合同");
        assertTrue(str(contract.get("annex")).contains(annex));
        // projectId comes back as the long 2 and the amount as the text 90000. Year and month are
        // split out of the typed year-month value and stored as numbers.
        assertEquals(Arrays.asList(2L, "支出合同", "服务合同", "90000", 2024L, 7L), Arrays.asList(contract.get("projectId"),
                contract.get("property"), contract.get("type"), contract.get("contractMoney"), contract.get("year"), contract.get("month")));
    }

    @Test
    public void projectQueryShowsAllContractsThenThoseOfTheTappedProject() {
        PmProjectmanageListActivity query = open(PmProjectmanageListActivity.class,
                new Intent().putExtra("isHaveContract", true).putExtra("pageTitle", "项目/合同查询"));
        // In query mode the add button is hidden, and below each project's row actions are hidden
        // too.
        assertEquals(View.GONE, query.findViewById(R.id.guanliii).getVisibility());
        View contracts = query.findViewById(R.id.mrv_contract);
        waitFor(() -> Rows.texts(contracts, R.id.tv_contractName).containsAll(Arrays.asList("东区管网维修施工合同", "西区泵站设备采购合同")));
        View rv = query.findViewById(R.id.mm_recyclerview);
        assertEquals(View.GONE, Rows.row(rv, "东区管网维修").findViewById(R.id.tv_function2).getVisibility());
        // the project's contract is found though ten others come before it
        Map<String, Object> other = server.records("contract").get(1);
        // Ten copies of the second contract are put at the head of the records. Each copy is a new
        // HashMap, so it shares no map with the original.
        for (int i = 0; i < 10; i++) server.records("contract").add(0, new HashMap<>(other));
        Rows.row(rv, "东区管网维修").findViewById(R.id.tv_projectName).performClick();
        waitFor(() -> Rows.texts(query.findViewById(R.id.mrv_contract), R.id.tv_contractName).equals(Arrays.asList("东区管网维修施工合同")));
        // Takes the ten inserted copies out again, restoring the contract records to their earlier
        // count and order.
        server.records("contract").subList(0, 10).clear();
    }

    @Test
    public void materialPlanListOpensItsDetailsWhereAMaterialIsAdded() throws Exception {
        PmMaterialplanListActivity plans = open(PmMaterialplanListActivity.class, new Intent());
        View rv = plans.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rv, R.id.tv_applicant).contains("王强"));
        Rows.row(rv, "王强").findViewById(R.id.tv_function3).performClick();
        PmMaterialplanDetailsActivity details = open(PmMaterialplanDetailsActivity.class, nextStarted(plans));
        View drv = details.findViewById(R.id.rv);
        waitFor(() -> Rows.texts(drv, R.id.tv_materialName).equals(Arrays.asList("镀锌钢管")));
        // The header joins department and project department with a hyphen, then the plan's month
        // after a colon.
        assertEquals("工程部-项目部：2024-04", ((android.widget.TextView) details.findViewById(R.id.tv_title2)).getText().toString());

        details.findViewById(R.id.guanliii).performClick();
        Intent addIntent = nextStarted(details);
        PmMaterialplanDetailsAddActivity add = open(PmMaterialplanDetailsAddActivity.class, addIntent);
        type(add, R.id.tv_materialName, "闸阀");
        type(add, R.id.tv_materialQuantity, "4");
        type(add, R.id.tv_materialAmount, "250");
        String annex = attach(add, "闸阀规格.txt");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> stored("materialPlanDetails", "materialName", "闸阀") != null);
        Map<String, Object> material = stored("materialPlanDetails", "materialName", "闸阀");
        assertTrue(str(material.get("annex")).contains(annex));
        // The record joins plan 1. The total is quantity times unit amount, 4 × 250 = 1000, read
        // through Number because the stored type may vary. materialCount is compared as the long
        // 4.
        assertEquals(Arrays.asList(1L, 4L, 1000L), Arrays.asList(material.get("materialPlanId"), material.get("materialCount"),
                ((Number) material.get("totalMoeny")).longValue()));
        // Result code 1 from the add screen signals a saved material. Forwarding it with no data
        // makes the details screen reload, and the list then shows both materials.
        waitFor(() -> shadowOf(add).getResultCode() == 1);
        shadowOf(details).receiveResult(addIntent, 1, null);
        waitFor(() -> Rows.texts(drv, R.id.tv_materialName).equals(Arrays.asList("镀锌钢管", "闸阀")));
    }

    @Test
    public void aNewMaterialPlanKeepsItsAttachment() throws Exception {
        PmMaterialplanAddActivity add = open(PmMaterialplanAddActivity.class, new Intent());
        // Department 4 reaches the plan form over EventBus, as in the project form.
        EventBus.getDefault().post(new PmProjectmanageSectionBean("4", "工程部"));
        type(add, R.id.tv_applicationTime, "2024-09");
        String annex = attach(add, "九月计划.txt");
        add.findViewById(R.id.btn_submit).performClick();
        waitForDialog("提交成功");
        // The plan is found by its applyTime text, which is the month typed into
        // tv_applicationTime.
        assertTrue(str(stored("materialPlan", "applyTime", "2024-09").get("annex")).contains(annex));
    }

    @Test
    public void laborCostKeepsItsAttachment() throws Exception {
        PmLieAddActivity add = open(PmLieAddActivity.class, new Intent());
        EventBus.getDefault().post(new PmProjectmanageSectionBean("4", "工程部"));
        type(add, R.id.tv_projectStartYear, "2031");
        add.findViewById(R.id.tv_type).performClick();
        pick(add, nextStarted(add), "上半年");
        String annex = attach(add, "劳保清单.txt");
        add.findViewById(R.id.btn_submit).performClick();
        waitForDialog("提交成功");
        // The labour record is found by year as a string, matching the text typed into
        // tv_projectStartYear.
        assertTrue(str(stored("erpLabor", "year", "2031").get("annex")).contains(annex));
    }

    /** Fills the production request's draft (事由, the amount through MoneyInputActivity), submits it and returns what the server stored. */
    private static Map<String, Object> submitDraft(String reason) {
        PmFaqiapplyListActivity workflows = open(PmFaqiapplyListActivity.class, new Intent());
        View rv = workflows.findViewById(R.id.mm_recyclerview);
        // The draft is opened from the 生产经营费用申请 workflow's draft action in the request list.
        waitFor(() -> Rows.row(rv, "生产经营费用申请") != null);
        Rows.row(rv, "生产经营费用申请").findViewById(R.id.tv_draft).performClick();
        PmFaqiapplyDraftActivity draft = open(PmFaqiapplyDraftActivity.class, nextStarted(workflows));
        View form = draft.findViewById(R.id.mm_recyclerview_mmccX02);
        // The form is ready once all five field titles are shown. The first field is prefilled
        // with the RealName put in preferences at login.
        waitFor(() -> Rows.texts(form, R.id.title).size() == 5);
        assertEquals("张伟", Rows.texts(form, R.id.user_input).get(0));

        ((android.widget.TextView) Rows.row(form, "事由").findViewById(R.id.user_input)).setText(reason);
        Rows.row(form, "金额小写").findViewById(R.id.click_select).performClick();
        Intent money = nextStarted(draft);
        assertEquals(MoneyInputActivity.class.getName(), money.getComponent().getClassName());
        // The amount input is told to accept whole numbers only, through isMoneyInteger 1.
        assertEquals(1, money.getIntExtra("isMoneyInteger", 0));
        MoneyInputActivity input = open(MoneyInputActivity.class, money);
        type(input, R.id.tv1, "2000");
        input.findViewById(R.id.tv_ok).performClick();
        // The amount typed in MoneyInputActivity must come back into the draft's select field,
        // which is read again from a fresh lookup of the form list.
        waitFor(() -> Rows.texts(draft.findViewById(R.id.mm_recyclerview_mmccX02), R.id.user_select).contains("2000"));

        // Counting the instances beforehand lets the new one be found at index before, which
        // assumes the server appends it at the end.
        int before = server.records("userTransactionInstance").size();
        draft.findViewById(R.id.faqi_shenqing).performClick();
        waitForDialog("提交成功");
        assertEquals(before + 1, server.records("userTransactionInstance").size());
        Map<String, Object> sent = server.records("userTransactionInstance").get(before);
        return sent;
        }

    @Test
    public void applyDraftTakesTheAmountFromMoneyInputAndSubmits() {
        Map<String, Object> sent = submitDraft("采购闸阀");
        // The case name is the real name, a hyphen and the workflow name. The workflow id is
        // stored as text, and status starts at 0.
        assertEquals(Arrays.asList("张伟-生产经营费用申请", "601", 0L), Arrays.asList(sent.get("caseName"),
                sent.get("workflowId"), sent.get("status")));
        Map<?, ?> data = (Map<?, ?>) sent.get("customData");
        // The server's custom data holds each field by title, with 金额大写 written out in Chinese
        // capital numerals for 2000.
        assertEquals(Arrays.asList("张伟", "采购闸阀", "2000", "贰仟圆整"),
                Arrays.asList(data.get("申请人"), data.get("事由"), data.get("金额小写"), data.get("金额大写")));

        // listed under 生产经营's 我的申请
        PmTransactionrequestActivity requests = open(PmTransactionrequestActivity.class, new Intent());
        requests.findViewById(R.id.ll_function1).performClick();
        wode_shenqing_list mine = open(wode_shenqing_list.class, nextStarted(requests));
        waitFor(() -> Rows.row(mine.findViewById(R.id.mm_recyclerview), "张伟-生产经营费用申请") != null);
    }

    @Test
    public void transactionRequestIsApprovedStepByStepFromProductionApprovals() {
        // Sets the user id that the approvals list is read for, since this class's login writes
        // only the token and the real name.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        Map<String, Object> sent = submitDraft("审批闸阀");
        // Two approval rounds: the first decision's next node is 总经理审批, and the second one's is
        // 流程结束.
        for (String next : new String[]{"总经理审批", "流程结束"}) {
            PmTransactionrequestActivity requests = open(PmTransactionrequestActivity.class, new Intent());
            requests.findViewById(R.id.ll_function3).performClick();
            gongzuo_shenpi approvals = open(gongzuo_shenpi.class, nextStarted(requests));
            View rv = approvals.findViewById(R.id.mm_recyclerview);
            waitFor(() -> Rows.texts(rv, R.id.caseName).contains("张伟-生产经营费用申请"));
            // A different case on the server must not appear in this list.
            assertFalse(Rows.texts(rv, R.id.caseName).contains("王强的差旅费报销"));
            for (int i = 0; i < ((RecyclerView) rv).getChildCount(); i++) {
                // this application's row: the detail it opens is the one sent
                View item = ((RecyclerView) rv).getChildAt(i).findViewById(R.id.click_item);
                // Rows with no click_item view are section headers and are skipped.
                if (item == null) continue; // the list's headers
                item.performClick();
                Intent detail = nextStarted(approvals);
                // Each clicked row starts a detail screen. Only the one whose TransactionId equals
                // the submitted record's id is approved, and the others are passed over.
                if (!String.valueOf(sent.get("id")).equals(detail.getStringExtra("TransactionId"))) continue;
                chakan_detailsc opened = open(chakan_detailsc.class, detail);
                waitFor(() -> Rows.shown(opened.findViewById(R.id.mm_recyclerview_mmccXs), "审批闸阀") != null);
                opened.findViewById(R.id.tv_approval).performClick();
                shenpi_liuchengm chain = open(shenpi_liuchengm.class, nextStarted(opened));
                mShenpi decision = open(mShenpi.class, nextStarted(chain));
                // Waits until the decision screen names the node that this round's approval moves
                // to.
                waitFor(() -> next.equals(text(decision, R.id.vNextNodeName)));
                Rows.shown(decision.getWindow().getDecorView(), "提交").performClick();
                waitForDialog("提交完成");
                // One approval per round; the list is opened again for the next round.
                break;
            }
        }
        // sent is the server's own record map, so its status reflects both approvals and reads 2
        // once the flow has ended.
        assertEquals(2, ((Number) sent.get("status")).intValue());
    }
}
