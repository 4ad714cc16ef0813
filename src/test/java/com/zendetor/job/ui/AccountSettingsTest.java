/*
 * End-to-end tests of the account settings screen against the test server. Each test reaches the
 * screen through settings() and drives one flow: renaming, changing the phone or password, binding
 * a phone or WeChat, real-name checking, greetings, push, deleting the account, logging out or
 * editing a company's resume labels. Flows that need verification type the picture code read from
 * the server, ask for an SMS code, read it back through Codes and submit. Sub-screens are started
 * by taps and picked up with next(). Their results are handed back by hand with back(), because
 * each activity here is built on its own. A later login or a reloaded value shows that the server
 * took the change.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.view.View;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.company.ResumeLabelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSettingsTest extends AccountCase {

    /**
     * Seeded personal account used by most tests; companyKeepsResumeLabels uses the company
     * account 13800000002 instead.
     */
    static final String PHONE = "13800000001";

    /** Types the picture code, asks for the SMS code and returns the code sent to the phone. */
    String sendCode(ChangeAccountInfoActivity cai, String phone) {
        // The picture-code key is set only after the screen has loaded it, so the code is looked
        // up once the key exists.
        await(() -> cai.mPicCode != null);
        cai.binding.etPic.etVerify.setText(picture(cai.mPicCode));
        cai.binding.etSms.tvSend.performClick();
        // The send button turns disabled once the SMS request is accepted, which marks the code as
        // sent.
        await(() -> !cai.binding.etSms.tvSend.isEnabled());
        return sms(phone);
    }

    /** Hands a finished screen's result back to the one that started it. */
    static void back(Activity done, Activity caller) {
        // Activities built separately get no result from each other, so the caller receives the
        // request intent, result code and data that a real return would deliver.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void changesUserName() {
        AccountSettingActivity asa = settings(PHONE);
        // The seeded user name, read from the row before any change.
        assertEquals("zhangsan", asa.binding.changeUserName.tvSettingValue.getText().toString());
        asa.binding.changeUserName.getRoot().performClick();
        ChangeAccountInfoActivity cai = next(asa, ChangeAccountInfoActivity.class);
        cai.binding.etName.etCode.setText("zhangsan2");
        // The name field's own button checks the new name; the toast confirms the name is free
        // before the SMS step.
        cai.binding.etName.tvSend.performClick();
        await(() -> "新的用户名可用".equals(toast()));
        cai.binding.etSms.etCode.setText(sendCode(cai, PHONE));
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        // The shown name changes only after the result reaches the settings screen, hence back()
        // before the wait.
        back(cai, asa);
        await(() -> "zhangsan2".contentEquals(asa.binding.changeUserName.tvSettingValue.getText()));
    }

    @Test
    public void changesPhone() {
        AccountSettingActivity asa = settings(PHONE);
        asa.binding.changePhone.getRoot().performClick();
        ChangeAccountInfoActivity cai = next(asa, ChangeAccountInfoActivity.class);
        await(() -> cai.binding.tvSubContent.length() > 0);
        // The current phone is masked to its first three and last four digits: 13800000001 shows
        // as 138****0001.
        assertEquals("138****0001", cai.binding.tvSubContent.getText().toString());
        cai.binding.etPhone.setText("13900000009");
        // The SMS code goes to the new number, so it is read for 13900000009 and not for PHONE.
        cai.binding.etSms.etCode.setText(sendCode(cai, "13900000009"));
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        // Logging in with the new number and the old password shows that the server moved the
        // account to that number.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000009", "123456");
    }

    @Test
    public void changesTheResumePhoneFromTheClosedResumeTip() {
        // Privacy 100 on the first seeded resume makes the home page show the closed-resume tip
        // that this test taps.
        server.array("resumes", "resumes").get(0).getAsJsonObject().addProperty("privacy", 100);
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found by its route tag.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("/home");
        await(() -> home.binding.bottomTips.csl.getVisibility() == View.VISIBLE);
        home.binding.bottomTips.btTips.performClick();
        BasicPersonInfoActivity info = next(main, BasicPersonInfoActivity.class);
        info.binding.tvMobile.performClick();
        ChangeAccountInfoActivity cai = next(info, ChangeAccountInfoActivity.class);
        // The screen loads the current phone before taking input, so the test waits for mPhone.
        await(() -> cai.mPhone != null);
        cai.binding.etPhone.setText("13900000007");
        cai.binding.etSms.etCode.setText(sendCode(cai, "13900000007"));
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        back(cai, info);
        // The mobile row shows its label, two spaces, then the new number.
        await(() -> "手机  13900000007".contentEquals(info.binding.tvMobile.getText()));
    }

    @Test
    public void changesPassword() {
        AccountSettingActivity asa = settings(PHONE);
        asa.binding.changePsw.getRoot().performClick();
        ChangeAccountInfoActivity cai = next(asa, ChangeAccountInfoActivity.class);
        cai.binding.etNewPsw.setText("654321");
        cai.binding.etPswAgain.setText("654321");
        // The SMS code goes to the account's own phone, so that phone must have loaded before the
        // code is sent.
        await(() -> cai.mPhone != null);
        cai.binding.etSms.etCode.setText(sendCode(cai, PHONE));
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        // Only the new password 654321 is expected to work afterwards.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "654321");
    }

    @Test
    public void bindsAPhone() {
        AccountSettingActivity asa = settings(PHONE);
        // Clears user 1's phone on the server; loadData() then fetches again so the screen shows
        // the phone as unbound.
        Codes.forgetPhone(server, 1);
        asa.loadData();
        await(() -> "未绑定".contentEquals(asa.binding.changePhone.tvSettingValue.getText()));
        // Without a bound phone, the rename row offers a bind dialog instead of opening the rename
        // form.
        asa.binding.changeUserName.getRoot().performClick();
        tap("立即绑定");
        ChangeAccountInfoActivity cai = next(asa, ChangeAccountInfoActivity.class);
        // The same change screen opens in bind mode, as its title shows.
        assertEquals("绑定手机号", cai.binding.titleAccount.tvTitle.getText().toString());
        cai.binding.etPhone.setText("13900000008");
        cai.binding.etSms.etCode.setText(sendCode(cai, "13900000008"));
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        // The toast is checked before back(), so it is the bind message and not a later one.
        assertEquals("绑定成功", toast());
        back(cai, asa);
        await(() -> "已绑定".contentEquals(asa.binding.changePhone.tvSettingValue.getText()));
    }

    @Test
    public void verifiesRealName() {
        AccountSettingActivity asa = settings(PHONE);
        assertEquals("未认证", asa.binding.cardVerify.tvSettingValue.getText().toString());
        asa.binding.cardVerify.getRoot().performClick();
        tap("同意");
        RealNameAuthActivity rna = next(asa, RealNameAuthActivity.class);
        // The screen has loaded both the current phone and a picture-code key before input starts.
        await(() -> PHONE.contentEquals(rna.binding.tvCurrentPhone.getText()) && rna.mPicCode != null);
        rna.binding.etName.setText("张三");
        rna.binding.etCardNo.setText("110105194912310021");
        rna.binding.etPicCode.setText(picture(rna.mPicCode));
        rna.binding.tvSmsCodeSend.performClick();
        await(() -> !rna.binding.tvSmsCodeSend.isEnabled());
        rna.binding.etSmsCode.setText(sms(PHONE));
        // This ID number is rejected with an error dialog; the retry below changes only its last
        // character.
        rna.binding.btVerify.performClick();
        awaitDialog("身份证号码校验失败，请核对后重试");
        // Closing the error dialog keeps the other fields, so only the ID is typed again and the
        // same SMS code is reused.
        tap("确认");
        rna.binding.etCardNo.setText("11010519491231002x");
        rna.binding.btVerify.performClick();
        await(rna::isFinishing);
        back(rna, asa);
        // The verified state shows only after the result is handed back to the settings screen.
        await(() -> "已认证".contentEquals(asa.binding.cardVerify.tvSettingValue.getText()));
    }

    @Test
    public void choosesGreetingsAndTheAutoSend() {
        AccountSettingActivity asa = settings(PHONE);
        asa.binding.zhaohu.getRoot().performClick();
        GreetPhraseActivity gpa = next(asa, GreetPhraseActivity.class);
        await(() -> gpa.mPhraseBeans != null);
        // The seeded greeting list has four phrases.
        assertEquals(4, gpa.mPhraseBeans.size());
        // Keeps a reference to the current list; choosing a phrase is expected to put a freshly
        // loaded list in its place.
        Object first = gpa.mPhraseBeans;
        gpa.binding.rl.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Identity comparison: the wait ends when a new list object arrives, not when the old list
        // changes.
        await(() -> gpa.mPhraseBeans != first);
        assertTrue(gpa.mPhraseBeans.get(1).isChoose());
        assertFalse(gpa.mPhraseBeans.get(0).isChoose());
        // Turning the switch off is saved on its own; a fresh GreetPhraseActivity reading it back
        // as off shows it was stored, not only shown.
        gpa.binding.swAutoSend.setChecked(false);
        settle();
        GreetPhraseActivity again = Robolectric.buildActivity(GreetPhraseActivity.class).setup().get();
        await(() -> again.mPhraseBeans != null);
        assertFalse(again.binding.swAutoSend.isChecked());
    }

    @Test
    public void turnsPushOffOnlyWhenConfirmed() {
        AccountSettingActivity asa = settings(PHONE);
        assertTrue(asa.binding.swPush.isChecked());
        asa.binding.swPush.setChecked(false);
        // Cancelling the confirm dialog must turn the switch back on and leave the stored push
        // flag true.
        tap("取消");
        assertTrue(asa.binding.swPush.isChecked() && SystemConst.getPushOpen());
        asa.binding.swPush.setChecked(false);
        // Only the confirm button turns the stored flag off.
        tap("确定关闭");
        assertFalse(SystemConst.getPushOpen());
    }

    @Test
    public void bindsWeChatAndUnbindsItOnlyWhenConfirmed() {
        AccountSettingActivity asa = settings(PHONE);
        assertEquals("未绑定", asa.binding.wechatBind.tvSettingValue.getText().toString());
        asa.binding.wechatBind.getRoot().performClick();
        // Simulates WeChat returning an auth code; the screen binds with it and the row then shows
        // it as bound.
        weChatAnswers("0a1b2c");
        await(() -> "已绑定".contentEquals(asa.binding.wechatBind.tvSettingValue.getText()));
        asa.binding.wechatBind.getRoot().performClick();
        tap("取消");
        // settle() gives a cancelled unbind the chance to reach the server if one were sent, so
        // the unchanged value means something.
        settle();
        assertEquals("已绑定", asa.binding.wechatBind.tvSettingValue.getText().toString());
        asa.binding.wechatBind.getRoot().performClick();
        // Only the confirm button unbinds.
        tap("确定");
        await(() -> "未绑定".contentEquals(asa.binding.wechatBind.tvSettingValue.getText()));
    }

    @Test
    public void deletesTheAccount() {
        AccountSettingActivity asa = settings(PHONE);
        asa.binding.userDelete.getRoot().performClick();
        LogOffActivity logOff = next(asa, LogOffActivity.class);
        logOff.binding.btLogOff.performClick();
        tap("确定注销");
        // Deleting the account empties the token; the log-off screen then starts the shell.
        await(() -> SystemConst.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(logOff).getNextStartedActivity().getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etPhone.setText(PHONE);
        login.binding.etPassword.setText("123456");
        login.binding.btLogin.performClick();
        // The deleted account's old details are refused with the wrong account-or-password toast.
        await(() -> "账号或密码错误".equals(toast()));
    }

    @Test
    public void logsOutToTheShell() {
        AccountSettingActivity asa = settings(PHONE);
        asa.binding.btLogout.performClick();
        tap("退出");
        // tap() already drained the looper, so logging out has cleared the token to empty and the
        // user type to 0 without any wait.
        assertEquals("", SystemConst.getToken());
        assertEquals(0, SystemConst.getUserType());
        assertEquals(MainActivity.class.getName(), shadowOf(asa).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyKeepsResumeLabels() {
        // A company account, which has the resume-label row.
        AccountSettingActivity asa = settings("13800000002");
        asa.binding.resumeLabel.getRoot().performClick();
        ResumeLabelActivity labels = next(asa, ResumeLabelActivity.class);
        // Five seeded labels are listed; an added label becomes the sixth child.
        await(() -> labels.binding.lv.getChildCount() == 5);
        labels.binding.etLabel.setText("待面试");
        labels.binding.btAdd.performClick();
        await(() -> labels.binding.lv.getChildCount() == 6);
        assertEquals("待面试", ((android.widget.TextView) labels.binding.lv.getChildAt(5)).getText().toString());
        // Tapping the first label offers deletion; afterwards the former second label comes first.
        labels.binding.lv.getChildAt(0).performClick();
        tap("删除");
        await(() -> labels.binding.lv.getChildCount() == 5);
        assertEquals("吃苦耐劳", ((android.widget.TextView) labels.binding.lv.getChildAt(0)).getText().toString());
    }
}
