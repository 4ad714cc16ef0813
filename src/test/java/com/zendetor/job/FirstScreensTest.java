/*
 * Drives three screens under Robolectric against the stub server that AppCase sets up: the about
 * page and the two web pages it opens, the customer-service page reached from the mine page, and
 * the WeChat callback entry activities. Each test builds an activity, clicks its real views, then
 * takes the intent that click started from the shadow and builds the next screen from it. A click
 * must therefore come before the getNextStartedActivity call that consumes its intent. The WeChat
 * helper starts each entry activity through the SDK's own send path, so the entry activity gets
 * the same extras a real response carries.
 */
package com.zendetor.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.ui.AboutUsActivity;
import com.zendetor.job.ui.KefuActivity;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstScreensTest extends AppCase {

    @Test
    public void aboutShowsVersionAndOpensBothPages() {
        // setup() runs the activity through create, start and resume, so the views exist and their
        // click listeners are attached before anything is read or clicked.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本 1.0.0", ((TextView) about.findViewById(R.id.tv_about_us_ver)).getText().toString());
        // The two clicks queue two intents. The loop below expects the privacy title first
        // although terms was clicked first, so the title order is tied to the order in which the
        // shadow hands back started intents, not to the click order.
        about.findViewById(R.id.tv_about_us_terms).performClick();
        about.findViewById(R.id.tv_about_us_privacy).performClick();
        for (String title : new String[]{"隐私政策", "用户协议"}) {
            Intent page = shadowOf(about).getNextStartedActivity();
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            // The web screen must load exactly the url extra that the about screen put in its
            // intent.
            assertEquals(page.getStringExtra("url"), shadowOf(web.binding.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void customerServiceShowsConfigContactAndDialsAfterThePrompt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config arrives from the stub server asynchronously, and the contact values asserted
        // below come from it, so the test waits for the phone number first.
        await(() -> SystemConst.getConfig().getKefu_tel() != null);
        // The shell is switched to the mine page so that tv_kefu is found on the page that is
        // showing.
        main.showPage("/mine");
        main.findViewById(R.id.tv_kefu).performClick();
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("0571-88888888", ((TextView) kefu.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("工作日 9:00-18:00 在线", ((TextView) kefu.findViewById(R.id.tv_desc)).getText().toString());

        kefu.findViewById(R.id.iv_phone).performClick();
        // Tapping the phone icon only raises a prompt. A null here proves no dial intent has
        // started before the user confirms.
        assertEquals(null, shadowOf(kefu).getNextStartedActivity());
        clickInDialog("拨打");
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // the app needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88888888", dial.getDataString());
    }

    @Test
    public void wechatAuthResponsePostsItsCodeAndEveryResponseCloses() throws Exception {
        // fromWechat loads each entry's wxapi.WXEntryActivity with Class.forName, so an entry
        // whose class is missing makes the test throw rather than fail an assertion.
        String[] entries = {"cn.renletro", "com.beldavan.job", "com.dp457000.rc", "com.eldanor.job",
                "com.elvovio.job", "com.selderen.zp", "com.zalbevik.job", "jalnerel.com.job"};
        List<String> codes = new ArrayList<>();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The observer is bound to main's lifecycle and main is resumed, so it is active and
        // collects every code posted while the loop runs.
        Observer<WechatRespEvent> observer = event -> codes.add(event.code);
        LiveEventBus.get(WechatRespEvent.class).observe(main, observer);
        for (String entry : entries) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = "code-" + entry;
            Activity activity = fromWechat(entry + ".wxapi.WXEntryActivity", auth);
            // An auth response must finish the entry activity straight away, whatever it does with
            // the code.
            assertTrue(activity.isFinishing());
            SendMessageToWX.Resp share = new SendMessageToWX.Resp();
            // A share response carries no code but must close the entry activity just the same.
            assertTrue(fromWechat(entry + ".wxapi.WXEntryActivity", share).isFinishing());
        }
        // Posted events may arrive after the loop, so the test waits until there is exactly one
        // code per entry, eight in all.
        await(() -> codes.size() == entries.length);
        // The first code must belong to the first entry, which ties delivery order to send order.
        assertEquals("code-cn.renletro", codes.get(0));
    }

    /** Starts the entry activity with a response sent the way WeChat sends it. */
    @SuppressWarnings("unchecked")
    private Activity fromWechat(String entryClass, BaseResp resp) throws Exception {
        // The response is written into a Bundle with the SDK's own toBundle, the same form in
        // which WeChat carries it.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entryClass;
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // send() starts an activity on the application context. The shadow records that intent
        // instead of launching anything, and the next line picks it up.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", args.token);
        // The unchecked cast from Class.forName is why the method suppresses that warning;
        // building from the captured intent gives the entry activity the bundle that send
        // produced.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(entryClass), intent).setup().get();
    }
}
