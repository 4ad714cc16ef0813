/*
 * Covers the company's resume side: the viewed and starred lists reached from the mine page, a
 * resume's detail with starring and the invite to complete it, the resume page's filters, and the
 * membership rights screen. Each test logs in through CompanyCase and mostly drives one screen
 * started from another. Results are handed back with back before the test checks the list or the
 * stub server's records.
 */
package com.zendetor.job;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.InviteCompleteResumeBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.ViewStarResumeBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.CompanyResumeDetailActivity;
import com.zendetor.job.ui.company.CompanyViewStarResumeActivity;
import com.zendetor.job.ui.company.FilterLabelActivity;
import com.zendetor.job.ui.company.FilterPositionActivity;
import com.zendetor.job.ui.company.InviteCompleteResumeActivity;
import com.zendetor.job.ui.company.VipRightsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyResumesTest extends CompanyCase {

    private static String name(Object item) {
        // Items of all these lists are cast to ViewStarResumeBean.Items, so the cast fails on any
        // other row type.
        return ((ViewStarResumeBean.Items) item).getFullname();
    }

    @Test
    public void viewedResumesComeTwentyAPageNewestFirst() {
        // Adds 25 copies of the first resume, with ids 100 to 124 and names 求职者0 to 求职者24. Each
        // gets a view by company 1 whose timestamp has 10 + i in its seconds part, so 求职者24, at
        // second 34, is the latest.
        JsonArray resumes = server.array("resumes", "resumes");
        for (int i = 0; i < 25; i++) {
            JsonObject resume = resumes.get(0).getAsJsonObject().deepCopy();
            resume.addProperty("id", 100 + i);
            resume.addProperty("fullname", "求职者" + i);
            resumes.add(resume);
            JsonObject view = new JsonObject();
            view.addProperty("company_id", 1);
            view.addProperty("resume_id", 100 + i);
            view.addProperty("created_at", "2026-12-01 10:00:" + (10 + i));
            server.array("manage", "views").add(view);
        }
        MainActivity main = loginCompany();
        main.showPage("/mine");
        assertTrue(main.findViewById(R.id.tv_view_resume).isShown());
        main.findViewById(R.id.tv_view_resume).performClick();
        CompanyViewStarResumeActivity viewed = next(main, CompanyViewStarResumeActivity.class);
        // The first page holds 20 rows, newest first.
        RecyclerView list = list(viewed.getWindow().getDecorView(), R.id.rl, 20);
        assertEquals("求职者24", name(data(list).get(0)));
        // Loading more adds the remaining five, for 25 rows in all.
        viewed.onLoadMore();
        list(viewed.getWindow().getDecorView(), R.id.rl, 25);
        // The oldest entry arrives on the second page, and its detail shows that name.
        row(list, item -> name(item).equals("求职者0")).performClick();
        CompanyResumeDetailActivity detail = next(viewed, CompanyResumeDetailActivity.class);
        await(() -> text(detail.findViewById(R.id.tv_name)).equals("求职者0"));
    }

    @Test
    public void detailStarsTheResumeAndInvitesToCompleteIt() {
        MainActivity main = loginCompany();
        main.showPage("/companyResume");
        View page = main.getSupportFragmentManager().findFragmentByTag("/companyResume").getView();
        row(list(page, R.id.rl, 3), item -> name(item).equals("李四")).performClick();
        CompanyResumeDetailActivity detail = next(main, CompanyResumeDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The button reads 收藏 until the resume is starred and 取消收藏 afterwards. Starring also sets
        // RESULT_OK on the detail screen.
        await(() -> text(screen.findViewById(R.id.bt_cancel)).equals("收藏"));
        detail.findViewById(R.id.bt_cancel).performClick();
        await(() -> text(screen.findViewById(R.id.bt_cancel)).equals("取消收藏"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        detail.findViewById(R.id.bt_confirm).performClick();
        InviteCompleteResumeActivity invite = next(detail, InviteCompleteResumeActivity.class);
        assertEquals("邀请 李四 完善简历", text(invite.findViewById(R.id.tv_invite_resume_title)));
        // The invite screen lists four options, and confirming with none chosen is refused with a
        // toast.
        RecyclerView items = list(invite.getWindow().getDecorView(), R.id.rl, 4);
        invite.findViewById(R.id.bt_confirm).performClick();
        await(() -> "请选择邀请完善简历选项".equals(toast()));
        // Choosing 自我评价 and confirming finishes the screen. Once its result reaches the detail
        // screen, the sent invite is stored with keys 2.
        row(items, item -> ((InviteCompleteResumeBean) item).getName().equals("自我评价")).performClick();
        invite.findViewById(R.id.bt_confirm).performClick();
        await(invite::isFinishing);
        back(detail, invite);
        await(() -> "邀请已发送".equals(toast()));
        assertEquals("2", server.array("manage", "invites").get(0).getAsJsonObject().get("keys").getAsString());

        main.showPage("/mine");
        main.findViewById(R.id.tv_star_resume).performClick();
        CompanyViewStarResumeActivity starred = next(main, CompanyViewStarResumeActivity.class);
        // The starred list then holds exactly one row, 李四; row fails if the name is missing.
        row(list(starred.getWindow().getDecorView(), R.id.rl, 1), item -> name(item).equals("李四"));
    }

    @Test
    public void resumePageFiltersByLabelsPositionAndExperience() {
        MainActivity main = loginCompany();
        main.showPage("/companyResume");
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("/companyResume");
        list(page.getView(), R.id.rl, 3);

        page.getView().findViewById(R.id.tv_label).performClick();
        FilterLabelActivity labels = next(main, FilterLabelActivity.class);
        ViewGroup lv = labels.findViewById(R.id.lv);
        // The label screen's five labels load later. The 有驾照 filter leaves only 王五.
        await(() -> lv.getChildCount() == 5);
        assertTrue(click(lv, "有驾照"));
        labels.findViewById(R.id.bt_confirm).performClick();
        back(main, labels);
        row(list(page.getView(), R.id.rl, 1), item -> name(item).equals("王五"));

        page.getView().findViewById(R.id.tv_position).performClick();
        FilterPositionActivity position = next(main, FilterPositionActivity.class);
        // The position list holds 14 entries. Adding Android开发 on top of the label filter leaves
        // no resumes.
        RecyclerView positions = list(position.getWindow().getDecorView(), R.id.rl, 14);
        row(positions, item -> ((MultiChooseRightBean) item).getName().equals("Android开发")).performClick();
        position.findViewById(R.id.bt_confirm).performClick();
        back(main, position);
        list(page.getView(), R.id.rl, 0);

        page.getView().findViewById(R.id.tv_label).performClick();
        labels = next(main, FilterLabelActivity.class);
        // Cancel clears the labels, and confirming the empty choice removes the label filter.
        labels.findViewById(R.id.bt_cancel).performClick();
        labels.findViewById(R.id.bt_confirm).performClick();
        back(main, labels);
        page.getView().findViewById(R.id.tv_work_exp).performClick();
        FilterLabelActivity exp = next(main, FilterLabelActivity.class);
        // The page shows the experience 1-3年. The position choice is not cleared here, and the
        // list stays empty.
        assertTrue(click(exp.findViewById(R.id.lv), "1-3年"));
        exp.findViewById(R.id.bt_confirm).performClick();
        back(main, exp);
        assertEquals("1-3年", text(page.getView().findViewById(R.id.tv_work_exp)));
        list(page.getView(), R.id.rl, 0);
    }

    @Test
    public void vipRightsShowThePlanAndWhatItAllows() {
        MainActivity main = loginCompany();
        main.showPage("/mine");
        main.findViewById(R.id.tv_vip_rights).performClick();
        VipRightsActivity vip = next(main, VipRightsActivity.class);
        View screen = vip.getWindow().getDecorView();
        // The plan name is awaited because the rights load later. The rights list has 13 rows, and
        // the one at index 4 pairs the remaining-E-money label with 500.
        await(() -> text(screen.findViewById(R.id.tv_vip_rights_name)).equals("黄金会员"));
        assertTrue(text(screen.findViewById(R.id.tv_vip_rights_time)).startsWith("到期时间 2027年06月30日 · 剩余天数"));
        RecyclerView rows = list(screen, R.id.rl, 13);
        CodeValueBean money = (CodeValueBean) data(rows).get(4);
        assertEquals("剩余E币 500", money.getCode() + " " + money.getValue());
    }
}
