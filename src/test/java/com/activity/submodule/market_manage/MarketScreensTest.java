/*
 * Robolectric tests, on a tall screen so every form row is laid out, of the marketing screens
 * against the fake server: the three hubs, the bid stages, contract review, budgets with their
 * revisions, and tendering-file comments. Each test logs in as admin with user id 1 and builds
 * screens with start. It follows taps through tapOpens, which asserts the started screen's type
 * before building that screen from the same intent. Forms are filled with type or fill and
 * submitted by calling their submit handler directly with a null view. Attachments go through
 * picture and upload, which answer the pickers by hand and wait for the upload to show. Results
 * are then checked on the records the server stores, mostly through last.
 */
package com.activity.submodule.market_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.activity.submodule.market_manage.bidmanage.MarketmanageBidmanageActivity;
import com.activity.submodule.market_manage.bidmanage.bidarchives.MarketmanageBidarchivesFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.bidfile.MarketmanageBidfileFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.bidfile.MarketmanageBidfileListActivity;
import com.activity.submodule.market_manage.bidmanage.bidsummary.MarketmanageBidsummaryFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.buytenderingfile.MarketmanageBuytenderingfileFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.buytenderingfile.MarketmanageBuytenderingfileListActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewListActivity;
import com.activity.submodule.market_manage.bidmanage.sitesurvey.MarketmanageSitesurveyFaqiActivity;
import com.activity.submodule.market_manage.bidmanage.tenderingfilereview.MarketmanageTfrCommentlistActivity;
import com.activity.submodule.market_manage.bidmanage.tenderingfilereview.MarketmanageTfrFabucommentActivity;
import com.activity.submodule.market_manage.budgetmanage.MarketmanageBudgetmanageActivity;
import com.activity.submodule.market_manage.budgetmanage.index.MarketmanageBudgetIndexFaqiActivity;
import com.activity.submodule.market_manage.budgetmanage.index.MarketmanageBudgetIndexListActivity;
import com.activity.submodule.market_manage.budgetmanage.track_revisions.MarketmanageBudgetIndexUpdateActivity;
import com.activity.submodule.market_manage.budgetmanage.track_revisions.MarketmanageTrackRevisionsFaqiActivity;
import com.activity.submodule.market_manage.budgetmanage.track_revisions.MarketmanageTrackRevisionsListActivity;
import com.activity.submodule.market_manage.contractmanage.MarketmanageContractmanageActivity;
import com.activity.submodule.market_manage.contractmanage.reviewJointlysign.MarketmanageContractRjsFaqiActivity;
import com.activity.submodule.market_manage.contractmanage.reviewJointlysign.MarketmanageContractRjsListActivity;
import com.calritor.wode_shenqing_list;
import com.json.PickersTest;
import com.rendador.tablayout_bean;
import com.renratix.daiban_listt;
import com.renratix.chakan_detailsc;
import com.renratix.mShenpi;
import com.renratix.shenpi_liuchengm;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Marketing: the hubs, the bid stages from pre-bid review to bid archives, contract review, budget and its revisions. */
@Config(qualifiers = "h2000dp")
public class MarketScreensTest extends AppTestBase {
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    /** Taps the view and starts the screen it opens, which must be of this type. */
    private <A extends Activity> A tapOpens(Activity from, View view, Class<A> type) {
        // The view is tapped first, so the new screen gets exactly the started intent with all its
        // extras.
        view.performClick();
        Intent next = nextStarted(from);
        // A wrong screen fails here, before start builds anything.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static View row(Activity a, int list, String text) {
        // A one-element array lets the lambda keep the row that satisfied the wait, so the caller
        // gets exactly the row that was found.
        View[] row = {null};
        waitFor(() -> (row[0] = Rows.row(a.findViewById(list), text)) != null);
        return row[0];
    }

    private static Map<String, Object> last(String resource) {
        // Records are appended, so the last one is the newest; an empty resource makes get(-1)
        // throw.
        List<Map<String, Object>> all = server.records(resource);
        return all.get(all.size() - 1);
    }

