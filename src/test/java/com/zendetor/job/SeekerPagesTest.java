/*
 * Tests the job seeker's own pages: the mine page, received interviews, blocked companies, starred
 * jobs and an announcement. Each is reached from the shell's mine page after mineLoggedIn() has
 * logged in through that page's header. The static helpers open a screen from a tap and check its
 * class, then read list rows from the adapter behind the R.id.rl list. row() scrolls to a row and
 * idles 600 ms before reading it, so the row exists and taps stay spaced apart. Results that the
 * app passes between activities are handed back by hand with receiveResult, because nothing in the
 * shadow delivers them.
 */
package com.zendetor.job;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonObject;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyInterviewListBean;
import com.zendetor.job.ui.AnnouncementDetailActivity;
import com.zendetor.job.ui.CompanyDetailActivity;
import com.zendetor.job.ui.ConnectWebrtcActivity;
import com.zendetor.job.ui.JobDetailActivity;
import com.zendetor.job.ui.LoginActivity;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.ReceiveInterviewActivity;
import com.zendetor.job.ui.ShieldCompanyActivity;
import com.zendetor.job.ui.ShieldCompanySearchActivity;
import com.zendetor.job.ui.StaringJobsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.Codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeker's own pages, each reached from the mine page as a user would. */
public class SeekerPagesTest extends AppCase {

