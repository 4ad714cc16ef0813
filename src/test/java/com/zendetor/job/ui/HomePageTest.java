/*
 * Drives the shell's home page and the screens it opens, checking the list that HomeFragment
 * builds from the server's home data. rows() reduces the adapter's data to a string of row kinds,
 * counting runs, with JobBottomBean rows written as Bottom(job,type), so whole layouts can be
 * compared with PAGE or matched in part. tap() calls the adapter's click listeners directly with a
 * bare view carrying an id. scrollTo() brings a row on screen so its views can be checked.
 * answer() runs a screen started for a result and hands that result back to main. Tests change the
 * server's seed data or the device's location state before calling start().
 */
package com.zendetor.job.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.AppCase;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends AppCase {

    /**
     * Expected layout for the default seed, in rows() form. Bottom(a,b) shows a footer row's
     * getJob() and getType(), and *n counts a run of n rows of one kind.
     */
    static final String PAGE = "Search Banner Menu Stats Notice Special Ad Subarea Image JobTab ImmediateJobBean$Items*3 "
            + "Bottom(1,1) JobBean$Items*6 Bottom(2,1) Bottom(3,2) Bottom(4,2) Ad";

    /**
     * Both are replaced by every start(), and some tests reassign them by hand to a shell they
     * build themselves.
     */
    MainActivity main;
    HomeFragment home;

    /** Starts the app and waits for the home page to be built, down to its legal footer. */
    void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment is found by its route tag.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("/home");
        built();
    }

    void built() {
        // The lambda reads home.mJobAdapter on each poll, so after a refresh swaps in a new
        // adapter it waits on the new one.
        await(() -> home.mJobAdapter.getFooterLayoutCount() > 0);
    }

    static String kind(Object row) {
        // Footer rows carry their two values in the name, so they can be told apart. Other rows
        // use the class name with everything up to the last dot removed, and the HomeData$ prefix
        // dropped: com.zendetor.job.bean.JobBean$Items becomes JobBean$Items, and HomeData$Banner
        // becomes Banner.
        return row instanceof JobBottomBean ? "Bottom(" + ((JobBottomBean) row).getJob() + "," + ((JobBottomBean) row).getType() + ")"
                : row.getClass().getName().replaceAll(".*\\.", "").replace("HomeData$", "");
    }

    /** The home list's rows in order, by kind, runs of one kind counted. */
    String rows() {
        // Example: kinds A, A, A, B give [A*3, B]. The second A replaces A with A*2, the third A
        // replaces that with A*3, and B starts a new run at 1.
        List<String> out = new ArrayList<>();
        String last = null;
        int run = 0;
        for (Object row : home.mJobAdapter.getData()) {
            String name = kind(row);
            if (name.equals(last)) {
                out.set(out.size() - 1, name + "*" + ++run);
            } else {
                out.add(name);
                run = 1;
            }
            last = name;
        }
        return String.join(" ", out);
    }

    int indexOf(String kind) {
        List<Object> data = home.mJobAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (kind(data.get(i)).equals(kind)) {
                return i;
            }
        }
        // Returns -1 when no row has that kind; callers pass it on unchanged, so a missing kind
        // surfaces as a wrong or failing tap.
        return -1;
    }

    /** Taps a row of the home list, or the child view with the id, as the list's listeners hear it. */
    void tap(int position, int childId) {
        // A second of looper time passes before each tap, so taps in one test are spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = new View(main);
        view.setId(childId);
        // The listeners receive a bare View carrying only the id; id 0 stands for a tap on the
        // whole row, any other id for a tap on the child with that id.
        if (childId == 0) {
            home.mJobAdapter.getOnItemClickListener().onItemClick(home.mJobAdapter, view, position);
        } else {
            home.mJobAdapter.getOnItemChildClickListener().onItemChildClick(home.mJobAdapter, view, position);
        }
    }

    /** Scrolls the home list so the row is at the top, lets it lay out, and returns the row's view. */
    View scrollTo(int position) {
        ((LinearLayoutManager) home.binding.rl.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so the scroll
        // is given looper time to take effect first.
        frame();
        return home.binding.rl.findViewHolderForAdapterPosition(position).itemView;
    }

    static void frame() {
        // Advances the main looper by 100 ms, enough for the posted layout and scroll work these
        // tests rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    int firstVisible() {
        return ((LinearLayoutManager) home.binding.rl.getLayoutManager()).findFirstVisibleItemPosition();
    }

    static void login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etPhone.setText(phone);
        login.binding.etPassword.setText("123456");
        login.binding.btLogin.performClick();
        // Waits only until the login screen finishes; unlike AccountCase.login, it does not
        // destroy it.
        await(login::isFinishing);
    }

    Intent started() {
        // Takes the next started intent from main's shadow, so each call returns a later start, or
        // null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The screen started for a result, run until it finishes, its result handed back to the home page. */
    <T extends Activity> T answer(ShadowActivity.IntentForResult request, Class<T> screen, java.util.function.Consumer<T> use) {
        // The screen is built from the request's own intent, so it sees the extras the home page
        // sent.
        T activity = Robolectric.buildActivity(screen, request.intent).setup().get();
        use.accept(activity);
        await(activity::isFinishing);
        // Delivers the result to main with the request's intent, as a real return would.
        shadowOf(main).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    JsonObject resume() {
        // The first seeded resume; tests change it in place so that later requests see the change.
        return server.array("resumes", "resumes").get(0).getAsJsonObject();
    }

    @Test
    public void buildsEverySectionInTheOrderOfTheOpenPageConfig() {
        start();
        assertEquals(PAGE, rows());
        // The stats row's job count and its label are joined by a newline.
        assertEquals("6\n职位", text(scrollTo(indexOf("Stats")).findViewById(R.id.tv_job)));
        assertTrue(hasText(home.mJobAdapter.getFooterLayout(), "版权所有：© 人才招聘网   浙ICP备00000000号"));
        // scrollTo(0) comes last because it moves the list back to the search row.
        assertEquals("搜索职位或公司", ((android.widget.TextView) scrollTo(0).findViewById(R.id.search)).getText().toString());
    }

    @Test
    public void aCompanyLoginFromMineBringsTheShellBackWithTheCompanysPagesAndOneHomePage() {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        // Goes straight to the mine page and taps its header, which starts login while logged out.
        shell.get().showPage("/mine");
        shell.get().findViewById(R.id.ll_header).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(shell.get()).getNextStartedActivity()).setup().get();
        // The shell is paused and stopped while login runs, as it would be behind the login
        // screen.
        shell.pause().stop();
        login.binding.etPhone.setText("13800000002");
        login.binding.etPassword.setText("123456");
        login.binding.btLogin.performClick();
        await(login::isFinishing);
        // After a company login, restarting the shell should rebuild it with five tabs and only
        // one fragment, not a second home page.
        shell.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        main = shell.get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("/home");
        built();
        settle();
        assertEquals(5, main.binding.llTabs.getChildCount());
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theSearchRowsViewSwitchTurnsACompanysShellToTheSeekersPagesAndBack() {
        start();
        // The switch is tapped once while logged out; the login that follows uses the company
        // account.
        tap(0, R.id.csl_change);
        login("13800000002");
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        // The first pass expects 4 tabs after switching the company shell to the seekers' pages;
        // the second expects 5 after switching back.
        for (int tabs : new int[]{4, 5}) {
            main = shell.get();
            home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("/home");
            built();
            assertEquals(View.VISIBLE, scrollTo(0).findViewById(R.id.csl_change).getVisibility());
            tap(0, R.id.csl_change);
            // The switch starts MainActivity again; its intent goes to the same controller, so the
            // shell rebuilds in place and the loop reads it again.
            shell.newIntent(started());
            frame();
            assertEquals(tabs, shell.get().binding.llTabs.getChildCount());
        }
    }

    @Test
    public void aClosedPageConfigFallsBackToTheSwitchesAndAnEmptySectionDoesNotStopTheRest() {
        // With the page config closed, two switches off and the icons empty, the list falls back
        // to the switches. Menu, Notice, Image and Bottom(3,2) drop out, while the sections after
        // the empty one still build.
        server.seed("home").getAsJsonObject("page").addProperty("is_open", false);
        server.seed("home").getAsJsonObject("switch").addProperty("notice_status", 0);
        server.seed("home").getAsJsonObject("switch").addProperty("near_jobs_status", 0);
        server.seed("home").add("icons", new JsonArray());
        start();
        assertEquals("Search Banner Stats Special Ad Subarea JobTab ImmediateJobBean$Items*3 Bottom(1,1) JobBean$Items*6 Bottom(2,1) Bottom(4,2) Ad", rows());
        // Switch values left unchanged above are still read from the server; this one stays 1.
        assertEquals(1, SystemConst.getSwitch().getQiyejipin_status());
    }

    @Test
    public void pullToRefreshRebuildsThePageFromTheServer() {
        start();
        // Removing the first announcement changes the notice row's first title after a refresh.
        server.array("announcements", "announcements").remove(0);
        // The refresh indicator is set by hand, as a pull would set it, so the test can check that
        // the rebuild turns it off.
        home.binding.srl.setRefreshing(true);
        home.onRefresh();
        built();
        assertEquals(PAGE, rows());
        assertEquals("求职安全提示", ((HomeData.Notice) home.mJobAdapter.getItem(indexOf("Notice"))).list.get(0).getTitle());
        assertFalse(home.binding.srl.isRefreshing());
    }

    @Test
    public void choosingAnotherSiteReloadsThePageAndTheJobPage() {
        start();
        main.showPage("/job");
        JobFragment jobs = (JobFragment) main.getSupportFragmentManager().findFragmentByTag("/job");
        // The job page is loaded first, so the test can see it reload for the new site.
        await(() -> ((BinderAdapter) jobs.binding.rl.getAdapter()).getData().size() == 6);
        main.showPage("/home");
        // Kept to prove that the site change builds a new adapter rather than refilling the old
        // one.
        Object oldAdapter = home.mJobAdapter;
        tap(0, R.id.csl_city);
        ((NumberPicker) findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setValue(1);
        // Confirming picker value 1, set just above, switches to site id 2, shown as 宁波站.
        clickInDialog("确定");
        built();
        assertTrue(oldAdapter != home.mJobAdapter);
        assertEquals(2, SystemConst.getSiteId());
        assertEquals("宁波站", ((android.widget.TextView) scrollTo(0).findViewById(R.id.csl_city)).getText().toString());
        // The second site's data gives runs of a single job and no Ad rows; item 1 is its banner
        // and item 4 its notice.
        assertEquals("Search Banner Menu Stats Notice Special Subarea Image JobTab ImmediateJobBean$Items Bottom(1,1) JobBean$Items Bottom(2,1) Bottom(3,2) Bottom(4,2)", rows());
        assertEquals("宁波人才节", ((HomeData.Banner) home.mJobAdapter.getItem(1)).list.get(0).getTitle());
        assertEquals("宁波站开通公告", ((HomeData.Notice) home.mJobAdapter.getItem(4)).list.get(0).getTitle());
        // The job page reloads for the new site too, now with one job.
        await(() -> ((BinderAdapter) jobs.binding.rl.getAdapter()).getData().size() == 1);
        tap(0, R.id.csl_city);
        // The reopened picker starts at the chosen site's index.
        assertEquals(1, ((NumberPicker) findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getValue());
    }

    @Test
    public void aNoticeTitleOpensThatAnnouncement() {
        start();
        assertTrue(click(scrollTo(indexOf("Notice")), "平台服务升级公告"));
        AnnouncementDetailActivity notice = Robolectric.buildActivity(AnnouncementDetailActivity.class, started()).setup().get();
        android.widget.TextView title = notice.findViewById(R.id.header).findViewById(R.id.tv_title);
        // The detail title is filled in after a load, hence the wait.
        await(() -> title.getText().toString().equals("平台服务升级公告"));
    }

    /**
     * Depth-first search for the first NumberPicker under the dialog's views; returns null when
     * there is none.
     */
    static View findPicker(View root) {
        if (root instanceof NumberPicker) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findPicker(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSearchBarOpensSearchAndAJobOpensItsDetail() {
        start();
        tap(0, R.id.search);
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        // An urgent job row opens JobDetailActivity with id extra 5. The row right after
        // Bottom(1,1) is the first regular job, with id 6.
        tap(indexOf("ImmediateJobBean$Items"), 0);
        Intent urgent = started();
        assertEquals(JobDetailActivity.class.getName(), urgent.getComponent().getClassName());
        assertEquals(5, urgent.getIntExtra("id", 0));
        tap(indexOf("Bottom(1,1)") + 1, 0);
        assertEquals(6, started().getIntExtra("id", 0));
    }

    @Test
    public void theListFootersOpenMoreOrSayWhatAnEmptyListCanDo() {
        start();
        // Footer taps by kind: Bottom(1,1) opens the urgent list, Bottom(4,2) asks to log in for
        // custom categories, and Bottom(2,1) switches to the job page showing all jobs.
        tap(indexOf("Bottom(1,1)"), 0);
        assertEquals(ImmediateJobListActivity.class.getName(), started().getComponent().getClassName());
        tap(indexOf("Bottom(4,2)"), 0);
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自定义分类需要登录您的账号"));
        tap(indexOf("Bottom(2,1)"), 0);
        JobFragment jobs = (JobFragment) main.getSupportFragmentManager().findFragmentByTag("/job");
        await(() -> jobs.isVisible() && jobs.binding != null && jobs.binding.rl.getAdapter().getItemCount() >= 6);
        assertEquals("全部职位", jobs.binding.tvFilter.getText().toString());

        // Clearing every job's urgent flag and refreshing turns the first footer into Bottom(1,2),
        // whose tap only shows a toast.
        for (com.google.gson.JsonElement job : server.array("jobs", "jobs")) {
            job.getAsJsonObject().addProperty("is_urgent", 0);
        }
        main.showPage("/home");
        home.onRefresh();
        built();
        tap(indexOf("Bottom(1,2)"), 0);
        assertEquals("没有更多急聘", toast());
    }

    /**
     * Depth-first check for any TextView whose text equals the given one.
     */
    static boolean hasText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theJobPageListsTheJobsNearbyOrOfACategory() {
        // Permission is granted and location is on from the start, so the nearby footer is
        // Bottom(3,1) rather than Bottom(3,2).
        device(true, true);
        start();
        tap(indexOf("Bottom(3,1)"), 0);
        JobFragment jobs = (JobFragment) main.getSupportFragmentManager().findFragmentByTag("/job");
        await(() -> jobs.isVisible() && jobs.binding.rl.getAdapter().getItemCount() > 6);
        assertEquals("附近职位", jobs.binding.tvFilter.getText().toString());
        // Nearest first: the job titled 厨师 is expected at the top for the device's set location.
        assertEquals("厨师", ((JobBean.Items) ((BinderAdapter) jobs.binding.rl.getAdapter()).getItem(0)).getTitle());

        main.showPage("/home");
        // A category in the subarea row filters the job page to its three jobs.
        assertTrue(click(scrollTo(indexOf("Subarea")), "餐饮"));
        await(() -> jobs.isVisible() && jobs.binding.rl.getAdapter().getItemCount() == 3);
        assertEquals("餐饮", jobs.binding.tvFilter.getText().toString());
    }

    @Test
    public void theFloatingTabBarJumpsToAListAndFollowsTheScroll() {
        start();
        View bar = home.binding.tabRl.getRoot();
        // The floating tab bar starts hidden and is expected to show once the list scrolls past
        // the tab row.
        assertEquals(View.GONE, bar.getVisibility());
        View tabRow = scrollTo(indexOf("JobTab"));
        assertTrue(click(tabRow.findViewById(R.id.lv_job_type), "最新"));
        frame();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The jump can leave the top at the row before the latest list or at the list itself, so
        // either position passes.
        assertTrue(firstVisible() >= home.mLatestPos - 1 && firstVisible() <= home.mLatestPos);
        assertEquals("最新", ((HomeData.JobTab.TabBean) home.binding.tabRl.lvJobType.getSelectLabelDatas().get(0)).title);

        scrollTo(indexOf("ImmediateJobBean$Items"));
        // The floating bar follows the scroll: back among the urgent jobs, it selects the urgent
        // tab.
        assertEquals("急聘", ((HomeData.JobTab.TabBean) home.binding.tabRl.lvJobType.getSelectLabelDatas().get(0)).title);
        scrollTo(0);
        // Back at the top the bar hides again.
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Chooses the categories in the home-category screen the home page started, and saves them. */
    void chooseCategories(String... names) {
        answer(shadowOf(main).getNextStartedActivityForResult(), HomeSubareaChooseActivity.class, choose -> {
            // The seeded data offers four categories to choose from.
            await(() -> choose.binding.lv.getChildCount() == 4);
            for (String name : names) {
                assertTrue(click(choose.binding.lv, name));
            }
            choose.binding.bottomButton.btConfirm.performClick();
        });
        // The home page rebuilds after the result; built() waits for the new footer.
        built();
    }

    @Test
    public void followedCategoriesChosenOfflineAreKeptOnTheDevice() {
        start();
        tap(indexOf("Bottom(4,2)"), 0);
        // Choosing to edit offline keeps the choice on the device only.
        clickInDialog("离线编辑");
        chooseCategories("技术", "餐饮");
        // The chosen categories are stored on the device as ids 1 and 4, joined by a comma.
        assertEquals("1,4", SystemConst.getLocalSubareaIdsStr());
        // With followed categories the last footer becomes Bottom(4,1), after five jobs.
        assertTrue(rows().endsWith("Bottom(3,2) JobBean$Items*5 Bottom(4,1) Ad"));
    }

    @Test
    public void followedCategoriesChosenAfterLoggingInAreKeptOnTheServer() {
        start();
        tap(indexOf("Bottom(4,2)"), 0);
        clickInDialog("登录后编辑");
        // The home page starts login for a result; answer() returns it so that the category
        // chooser follows.
        answer(shadowOf(main).getNextStartedActivityForResult(), LoginActivity.class, login -> {
            login.binding.etPhone.setText("13800000001");
            login.binding.etPassword.setText("123456");
            login.binding.btLogin.performClick();
        });
        chooseCategories("销售");
        // A choice made while logged in is saved on the server under user 1, and the device list
        // stays empty.
        assertEquals("[2]", server.seed("home").getAsJsonObject("users").getAsJsonObject("1").get("subareas").toString());
        assertEquals("", SystemConst.getLocalSubareaIdsStr());
        assertTrue(rows().endsWith("Bottom(3,2) JobBean$Items Bottom(4,1) Ad"));
    }

    @Test
    public void aPersonSetsJobIntentCategoriesAndTheTabsFollow() {
        start();
        home.binding.tabRl.ivTabAdd.performClick();
        // While logged out, the add button only shows the personal-user dialog.
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置分类需要使用个人用户"));

        login("13800000001");
        start();
        // Logged in as a person, the tab strip shows three tabs from the resume's categories.
        await(() -> home.binding.tabRl.tab.getTabCount() == 3);
        home.binding.tabRl.ivTabAdd.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The chooser receives the resume's current category ids, 11 and 12.
        assertEquals("11,12", request.intent.getStringExtra("rightIds"));
        MultiChooseActivity choose = answer(request, MultiChooseActivity.class, multi -> {
            await(() -> multi.binding.llGroups.getChildCount() == 8);
            assertTrue(click(multi.binding.llGroups, "厨师"));
            multi.binding.btConfirm.performClick();
        });
        // The result carries the left ids 1,4; the resume gains 41, and a fourth tab named 厨师
        // appears.
        assertEquals("1,4", shadowOf(choose).getResultIntent().getStringExtra("selectLeftIds"));
        await(() -> home.binding.tabRl.tab.getTabCount() == 4);
        assertEquals("11,12,41", resume().get("info_category").getAsString());
        assertEquals("厨师", home.binding.tabRl.tab.getTabAt(3).getText().toString());
    }

    @Test
    public void aClosedResumeIsPointedOutAndOpenedAgain() {
        resume().addProperty("privacy", 100);
        login("13800000001");
        start();
        await(() -> home.binding.bottomTips.csl.getVisibility() == View.VISIBLE);
        assertEquals("您的简历当前为关闭状态", home.binding.bottomTips.tvTipsTitle.getText().toString());
        home.binding.bottomTips.btTips.performClick();
        // The tip hides as soon as it is tapped, before the resume screen returns.
        assertEquals(View.GONE, home.binding.bottomTips.csl.getVisibility());
        answer(shadowOf(main).getNextStartedActivityForResult(), BasicPersonInfoActivity.class, info -> {
            await(() -> info.binding.tvName.getText().toString().contains("张三"));
            assertFalse(info.binding.swPrivacy.isChecked());
            info.binding.swPrivacy.setChecked(true);
            info.binding.btSave.performClick();
        });
        // Saving with the switch on sets privacy to 1 on the server.
        assertEquals(1, resume().get("privacy").getAsInt());
        built();
    }

    @Test
    public void backFromTheResumeTipMidBuildTheRefreshDropsTheEarlierBuildsAnswers() {
        resume().addProperty("privacy", 100);
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("/home");
        await(() -> home.binding.bottomTips.csl.getVisibility() == View.VISIBLE);
        home.binding.bottomTips.btTips.performClick();
        // The result arrives before the first build has finished; the full PAGE expected
        // afterwards shows that the refresh did not mix in rows from the earlier build.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        built();
        settle();
        assertEquals(PAGE, rows());
    }

    @Test
    public void aLowScoreSuggestsCompletingTheResumeOnce() {
        // Removing three resume fields lowers its score enough for the completion tip to show; the
        // resume screen then reports 75%.
        resume().remove("intention");
        resume().remove("self_evaluation");
        resume().remove("labels");
        login("13800000001");
        start();
        await(() -> home.binding.bottomTips.csl.getVisibility() == View.VISIBLE);
        assertEquals("完善简历，让好工作主动找你！", home.binding.bottomTips.tvTipsTitle.getText().toString());
        home.binding.bottomTips.btTips.performClick();
        answer(shadowOf(main).getNextStartedActivityForResult(), MyResumeActivity.class, resume -> {
            await(() -> resume.binding.tvScore.getText().toString().equals("简历完整度 75%"));
            resume.binding.etIntention.setText("Java开发");
            resume.binding.etSelfEvaluation.setText("踏实肯干");
            resume.binding.btSave.performClick();
        });
        // Saving writes the typed evaluation back to the server's resume.
        assertEquals("踏实肯干", resume().get("self_evaluation").getAsString());
        built();

        // The fields are removed again after the tip was acted on once; the next start shows no
        // tip.
        resume().remove("intention");
        resume().remove("self_evaluation");
        start();
        settle();
        assertEquals(View.GONE, home.binding.bottomTips.csl.getVisibility());
    }

    @Test
    public void theDailyAdShowsOnceADayAndCountsDownToClose() {
        start();
        // Right after start the daily ad is the latest dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ProgressBar ring = ad.findViewById(R.id.pb_ad_close);
        // Progress falling to 95 or below shows the close ring is counting down.
        await(() -> ring.getProgress() <= 95);
        ad.findViewById(R.id.iv_ad_dialog).performClick();
        // Tapping the picture opens its link URL in a started screen.
        assertEquals("https://jobs.example/daily", started().getStringExtra("url"));
        ad.findViewById(R.id.iv_ad_close).performClick();
        assertFalse(ad.isShowing());

        // A second start on the same day must show no new dialog, so the count of shown dialogs
        // stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Grants the location permissions, or not, and puts the device at West Lake's shore with location on or off. */
    static void device(boolean granted, boolean locationOn) {
        locationPermissionGroup();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        ShadowLocationManager manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // Location and both providers follow the one flag, so on or off covers GPS and network
        // alike.
        manager.setLocationEnabled(locationOn);
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2566);
        here.setLongitude(120.1636);
        here.setTime(System.currentTimeMillis());
        // The fix is set as the GPS provider's last known location.
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void nearbyJobsWaitForThePermissionThenComeNearestFirst() {
        device(false, true);
        start();
        // Without permission the nearby footer is Bottom(3,2), with no nearby jobs listed.
        assertTrue(rows().contains("Bottom(2,1) Bottom(3,2) Bottom(4,2)"));
        tap(indexOf("Bottom(3,2)"), 0);
        clickInDialog("确定");
        // Permission is granted on the device first, then the result is fed to the activity as
        // Android would deliver it.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        device(true, true);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // After the grant the nearby section rebuilds with Bottom(3,1).
        await(() -> rows().contains("Bottom(3,1)"));
        built();
        assertTrue(rows().contains("Bottom(2,1) JobBean$Items*6 Bottom(3,1)"));
        assertEquals("厨师", ((JobBean.Items) home.mJobAdapter.getItem(indexOf("Bottom(2,1)") + 1)).getTitle());
    }

    @Test
    public void withLocationOffTheUserIsSentToTheSettingsAndNearbyJobsFollow() {
        device(true, false);
        start();
        String before = rows();
        assertTrue(before.contains("Bottom(3,2)"));
        tap(indexOf("Bottom(3,2)"), 0);
        // Cancelling leaves the page exactly as it was.
        clickInDialog("取消");
        settle();
        assertEquals(before, rows());

        tap(indexOf("Bottom(3,2)"), 0);
        clickInDialog("去打开");
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // Choosing to open settings starts the system location settings for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        device(true, true);
        // Settings returns RESULT_CANCELED, as it does on back; the page then checks location
        // again and finds it on.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        await(() -> rows().contains("Bottom(3,1)"));
        built();
        assertTrue(rows().contains("Bottom(2,1) JobBean$Items*6 Bottom(3,1)"));
    }
}