    /** Types into the form row titled title of the dynamic form list. */
    private static void fill(Activity a, int list, String title, String text) {
        ((EditText) row(a, list, title).findViewById(R.id.user_input)).setText(text);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so this also passes if an earlier step left the same
        // text.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Picks a picture through the form's "选择图片" and returns its address once uploaded. */
    private static String picture(Activity form) throws Exception {
        // Tapping the button starts the image picker, which is answered with RESULT_OK and a
        // "result" list holding one file's path.
        PickersTest.tap(form, "选择图片");
        ArrayList<String> picked = new ArrayList<>(List.of(PickersTest.file("DCIM/p.jpg").getPath()));
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        GridView grid = form.findViewById(R.id.up_picc);
        // Two grid items mean the picture has been added: it sits at position 0, next to one other
        // item.
        waitFor(() -> grid.getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the upload's loading dialog comes and goes
        // The title of item 0 is the uploaded address, which tests compare with the annex fields
        // the server stores.
        return ((tablayout_bean) grid.getItemAtPosition(0)).getTitle();
    }

    /** Uploads a new file of this name through the form's button and waits for its row in the list. */
    private static void upload(Activity form, String button, String name, int list) throws Exception {
        // The file is put in place under Documents so the document picker can choose it by name;
        // returning only after its row shows keeps a following submit from missing the file.
        PickersTest.file("Documents/" + name);
        PickersTest.chooseDocument(form, button, name);
        row(form, list, name);
    }

    @Test
    public void hubsOpenTheirScreens() {
        MarketmanageActivity hub = start(MarketmanageActivity.class, new Intent());
        // The hub's title is set from the shown code, not from an extra, since the hub is started
        // with an empty intent.
        assertEquals("营销管理", ((TextView) hub.findViewById(R.id.show_title)).getText().toString());
        hub.findViewById(R.id.ll_function1).performClick();
        // The first hub button opens the user's own applications with transactionType set to the
        // marketing title.
        Intent mine = nextStarted(hub);
        assertEquals(wode_shenqing_list.class.getName(), mine.getComponent().getClassName());
        assertEquals("营销管理", mine.getStringExtra("transactionType"));

        // The bid hub's first two lists receive workflowId 301 and 302 from their buttons; the bid
        // file list is only checked for its type.
        MarketmanageBidmanageActivity bids = tapOpens(hub, hub.findViewById(R.id.ll_function3), MarketmanageBidmanageActivity.class);
        assertEquals("301", tapOpens(bids, bids.findViewById(R.id.ll_function1), MarketmanagePrebidreviewListActivity.class).getIntent().getStringExtra("workflowId"));
        assertEquals("302", tapOpens(bids, bids.findViewById(R.id.ll_function2), MarketmanageBuytenderingfileListActivity.class).getIntent().getStringExtra("workflowId"));
        tapOpens(bids, bids.findViewById(R.id.ll_function5), MarketmanageBidfileListActivity.class);

        MarketmanageContractmanageActivity contracts = tapOpens(hub, hub.findViewById(R.id.ll_function4), MarketmanageContractmanageActivity.class);
        // The contract hub's first button opens the contract review list.
        tapOpens(contracts, contracts.findViewById(R.id.ll_function1), MarketmanageContractRjsListActivity.class);

        // The budget hub opens the budget index list and the revisions list, which receives
        // workflowId 303.
        MarketmanageBudgetmanageActivity budget = tapOpens(hub, hub.findViewById(R.id.ll_function5), MarketmanageBudgetmanageActivity.class);
        tapOpens(budget, budget.findViewById(R.id.ll_function1), MarketmanageBudgetIndexListActivity.class);
        assertEquals("303", tapOpens(budget, budget.findViewById(R.id.ll_function2), MarketmanageTrackRevisionsListActivity.class).getIntent().getStringExtra("workflowId"));
    }

    @Test
    public void prebidListShowsTheServersReviewsTheirDetailsAndStartsTheFilePurchase() {
        // The list reads the workflowId extra it is started with.
        MarketmanagePrebidreviewListActivity list = start(MarketmanagePrebidreviewListActivity.class, new Intent().putExtra("workflowId", "301"));
        // Of the two seeded reviews, one has already had its file purchase started and the other
        // has not.
        View launched = row(list, R.id.mm_recyclerview, "城北水厂扩建工程");
        View open = row(list, R.id.mm_recyclerview, "南湖泵站改造");
        // The status cell holds two lines, and the launched review's purchase button is hidden.
        assertEquals("审批通过\n已发起过购买招标文件", ((TextView) launched.findViewById(R.id.tv_approvalStatus)).getText().toString());
        assertEquals(View.GONE, launched.findViewById(R.id.tv_function3).getVisibility());
        assertEquals("王强", ((TextView) open.findViewById(R.id.tv_sponsor)).getText().toString());

        // The details screen lists the review's fields; the test waits for the 附件 row before
        // reading the project name row.
        MarketmanagePrebidreviewDetailsActivity details = tapOpens(list, launched.findViewById(R.id.tv_function2), MarketmanagePrebidreviewDetailsActivity.class);
        View rows = details.findViewById(R.id.rv);
        waitFor(() -> Rows.row(rows, "附件") != null);
        assertEquals("城北水厂扩建工程", ((TextView) Rows.row(rows, "项目名称").findViewById(R.id.tv_content1)).getText().toString());

        // Starting the purchase passes formID 302, the review's id 2 and a prefilled form map
        // whose keys are the form's field titles; the amount is written in Chinese capital
        // numerals.
        open.findViewById(R.id.tv_function3).performClick();
        Intent buy = nextStarted(list);
        assertEquals(MarketmanageBuytenderingfileFaqiActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("302", buy.getStringExtra("formID"));
        assertEquals(2, buy.getIntExtra("id", -1));
        HashMap<?, ?> form = (HashMap<?, ?>) buy.getSerializableExtra("formHashmap");
        assertEquals("南湖泵站改造标书费", form.get("事项"));
        assertEquals("捌佰圆整", form.get("金额大写"));
    }

    @Test
    public void newPrebidReviewChecksRequiredFieldsAndIsStoredWithItsBid() {
        MarketmanagePrebidreviewListActivity list = start(MarketmanagePrebidreviewListActivity.class, new Intent().putExtra("workflowId", "301"));
        // The list's guanliii button opens the new review form.
        MarketmanagePrebidreviewFaqiActivity faqi = tapOpens(list, list.findViewById(R.id.guanliii), MarketmanagePrebidreviewFaqiActivity.class);
        int before = server.records("userTransactionInstance").size();
        // Only the bid number is filled, so submit has to stop at the missing project name.
        fill(faqi, R.id.mm_recyclerview_mmccX02, "招标编号", "ZB-2024-040");
        faqi.findViewById(R.id.faqi_shenqing).performClick();
        waitForToast("项目名称信息未填写");

        fill(faqi, R.id.mm_recyclerview_mmccX02, "项目名称", "东湖公园绿化");
        fill(faqi, R.id.mm_recyclerview_mmccX02, "标书费", "600");
        faqi.findViewById(R.id.faqi_shenqing).performClick();
        // A complete form adds exactly one transaction instance.
        waitForDialog("提交成功");
        assertEquals(before + 1, server.records("userTransactionInstance").size());
        Map<String, Object> review = last("userTransactionInstance");
        // The transaction belongs to workflow 301 with status 0, and its bidId points at the new
        // bid record, which holds the typed bid number and tender fee.
        assertEquals("301", str(review.get("workflowId")));
        assertEquals("0", str(review.get("status")));
        Map<String, Object> bid = last("marketingBidBefore");
        assertEquals(str(bid.get("id")), str(review.get("bidId")));
        assertEquals("ZB-2024-040", bid.get("bidNo"));
        assertEquals("600", str(bid.get("tenderFee")));

        MarketmanagePrebidreviewListActivity again = start(MarketmanagePrebidreviewListActivity.class, new Intent().putExtra("workflowId", "301"));
        // A fresh list shows the new review as in progress and not yet approved.
        assertEquals("进行中\n未审批通过", ((TextView) row(again, R.id.mm_recyclerview, "东湖公园绿化").findViewById(R.id.tv_approvalStatus)).getText().toString());
        // it waits on its approver's to-do list (the workflow's step is admin's)
        daiban_listt toDos = start(daiban_listt.class, new Intent());
        View toDo = toDos.findViewById(R.id.mm_recyclerview);
        // The to-do list has at least one entry with this workflow's title, so the loop below has
        // something to find.
        waitFor(() -> Rows.texts(toDo, R.id.title).contains("标前评审"));

        // the approver sees the form and approves; the bid then goes on to buying the tendering file
        Intent detail = null;
        // Walks the to-do rows from the first, skipping rows without a click item or with another
        // title. It taps each matching row until the started intent's TransactionId is the new
        // review's id; running past the last child makes getChildAt return null and the test fail.
        for (int i = 0; detail == null || !str(review.get("id")).equals(detail.getStringExtra("TransactionId")); i++) {
            View item = ((RecyclerView) toDo).getChildAt(i).findViewById(R.id.click_item);
            if (item == null || !Rows.texts(item, R.id.title).contains("标前评审")) continue;
            item.performClick();
            detail = nextStarted(toDos);
        }
        // The details screen built from that intent shows the project typed into the form.
        chakan_detailsc opened = start(chakan_detailsc.class, detail);
        waitFor(() -> Rows.shown(opened.findViewById(R.id.mm_recyclerview_mmccXs), "东湖公园绿化") != null);
        // The approval button opens the approval chain, and that screen starts the decision screen
        // straight away.
        shenpi_liuchengm chain = tapOpens(opened, opened.findViewById(R.id.tv_approval), shenpi_liuchengm.class);
        mShenpi decision = start(mShenpi.class, nextStarted(chain)); // the to-do goes straight on to the decision
        // Submitting the decision as shown approves the step.
        Rows.shown(decision.getWindow().getDecorView(), "提交").performClick();
        waitForDialog("提交完成");
        // Once approved, a fresh list shows the plain approved status, and its purchase button
        // opens the purchase form.
        MarketmanagePrebidreviewListActivity approved = start(MarketmanagePrebidreviewListActivity.class, new Intent().putExtra("workflowId", "301"));
        View bidRow = row(approved, R.id.mm_recyclerview, "东湖公园绿化");
        assertEquals("审批通过", ((TextView) bidRow.findViewById(R.id.tv_approvalStatus)).getText().toString());
        tapOpens(approved, bidRow.findViewById(R.id.tv_function3), MarketmanageBuytenderingfileFaqiActivity.class);
    }

    @Test
    public void bidFileStartsTheArchiveWhichChecksItsFiguresAndMarksTheFileLaunched() throws Exception {
        MarketmanageBidfileListActivity files = start(MarketmanageBidfileListActivity.class, new Intent());
        // One bid file is still open; the other already has its archive started, so its archive
        // button is hidden.
        View open = row(files, R.id.mm_recyclerview, "城北水厂扩建工程");
        View done = row(files, R.id.mm_recyclerview, "西区污水管网");
        assertEquals(View.GONE, done.findViewById(R.id.tv_function3).getVisibility());

        MarketmanageBidarchivesFaqiActivity archive = tapOpens(files, open.findViewById(R.id.tv_function3), MarketmanageBidarchivesFaqiActivity.class);
        // The archive form gets bid id 1 from the row it was opened from.
        assertEquals(1, archive.getIntent().getIntExtra("bidId", -1));
        // A price with thousands separators is rejected with the format toast; plain digits pass
        // that check.
        type(archive, R.id.et_blockPrice, "3,000,000");
        type(archive, R.id.et_bidSecurity, "50000");
        archive.mmfaqi_shenqing_x(null);
        waitForToast("拦标价输入格式不对");
        type(archive, R.id.et_blockPrice, "3000000");
        archive.mmfaqi_shenqing_x(null);
        // The next check needs at least one bid opening entry filled.
        waitForToast("您还有开标情况未填写");

        // First row of the bid opening list: et1 takes the bidder and et2 its offer.
        View opening = ((ViewGroup) archive.findViewById(R.id.rv_bidOpening)).getChildAt(0);
        ((EditText) opening.findViewById(R.id.et1)).setText("本公司");
        ((EditText) opening.findViewById(R.id.et2)).setText("2950000");
        // The picture's uploaded address is kept so it can be compared with the stored annex.
        String photo = picture(archive);
        int before = server.records("marketingTenderingFile").size();
        // Submitting adds one tendering file record that carries the bid id, the opening entry and
        // the picture; the first bid file review is then marked with isLaunchedNext 1.
        archive.mmfaqi_shenqing_x(null);
        waitForDialog("发布成功");
        assertEquals(before + 1, server.records("marketingTenderingFile").size());
        Map<String, Object> stored = last("marketingTenderingFile");
        assertEquals("1", str(stored.get("bidId")));
        assertEquals("本公司", stored.get("tenderer"));
        assertEquals("2950000", stored.get("tenderOffer"));
        assertEquals(photo, stored.get("annex"));
        assertEquals("1", str(server.records("marketingTenderingFileReview").get(0).get("isLaunchedNext")));
    }

    @Test
    public void bidFileEditKeepsAnAttachmentWhoseNameTheServerLacks() {
        // Points the first bid file review's attachment at a server address before the list loads,
        // so the edit form opens with it.
        String lost = server.url() + "files/投标书.pdf";
        server.records("marketingTenderingFileReview").get(0).put("attachmentUrl", lost);
        MarketmanageBidfileListActivity files = start(MarketmanageBidfileListActivity.class, new Intent());
        MarketmanageBidfileFaqiActivity edit = tapOpens(files, row(files, R.id.mm_recyclerview, "城北水厂扩建工程").findViewById(R.id.tv_function2),
                MarketmanageBidfileFaqiActivity.class);
        // The edit form shows exactly one attachment, built from that address.
        waitFor(() -> ((RecyclerView) edit.findViewById(R.id.rv_fujian)).getAdapter().getItemCount() == 1);
        edit.mmfaqi_shenqing_x(null);
        waitForDialog("发布成功");
        // Publishing without changes has to keep the address at the start of the stored
        // attachmentUrl.
        assertTrue(str(server.records("marketingTenderingFileReview").get(0).get("attachmentUrl")).startsWith(lost));
    }

    @Test
    public void siteSurveyAndBidSummaryAreStoredWithTheirPictures() throws Exception {
        // The survey form is opened with the bid id, bid number and project name as extras.
        MarketmanageSitesurveyFaqiActivity survey = start(MarketmanageSitesurveyFaqiActivity.class, new Intent().putExtra("bidId", 1)
                .putExtra("bidNo", "ZB-2024-015").putExtra("projectName", "城北水厂扩建工程"));
        // Every text field, the time included, gets the same text; only the picture is checked
        // afterwards.
        for (int id : new int[]{R.id.tv_time, R.id.et_implementer, R.id.et_firstpartyPersonnel, R.id.et_implementationIntention,
                R.id.et_basicInfo, R.id.et_preliminaryConclusion, R.id.et_feasibility, R.id.et_remarks}) type(survey, id, "2024-05-20");
        String photo = picture(survey);
        survey.mmfaqi_shenqing_x(null);
        // The survey closes itself once stored, and its annex is the picture's address.
        waitFor(survey::isFinishing);
        assertEquals(photo, last("marketingSiteSurvey").get("annex"));

        // The summary is opened with bid id 3, the bidder and its offer of 3050000.
        MarketmanageBidsummaryFaqiActivity summary = start(MarketmanageBidsummaryFaqiActivity.class, new Intent().putExtra("bidId", 3)
                .putExtra("tenderer", "本公司").putExtra("tenderOffer", "3050000"));
        for (int id : new int[]{R.id.et_evaluationCriteria, R.id.et_basePriceOfBidEvaluation, R.id.et_address, R.id.tv_date,
                R.id.et_personInChargeOfBidding, R.id.et_signatureOfPersonInChargeOfBidding, R.id.et_projectIntroduction, R.id.et_remarks,
                R.id.et_bidMember, R.id.et_signatureOfBiddingMember, R.id.et_sixthChunks, R.id.et_tenderSummary}) type(summary, id, "2024-06-20");
        type(summary, R.id.et3, "2500000"); // the offer is 22% above this base
        photo = picture(summary);
        summary.mmfaqi_shenqing_x(null);
        waitFor(summary::isFinishing);
        assertEquals(photo, last("marketingTenderingSummary").get("annex"));
        // offerAnalysis is HTML holding the offer's rise over the base: (3050000 − 2500000) /
        // 2500000 = 0.22, shown as 22.0% in a table cell.
        assertTrue(str(last("marketingTenderingSummary").get("offerAnalysis")).contains("<td>22.0%</td>"));
    }

    @Test
    public void contractReviewListsTheServersReviewsAndANewOneNeedsAWholeAmount() throws Exception {
        MarketmanageContractRjsListActivity list = start(MarketmanageContractRjsListActivity.class, new Intent());
        // A seeded contract review is shown as approved.
        assertEquals("审批通过", ((TextView) row(list, R.id.mm_recyclerview, "西区污水管网施工合同").findViewById(R.id.tv_approvalStatus)).getText().toString());

        MarketmanageContractRjsFaqiActivity faqi = start(MarketmanageContractRjsFaqiActivity.class, new Intent()
                .putExtra("bidId", 2).putExtra("bidNo", "ZB-2024-021").putExtra("projectName", "南湖泵站改造"));
        type(faqi, R.id.et_contractName, "南湖泵站改造合同");
        // 12.5 is rejected with the amount-format toast, while 480000 passes.
        type(faqi, R.id.et_contractAmount, "12.5");
        type(faqi, R.id.et_contractPeriod, "6个月");
        type(faqi, R.id.et_nameOfTheOtherParty, "南湖区水务局");
        type(faqi, R.id.et_paymentAndSettlementMethod, "分期");
        // The field gets 13%增值税, but the rate stored below is 13%.
        type(faqi, R.id.tv_taxRate, "13%增值税");
        type(faqi, R.id.et_scopeOfWork, "机组更换");
        // The count is taken before the rejected submit, so the final check also proves that the
        // rejected submit stored nothing.
        int before = server.records("marketingContractReview").size();
        faqi.mmfaqi_shenqing_x(null);
        waitForToast("合同金额格式错误");
        type(faqi, R.id.et_contractAmount, "480000");
        String photo = picture(faqi);
        faqi.mmfaqi_shenqing_x(null);
        waitForDialog("发布成功");
        assertEquals(before + 1, server.records("marketingContractReview").size());
        Map<String, Object> review = last("marketingContractReview");
        assertEquals("13%", review.get("rate"));
        // The new review starts with state 0 and keeps the picture's address in safetyUrl.
        assertEquals("0", str(review.get("state")));
        assertEquals(photo, review.get("safetyUrl"));

        MarketmanageContractRjsListActivity again = start(MarketmanageContractRjsListActivity.class, new Intent());
        // A fresh list shows the new review as in progress.
        assertEquals("进行中", ((TextView) row(again, R.id.mm_recyclerview, "南湖泵站改造合同").findViewById(R.id.tv_approvalStatus)).getText().toString());
    }

    @Test
    public void budgetIndexListsBudgetsAndANewOneNeedsTheRedTapeFile() throws Exception {
        MarketmanageBudgetIndexListActivity list = start(MarketmanageBudgetIndexListActivity.class, new Intent());
        // The seeded budget row's second button is hidden.
        View budget = row(list, R.id.mm_recyclerview, "西区污水管网施工合同");
        assertEquals(View.GONE, budget.findViewById(R.id.tv_function2).getVisibility());

        int before = server.records("marketingBudget").size();
        MarketmanageBudgetIndexFaqiActivity faqi = start(MarketmanageBudgetIndexFaqiActivity.class, new Intent().putExtra("bidId", 3)
                .putExtra("bidNo", "ZB-2024-030").putExtra("projectName", "西区污水管网").putExtra("contractName", "西区污水管网施工合同").putExtra("reviewId", 1));
        // Submitting without a red-tape file shows its toast and stores no budget.
        faqi.mmfaqi_shenqing_x(null);
        waitForToast("红头文件不能为空");
        assertEquals(before, server.records("marketingBudget").size());

        // The red-tape file goes through the second upload button into the second attachment list.
        upload(faqi, "上传附件2", "预算红头.pdf", R.id.rv_fujian2);
        String photo = picture(faqi);
        // The recipient picker is answered with result code 1 and user 1.
        faqi.findViewById(R.id.tv_accepter).performClick();
        shadowOf(faqi).receiveResult(nextStarted(faqi), 1, new Intent().putExtra("ids", "1").putExtra("names", "张伟"));
        faqi.mmfaqi_shenqing_x(null);
        waitFor(faqi::isFinishing);
        String redTape = str(last("marketingBudget").get("redTape")); // the red-tape file, then the picture
        // redTape ends with the uploaded pdf address, then a comma, then the picture's address.
        assertTrue(redTape, redTape.endsWith(".pdf," + photo));
    }

    @Test
    public void trackRevisionIsStoredAgainstItsBudgetAndAnApprovedOneOpensTheBudgetUpdate() throws Exception {
        // The first seeded budget; the server updates this map in place, so its fields are read
        // again after the update.
        Map<String, Object> budget = server.records("marketingBudget").get(0);
        MarketmanageTrackRevisionsListActivity list = start(MarketmanageTrackRevisionsListActivity.class, new Intent().putExtra("workflowId", "303"));
        // The approved revision row is found by its status text.
        View approved = row(list, R.id.mm_recyclerview, "审批通过");
        MarketmanageBudgetIndexUpdateActivity update = tapOpens(list, approved.findViewById(R.id.tv_function3), MarketmanageBudgetIndexUpdateActivity.class);
        // The update screen gets the budget's id as an int extra, compared here as text.
        assertEquals(str(budget.get("id")), str(update.getIntent().getIntExtra("id", -1)));
        // Two documents and a picture are attached before the submit.
        upload(update, "上传附件", "预算附件.txt", R.id.rv_fujian);
        upload(update, "上传附件2", "修订红头.pdf", R.id.rv_fujian2);
        String photo = picture(update);
        update.mmfaqi_shenqing_x(null);
        waitFor(update::isFinishing);
        // The budget's red-tape field is rewritten with the new pdf followed by the picture.
        assertTrue(str(budget.get("redTape")), str(budget.get("redTape")).endsWith(".pdf," + photo));

        // Fields the revision form shows already filled in, passed as the formHashmap extra.
        HashMap<String, String> form = new HashMap<>();
        form.put("招标编号", "ZB-2024-030");
        form.put("发起时间", "2024-09-01 09:00:00");
        form.put("申请人", "张伟");
        // formID 303 matches the workflowId checked below, and the id extra is the budget's id as
        // a string.
        MarketmanageTrackRevisionsFaqiActivity faqi = start(MarketmanageTrackRevisionsFaqiActivity.class, new Intent()
                .putExtra("formID", "303").putExtra("id", str(budget.get("id"))).putExtra("formHashmap", form));
        fill(faqi, R.id.mm_recyclerview_mmccX02, "修订原因", "工程量增加");
        int before = server.records("userTransactionInstance").size();
        // This form's submit handler is faqi_shenqing, not mmfaqi_shenqing_x.
        faqi.faqi_shenqing(null);
        waitForDialog("提交成功");
        assertEquals(before + 1, server.records("userTransactionInstance").size());
        // The new transaction is in workflow 303 and its id is written into the budget's
        // trackTransactionId; customData holds both the typed reason and the prefilled bid number.
        Map<String, Object> revision = last("userTransactionInstance");
        assertEquals(str(revision.get("id")), str(budget.get("trackTransactionId")));
        assertEquals("303", str(revision.get("workflowId")));
        assertEquals("工程量增加", ((Map<?, ?>) revision.get("customData")).get("修订原因"));
        assertEquals("ZB-2024-030", ((Map<?, ?>) revision.get("customData")).get("招标编号"));
    }

    @Test
    public void tenderingFileCommentsAreListedAndANewOneIsPublished() {
        // The same bid and review ids open both the comment list and the publish form.
        Intent ids = new Intent().putExtra("bidId", 1).putExtra("reviewId", 1);
        MarketmanageTfrCommentlistActivity comments = start(MarketmanageTfrCommentlistActivity.class, ids);
        assertEquals("李娜", ((TextView) row(comments, R.id.rv, "技术标需补充工期计划").findViewById(R.id.tv_fabuPerson)).getText().toString());

        MarketmanageTfrFabucommentActivity publish = start(MarketmanageTfrFabucommentActivity.class, ids);
        type(publish, R.id.richText, "商务标报价偏高");
        // The stored comment takes its issuer name from the stored real name and its review id
        // from the extras.
        publish.mmfaqi_shenqing_x(null);
        waitForDialog("发布成功");
        Map<String, Object> stored = last("marketingBiddingFileReviewComment");
        assertEquals("张伟", stored.get("issuerName"));
        assertEquals("1", str(stored.get("reviewId")));

        // A fresh list shows the new comment.
        MarketmanageTfrCommentlistActivity again = start(MarketmanageTfrCommentlistActivity.class, ids);
        row(again, R.id.rv, "商务标报价偏高");
        // A list for review 2 of the same bid is empty, so comments are kept separately for each
        // review.
        RecyclerView other = start(MarketmanageTfrCommentlistActivity.class, new Intent().putExtra("bidId", 1).putExtra("reviewId", 2)).findViewById(R.id.rv);
        // Waiting for the adapter avoids reading a count before the list has been set up.
        waitFor(() -> other.getAdapter() != null);
        assertEquals(0, other.getAdapter().getItemCount());
    }
}
