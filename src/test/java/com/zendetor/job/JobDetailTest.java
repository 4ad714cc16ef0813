/*
 * Exercises the job detail screen end to end: its three layout styles, missing and expired jobs,
 * the description fold, sharing, reporting, starring, company and map links, the privacy-number
 * call, chat, applying and similar jobs. Every screen is reached the way the app reaches it.
 * start() opens detail through JobDetailActivity.Companion.skipTo on a shared shell activity after
 * reloading the site config, so seed edits made earlier in a test take effect. open() then also
 * waits for the job and its similar list, which most assertions read. Login state is changed
 * through the real login screen, and what the app sent is checked by reading the stub server's
 * stored arrays.
 */
package com.zendetor.job;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.LayoutBottomJobDetailBinding;
import com.zendetor.job.ui.CompanyDetailActivity;
import com.zendetor.job.ui.JobDetailActivity;
import com.zendetor.job.ui.JobMapActivity;
import com.zendetor.job.ui.LoginActivity;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MapActivity;
import com.zendetor.job.ui.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job detail screen, started from the shell with JobDetailActivity.skipTo and a seeded job id. */
public class JobDetailTest extends AppCase {

    /**
     * Shell activity that start() reuses within one test. It is created lazily, so a test that
     * never sets it still gets one.
     */
    private MainActivity main;

    @Test
    public void showsTheJobInEachOfTheThreeStyles() {
        // Assigned to the field so that start() reuses this shell rather than building a second
        // one.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header shows company labels taken from the dictionary, so the test waits for it to
        // load before opening any detail.
        await(() -> SystemConst.getDict().getCOMPANY_LABEL() != null);
        for (int style = 1; style <= 3; style++) {
            // This edits the seeded config in place. start() clears SystemConst's config and
            // fetches it again, so the next open() lays the detail out in this style.
            server.seed("site").getAsJsonObject("config").getAsJsonObject("system_app_layout").addProperty("info_detail_style", style);
            JobDetailActivity a = open(1);
            // All three header bindings are inflated, and the style decides which one is visible.
            View[] headers = {a.mHeaderJobDetailBinding.getRoot(), a.mHeaderJobDetail2Binding.getRoot(), a.mHeaderJobDetail3Binding.getRoot()};
            LayoutBottomJobDetailBinding bottom = a.binding.bottomJobDetail;
            // The fields stlye2 and stlye3 are named as the binding generates them.
            View[] bottoms = {bottom.style1, bottom.stlye2, bottom.stlye3};
            for (int i = 0; i < 3; i++) {
                // For style 2, only index 1 is VISIBLE; indexes 0 and 2 must not be.
                assertEquals(i == style - 1, headers[i].getVisibility() == View.VISIBLE);
                assertEquals(i == style - 1, bottoms[i].getVisibility() == View.VISIBLE);
            }
            // Text is read only from the visible header, so each style must render the same job
            // fields.
            assertTrue(text(headers[style - 1]).contains("Java开发工程师"));
            assertTrue(text(headers[style - 1]).contains("15-25K"));
            assertTrue(text(headers[style - 1]).contains("杭州澄海科技有限公司"));
            assertTrue(text(headers[style - 1]).contains("上市公司、高新企业"));
        }
    }

    @Test
    public void aMissingIdSaysSoAndCloses() {
        // Built with no intent at all, the activity has no id, so it toasts and finishes during
        // setup.
        JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class).setup().get();
        assertEquals("职位ID异常，请重新打开", toast());
        assertTrue(a.isFinishing());