    /** The shell on its mine page, logged in through the page's login entry as the seeded person. */
    static MainActivity mineLoggedIn() {
        // Builds and resumes a fresh shell, then logs it in.
        return mineLoggedIn(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Taking the controller lets a caller build the shell first and still get the same login
     * sequence.
     */
    static MainActivity mineLoggedIn(ActivityController<MainActivity> shell) {
        MainActivity main = shell.get();
        // click reports whether it tapped a view showing that text, so a false result means the
        // mine tab was not found.
        assertTrue(click(main.findViewById(R.id.ll_tabs), "我的"));
        // the mine page's own name, as the hidden home page's entries have views of that id too
        View mine = main.getSupportFragmentManager().findFragmentByTag("/mine").requireView();
        // Logged out, the name field shows the login placeholder, which proves the test starts as
        // a guest.
        assertEquals("登录 / 注册", text(mine.findViewById(R.id.tv_name)));
        main.findViewById(R.id.ll_header).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        // The login screen's result has to be delivered back to the shell by hand. Without it the
        // mine page never refreshes and the await below times out.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        // The seeded person's name must replace the placeholder.
        await(() -> "张三".equals(text(mine.findViewById(R.id.tv_name))));
        return main;
    }

    /** Opens the screen that tapping this view starts. */
    static <T extends Activity> T open(Activity from, View tap, Class<T> cls) {
        tap.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class check catches a tap that started some other screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        // Every list screen here uses the same id rl, and its adapter is a BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rl)).getAdapter();
    }

    /** The row's view at this position, after the list laid out; taps spaced as a user's are. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rl);
        // Scrolling first makes sure a holder can exist for far positions. The 600 ms idle lets
        // layout run and spaces one tap from the next.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /** Taps the status tab at this index (the tab's own view takes the tap). */
    static void tab(Activity activity, int index) {
        // The tab layout keeps its tab views in its first child, so that child's children are
        // indexed directly.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_receive)).getChildAt(0);
        assertTrue(tabs.getChildAt(index).performClick());
    }

    /** The status of the invitation in this row, once the list holds it. */
    static int status(Activity activity, int position) {
        // -1 stands for a row not loaded yet, so an await comparing status with 0, 1 or 2 stays
        // false until the row arrives.
        return adapter(activity).getData().size() > position
                ? ((CompanyInterviewListBean.InterviewBean) adapter(activity).getData().get(position)).getStatus() : -1;
    }

    @Test
    public void minePageAsksToLogInThenShowsTheMember() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As a guest, tapping blocked companies starts the login screen instead.
        click(main.findViewById(R.id.ll_tabs), "我的");
        main.findViewById(R.id.tv_shield_company).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity logged = mineLoggedIn();
        assertEquals("13800000001", com.zendetor.job.base.SystemConst.getUserBean().getMember().getMobile());
        logged.findViewById(R.id.ll_header).performClick();
        // Once logged in, tapping the header starts nothing.
        assertNull(shadowOf(logged).getNextStartedActivity());
    }

    @Test
    public void interviewsByTabRefreshAndLoadMore() {
        // Twenty-one copies of the first seeded interview, ids 100 to 120, join the 4 seeded ones,
        // 25 in all. A first page of 20 leaves 5 for the next load.
        for (int i = 0; i < 21; i++) {
            JsonObject it = server.array("interviews", "interviews").get(0).getAsJsonObject().deepCopy();
            it.addProperty("id", 100 + i);
            server.array("interviews", "interviews").add(it);
        }
        MainActivity main = mineLoggedIn();
        ReceiveInterviewActivity screen = open(main, main.findViewById(R.id.tv_receive_interview), ReceiveInterviewActivity.class);
        await(() -> adapter(screen).getData().size() == 20);
        // The next interview-list request fails once, so the load-more triggered by scrolling to
        // row 20 ends in Fail.
        Codes.failOnce(server, "api/interview/list");
        ((RecyclerView) screen.findViewById(R.id.rl)).scrollToPosition(20);
        await(() -> adapter(screen).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // Retrying the load brings the remaining 5 rows, giving 25.
        adapter(screen).getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter(screen).getData().size() == 25);
        // Row 21 is on the second page, so its status label is checked after the retried load.
        assertEquals("已过期", rowText(screen, 21, R.id.tv_status));

        // A refresh drops the loaded pages and returns to the first 20 rows.
        screen.onRefresh();
        await(() -> adapter(screen).getData().size() == 20);
        // Tabs 3 and 4 each filter the list down to the one seeded interview in that status.
        tab(screen, 3);
        await(() -> adapter(screen).getData().size() == 1);
        assertEquals("厨师", rowText(screen, 0, R.id.tv_job));
        tab(screen, 4);
        await(() -> adapter(screen).getData().size() == 1 && "销售代表".equals(rowText(screen, 0, R.id.tv_job)));
    }

    @Test
    public void interviewAcceptRejectAndVideo() {
        MainActivity main = mineLoggedIn();
        ReceiveInterviewActivity screen = open(main, main.findViewById(R.id.tv_receive_interview), ReceiveInterviewActivity.class);
        await(() -> adapter(screen).getData().size() == 4);
        // newest first: 4 expired, 3 rejected, 2 accepted video, 1 pending
        row(screen, 3).performClick();
        clickInDialog("接受");
        await(() -> status(screen, 3) == 1);
        assertEquals("已接受", rowText(screen, 3, R.id.tv_status));
        row(screen, 3).performClick();
        // Once accepted, the invitation's dialog offers no reject button, so click finds nothing
        // and returns false.
        assertFalse(click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝"));

        // Server index 0 is the invitation at row 3. Setting its status back to 0 and refreshing
        // makes it pending again, so reject can be tested on it.
        server.array("interviews", "interviews").get(0).getAsJsonObject().addProperty("status", 0);
        screen.onRefresh();
        await(() -> status(screen, 3) == 0);
        row(screen, 3).performClick();
        clickInDialog("拒绝");
        // Rejecting sets status 2, and the label follows.
        await(() -> status(screen, 3) == 2);
        assertEquals("已拒绝", rowText(screen, 3, R.id.tv_status));

        // Row 2 is the accepted video interview; its dialog opens the video room.
        row(screen, 2).performClick();
        clickInDialog("进入视频面试");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        // The room id is built from the interview's id, here 2.
        assertEquals("interview-2", call.getStringExtra("roomId"));
        ConnectWebrtcActivity room = Robolectric.buildActivity(ConnectWebrtcActivity.class, call).setup().get();
        assertTrue(text(room.findViewById(R.id.tv_room)).contains("interview-2"));
        room.findViewById(R.id.tv_hang_up).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void blockAndUnblockCompanies() {
        MainActivity main = mineLoggedIn();
        ShieldCompanyActivity list = open(main, main.findViewById(R.id.tv_shield_company), ShieldCompanyActivity.class);
        // tapped before the list has loaded
        list.findViewById(R.id.bt_shield_company).performClick();
        settle();
        assertEquals(0, adapter(list).getData().size());
        ShieldCompanySearchActivity search = open(list, list.findViewById(R.id.bt_shield_company), ShieldCompanySearchActivity.class);
        // The list passes the search screen a limit of 10.
        assertEquals(10, search.getIntent().getIntExtra("max", 0));
        await(() -> adapter(search).getData().size() == 3);
        row(search, 2).findViewById(R.id.tv_shield_company_edit).performClick();
        clickInDialog("确定");
        // After the confirmation, the row's action flips to the unblock label.
        await(() -> "解除屏蔽".equals(rowText(search, 2, R.id.tv_shield_company_edit)));
        EditText box = search.findViewById(R.id.et_shield_company_search);
        box.setText("味道");
        // The IME search action runs the search for the typed keyword, which matches one company.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> adapter(search).getData().size() == 1);
        row(search, 0).findViewById(R.id.tv_shield_company_edit).performClick();
        clickInDialog("确定");
        await(() -> "解除屏蔽".equals(rowText(search, 0, R.id.tv_shield_company_edit)));
        assertEquals("屏蔽成功", toast());
        // The search screen sets RESULT_OK after a change, so the list knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // The result is delivered by hand, and the list reloads to the two companies now blocked.
        shadowOf(list).receiveResult(search.getIntent(), Activity.RESULT_OK, null);
        await(() -> adapter(list).getData().size() == 2);
        assertEquals("杭州远航贸易有限公司", rowText(list, 0, R.id.tv_name));
        row(list, 0).findViewById(R.id.tv_shield_company_edit).performClick();
        clickInDialog("确定");
        // Unblocking from the list removes that row at once.
        await(() -> adapter(list).getData().size() == 1);
        assertEquals("解除成功", toast());

        ShieldCompanySearchActivity again = open(list, list.findViewById(R.id.bt_shield_company), ShieldCompanySearchActivity.class);
        // The reopened search waits for its rows and for row 1 to show the unblock label before
        // that row is unblocked here.
        await(() -> adapter(again).getData().size() == 3 && "解除屏蔽".equals(rowText(again, 1, R.id.tv_shield_company_edit)));
        row(again, 1).findViewById(R.id.tv_shield_company_edit).performClick();
        clickInDialog("确定");
        await(() -> "屏蔽".equals(rowText(again, 1, R.id.tv_shield_company_edit)));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        shadowOf(list).receiveResult(again.getIntent(), Activity.RESULT_OK, null);
        // After the result, the list reloads with nothing left blocked.
        await(() -> adapter(list).getData().isEmpty());
    }

    @Test
    public void searchKeepsTheMaxItWasGiven() {
        MainActivity main = mineLoggedIn();
        ShieldCompanyActivity list = open(main, main.findViewById(R.id.tv_shield_company), ShieldCompanyActivity.class);
        // Started with a limit of 1, the search screen refuses a second block.
        ShieldCompanySearchActivity.skipTo(list, 1, ShieldCompanyActivity.REQUEST_ADD);
        // The start-for-result record carries the intent holding that limit.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        ShieldCompanySearchActivity search = Robolectric.buildActivity(ShieldCompanySearchActivity.class, intent).setup().get();
        await(() -> adapter(search).getData().size() == 3);
        row(search, 0).findViewById(R.id.tv_shield_company_edit).performClick();
        clickInDialog("确定");
        await(() -> "解除屏蔽".equals(rowText(search, 0, R.id.tv_shield_company_edit)));
        row(search, 1).findViewById(R.id.tv_shield_company_edit).performClick();
        // One company is already blocked, so with a limit of 1 the second tap is refused with a
        // toast.
        assertEquals("最多只能屏蔽1个企业", toast());
    }

    /** Stars the job from its detail screen. */
    static void star(MainActivity main, int id) {
        JobDetailActivity.Companion.skipTo(main, id, 1);
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Starring waits for the job's status to load successfully, since the star tap is read
        // against that status.
        await(() -> detail.mViewModel.getJobStatusLiveData().getValue() != null
                && detail.mViewModel.getJobStatusLiveData().getValue().state == Resource.SUCCESS);
        // Spaces the star tap at least 600 ms after the earlier taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        detail.binding.titleJobDetail.ivRight3.performClick();
        await(detail::getHasStar);
    }

    @Test
    public void starredJobsOpenAndUnstarAfterConfirming() {
        MainActivity main = mineLoggedIn();
        // Job 4 is starred, then job 1. The list shows job 1 at row 0 and job 4 at row 1, which
        // the assertions below confirm.
        star(main, 4);
        star(main, 1);
        StaringJobsActivity stars = open(main, main.findViewById(R.id.tv_staring_jobs), StaringJobsActivity.class);
        await(() -> adapter(stars).getData().size() == 2);
        assertEquals("Java开发工程师", rowText(stars, 0, R.id.tv_title));
        row(stars, 1).performClick();
        Intent detail = shadowOf(stars).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", 0));

        row(stars, 0).findViewById(R.id.iv_position_delete).performClick();
        // Cancelling the confirmation must leave both rows.
        clickInDialog("取消");
        settle();
        assertEquals(2, adapter(stars).getData().size());
        row(stars, 0).findViewById(R.id.iv_position_delete).performClick();
        clickInDialog("确认");
        await(() -> adapter(stars).getData().size() == 1);
        assertEquals("厨师", rowText(stars, 0, R.id.tv_title));
        // RESULT_OK tells the caller that the starred set changed.
        assertEquals(Activity.RESULT_OK, shadowOf(stars).getResultCode());
    }

    @Test
    public void announcementShowsItsPartsAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnnouncementDetailActivity.skipTo(main, 1);
        AnnouncementDetailActivity notice = Robolectric.buildActivity(AnnouncementDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The announcement yields 12 rows, and the header and web body are filled from the same
        // response.
        await(() -> adapter(notice).getData().size() == 12);
        assertEquals("2027年春季人才招聘会公告", ((TextView) notice.findViewById(R.id.header).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("春季人才招聘会"));
        assertEquals("时间：2027-02-20 09:00", rowText(notice, 0, R.id.tv_name));
        assertEquals("参会企业名单.pdf", rowText(notice, 5, R.id.tv_name));

        // Registers a handler for the attachment's URL, so the view intent from row 5 resolves
        // when it is wrapped in a chooser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://jobs.example/files/fair-companies.pdf"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(notice.getPackageManager()).addResolveInfoForIntent(view, browser);
        row(notice, 5).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(notice).getNextStartedActivity().getAction());
        // Row 7 opens company 1 and row 11 opens job 4, both by their id extras.
        row(notice, 7).performClick();
        Intent company = shadowOf(notice).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(1, company.getIntExtra("id", 0));
        row(notice, 11).performClick();
        Intent job = shadowOf(notice).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(4, job.getIntExtra("id", 0));
    }
}
