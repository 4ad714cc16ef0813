package com.zendetor.job.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendetor.job.AppCase;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.LoginActivity;
import com.zendetor.job.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's own info, each job tried from the start: log in, mine page, company info. */
@Config(qualifiers = "w400dp-h3000dp")
public class CompanyInfoTest extends AppCase {

    private Intent request;

    /** Logs in as the seeded company and opens company info from the mine page. */
    private CompanyInfoActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etPhone.setText("13800000002");
        login.binding.etPassword.setText("123456");
        login.binding.btLogin.performClick();
        await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_company_name);
        await(() -> name.getText().length() > 0 && SystemConst.getCompanyScaleList().size() > 0);
        main.findViewById(R.id.tv_company_info).performClick();
        CompanyInfoActivity info = next(main);
        await(() -> info.mHeaderCompanyInfoBinding.companyName.tvInfoValue.getText().length() > 0);
        return info;
    }

    /** Builds the screen the activity started last, keeping its intent to answer it. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) {
        request = shadowOf(from).getNextStartedActivityForResult().intent;
        try {
            Class<T> cls = (Class<T>) Class.forName(request.getComponent().getClassName());
            return Robolectric.buildActivity(cls, request).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private void back(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Answers the picker the activity opened with a new file. */
    private void pick(Activity from, String name) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(from).getNextStartedActivityForResult();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[200 * 1024]);
        }
        shadowOf(from).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private JsonObject company() {
        return server.array("companies", "companies").get(0).getAsJsonObject();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void loadsTheCompanyFromTheMinePage() {
        CompanyInfoActivity info = open();
        assertEquals("澄海科技", text(info.mHeaderCompanyInfoBinding.companyShortName.tvInfoValue));
        assertEquals("技术-互联网", text(info.mHeaderCompanyInfoBinding.companyType.tvInfoValue));
        assertEquals("100-499人", text(info.mHeaderCompanyInfoBinding.companyScale.tvInfoValue));
        assertEquals(3, info.mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.getChildCount());
        assertEquals(View.GONE, info.mHeaderCompanyInfoBinding.cslCompanyInfoOption.getVisibility());
        ViewGroup rows = info.binding.rl;
        assertEquals("李经理", text(rows.getChildAt(1).findViewById(R.id.tv_info_value)));
        assertEquals("滨江区", text(rows.getChildAt(6).findViewById(R.id.tv_info_value)));
    }
}