        // Id 99 has no seeded job. The activity finishes only after the server answers, hence the
        // await before the toast check.
        JobDetailActivity unknown = start(99);
        await(unknown::isFinishing);
        assertEquals("职位不存在", toast());
    }

    @Test
    public void anExpiredJobHidesItsActions() {
        // Job 7 is seeded as expired. The bottom button turns into a disabled label, and the dial,
        // share and star controls are hidden.
        JobDetailActivity a = open(7);
        LayoutBottomJobDetailBinding bottom = a.binding.bottomJobDetail;
        assertEquals("职位已过期", bottom.btJobBottom.getText().toString());
        assertFalse(bottom.btJobBottom.isEnabled());
        assertEquals(View.GONE, bottom.cslDial.getVisibility());
        assertEquals(View.GONE, a.binding.titleJobDetail.ivRight1.getVisibility());
        assertEquals(View.GONE, a.binding.titleJobDetail.ivRight3.getVisibility());
    }

    @Test
    public void foldsAndUnfoldsTheDescription() {
        // Eleven lines are more than the folded limit of 8, so the view-all toggle has to appear.
        server.array("jobs", "jobs").get(0).getAsJsonObject().addProperty("content", "第1行\n第2行\n第3行\n第4行\n第5行\n第6行\n第7行\n第8行\n第9行\n第10行\n第11行");
        JobDetailActivity a = open(1);
        // Counting the lines is posted work, so the looper is idled before visibility and maxLines
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView content = a.mHeaderJobDetailBinding.tvJobContent;
        TextView all = a.mHeaderJobDetailBinding.tvJobContentAll;
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(8, content.getMaxLines());
        all.performClick();
        assertEquals("收起", all.getText().toString());
        // Unfolded, maxLines rises above 11, so all eleven lines show.
        assertTrue(content.getMaxLines() > 11);
        all.performClick();
        assertEquals("查看全部", all.getText().toString());
        assertEquals(8, content.getMaxLines());
    }

    @Test
    public void sharesTheJob() {
        JobDetailActivity a = open(1);
        a.binding.titleJobDetail.ivRight1.performClick();
        // The share chooser starts only after asynchronous work, so the test waits until an intent
        // is queued.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the shared text lives on
        // that inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("杭州澄海科技有限公司正在人才招聘网招聘【Java开发工程师】"));
        assertTrue(text, text.contains("】\n岗位职责：\n负责"));
        assertTrue(text, text.endsWith("https://jobs.example/job/1"));
    }

    @Test
    public void reportAsksToLogInFirstThenReports() {
        JobDetailActivity a = open(1);
        a.binding.titleJobDetail.ivRight2.performClick();
        // As a guest, tapping report raises a login prompt, and confirming it starts
        // LoginActivity.
        clickInDialog("去登录");
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the intent the detail screen started, so it runs inside
        // that flow.
        logIn(login, "13800000001");

        // Now logged in, the same tap opens the report screen directly.
        a.binding.titleJobDetail.ivRight2.performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Submitting with no reason selected is refused locally with a toast.
        report.binding.btSubmit.performClick();
        assertEquals("请选择举报原因", toast());
        ((RadioButton) report.binding.rgReason.getChildAt(1)).setChecked(true);
        report.binding.btSubmit.performClick();
        await(report::isFinishing);
        // The stored report proves the request reached the server with the job id and the chosen
        // reason's text.
        JsonObject row = server.array("jobs", "reports").get(0).getAsJsonObject();
        assertEquals(1, row.get("job_id").getAsInt());
        assertEquals("收取费用", row.get("reason").getAsString());
    }

    @Test
    public void starsAndUnstarsForAPersonOnly() {
        // In the seeds, 13800000002 is a company account and 13800000001 a person, as the dialogs
        // asserted below show.
        logIn(null, "13800000002");
        JobDetailActivity company = open(1);
        company.binding.titleJobDetail.ivRight3.performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前为企业账号，请登录个人账号"));

        logIn(null, "13800000001");
        JobDetailActivity a = open(1);
        a.binding.titleJobDetail.ivRight3.performClick();
        // The star state flips only after the server replies, and the stub's stars array grows and
        // shrinks to match.
        await(() -> a.getHasStar());
        assertEquals(1, server.array("jobs", "stars").size());
        a.binding.titleJobDetail.ivRight3.performClick();
        await(() -> !a.getHasStar());
        assertEquals(0, server.array("jobs", "stars").size());
    }

    @Test
    public void opensTheCompanyPageAndItsJobs() {
        JobDetailActivity a = open(1);
        a.mHeaderJobDetailBinding.cslJobCompany.performClick();
        CompanyDetailActivity company = Robolectric.buildActivity(CompanyDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The await needs both the company name and all 3 of its jobs before the test reads
        // either.
        await(() -> company.binding.rl.getAdapter().getItemCount() == 3 && company.binding.tvName.length() > 0);
        assertEquals("杭州澄海科技有限公司", company.binding.tvName.getText().toString());
        // View holders exist only after a layout pass, so the test idles before
        // findViewHolderForAdapterPosition.
        layOut();
        company.binding.rl.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row at position 1 is seeded job 2.
        assertEquals(2, shadowOf(company).getNextStartedActivity().getIntExtra(JobDetailActivity.ID, 0));
    }

    @Test
    public void opensTheMapOfTheJob() {
        JobDetailActivity a = open(1);
        a.mHeaderJobDetailBinding.mapView.performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("杭州澄海科技有限公司", map.binding.title.tvTitle.getText().toString());
        // The map is centred on the seeded latitude of the job's company, 30.2084, within 1e-6.
        assertEquals(30.2084, map.binding.mapView.getMap().getCameraPosition().target.latitude, 1e-6);

        // In style 3 the header's map opens JobMapActivity, which shows the job's address, instead
        // of MapActivity.
        server.seed("site").getAsJsonObject("config").getAsJsonObject("system_app_layout").addProperty("info_detail_style", 3);
        JobDetailActivity style3 = open(1);
        style3.mHeaderJobDetail3Binding.mapView.performClick();
        Intent intent = shadowOf(style3).getNextStartedActivity();
        assertEquals(JobMapActivity.class.getName(), intent.getComponent().getClassName());
        JobMapActivity jobMap = Robolectric.buildActivity(JobMapActivity.class, intent).setup().get();
        assertEquals("杭州市滨江区星光大道1号", jobMap.binding.tvAddress.getText().toString());
    }

    @Test
    public void callsThroughThePrivacyNumberWithItsCountdown() {
        logIn(null, "13800000001");
        JobDetailActivity a = open(1);
        a.binding.bottomJobDetail.cslDial.performClick();
        // The dialog's countdown text appears only after the privacy number has been fetched, so
        // the test waits for both the dialog and that text.
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请在"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains("隐私号：17000010001"));
        // Ten seconds on the main looper turn the countdown from 60 to 50, which the next
        // assertion reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(text(dialog.getWindow().getDecorView()), text(dialog.getWindow().getDecorView()).contains("请在50秒内拨打"));
        clickInDialog("拨打");
        // Dialling uses the privacy number, not the recruiter's own number.
        assertEquals("tel:17000010001", shadowOf(a).getNextStartedActivity().getData().toString());
        // Sixty more seconds run the countdown past zero, which must close the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chatsWithTheRecruiter() {
        logIn(null, "13800000001");
        JobDetailActivity a = open(1);
        a.binding.bottomJobDetail.cslChat.performClick();
        // The test passes once the latest dialog's text contains 1_2.
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1_2"));
    }

    @Test
    public void appliesOnceAsAPersonOnly() {
        // A guest's tap on apply raises the login prompt.
        JobDetailActivity guest = open(1);
        guest.binding.bottomJobDetail.btJobBottom.performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去登录"));

        logIn(null, "13800000002");
        JobDetailActivity company = open(1);
        company.binding.bottomJobDetail.btJobBottom.performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前为企业账号，请登录个人账号"));

        logIn(null, "13800000001");
        JobDetailActivity a = open(1);
        a.binding.bottomJobDetail.btJobBottom.performClick();
        // The apply dialog names the job in its greeting, and confirming it sends the application.
        await(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("【Java开发工程师】职位很感兴趣"));
        clickInDialog("投递");
        await(() -> a.getHasApply());
        assertEquals("已投递", a.binding.bottomJobDetail.btJobBottom.getText().toString());
        assertEquals(1, server.array("jobs", "applies").size());

        JobDetailActivity again = open(1);
        await(() -> again.getHasApply());
        assertFalse(again.binding.bottomJobDetail.btJobBottom.isEnabled());
        // The button is disabled, so the test calls the view model directly to show that the
        // server refuses a second application and the count stays at 1.
        again.mViewModel.applyJob(1, "");
        await(() -> "您已投递过该职位".equals(toast()));
        assertEquals(1, server.array("jobs", "applies").size());
    }

    @Test
    public void similarJobsOpenTheirOwnDetail() {
        JobDetailActivity a = open(1);
        // Job 1 has three similar jobs in the seeds.
        assertEquals(3, a.binding.rl.getAdapter().getItemCount());
        layOut();
        a.binding.rl.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra(JobDetailActivity.ID, 0));
        JobDetailActivity second = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        // The second detail loads asynchronously, so the test waits for the job name to be filled.
        await(() -> second.mHeaderJobDetailBinding.tvJobName.length() > 0);
        assertEquals("Android开发工程师", second.mHeaderJobDetailBinding.tvJobName.getText().toString());
    }

    /** Starts the job's detail from the shell, as a list does, once the site config has loaded. */
    private JobDetailActivity start(int id) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Clearing the config and fetching it again makes seed edits made after the shell was
        // built reach the detail. The await holds until the new config has arrived.
        SystemConst.setConfig(null);
        main.mViewModel.getConfig();
        await(() -> SystemConst.config != null);
        // skipTo starts the detail from main, so the intent is taken from main's shadow.
        JobDetailActivity.Companion.skipTo(main, id, JobDetailActivity.REQUEST_JOB);
        return Robolectric.buildActivity(JobDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private JobDetailActivity open(int id) {
        JobDetailActivity a = start(id);
        // && binds tighter than ||, so the await ends when the job and at least one similar job
        // have loaded, or when the activity is finishing, as it does for an unknown id.
        await(() -> a.getMJobDetailBean() != null && a.binding.rl.getAdapter().getItemCount() > 0 || a.isFinishing());
        settle();
        // Moves the clock a second forward, so the test's first tap comes a full second after any
        // earlier tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        return a;
    }

    /** Logs in through the login screen (from the given intent, or opened directly). */
    private void logIn(Intent intent, String phone) {
        // A null intent builds the login screen as if it had been opened directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        // RESULT_OK is the login screen's signal of success to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    private static void layOut() {
        // A 100 ms idle lets the posted layout pass run, so list rows get view holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
