/*
 * Checks that the Umeng push agent's notification click handler opens the page named by the
 * extra's type: 1 a resume, 2 a job, 3 a company, 4 a URL page. tapNotification wraps the given
 * raw JSON as the message's extra, calls launchApp, and reads the started intent from the
 * application's shadow.
 */
package com.zendetor.job.ui;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zendetor.job.ui.company.CompanyResumeDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AccountCase {

    /** Taps a notification with this extra; returns the page it opened. */
    static Intent tapNotification(String extra) throws Exception {
        // launchApp is given the application, so the started intent is recorded on the
        // application's shadow, not on an activity's.
        Application app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, new UMessage(new JSONObject("{\"extra\":" + extra + "}")));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedNotificationOpensThePageItsTypeNames() throws Exception {
        Intent resume = tapNotification("{\"type\":\"1\",\"id\":\"1\"}");
        assertEquals(CompanyResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        Intent job = tapNotification("{\"type\":\"2\",\"id\":\"3\"}");
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        // The id arrives as the string "3" in the extra but must reach the page as the int extra
        // 3.
        assertEquals(3, job.getIntExtra("id", 0));
        Intent company = tapNotification("{\"type\":\"3\",\"id\":\"2\"}");
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        // Type 4 carries a url instead of an id, and only that extra is checked.
        Intent web = tapNotification("{\"type\":\"4\",\"url\":\"https://jobs.example/fair\"}");
        assertEquals("https://jobs.example/fair", web.getStringExtra("url"));
    }
}
