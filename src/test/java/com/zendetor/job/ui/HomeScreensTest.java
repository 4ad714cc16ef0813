/*
 * Drives the home page's secondary screens through Robolectric against a stub server: keyword
 * search with its history, the urgent list's paging, category and company subscriptions, and the
 * choice of home categories. Each test builds an activity, uses await to wait for its asynchronous
 * loads, then acts on views or calls adapter listeners directly. Screens that an activity opens
 * are caught as the shadow's next started intent and, where the flow goes on, built from that
 * intent. Results are checked in the UI and also where they persist, either the stub server's seed
 * data or SystemConst.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.AppCase;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.bean.JobBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home page opens. */
public class HomeScreensTest extends AppCase {

    @Test
    public void searchesByATypedOrRememberedWordAndClearsTheHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Typing starts only once the recommendations have loaded; the test expects the stub to
        // return three of them.
        await(() -> search.mRecommendAdapter.getData().size() == 3);
        search.binding.etSearch.setText("厨师");
        // The search is triggered by the keyboard's search action rather than a button, and it
        // leaves an intent carrying the word as keyWord.
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("厨师", results.getStringExtra("keyWord"));

        // Building the results screen from the captured intent passes the keyword on exactly as a
        // real launch would.
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        JobFragment jobs = (JobFragment) found.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        await(() -> jobs.binding.rl.getAdapter().getItemCount() == 2);
        assertEquals("搜索：厨师", jobs.binding.tvFilter.getText().toString());
        assertEquals("厨师", ((JobBean.Items) ((BinderAdapter) jobs.binding.rl.getAdapter()).getItem(0)).getTitle());

