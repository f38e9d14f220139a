/*
 * Robolectric tests of the task screens against the base class's server stub. Each test logs in as
 * user "1" with a real name and turns on all three task permission flags. It then starts a screen
 * and follows the Intents it launches, using open() to check each target and start it. Lists and
 * forms load asynchronously, so helpers poll with waitFor until a row or value appears. Results
 * are checked on the server's stored records and on toasts and dialogs. Activity results are
 * handed back by hand with receiveResult, because Robolectric does not deliver them.
 */
package com.activity.submodule.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.json.PickersTest;
import com.rendador.submodule.task.TaskScoreFormBean;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Tasks: the hub, releasing, the task hall, offers and their scoring, reviews, my lists, attachments. */
@Config(qualifiers = "h2000dp")
public class TaskScreensTest extends AppTestBase {
    /**
     * Form name that the hub and the lists pass as the "formName" extra, and that the released
     * task is stored with.
     */
    private static final String FORM = "工程任务@2";
    @Before
    public void logIn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "token", server.login("admin"));
        SPUtils.put(app, "userid", "1");
        // The review screen shows this name as the reviewer, and the stored review carries it as
        // userName.
        SPUtils.put(app, "RealName", "张伟");
        // "1" turns every flag on; withoutPermissionsTheHallShowsNoActions calls permissions("")
        // again to clear them after this setup.
        permissions("1");
    }

    /** The flags the main screen stores from back:task:review / releaseOffer / viewOffer. */
    private static void permissions(String on) {
        // Each of the three flags is saved under the "hx_erp" preferences file with the same
        // value.
        for (String key : new String[]{"taskListFabureviewBaQuanxian", "taskListOfferBaQuanxian", "taskListSeeofferBaQuanxian"}) {
            SpUtil.spSave(RuntimeEnvironment.getApplication(), "hx_erp", key, on);
        }
    }

    /** Screens subscribe to the EventBus; ending them keeps one test's events from reaching another's screens. */
    private <A extends Activity> A open(Activity from, Class<A> type) {
        // Takes the last Intent that from started, asserts that it targets type, and starts that
        // screen from the same Intent so its extras carry over.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static Map<String, Object> record(String resource, String field, Object value) {
        // Both sides go through String.valueOf, so a stored number 1 matches the value "1"; the
        // first match is returned, or null when none matches.
        return server.records(resource).stream().filter(r -> String.valueOf(value).equals(String.valueOf(r.get(field)))).findFirst().orElse(null);
    }

    /** The shown button (a TextView that takes taps) with exactly this text under root. */
    private static TextView find(View root, String text) {
        // Any hidden or gone view cuts off its whole subtree, so buttons inside a hidden container
        // are never found.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only TextViews with a click listener count; a plain label with the same text is passed
        // over, and the search continues depth-first in child order.
        if (root instanceof TextView && root.hasOnClickListeners() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void tap(Activity a, String text) {
        // When no shown button has the text, find returns null and the click throws, failing the
        // test.
        find(a.findViewById(android.R.id.content), text).performClick();
    }

    /** The row of the list whose shown texts include text, waiting for it. */
    private static View row(Activity a, int list, String text) {
        // A one-element array lets the lambda store the row it found, since a lambda cannot assign
        // a local variable.
        View[] row = {null};
        waitFor(() -> (row[0] = Rows.row(a.findViewById(list), text)) != null);
        return row[0];
    }

    /** The choice shown in the form row titled title, once the rebuilt form shows one. */
    private static String selected(View form, String title) {
        String[] text = {""};
        waitFor(() -> {
            View row = Rows.row(form, title);
            // Waits until both the row exists and its user_select text is non-empty, because the
            // form is rebuilt after a choice and may briefly show an empty row.
            return row != null && !(text[0] = ((TextView) row.findViewById(R.id.user_select)).getText().toString()).isEmpty();
        });
        return text[0];
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static String texts(Activity a, int list, int id) {
        // Joins the texts with "|" so that both the order and the contents of a list are compared
        // in one string, for example "项目名称|专业名称|截止时间|任务等级|任务说明".
        return String.join("|", Rows.texts(a.findViewById(list), id));
    }

    @Test
    public void hubOpensItsScreensTheListsWithTheFirstTaskForm() {
        TaskManageActivity hub = start(TaskManageActivity.class, new Intent());
        assertEquals("任务管理", ((TextView) hub.findViewById(R.id.show_title)).getText().toString());
        // Each pair holds a hub entry's view id and the screen it must start; two entries both
        // lead to TaskListActivity.
        Object[][] entries = {{R.id.ll_fabu_renwu, TaskReleasetypeActivity.class}, {R.id.ll_my_score, TaskMyscoreListActivity.class},
                {R.id.ll_task_list, TaskListActivity.class}, {R.id.ll_my_offer, TaskListActivity.class},
                {R.id.ll_taskReview, TaskReviewTaskListActivity.class}, {R.id.ll_myTask, TaskMyTaskListActivity.class}};
        for (Object[] e : entries) {
            hub.findViewById((Integer) e[0]).performClick();
            Intent next = nextStarted(hub);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // Only the release-type and my-score screens are started without the form name.
            if (e[1] != TaskReleasetypeActivity.class && e[1] != TaskMyscoreListActivity.class) {
                assertEquals(FORM, next.getStringExtra("formName"));
            }
            // The -1 default makes a missing "pageStatus" extra fail; only the my-offer entry must
            // pass 1, which TaskListActivity uses to show its offer tabs.
            if ((Integer) e[0] == R.id.ll_my_offer) assertEquals(1, next.getIntExtra("pageStatus", -1));
        }
    }

    @Test
    public void releasingATaskChecksRequiredFieldsAndStoresTheFormWithTheChosenWorkflow() throws Exception {
        TaskReleasetypeActivity types = start(TaskReleasetypeActivity.class, new Intent());
        row(types, R.id.mm_recyclerview_mmcc, "工程任务").performClick();
        TaskRelease2Activity release = open(types, TaskRelease2Activity.class);
        // The chosen type row supplies formID "171" to the release form.
        assertEquals("171", release.getIntent().getStringExtra("formID"));
        View form = release.findViewById(R.id.mm_recyclerview_mmccX02);
        // The form rows load asynchronously; "一般" is the default shown for 任务等级, and it is stored
        // unchanged below.
        waitFor(() -> Rows.row(form, "一般") != null);
        assertEquals("项目名称|专业名称|截止时间|任务等级|任务说明", texts(release, R.id.mm_recyclerview_mmccX02, R.id.title));
        TextView workflow = release.findViewById(R.id.tv_specifyTheResponseProcess);
        assertEquals("任务响应(公司)", workflow.getText().toString());

        release.findViewById(R.id.faqi_shenqing).performClick();
        // The first empty required field in form order, here 项目名称, is reported by toast and
        // nothing is submitted.
        assertEquals("项目名称信息未填写", ShadowToast.getTextOfLatestToast());

        ((TextView) Rows.row(form, "项目名称").findViewById(R.id.user_input)).setText("食堂改造");
        Rows.row(form, "截止时间").findViewById(R.id.click_select).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the picker with its positive button stores its default date and time.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String deadline = selected(form, "截止时间");
        // The deadline must have the form yyyy-MM-dd HH:mm:ss, and the same string is later stored
        // as deadlineTime.
        assertTrue(deadline, deadline.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        workflow.performClick();
        TaskRelease2WorkflowActivity pick = open(release, TaskRelease2WorkflowActivity.class);
        row(pick, R.id.rv, "任务响应(部门)").findViewById(R.id.click_item).performClick();
        pick.findViewById(R.id.tv4).performClick();
        assertEquals(2, shadowOf(pick).getResultCode());
        // The picker ends with result code 2, not RESULT_OK; its own Intent serves as the request,
        // and the release screen must update the workflow label from the result.
        shadowOf(release).receiveResult(pick.getIntent(), 2, shadowOf(pick).getResultIntent());
        assertEquals("任务响应(部门)", workflow.getText().toString());

        File photo = PickersTest.file("DCIM/泵房.jpg");
        release.Single(null);
        // Single(null) starts the image chooser; its result carries the chosen paths as a string
        // list under "result", here one photo.
        shadowOf(release).receiveResult(nextStarted(release), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Adding the one photo brings the grid's count to 2.
        waitFor(() -> ((GridView) release.findViewById(R.id.up_picc)).getCount() == 2);
        PickersTest.file("Documents/任务书.txt");
        PickersTest.chooseDocument(release, "上传附件", "任务书.txt");
        // filec_url stays empty until the attachment upload has finished, so submitting earlier
        // would send no attachment.
        waitFor(() -> !release.filec_url.isEmpty());

        release.findViewById(R.id.faqi_shenqing).performClick();
        // The task is stored asynchronously after submitting, so the test waits for it, then
        // fetches it again.
        waitFor(() -> record("taskList", "projectName", "食堂改造") != null);
        Map<String, Object> task = record("taskList", "projectName", "食堂改造");
        // The stored workflowId must be the id of the workflow chosen in the picker, compared as
        // strings.
        assertEquals(str(record("customWorkflow", "name", "任务响应(部门)").get("id")), str(task.get("workflowId")));
        assertEquals(FORM, task.get("formName"));
        assertEquals("1", str(task.get("releaseId")));
        assertEquals(deadline, task.get("deadlineTime"));
        @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) task.get("customData");
        assertEquals("一般", data.get("任务等级"));
        // Only the form's own fields go into customData; there is no row for 内部编号, so that key
        // must be absent.
        assertFalse(data.containsKey("内部编号"));
        String files = server.url() + "files/";
        // picUrls is a JSON array string holding one URL, made of the server URL, "files/" and the
        // name under which the uploaded photo was stored.
        assertEquals("[\"" + files + record("file", "fileName", "泵房.jpg").get("name") + "\"]", task.get("picUrls"));
        assertEquals(files + record("file", "fileName", "任务书.txt").get("name"), task.get("attachmentAddress"));
        waitForDialog("提交成功");
        // After the success dialog, the release screen goes on to the task list.
        assertEquals(TaskListActivity.class.getName(), nextStarted(release).getComponent().getClassName());
    }

    @Test
    public void taskHallShowsButtonsByPermissionAndAnOfferIsStored() throws Exception {
        TaskListActivity hall = start(TaskListActivity.class, new Intent().putExtra("formName", FORM));
        View open = row(hall, R.id.mm_recyclerview, "办公楼弱电改造");
        // Without "pageStatus" the hall hides the offer tabs that the my-offer view shows.
        assertEquals(View.GONE, hall.findViewById(R.id.ll_tab2_module).getVisibility());
        // Button visibility per row, in the order offer, see offers, review; with all permissions
        // on, the open task allows offering and viewing offers but not review.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE),
                Arrays.asList(shown(open, R.id.tv_offer), shown(open, R.id.tv_seeOffer), shown(open, R.id.tv_review)));
        View own = Rows.row(hall.findViewById(R.id.mm_recyclerview), "仓库屋面防水");
        // On 仓库屋面防水 the offer button is gone and review is shown.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(shown(own, R.id.tv_offer), shown(own, R.id.tv_review)));
        View expired = Rows.row(hall.findViewById(R.id.mm_recyclerview), "旧厂房拆除");
        // No offer button is shown on the 旧厂房拆除 row.
        assertEquals(View.GONE, shown(expired, R.id.tv_offer));

        open.findViewById(R.id.tv_offer).performClick();
        TaskOffer2Activity offer = open(hall, TaskOffer2Activity.class);
        // The offer screen receives the task id as the string "1".
        assertEquals("1", offer.getIntent().getStringExtra("taskId"));
        View form = offer.findViewById(R.id.mm_recyclerview_mmccX02);
        View name = row(offer, R.id.mm_recyclerview_mmccX02, "项目名称");
        // The offer form is filled in advance from the task, so its project name is already set.
        assertEquals("办公楼弱电改造", ((TextView) name.findViewById(R.id.user_input)).getText().toString());

        offer.findViewById(R.id.faqi_shenqing).performClick();
        // Required fields are checked in form order: 工期(天) is reported first, and only once it is
        // filled does 应答报价(元) get reported.
        assertEquals("工期(天)信息未填写", ShadowToast.getTextOfLatestToast());
        ((TextView) Rows.row(form, "工期(天)").findViewById(R.id.user_input)).setText("25");
        offer.findViewById(R.id.faqi_shenqing).performClick();
        assertEquals("应答报价(元)信息未填写", ShadowToast.getTextOfLatestToast());

        Rows.row(form, "应答报价(元)").findViewById(R.id.click_select).performClick();
        TaskOffer2MoneyActivity money = open(offer, TaskOffer2MoneyActivity.class);
        int[] fields = {R.id.tv_laborCost, R.id.tv_toolsAndInstruments, R.id.tv_materialCost, R.id.tv_travelExpenses, R.id.tv_coverall,
                R.id.tv_physicalExaminationFee, R.id.tv_insurancePremium, R.id.tv_other, R.id.tv_taxes};
        for (int id : fields) type(money, id, id == R.id.tv_laborCost ? "5000" : id == R.id.tv_taxes ? "150.5" : "0");
        // The total is the sum of the nine cost fields: 5000 + 150.5 + seven zeros = 5150.5.
        assertEquals("5150.5", ((TextView) money.findViewById(R.id.tv_total)).getText().toString());
        PickersTest.file("Documents/报价单.txt");
        PickersTest.chooseDocument(money, "上传附件", "报价单.txt");
        row(money, R.id.rv_fujian, "报价单.txt");
        // Confirming finishes the money screen and puts the total into the offer form's price row.
        tap(money, "确定");
        assertTrue(money.isFinishing());
        assertEquals("5150.5", selected(form, "应答报价(元)"));

        offer.findViewById(R.id.faqi_shenqing).performClick();
        // Only the offer made here has an offerDetail, which tells it apart from offers already on
        // the server.
        waitFor(() -> server.records("offer").stream().anyMatch(o -> o.get("offerDetail") != null));
        Map<String, Object> stored = server.records("offer").stream().filter(o -> o.get("offerDetail") != null).findFirst().get();
        // The stored offer holds taskId 1, offererId 1 from the logged-in user, scorerId 3 and
        // winningState 1.
        assertEquals(Arrays.asList("1", "1", "3", "1"), Arrays.asList(str(stored.get("taskId")), str(stored.get("offererId")), str(stored.get("scorerId")), str(stored.get("winningState"))));
        // ordered() fixes the key order so the comparison does not depend on the stored map's
        // iteration order.
        assertEquals("{项目名称=办公楼弱电改造, 专业名称=弱电, 工期(天)=25, 应答报价(元)=5150.5}", ordered((Map<?, ?>) stored.get("customData")));
        assertEquals("5150.5", ((Map<?, ?>) stored.get("offerDetail")).get("total"));
        // The money screen's attachment is stored in offerDetail as a full URL under "files/".
        assertEquals(server.url() + "files/" + record("file", "fileName", "报价单.txt").get("name"), ((Map<?, ?>) stored.get("offerDetail")).get("annex"));
        waitForDialog("提交成功");
    }

    private static String ordered(Map<?, ?> m) {
        // A key missing from m still appears, with a null value, so a dropped field shows as
        // "=null" in the compared string.
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        for (String k : new String[]{"项目名称", "专业名称", "工期(天)", "应答报价(元)"}) out.put(k, m.get(k));
        return out.toString();
    }

    @Test
    public void offersListOpensDetailsWhoseAttachmentDownloads() throws Exception {
        TaskListItemOfferListActivity offers = start(TaskListItemOfferListActivity.class,
                new Intent().putExtra("taskId", 2).putExtra("status", 0).putExtra("status2", 0));
        // The row summary joins each field as "name: value" on its own line and ends with the
        // offerer.
        String summary = "项目名称: 仓库屋面防水\n专业名称: 土建\n工期(天): 30\n应答报价(元): 12000\n报价人: 王强";
        row(offers, R.id.rv, summary).findViewById(R.id.tv_see).performClick();
        TaskOfferDetailsActivity details = open(offers, TaskOfferDetailsActivity.class);
        waitFor(() -> !Rows.texts(details.findViewById(R.id.rv), R.id.tv_title1).isEmpty());
        // The details list the four offer fields and then an entry for the offer's attachment.
        assertEquals("项目名称|专业名称|工期(天)|应答报价(元)|报价附件", texts(details, R.id.rv, R.id.tv_title1));
        // the offer's score on 工期(天) (scoreCustomData "工期(天)评分") is shown on that field
        assertEquals(View.VISIBLE, Rows.row(details.findViewById(R.id.rv), "工期(天)").findViewById(R.id.ll_score1).getVisibility());

        // Tapping the attachment's content opens a list of the attachment files.
        Rows.row(details.findViewById(R.id.rv), "报价附件").findViewById(R.id.tv_content1).performClick();
        TaskListFujianListActivity files = open(details, TaskListFujianListActivity.class);
        TextView file = (TextView) row(files, R.id.rv, "task_spec.zip").findViewById(R.id.tv_fujianName);
        file.performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "task_spec.zip");
        // Tapping a file downloads it into the external storage root; the toast reports the saved
        // path once the download is done.
        waitFor(() -> ("文件下载成功,路径:" + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must equal the server's content for task_spec.zip, read as UTF-8.
        assertEquals("PK task specification", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void emptyOfferListSaysSoAndCloses() {
        TaskListItemOfferListActivity offers = start(TaskListItemOfferListActivity.class,
                new Intent().putExtra("taskId", 3).putExtra("status", 0));
        // Task 3 has no offers, so the list screen shows a toast and finishes itself.
        waitFor(offers::isFinishing);
        assertEquals("该任务暂无报价信息", ShadowToast.getTextOfLatestToast());
        // The scroll view stays hidden, so no empty list is shown before the screen closes.
        assertEquals(View.GONE, offers.findViewById(R.id.sv).getVisibility());
    }

    @Test
    public void scoringMarksTheServersScoredFieldsAndStoresIntegerScores() {
        // All three fields start with empty scores; which of them get a score input depends on the
        // server's scored fields for offer 1.
        ArrayList<TaskScoreFormBean> fields = new ArrayList<>(Arrays.asList(new TaskScoreFormBean("项目名称", "仓库屋面防水", "", false),
                new TaskScoreFormBean("工期(天)", "30", "", false), new TaskScoreFormBean("应答报价(元)", "12000", "", false)));
        TaskScoreActivity score = start(TaskScoreActivity.class, new Intent().putExtra("id", 1).putExtra("dataList", fields));
        View project = row(score, R.id.rv, "项目名称");
        // The project-name row keeps its score input invisible, not gone, so the row layout stays
        // the same.
        assertEquals(View.INVISIBLE, shown(project, R.id.ll_score1));
        View rv = score.findViewById(R.id.rv);
        ((TextView) Rows.row(rv, "工期(天)").findViewById(R.id.et_score1)).setText("90");
        ((TextView) Rows.row(rv, "应答报价(元)").findViewById(R.id.et_score1)).setText("85");
        // a row's view bound again to another field shows that field's score
        View duration = Rows.row(rv, "工期(天)");
        ((RecyclerView) rv).getAdapter().onBindViewHolder(((RecyclerView) rv).getChildViewHolder(duration), 2);
        assertEquals("85", ((TextView) duration.findViewById(R.id.et_score1)).getText().toString());
        // The record count before submitting picks out the new score record by index.
        int before = server.records("score").size();
        tap(score, "提交评分");
        waitForDialog("提交成功");
        Map<String, Object> scored = server.records("score").get(before);
        assertEquals("1", scored.get("scorerId"));
        // Keys are the field name plus "评分" and values are whole numbers; a TreeMap sorts the keys
        // so that the string is stable.
        assertEquals("{工期(天)评分=90, 应答报价(元)评分=85}", new java.util.TreeMap<>((Map<?, ?>) scored.get("customData")).toString());
        // Submitting also copies the same map into offer 1's scoreCustomData.
        assertEquals(scored.get("customData"), record("offer", "id", 1).get("scoreCustomData"));
    }

    @Test
    public void publishedReviewIsListedAndShown() {
        TaskFabuReviewActivity publish = start(TaskFabuReviewActivity.class, new Intent().putExtra("taskId", 1));
        // The reviewer is the RealName set in logIn.
        assertEquals("张伟", ((TextView) publish.findViewById(R.id.tv_reviewPerson)).getText().toString());
        type(publish, R.id.richText, "方案可行，报价偏高");
        tap(publish, "发布评审");
        waitForDialog("发布成功");
        Map<String, Object> review = record("taskEvaluation", "content", "方案可行，报价偏高");
        assertEquals("1", str(review.get("taskId")));
        assertEquals("张伟", review.get("userName"));

        // After publishing, the screen starts the review task list and finishes itself.
        TaskReviewTaskListActivity list = open(publish, TaskReviewTaskListActivity.class);
        assertTrue(publish.isFinishing());
        row(list, R.id.mm_recyclerview, "办公楼弱电改造").findViewById(R.id.tv_seeReview).performClick();
        TaskSeeTaskReviewActivity see = open(list, TaskSeeTaskReviewActivity.class);
        waitFor(() -> "方案可行，报价偏高".equals(((TextView) see.findViewById(R.id.tv_reviewDetails)).getText().toString()));
        assertEquals("张伟", ((TextView) see.findViewById(R.id.tv_reviewPerson)).getText().toString());
        // The picture label stays hidden, since this review was published without pictures.
        assertEquals(View.GONE, see.findViewById(R.id.tv_picText).getVisibility());
    }

    @Test
    public void myTasksShowOwnTasksWhoseOfferCanBeUnsetAsWinner() {
        TaskMyTaskListActivity mine = start(TaskMyTaskListActivity.class, new Intent().putExtra("formName", FORM));
        View own = row(mine, R.id.mm_recyclerview, "仓库屋面防水");
        // Only 仓库屋面防水 is listed here; 办公楼弱电改造 must not appear.
        assertNull(Rows.row(mine.findViewById(R.id.mm_recyclerview), "办公楼弱电改造"));
        own.findViewById(R.id.tv_seeOffer).performClick();
        TaskMyTaskOfferListActivity offers = open(mine, TaskMyTaskOfferListActivity.class);
        View offer = row(offers, R.id.rv, "项目名称: 仓库屋面防水\n专业名称: 土建\n工期(天): 30\n应答报价(元): 12000\n报价人: 王强");
        offer.findViewById(R.id.tv_see).performClick();
        TaskOfferDetailsActivity details = open(offers, TaskOfferDetailsActivity.class);
        waitFor(() -> !Rows.texts(details.findViewById(R.id.rv), R.id.tv_title1).isEmpty());
        // the winning offer's score reaches its details, on 工期(天)
        assertEquals(View.VISIBLE, Rows.row(details.findViewById(R.id.rv), "工期(天)").findViewById(R.id.ll_score1).getVisibility());
        // The offer row found before opening the details is still used, so the winner button is
        // tapped on the list screen.
        offer.findViewById(R.id.tv_zhongbiaoUpdate).performClick();
        waitFor(() -> "取消中标成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, offer 1 holds winningState "2".
        assertEquals("2", str(record("offer", "id", 1).get("winningState")));
    }

    @Test
    public void myOffersFilterByWinningStateAndMyScoresListScoredOffers() {
        TaskListActivity offers = start(TaskListActivity.class, new Intent().putExtra("formName", FORM).putExtra("pageStatus", 1));
        // pageStatus 1 shows the offer tabs that the hall hides.
        assertEquals(View.VISIBLE, offers.findViewById(R.id.ll_tab2_module).getVisibility());
        row(offers, R.id.mm_recyclerview, "办公楼弱电改造");
        assertNull(Rows.row(offers.findViewById(R.id.mm_recyclerview), "仓库屋面防水"));
        offers.findViewById(R.id.tv_tab2_2).performClick();
        // The second tab shows no offers; no_datacc is checked for null first because it may not
        // exist until that view is built.
        waitFor(() -> offers.findViewById(R.id.no_datacc) != null && offers.findViewById(R.id.no_datacc).getVisibility() == View.VISIBLE);

        TaskMyscoreListActivity scores = start(TaskMyscoreListActivity.class, new Intent());
        // The my-score list needs no form name and lists 仓库屋面防水.
        row(scores, R.id.mm_recyclerview, "仓库屋面防水").findViewById(R.id.tv_seeOffer).performClick();
        TaskMyscoreItemOfferListActivity scored = open(scores, TaskMyscoreItemOfferListActivity.class);
        row(scored, R.id.rv, "项目名称: 仓库屋面防水\n专业名称: 土建\n工期(天): 30\n应答报价(元): 12000\n报价人: 王强");
    }

    @Test
    public void withoutPermissionsTheHallShowsNoActions() {
        // Clears all three flags before the hall is started, so the hall reads them empty.
        permissions("");
        TaskListActivity hall = start(TaskListActivity.class, new Intent().putExtra("formName", FORM));
        View own = row(hall, R.id.mm_recyclerview, "仓库屋面防水");
        View open = Rows.row(hall.findViewById(R.id.mm_recyclerview), "办公楼弱电改造");
        for (View r : new View[]{own, open}) {
            // With no permissions, all three buttons are gone on both rows, whatever each task's
            // state.
            assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE),
                    Arrays.asList(shown(r, R.id.tv_offer), shown(r, R.id.tv_seeOffer), shown(r, R.id.tv_review)));
        }
    }
}
