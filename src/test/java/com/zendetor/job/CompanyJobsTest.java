/*
 * Exercises the company's job-management page against the stub server. Each test logs in as the
 * seeded company, switches to a status tab, taps an action on a job's row and checks the server's
 * JSON for the effect. tab reshows the page and clicks the tab on every call, so a keyword typed
 * earlier still applies. job and company read the stub server's live records, which tests also
 * edit before logging in to set prices, balances and rights. The company starts with a balance of
 * 500, and the charges below are counted from that.
 */
package com.zendetor.job;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;
import com.zendetor.job.bean.JobReleaseBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.ui.JobDetailActivity;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.CompanyCategoryActivity;
import com.zendetor.job.ui.company.CompanyPositionReleaseActivity;
import com.zendetor.job.ui.company.CompanyReceiveInterviewActivity;
import com.zendetor.job.ui.company.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.company.FilterLabelActivity;
import com.zendetor.job.ui.company.PositionsPageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyJobsTest extends CompanyCase {

    /**
     * Set by each test from loginCompany; tab and the row taps act on it.
     */
    private MainActivity main;

    /** The list of a status tab (0 hiring, 1 stopped, 2 top) of the job page, once it holds count jobs. */
    private RecyclerView tab(int index, int count) {
        main.showPage("/companyJob");
        Fragment jobs = main.getSupportFragmentManager().findFragmentByTag("/companyJob");
        // index picks the tab button from this fixed order, so a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        jobs.getView().findViewById(new int[]{R.id.tv_tab_release, R.id.tv_tab_stop, R.id.tv_tab_top}[index]).performClick();
        // The tab pages are child fragments. The visible one belongs to the tab just clicked, and
        // its list is awaited to hold count rows.
        for (Fragment page : jobs.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return list(page.getView(), R.id.rl, count);
            }
        }
        // Reached if no child page is visible.
        throw new AssertionError("no tab shows");
    }

    /** Taps an action of the job with this title. */
    private static void tap(RecyclerView list, String title, int action) {
        // Finds the first row whose job title equals title and clicks the view with id action
        // inside it. A missing title fails inside row.
        row(list, item -> ((JobReleaseBean.Items) item).getTitle().equals(title)).findViewById(action).performClick();
    }

    private JsonObject job(int id) {
        // Reads the stub server's jobs array, so it gives null once a job is deleted, as
        // stopRepostAndDeleteAJob expects.
        return StubServer.byId(server.array("jobs", "jobs"), id);
    }

    private JsonObject company() {
        return StubServer.byId(server.array("companies", "companies"), 1);
    }

    private static String dialogText() {
        // Reads the text of the latest dialog's whole decor view, so a match can sit in any of its
        // views.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String title(RecyclerView list, int index) {
        return ((JobReleaseBean.Items) data(list).get(index)).getTitle();
    }

    @Test
    public void tabsListTheCompanysJobsAndTheKeywordFilters() {
        main = loginCompany();
        // There are three hiring jobs, one stopped job and one job on top; the first row of each
        // tab is checked by title.
        assertEquals("软件测试工程师", title(tab(0, 3), 0));
        assertEquals("行政专员", title(tab(1, 1), 0));
        assertEquals("Java开发工程师", title(tab(2, 1), 0));
        View jobs = main.getSupportFragmentManager().findFragmentByTag("/companyJob").getView();
        ((EditText) jobs.findViewById(R.id.et_search)).setText("Android");
        jobs.findViewById(R.id.tv_search).performClick();
        assertEquals("Android开发工程师", title(tab(0, 1), 0));
        tab(1, 0);
    }

    @Test
    public void rowsOpenResumesInterviewsEditPreviewAndShare() {
        main = loginCompany();
        RecyclerView list = tab(0, 3);
        tap(list, "Java开发工程师", R.id.resume);
        CompanyReceiveResumeActivity resumes = next(main, CompanyReceiveResumeActivity.class);
        // This job's resume list holds two entries, the second of which is 李四.
        assertEquals("李四", ((com.zendetor.job.bean.ViewStarResumeBean.Items) data(list(resumes.getWindow().getDecorView(), R.id.rl, 2)).get(1)).getFullname());
        tap(list, "Java开发工程师", R.id.invite);
        CompanyReceiveInterviewActivity interviews = next(main, CompanyReceiveInterviewActivity.class);
        list(interviews.getWindow().getDecorView(), R.id.rl, 1);
        tap(list, "Java开发工程师", R.id.edit);
        // Edit starts the release screen with the job's id 1 as a string extra.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra(CompanyPositionReleaseActivity.JOB_ID));
        tap(list, "Java开发工程师", R.id.preview);
        assertEquals(JobDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(list, "Java开发工程师", R.id.share);
        // Sharing starts a chooser later, so its arrival is awaited. The intent wrapped in
        // EXTRA_INTENT carries text ending in the job's path with id 1.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/job/1"));
    }

    @Test
    public void topChargesTheCurrencyAndIsRefusedWhenItIsShort() {
        main = loginCompany();
        tap(tab(0, 3), "Android开发工程师", R.id.top);
        // A three-day whole-site top costs 48, leaving 500 - 48 = 452. Both the dialog and the
        // company record show that balance, and the top tab then lists two jobs.
        await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("全站置顶 3天 · 48E币"));
        clickInDialog("全站置顶 3天 · 48E币");
        await(() -> dialogText().contains("已置顶3天，消耗48E币，余额452E币"));
        assertEquals(452, company().get("e_money").getAsInt());
        tab(2, 2);

        // With the balance cut to 10, the seven-day category top at 56 is refused with a toast
        // naming both amounts, and job 3 stays untopped.
        company().addProperty("e_money", 10);
        tap(tab(0, 3), "软件测试工程师", R.id.top);
        await(() -> dialogText().contains("分类置顶 7天 · 56E币"));
        clickInDialog("分类置顶 7天 · 56E币");
        await(() -> "E币余额不足：需要56，当前10".equals(toast()));
        assertFalse(job(3).get("has_top").getAsBoolean());
    }

    @Test
    public void topOfAnExpiredPlanPaysTheOrdinaryPrice() {
        // Moving the plan's vip_expired_at to yesterday prices the same three-day whole-site top
        // at 60 instead of 48, so the balance falls from 500 to 440.
        server.array("manage", "rights").get(0).getAsJsonObject().addProperty("vip_expired_at", java.time.LocalDate.now().minusDays(1).toString());
        main = loginCompany();
        tap(tab(0, 3), "Android开发工程师", R.id.top);
        await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("全站置顶 3天 · 60E币"));
        clickInDialog("全站置顶 3天 · 60E币");
        await(() -> company().get("e_money").getAsInt() == 440);
    }

    @Test
    public void topOfAJobNotYetApprovedOnlyTellsItsPrice() {
        // A job with is_validated 0 gets only a message with the one-day price and the current
        // balance, and has_top stays false.
        job(2).addProperty("is_validated", 0);
        main = loginCompany();
        tap(tab(0, 3), "Android开发工程师", R.id.top);
        await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("全站置顶 1天 · 16E币"));
        clickInDialog("全站置顶 1天 · 16E币");
        await(() -> dialogText().contains("职位审核通过后才能置顶。置顶1天需16E币，当前余额500E币"));
        assertFalse(job(2).get("has_top").getAsBoolean());
    }

    @Test
    public void topTabDeletesATopAndRenewsAnEndedOne() {
        // Job 3 is marked as topped with an end date of yesterday, so it joins the top tab as an
        // ended top that offers renewal.
        job(3).addProperty("has_top", true);
        job(3).addProperty("top_end", java.time.LocalDate.now().minusDays(1).toString());
        main = loginCompany();
        RecyclerView top = tab(2, 2);
        // Deleting the Java job's top clears job 1's has_top and leaves one row in the top tab.
        tap(top, "Java开发工程师", R.id.top_delete);
        clickInDialog("确定");
        await(() -> "删除置顶!".equals(toast()));
        assertFalse(job(1).get("has_top").getAsBoolean());

        top = tab(2, 1);
        tap(top, "软件测试工程师", R.id.top_renew);
        // A one-day category renewal costs 8, so 500 becomes 492 and job 3 is topped again.
        await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("分类置顶 1天 · 8E币"));
        clickInDialog("分类置顶 1天 · 8E币");
        await(() -> company().get("e_money").getAsInt() == 492);
        assertTrue(job(3).get("has_top").getAsBoolean());
    }

    @Test
    public void refreshNowOrOnACyclePassingTheAuthenticationGate() {
        main = loginCompany();
        RecyclerView list = tab(0, 3);
        tap(list, "Android开发工程师", R.id.refresh);
        clickInDialog("立即刷新");
        await(() -> "刷新职位成功！".equals(toast()));
        // Refreshing now stamps updated_at with today's date.
        assertTrue(job(2).get("updated_at").getAsString().startsWith(java.time.LocalDate.now().toString()));

        tap(list, "Android开发工程师", R.id.refresh);
        clickInDialog("设置自动刷新");
        // The two-hour cycle is stored on job 2 as auto_refresh 2.
        clickInDialog("每2小时");
        await(() -> job(2).has("auto_refresh") && job(2).get("auto_refresh").getAsInt() == 2);

        // With the plan's create_update_count at 0, a refresh asks to pay 5 instead; confirming
        // takes 500 to 495.
        server.array("manage", "rights").get(0).getAsJsonObject().addProperty("create_update_count", 0);
        tap(list, "软件测试工程师", R.id.refresh);
        clickInDialog("立即刷新");
        await(() -> dialogText().contains("今日发布/刷新次数已用完，继续操作将消耗5E币，是否继续？"));
        clickInDialog("确定");
        await(() -> company().get("e_money").getAsInt() == 495);

        // With auth at 0 the refresh is stopped by the certification dialog, and its contact
        // button dials a tel: URI.
        company().addProperty("auth", 0);
        tap(list, "软件测试工程师", R.id.refresh);
        clickInDialog("立即刷新");
        await(() -> dialogText().contains("企业尚未通过认证"));
        clickInDialog("联系客服");
        assertEquals("tel:13900000000", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void stopRepostAndDeleteAJob() {
        main = loginCompany();
        tap(tab(0, 3), "Java开发工程师", R.id.close);
        // The Java job is on top, so stopping it first shows a warning about that. After
        // confirming, its status becomes 2.
        assertTrue(dialogText().contains("该职位正在置顶中"));
        clickInDialog("确定");
        await(() -> "职位已停止招聘!".equals(toast()));
        assertEquals(2, job(1).get("status").getAsInt());

        // The stopped tab now holds two jobs. Reposting 行政专员 opens the release screen for job 8
        // rather than reposting directly.
        RecyclerView stopped = tab(1, 2);
        tap(stopped, "行政专员", R.id.stop_reset);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("8", shadowOf(main).getNextStartedActivity().getStringExtra(CompanyPositionReleaseActivity.JOB_ID));
        // Once is_service is set to 0, reposting the Java job needs no editor, and its status
        // returns to 1.
        company().addProperty("is_service", 0);
        tap(stopped, "Java开发工程师", R.id.stop_reset);
        await(() -> "重新刷新职位成功！".equals(toast()));
        assertEquals(1, job(1).get("status").getAsInt());

        // With the Java job back in hiring, one stopped job remains. Deleting it removes job 8
        // from the server, so job returns null.
        tap(tab(1, 1), "行政专员", R.id.stop_delete);
        clickInDialog("确定");
        await(() -> "删除职位!".equals(toast()));
        assertEquals(null, job(8));
    }

    @Test
    public void matchShowsTheResumesThatFitTheJob() {
        main = loginCompany();
        tap(tab(0, 3), "Java开发工程师", R.id.match);
        // Match switches to the resume page with the job's experience, education and district set
        // as filters, and one resume fits them.
        Fragment resumes = main.getSupportFragmentManager().findFragmentByTag("/companyResume");
        assertTrue(resumes.isVisible());
        assertEquals("3-5年", text(resumes.getView().findViewById(R.id.tv_work_exp)));
        assertEquals("匹配：本科 滨江区（点此清除）", text(resumes.getView().findViewById(R.id.tv_match)));
        assertEquals("张三", ((com.zendetor.job.bean.ViewStarResumeBean.Items) data(list(resumes.getView(), R.id.rl, 1)).get(0)).getFullname());
    }

    @Test
    public void postANewJobAndEditOne() {
        main = loginCompany();
        tab(0, 3);
        View jobs = main.getSupportFragmentManager().findFragmentByTag("/companyJob").getView();
        // The release button opens the release screen for a new job.
        jobs.findViewById(R.id.tv_release).performClick();
        CompanyPositionReleaseActivity post = next(main, CompanyPositionReleaseActivity.class);
        ((EditText) post.findViewById(R.id.et_title)).setText("运维工程师");
        ((EditText) post.findViewById(R.id.et_salary)).setText("10-15K");
        ((EditText) post.findViewById(R.id.et_content)).setText("维护线上服务。");
        post.findViewById(R.id.tv_category).performClick();
        CompanyCategoryActivity category = next(post, CompanyCategoryActivity.class);
        // The category screen's right-hand list shows three entries. Picking Java开发 and handing
        // back the result sets the job's category.
        row(list(category.getWindow().getDecorView(), R.id.rl_category_right, 3),
                item -> ((MultiChooseRightBean) item).getName().equals("Java开发")).performClick();
        back(post, category);
        post.findViewById(R.id.tv_work_exp).performClick();
        FilterLabelActivity exp = next(post, FilterLabelActivity.class);
        assertTrue(click(exp.findViewById(R.id.lv), "3-5年"));
        exp.findViewById(R.id.bt_confirm).performClick();
        back(post, exp);
        post.findViewById(R.id.tv_trade).performClick();
        FilterLabelActivity trade = next(post, FilterLabelActivity.class);
        // The trade labels load later, so the click is awaited. Cancel clears the selection, so
        // the label is clicked again before confirming.
        await(() -> click(trade.findViewById(R.id.lv), "星光大道"));
        trade.findViewById(R.id.bt_cancel).performClick();
        assertTrue(((LabelsView) trade.findViewById(R.id.lv)).getSelectLabels().isEmpty());
        click(trade.findViewById(R.id.lv), "星光大道");
        trade.findViewById(R.id.bt_confirm).performClick();
        back(post, trade);
        post.findViewById(R.id.tv_save).performClick();
        await(post::isFinishing);
        // The new job gets id 10 and stores the typed title together with the chosen category,
        // experience and trade area.
        JsonObject added = job(10);
        assertEquals("运维工程师 Java开发 3-5年 星光大道", added.get("title").getAsString() + " " + added.getAsJsonObject("info_category").get("name").getAsString()
                + " " + added.get("work_years_value").getAsString() + " " + added.getAsJsonObject("trading_area").get("name").getAsString());
        // The hiring tab now lists four jobs.
        tab(0, 4);

        tap(tab(0, 4), "Android开发工程师", R.id.edit);
        CompanyPositionReleaseActivity edit = next(main, CompanyPositionReleaseActivity.class);
        // The edit screen loads the job's fields later, so its title is awaited before the salary
        // is changed.
        await(() -> text(edit.findViewById(R.id.et_title)).equals("Android开发工程师"));
        ((EditText) edit.findViewById(R.id.et_salary)).setText("15-22K");
        edit.findViewById(R.id.tv_save).performClick();
        await(edit::isFinishing);
        // Only the salary was changed, and job 2's salary_display holds the new value.
        assertEquals("15-22K", job(2).get("salary_display").getAsString());
    }
}