        // A fresh search screen must show the history that the first search recorded, so both
        // lists are awaited before the history entry is clicked.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> again.mHistoryAdapter.getData().size() == 1 && again.mRecommendAdapter.getData().size() == 3);
        // Position 0 is the only history entry, so clicking it must relaunch the search for that
        // same word.
        again.mHistoryAdapter.getOnItemClickListener().onItemClick(again.mHistoryAdapter, new View(again), 0);
        assertEquals("厨师", shadowOf(again).getNextStartedActivity().getStringExtra("keyWord"));
        again.binding.ivSearchDelete.performClick();
        await(() -> again.mHistoryAdapter.getData().isEmpty());
        // The delete control must clear both the stored history and the adapter.
        assertTrue(SystemConst.getJobHistory().isEmpty());
    }

    @Test
    public void theUrgentListPagesOnAndOpensAJob() {
        // Twenty-five copies of the first job are appended, with ids 100 to 124. The test expects
        // 28 jobs in all, so the first page holds 20 and the second page 8.
        JsonArray jobs = server.array("jobs", "jobs");
        for (int id = 100; id < 125; id++) {
            JsonObject copy = jobs.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            jobs.add(copy);
        }
        ImmediateJobListActivity urgent = Robolectric.buildActivity(ImmediateJobListActivity.class).setup().get();
        await(() -> urgent.mImmediateAdapter.getData().size() == 20);
        // The next request to the urgent endpoint fails once, so the first load-more must end in
        // Fail. The retry then fetches the remaining 8, and the status becomes End.
        Codes.failOnce(server, "api/job/urgent");
        urgent.onLoadMore();
        await(() -> urgent.mImmediateAdapter.getLoadMoreModule().getLoadMoreStatus().name().equals("Fail"));
        urgent.onLoadMore();
        await(() -> urgent.mImmediateAdapter.getData().size() == 28);
        assertTrue(urgent.mImmediateAdapter.getLoadMoreModule().getLoadMoreStatus().name().equals("End"));
        // Index 27 is the last job; its info_id must reach the detail page as the int extra id.
        urgent.mImmediateAdapter.getOnItemClickListener().onItemClick(urgent.mImmediateAdapter, new View(urgent), 27);
        assertEquals(((ImmediateJobBean.Items) urgent.mImmediateAdapter.getItem(27)).getInfo_id(),
                shadowOf(urgent).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void subscribesCategoriesAndUnfollowsACompany() {
        // Subscriptions need a logged-in user; this phone's seeded record is users["1"], which is
        // read later.
        HomePageTest.login("13800000001");
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        BinderAdapter companies = (BinderAdapter) subscribe.binding.rl.getAdapter();
        await(() -> subscribe.mHeaderSubscribeBinding.lvPosition.getChildCount() == 1 && companies.getData().size() == 2);
        subscribe.mHeaderSubscribeBinding.tvSubscribeEdit.performClick();
        // The edit screen is started for result, and the request is kept so its result can be
        // delivered back by hand.
        ShadowActivity.IntentForResult edit = shadowOf(subscribe).getNextStartedActivityForResult();
        MultiChooseActivity choose = Robolectric.buildActivity(MultiChooseActivity.class, edit.intent).setup().get();
        await(() -> choose.binding.llGroups.getChildCount() == 8);
        // click reports whether a label with that text was found and tapped.
        assertTrue(click(choose.binding.llGroups, "厨师"));
        choose.binding.btConfirm.performClick();
        await(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        JsonObject mine = server.seed("home").getAsJsonObject("users").getAsJsonObject("1");
        assertEquals("[11,41]", mine.get("positions").toString());
        // The result is not delivered automatically, so RESULT_OK is pushed back; the screen must
        // then reload and show two category rows.
        shadowOf(subscribe).receiveResult(edit.intent, Activity.RESULT_OK, null);
        await(() -> subscribe.mHeaderSubscribeBinding.lvPosition.getChildCount() == 2);

        // Only the View's id matters to the child-click listener here, so a bare View with the
        // unfollow id reaches the unfollow path for row 0.
        View unfollow = new View(subscribe);
        unfollow.setId(R.id.iv_job_more);
        companies.getOnItemChildClickListener().onItemChildClick(companies, unfollow, 0);
        await(() -> companies.getData().size() == 1);
        assertEquals("[2]", mine.get("companies").toString());
    }

    @Test
    public void choosesAtMostEightHomeCategoriesAndSavesThem() {
        // Five childless top-level categories are added, with ids 5 to 9, which gives the nine
        // groups awaited below.
        String[] more = {"物流", "教育", "医疗", "金融", "制造"};
        for (int i = 0; i < more.length; i++) {
            JsonObject group = new JsonObject();
            group.addProperty("id", 5 + i);
            group.addProperty("name", more[i]);
            group.add("children", new JsonArray());
            server.array("dict", "categories").add(group);
        }
        HomeSubareaChooseActivity choose = Robolectric.buildActivity(HomeSubareaChooseActivity.class).setup().get();
        await(() -> choose.binding.lv.getChildCount() == 9);
        // All nine names are clicked, but the ninth is refused with the limit toast, so eight stay
        // selected.
        for (String name : new String[]{"技术", "销售", "行政", "餐饮", "物流", "教育", "医疗", "金融", "制造"}) {
            click(choose.binding.lv, name);
        }
        assertEquals(8, choose.binding.lv.getSelectLabels().size());
        assertEquals("您最多可选择8个分类", toast());
        assertEquals("确定(8/8)", choose.binding.bottomButton.btConfirm.getText().toString());

        BinderAdapter chosen = (BinderAdapter) choose.binding.bottomSelect.rl.getAdapter();
        View delete = new View(choose);
        delete.setId(R.id.iv_delete);
        // Deleting chosen item 0 removes the first selection and drops the count to 7/8.
        chosen.getOnItemChildClickListener().onItemChildClick(chosen, delete, 0);
        assertEquals("确定(7/8)", choose.binding.bottomButton.btConfirm.getText().toString());
        choose.binding.bottomButton.btConfirm.performClick();
        await(choose::isFinishing);
        // The saved ids leave out both the deleted first choice and the refused ninth, whose id is
        // 9.
        assertEquals("2,3,4,5,6,7,8", SystemConst.getLocalSubareaIdsStr());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }
}
