/*
 * Drives the company-info screen end to end under Robolectric against the test server: every test
 * logs in through open(), works the screen and its child screens, and then reads the company
 * record the server stored. Child screens opened for a result are built by next() and answered by
 * back(), so the two must pair up in order through the shared requests stack. File pickers are
 * answered by pick() with a file written to the cache directory, and save() adds the one licence
 * the site requires before confirming. Most tests end with save() so that the server's copy proves
 * what the screen sent.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.poisearch.PoiSearch;
import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;
import com.zendetor.job.AppCase;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AlbumEditBean;
import com.zendetor.job.bean.CompanyInfoPhotoBean;
import com.zendetor.job.bean.CompanyInfoUploadBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.ui.CompanyDetailActivity;
import com.zendetor.job.ui.EditContentActivity;
import com.zendetor.job.ui.LoginActivity;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MultiChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Codes;
import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's own info, each job tried from the start: log in, mine page, company info. */
@Config(qualifiers = "w400dp-h3000dp")
public class CompanyInfoTest extends AppCase {

    /**
     * Intents of screens opened for a result, newest on top; next() pushes and back() pops, so
     * nested screens must be answered innermost first, as the address test does with map, then
     * search.
     */
    private final Deque<Intent> requests = new ArrayDeque<>();

    /** Logs in as the seeded company and opens company info from the mine page. */
    private CompanyInfoActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The seeded company's phone and password; the rest of the tests rely on this account's
        // data.
        login.binding.etPhone.setText("13800000002");
        login.binding.etPassword.setText("123456");
        login.binding.btLogin.performClick();
        // Login finishes itself once the server accepts it; await polls until then.
        await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.binding.llTabs, "我的");
        TextView name = main.findViewById(R.id.tv_company_name);
        // Waits for the company name and also for the scale list in SystemConst, so the info
        // screen is never opened before the scale list has been filled.
        await(() -> name.getText().length() > 0 && SystemConst.getCompanyScaleList().size() > 0);
        main.findViewById(R.id.tv_company_info).performClick();
        CompanyInfoActivity info = next(main);
        // The company name only appears once the company record has arrived, so every test starts
        // from loaded data.
        await(() -> info.mHeaderCompanyInfoBinding.companyName.tvInfoValue.getText().length() > 0);
        return info;
    }

    /** Builds the screen the activity started last, keeping its intent to answer it. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) {
        // Takes the next intent started for a result; if the tap used a plain start, Robolectric
        // returns null here and the .intent access throws.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        requests.push(request);
        try {
            // The class comes from the intent's component; the cast is unchecked, so asking for
            // the wrong screen type fails at the caller's assignment.
            Class<T> cls = (Class<T>) Class.forName(request.getComponent().getClassName());
            // The screen is built with the very intent, so it reads the same extras the real
            // launch would give it.
            return Robolectric.buildActivity(cls, request).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private void back(Activity from, Activity screen) {
        // The child must already have called finish(); otherwise the test fails here, before any
        // result reaches the parent.
        assertTrue(screen.isFinishing());
        // Pops the newest request, so back() must follow the next() of this same screen; the
        // result code and intent are those the child set.
        shadowOf(from).receiveResult(requests.pop(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Answers the picker the activity opened with a new file. */
    private void pick(Activity from, String name) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(name.endsWith(".mp4") ? "video/*" : "image/*", picker.intent.getType());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is the name repeated 25000 times, for example "logo.png" at 8 bytes
            // gives 200000 bytes, which uploadsALogo compares byte for byte with what the server
            // serves.
            out.write(name.repeat(25000).getBytes());
        }
        // Answers the picker's own request with RESULT_OK and the file's Uri as data.
        shadowOf(from).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps a row, types the text on the edit screen and saves it there. */
    private void edit(CompanyInfoActivity info, View row, String text) {
        row.performClick();
        EditContentActivity edit = next(info);
        edit.binding.etContent.setText(text);
        edit.binding.btSave.performClick();
        back(info, edit);
    }

    /** Uploads a photo through the last (add) tile of a photo section. */
    private void upload(CompanyInfoActivity info, RecyclerView section, List<Object> items, String name) throws IOException {
        // Counts photos before the tap so the wait below can tell when the new one has arrived.
        int photos = photos(items);
        // The last child is taken to be the add tile; once a section is full there is none, so
        // this must not be called on a full section.
        section.getChildAt(section.getChildCount() - 1).performClick();
        pick(info, name);
        // The count grows by one only after the upload has finished and the item is in the list.
        await(() -> photos(items) == photos + 1);
        settle();
    }

    /**
     * Counts only CompanyInfoPhotoBean entries, so an add tile is left out; for example [photo,
     * photo, add tile] gives 2.
     */
    private static int photos(List<Object> items) {
        int n = 0;
        for (Object item : items) {
            n += item instanceof CompanyInfoPhotoBean ? 1 : 0;
        }
        return n;
    }

    /** Adds the licence the site asks for and saves; the screen closes when the server took it. */
    private void save(CompanyInfoActivity info) throws IOException {
        // A licence is required before the site accepts a save (see the "请上传营业执照" toast in
        // saveStopsAtEachMissingRequiredField).
        upload(info, info.mHeaderCompanyInfoBinding.companyLicense.rlItem, info.mLicences, "licence.jpg");
        info.binding.bottomBt.btConfirm.performClick();
        await(info::isFinishing);
        assertEquals("公司信息提交成功，正在审核中", toast());
        // After a successful submit the server's auth state is back at 0.
        assertEquals(0, company().get("auth").getAsInt());
    }

    /** Lets the screen lay out again, as it does between two taps. */
    private static void frame() {
        // Moves the main looper's clock 50 ms ahead so posted layout work runs; the album test
        // needs this between moving a row and tapping it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View row(CompanyInfoActivity info, int index) {
        // Child 0 of the list is skipped, so row 0 is child 1; in these tests row 0 is the
        // contact, 1 the contact number, 3 the email, 5 the region and 6 the address.
        return info.binding.rl.getChildAt(index + 1);
    }

    private JsonObject company() {
        // Read fresh on each call, so it shows whatever the last save stored.
        return server.array("companies", "companies").get(0).getAsJsonObject();
    }

    /** The index-th view of this class under root, in drawing order. */
    private static <T extends View> T find(View root, Class<T> cls, int index) {
        // Collects depth first with parents before children; an index past the end throws
        // IndexOutOfBoundsException.
        List<T> found = new ArrayList<>();
        collect(root, cls, found);
        return found.get(index);
    }

    private static <T extends View> void collect(View view, Class<T> cls, List<T> found) {
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        // The condition is tested on each pass, so a view that is not a ViewGroup ends the loop
        // before any child is read.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), cls, found);
        }
    }

    private static NumberPicker wheel(int index) {
        // Index counts NumberPickers in the latest dialog only; the region picker in mapSearch has
        // at least three, since wheels 1 and 2 are set there.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, index);
    }

    @Test
    public void loadsTheCompanyFromTheMinePage() {
        // A video with an empty cover and a query string in its URL is added before opening, so
        // loading must carry the URL through unchanged.
        JsonObject video = new JsonObject();
        video.addProperty("cover", "");
        video.addProperty("url", "https://v.example/p.mp4?t=1");
        company().add("video", video);
        CompanyInfoActivity info = open();
        assertEquals("https://v.example/p.mp4?t=1", ((CompanyInfoPhotoBean) info.mVideos.get(0)).getVideo());
        assertEquals("澄海科技", text(info.mHeaderCompanyInfoBinding.companyShortName.tvInfoValue));
        assertEquals("请输入公司简称", info.mHeaderCompanyInfoBinding.companyShortName.tvInfoValue.getHint().toString());
        assertEquals("技术-互联网", text(info.mHeaderCompanyInfoBinding.companyType.tvInfoValue));
        assertEquals("100-499人", text(info.mHeaderCompanyInfoBinding.companyScale.tvInfoValue));
        assertEquals(3, info.mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.getChildCount());
        // The option block stays hidden for this company.
        assertEquals(View.GONE, info.mHeaderCompanyInfoBinding.cslCompanyInfoOption.getVisibility());
        assertEquals("李经理", text(row(info, 0).findViewById(R.id.tv_info_value)));
        assertEquals("滨江区", text(row(info, 5).findViewById(R.id.tv_info_value)));
        // The map hint shows while the company has no saved location; setsAndClearsTheMapLocation
        // shows it hidden once one is saved.
        assertEquals(View.VISIBLE, info.mFooterCompanyInfoBinding.tvMapTips.getVisibility());
    }

    @Test
    public void previewOpensThePublicPage() {
        CompanyInfoActivity info = open();
        info.binding.titleCompanyInfo.tvPreview.performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), page.getComponent().getClassName());
        // The detail page gets the company id, 1 for the seeded company.
        assertEquals(1, page.getIntExtra("id", 0));
    }

    @Test
    public void uploadsALogo() throws IOException {
        CompanyInfoActivity info = open();
        info.mHeaderCompanyInfoBinding.companyLogo.ivInfoLogo.performClick();
        pick(info, "logo.png");
        // The logo id is set only once the upload has answered, so saving earlier would send no
        // logo.
        await(() -> info.mLogoId != null);
        save(info);
        // the logo the app then loads is the file uploaded, served at the server's own address
        assertArrayEquals("logo.png".repeat(25000).getBytes(), new URL(company().getAsJsonObject("logo").get("url").getAsString()).openStream().readAllBytes());
    }

    @Test
    public void choosesTheCategory() throws IOException {
        CompanyInfoActivity info = open();
        info.mHeaderCompanyInfoBinding.companyType.cslMenu.performClick();
        CompanyCategoryActivity category = next(info);
        RecyclerView right = category.binding.rlCategoryRight;
        // Two subcategories are listed for the current parent, and the first, the company's
        // current one, starts selected.
        await(() -> right.getChildCount() == 2);
        assertTrue(right.getChildAt(0).isSelected());
        // The second entry is 软件, as the label check below shows.
        right.getChildAt(1).performClick();
        back(info, category);
        assertEquals("技术-软件", text(info.mHeaderCompanyInfoBinding.companyType.tvInfoValue));
        save(info);
        assertEquals("软件", company().getAsJsonObject("category").get("name").getAsString());
    }

    @Test
    public void picksTheScale() throws IOException {
        CompanyInfoActivity info = open();
        info.mHeaderCompanyInfoBinding.companyScale.cslMenu.performClick();
        // The wheel starts at 2 ("100-499人"); setting 3 shows "500人以上" and is saved as scale 4, so
        // the stored scale is the wheel value plus one.
        assertEquals(2, wheel(0).getValue());
        wheel(0).setValue(3);
        clickInDialog("确定");
        assertEquals("500人以上", text(info.mHeaderCompanyInfoBinding.companyScale.tvInfoValue));
        save(info);
        assertEquals(4, company().get("scale").getAsInt());
    }

    @Test
    public void picksWelfareTags() throws IOException {
        CompanyInfoActivity info = open();
        info.mHeaderCompanyInfoBinding.companyWelfare.csl.performClick();
        CompanyWelfareActivity welfare = next(info);
        // Five tags are offered and indices 0, 1 and 3 start selected.
        await(() -> welfare.binding.lvWelfare.getChildCount() == 5);
        assertEquals(Arrays.asList(0, 1, 3), welfare.binding.lvWelfare.getSelectLabels());
        // Tapping 1 clears it and tapping 4 selects it, leaving 0, 3 and 4, which the server
        // stores as "1,4,5", the index plus one.
        welfare.binding.lvWelfare.getChildAt(1).performClick();
        welfare.binding.lvWelfare.getChildAt(4).performClick();
        welfare.binding.btConfirm.performClick();
        back(info, welfare);
        // The third tag shown on the info screen after the change is 带薪年假.
        assertEquals("带薪年假", text(info.mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.getChildAt(2)));
        save(info);
        assertEquals("1,4,5", company().get("welfare").getAsString());
    }

    @Test
    public void licencePhotosUpToFiveWithViewAndDelete() throws IOException {
        CompanyInfoActivity info = open();
        RecyclerView licence = info.mHeaderCompanyInfoBinding.companyLicense.rlItem;
        for (int i = 0; i < 5; i++) {
            upload(info, licence, info.mLicences, "licence" + i + ".jpg");
        }
        // After five photos the section has five children and no add tile, and the fifth item is a
        // photo.
        assertEquals(5, licence.getChildCount());
        assertFalse(info.mLicences.get(4) instanceof CompanyInfoUploadBean);
        // Tapping a photo opens a viewer dialog whose pager holds every licence photo.
        licence.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        ViewPager viewer = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class, 0);
        viewer.setCurrentItem(3);
        assertEquals(5, viewer.getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        // Deleting one below the limit brings the add tile back in last place.
        licence.getChildAt(0).findViewById(R.id.iv_photo_delete).performClick();
        settle();
        assertTrue(info.mLicences.get(4) instanceof CompanyInfoUploadBean);
        // Confirmed directly rather than through save(), since licences are already present; four
        // ids are sent, comma separated.
        info.binding.bottomBt.btConfirm.performClick();
        await(info::isFinishing);
        assertEquals(4, company().get("certificate_id").getAsString().split(",").length);
    }

    @Test
    public void editsTheContactRowsAndIntro() throws IOException {
        // The default picture is seeded beforehand, so the last assertion shows that saving
        // without touching the album keeps it.
        company().addProperty("default_img", 7);
        CompanyInfoActivity info = open();
        row(info, 3).performClick();
        EditContentActivity email = next(info);
        // The edit screen is titled after the row it edits and starts with the stored value.
        assertEquals("常用邮箱", text(email.binding.tvSubTitle));
        assertEquals("hr@chenghai.example", email.binding.etContent.getText().toString());
        email.binding.etContent.setText("jobs@chenghai.example");
        email.binding.btSave.performClick();
        back(info, email);
        assertEquals("jobs@chenghai.example", text(row(info, 3).findViewById(R.id.tv_info_value)));
        edit(info, info.mFooterCompanyInfoBinding.companyDesc.cslMenu, "企业软件开发。");
        save(info);
        assertEquals("jobs@chenghai.example", company().get("email").getAsString());
        assertEquals("企业软件开发。", company().get("intro").getAsString());
        assertEquals(7, company().get("default_img").getAsInt());
    }

    @Test
    public void picksTheRegionBySite() throws IOException {
        CompanyInfoActivity info = open();
        row(info, 5).performClick();
        MultiChooseActivity choose = next(info);
        // Four region groups are listed; group 1 holds the seeded region, selected at index 3
        // (滨江区).
        await(() -> choose.binding.llGroups.getChildCount() == 4);
        LabelsView hangzhou = (LabelsView) choose.binding.llGroups.getChildAt(1);
        assertEquals(Arrays.asList(3), hangzhou.getSelectLabels());
        // Index 0 is 上城区, which is saved as region 330102 with site 1.
        hangzhou.getChildAt(0).performClick();
        choose.binding.btConfirm.performClick();
        back(info, choose);
        assertEquals("上城区", text(row(info, 5).findViewById(R.id.tv_info_value)));
        save(info);
        assertEquals(330102, company().get("region").getAsInt());
        assertEquals(1, company().get("site_id").getAsInt());
    }

    @Test
    public void setsAndClearsTheMapLocation() throws IOException {
        CompanyInfoActivity info = open();
        info.mFooterCompanyInfoBinding.tvMapTips.performClick();
        ReleaseAddressActivity address = next(info);
        // One saved address is listed, and tapping it selects it.
        await(() -> address.binding.rl.getChildCount() == 1);
        address.binding.rl.getChildAt(0).performClick();
        address.binding.tvAddressSave.performClick();
        back(info, address);
        assertEquals(View.VISIBLE, info.mFooterCompanyInfoBinding.mapView.getVisibility());
        assertEquals("星光大道1号", text(info.mFooterCompanyInfoBinding.mapView.findViewById(R.id.tv_info_address)));
        save(info);
        assertEquals("星光大道1号", company().getAsJsonObject("addressInfo").get("name").getAsString());

        // Built straight away without logging in again, since the session from open() still holds.
        CompanyInfoActivity again = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        // Once a location is saved the hint is hidden, which is what the clear button needs.
        await(() -> again.mFooterCompanyInfoBinding.tvMapTips.getVisibility() == View.GONE);
        again.mFooterCompanyInfoBinding.tvMapClear.performClick();
        // Clearing asks for confirmation; after it the hint shows again and the save sends
        // address_id 0, so the server drops addressInfo.
        clickInDialog("确定");
        assertEquals(View.VISIBLE, again.mFooterCompanyInfoBinding.tvMapTips.getVisibility());
        again.binding.bottomBt.btConfirm.performClick();
        await(again::isFinishing);
        assertEquals(0, company().get("address_id").getAsInt());
        assertFalse(company().has("addressInfo"));
    }

    @Test
    public void albumUploadsReordersAndPicksTheDefault() throws IOException {
        CompanyInfoActivity info = open();
        RecyclerView album = info.mFooterCompanyInfoBinding.companyAlbum.rlItem;
        // Each new photo goes in front, so after a then b the list is [b, a], as the ids read
        // below show.
        upload(info, album, info.mAlbums, "a.jpg");
        upload(info, album, info.mAlbums, "b.jpg");
        String b = ((CompanyInfoPhotoBean) info.mAlbums.get(0)).getId();
        String a = ((CompanyInfoPhotoBean) info.mAlbums.get(1)).getId();
        info.mFooterCompanyInfoBinding.companyAlbum.tvItemEdit.performClick();
        AlbumEditActivity edit = next(info);
        // Moving the second row (a) up gives [a, b]; frame() lets the list re-lay out so that
        // child 1 is now b, which is then made the default.
        edit.binding.rl.getChildAt(1).findViewById(R.id.tv_up).performClick();
        frame();
        edit.binding.rl.getChildAt(1).findViewById(R.id.tv_default).performClick();
        edit.binding.btConfirm.performClick();
        back(info, edit);
        info.mFooterCompanyInfoBinding.companyAlbum.ivItemEdit.performClick();
        // Read without next(), so nothing is pushed on requests; the album list passed to the edit
        // screen marks b, at index 1, as default.
        List<AlbumEditBean> shown = shadowOf(info).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("albums");
        assertTrue(shown.get(1).isDefaultPic());
        edit(info, info.mHeaderCompanyInfoBinding.companyShortName.cslMenu, "澄海");
        // the licence call fails once; saving again still sends the licence and the album
        Codes.failOnce(server, "api/company/licence");
        upload(info, info.mHeaderCompanyInfoBinding.companyLicense.rlItem, info.mLicences, "l.jpg");
        info.binding.bottomBt.btConfirm.performClick();
        await(() -> "网络错误".equals(toast()));
        info.binding.bottomBt.btConfirm.performClick();
        await(info::isFinishing);
        assertTrue(company().has("certificate_id"));
        assertEquals(a + "," + b, company().get("elegant_demeanour").getAsString());
        assertEquals(b, company().get("default_img").getAsString());
        assertEquals("澄海", company().get("short_name").getAsString());
    }

    @Test
    public void promoVideoUploadsPlaysAndDeletes() throws IOException {
        CompanyInfoActivity info = open();
        RecyclerView video = info.mFooterCompanyInfoBinding.companyVideo.rlItem;
        // With no video the only tile is the add tile at position 0.
        video.getChildAt(0).performClick();
        pick(info, "promo.mp4");
        await(() -> info.mVideos.get(0) instanceof CompanyInfoPhotoBean);
        // The progress dialog last read 100% once the upload finished.
        assertEquals("100%", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        settle();
        video.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Intent play = shadowOf(info).getNextStartedActivity();
        // The player gets the URL the server stored; building VideoActivity with that intent only
        // checks that it starts.
        assertEquals(company().getAsJsonObject("video").get("url").getAsString(), play.getStringExtra("url"));
        Robolectric.buildActivity(VideoActivity.class, play).setup();
        video.getChildAt(0).findViewById(R.id.iv_photo_delete).performClick();
        // Deleting asks for confirmation, then the add tile returns and the server drops the
        // video.
        clickInDialog("确定");
        await(() -> info.mVideos.get(0) instanceof CompanyInfoUploadBean);
        assertFalse(company().has("video"));
    }

    @Test
    public void authorisationLetterWhenTheConfigEnablesIt() throws IOException {
        // Setting company_missive_tpl in the site config is what makes the letter section appear.
        server.seed("site").getAsJsonObject("config").addProperty("company_missive_tpl", "https://jobs.example/missive.docx");
        CompanyInfoActivity info = open();
        assertEquals(View.VISIBLE, info.mFooterCompanyInfoBinding.cslDelegate.getVisibility());
        RecyclerView letter = info.mFooterCompanyInfoBinding.rlDelegate;
        upload(info, letter, info.mDelegates, "letter.jpg");
        // After one upload the list holds only that letter, with no add tile left.
        assertEquals(1, info.mDelegates.size());
        // Deleting brings the add tile back so that a second letter can replace the first; the
        // saved missive_pic is the second one's id.
        letter.getChildAt(0).findViewById(R.id.iv_photo_delete).performClick();
        settle();
        upload(info, letter, info.mDelegates, "letter2.jpg");
        String id = ((CompanyInfoPhotoBean) info.mDelegates.get(0)).getId();
        save(info);
        assertEquals(id, company().get("missive_pic").getAsString());
    }

    @Test
    public void saveStopsAtEachMissingRequiredField() throws IOException {
        JsonObject blank = company();
        // Without these keys the save stops with one toast at a time, in this order: category,
        // scale, licence, contact, number, address, intro.
        for (String key : new String[]{"subarea", "category", "scale", "scale_value", "contact_name", "mobile", "address", "intro"}) {
            blank.remove(key);
        }
        CompanyInfoActivity info = open();
        View confirm = info.binding.bottomBt.btConfirm;
        confirm.performClick();
        assertEquals("请选择公司类别", toast());
        info.mHeaderCompanyInfoBinding.companyType.cslMenu.performClick();
        CompanyCategoryActivity category = next(info);
        // Three parent categories load; searching "贸" gives one hit, which is chosen straight from
        // the search list.
        await(() -> category.binding.rlCategoryLeft.getChildCount() == 3);
        category.binding.etSearch.setText("贸");
        await(() -> category.binding.rlCategorySearch.getChildCount() == 1);
        category.binding.rlCategorySearch.getChildAt(0).performClick();
        back(info, category);
        confirm.performClick();
        assertEquals("请选择公司规模", toast());
        info.mHeaderCompanyInfoBinding.companyScale.cslMenu.performClick();
        // Confirming the scale picker without turning it keeps its first value, saved as "20人以下".
        clickInDialog("确定");
        confirm.performClick();
        assertEquals("请上传营业执照", toast());
        upload(info, info.mHeaderCompanyInfoBinding.companyLicense.rlItem, info.mLicences, "licence.jpg");
        // Each entry holds a row index, the toast expected while that row is empty, and the text
        // then typed into it.
        String[][] rows = {{"0", "请输入联系人", "王经理"}, {"1", "请输入联系方式", "13900000009"}, {"6", "请填写公司地址", "湖滨路9号"}};
        for (String[] r : rows) {
            confirm.performClick();
            assertEquals(r[1], toast());
            edit(info, row(info, Integer.parseInt(r[0])), r[2]);
        }
        confirm.performClick();
        assertEquals("请填写公司介绍", toast());
        edit(info, info.mFooterCompanyInfoBinding.companyDesc.cslMenu, "贸易公司。");
        confirm.performClick();
        await(info::isFinishing);
        assertEquals("贸易", company().getAsJsonObject("category").get("name").getAsString());
        assertEquals("20人以下", company().get("scale_value").getAsString());
        assertEquals("湖滨路9号", company().get("address").getAsString());
    }

    @Test
    public void categoryScreenPicksJobCategoriesBySearch() {
        // Type 2 with ids "12" opens the job categories with 12 preselected, shown as the selected
        // second entry on the right.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCategoryActivity.class).putExtra("type", 2).putExtra("ids", "12");
        CompanyCategoryActivity category = Robolectric.buildActivity(CompanyCategoryActivity.class, intent).setup().get();
        await(() -> category.binding.rlCategoryLeft.getChildCount() == 4);
        assertTrue(category.binding.rlCategoryRight.getChildAt(1).isSelected());
        category.binding.etSearch.setText("开发");
        await(() -> category.binding.rlCategorySearch.getChildCount() == 2);
        // Tapping a search hit sets the result at once; "Java开发" belongs to left group 1.
        category.binding.rlCategorySearch.getChildAt(0).performClick();
        MultiChooseRightBean result = (MultiChooseRightBean) shadowOf(category).getResultIntent().getSerializableExtra("result");
        assertEquals("Java开发", result.getName());
        assertEquals(1, result.getLeftId());
    }

    @Test
    public void workAddressesAddThroughMapSearchAndDelete() {
        CompanyInfoActivity info = open();
        info.mFooterCompanyInfoBinding.tvMapTips.performClick();
        ReleaseAddressActivity address = next(info);
        await(() -> address.binding.rl.getChildCount() == 1);
        address.binding.cslReleaseAddressAdd.performClick();
        MapSearchActivity search = next(address);
        // The search screen starts in 杭州市, and "大道" gives three hits, of which the second is
        // 星光大道2号.
        await(() -> text(search.binding.tvSearchCity).equals("杭州市"));
        search.binding.etSearch.setText("大道");
        await(() -> search.binding.rl.getChildCount() == 3);
        search.binding.rl.getChildAt(1).performClick();
        CompanyMapActivity map = next(search);
        assertEquals("星光大道2号", text(map.binding.tvName));
        // After the tap on the map, the name shows the full address 杭州市滨江区星光大道2号.
        map.binding.mapView.performClick();
        await(() -> text(map.binding.tvName).equals("杭州市滨江区星光大道2号"));
        map.binding.btSave.performClick();
        await(map::isFinishing);
        // Answered innermost first: the map to the search, then the search to the address list.
        back(search, map);
        back(address, search);
        // The new address is appended and starts selected, so deleting the old first one leaves it
        // as the saved choice.
        await(() -> address.binding.rl.getChildCount() == 2 && address.binding.rl.getChildAt(1).findViewById(R.id.tv_name).isSelected());
        address.binding.rl.getChildAt(0).findViewById(R.id.iv_address_used_delete).performClick();
        clickInDialog("确定");
        await(() -> address.binding.rl.getChildCount() == 1);
        address.binding.tvAddressSave.performClick();
        back(info, address);
        assertEquals("杭州市滨江区星光大道2号", text(info.mFooterCompanyInfoBinding.mapView.findViewById(R.id.tv_info_address)));
    }

    @Test
    public void mapSearchKeepsToTheChosenRegion() throws Exception {
        // Type 2 with cityId 330106 shows 西湖区 as the search region.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSearchActivity.class).putExtra("type", 2).putExtra("cityId", 330106);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, intent).setup().get();
        await(() -> text(search.binding.tvSearchCity).equals("西湖区"));
        search.binding.etSearch.setText("广场");
        settle();
        // "广场" finds nothing in 西湖区.
        assertEquals(0, search.binding.rl.getChildCount());
        search.binding.tvSearchCity.performClick();
        // Wheels 1 and 2 set to 2 and 0 pick 宁波市, where the same search finds one hit, returned
        // with cityId 330200 and lat 29.87.
        wheel(1).setValue(2);
        wheel(2).setValue(0);
        clickInDialog("确定");
        await(() -> search.binding.rl.getChildCount() == 1);
        // a late answer to the search in the old region leaves the new results shown
        PoiSearch old = new PoiSearch(search, new PoiSearch.Query("广场", "", "330106"));
        old.setOnPoiSearchListener(search);
        old.searchPOIAsyn();
        settle();
        assertEquals(1, search.binding.rl.getChildCount());
        assertEquals("宁波市", text(search.binding.tvSearchCity));
        search.binding.rl.getChildAt(0).performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(330200, result.getIntExtra("cityId", 0));
        assertEquals(29.87, result.getDoubleExtra("lat", 0), 1e-6);
        // the region picker confirmed while the regions have not arrived
        server.on("api/map/city", req -> {
            throw new StubServer.ApiException(500, "稍后再试");
        });
        MapSearchActivity early = Robolectric.buildActivity(MapSearchActivity.class, intent).setup().get();
        early.binding.tvSearchCity.performClick();
        // Passes as long as confirming the picker with no regions loaded does not throw.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }
}
