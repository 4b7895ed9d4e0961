/*
 * Checks MainActivity's first screen: the consent dialog on a first launch, the five-second
 * delayed start on later launches, the age notice behind sl_button, and how each login result code
 * ends. Consent is kept through PrivacyUtil, so a test that needs a later launch starts
 * MainActivity once to store consent and then starts it again. Every path that starts everything
 * is checked with assertStarted. An exit shows up as ExitTrapped thrown out of the click or the
 * idling.
 */
package com.unity3d.jxgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.main.AppTestBase;
import com.game.main.R;
import com.mi.ad.MiSplashLandscapeAd;
import com.mi.privacy.MyPrivacyDialog;
import com.mi.privacy.PrivacyPolicyActivity;
import com.mi.utils.PrivacyUtil;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

public class FirstScreenTest extends AppTestBase {

    /**
     * Checks that the latest dialog is a showing MyPrivacyDialog before returning it, so a caller
     * fails at once when consent was already stored and no dialog came up.
     */
    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyPrivacyDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The start-up after consent: ad SDK, Umeng pre-init, and a login that opens the splash. */
    private static void assertStarted(MainActivity activity) {
        assertTrue(MiMoNewSdk.isInitialized());
        assertEquals("YOUR_UMENG_APPKEY", UMConfigure.getAppkey());
        assertEquals("Mi", UMConfigure.getChannel());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiSplashLandscapeAd.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndStartsEverything() {
        MainActivity activity = start(MainActivity.class);
        assertEquals("丛林历险记", activity.getTitle().toString());
        Dialog dialog = privacyDialog();
        dialog.onBackPressed();
        assertTrue("only a choice closes it", dialog.isShowing());

        // The consent state, the closed dialog and the start-up are all checked only after idle(),
        // once the click's effects have run.
        dialog.findViewById(R.id.base_okBtn).performClick();
        idle();

        assertTrue(PrivacyUtil.isPrivacyPolicyAgreed(activity));
        assertFalse(dialog.isShowing());
        assertStarted(activity);
    }

    @Test
    public void refuseFinishesAndEndsTheProcess() {
        MainActivity activity = start(MainActivity.class);

        // The refusal throws ExitTrapped out of performClick; afterwards nothing was stored and
        // neither SDK was set up.
        assertThrows(ExitTrapped.class, () -> privacyDialog().findViewById(R.id.base_cancelBtn).performClick());

        assertTrue(activity.isFinishing());
        assertFalse(PrivacyUtil.isPrivacyPolicyAgreed(activity));
        assertFalse(MiMoNewSdk.isInitialized());
        assertNull(UMConfigure.getAppkey());
    }

    @Test
    public void policyLinkOpensThePageThatCloses() throws Exception {
        MainActivity activity = start(MainActivity.class);
        TextView text = privacyDialog().findViewById(R.id.privacy_text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the bracketed policy title in the dialog
        // text.
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());

        spans[0].onClick(text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        // The policy page's intent is only recorded, so the page is started on its own to check
        // what it loads.
        PrivacyPolicyActivity page = start(PrivacyPolicyActivity.class);
        WebView container = page.findViewById(R.id.web_view_container);
        WebView web = (WebView) container.getChildAt(0);
        assertEquals("file:///android_asset/yszc.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream html = page.getAssets().open("yszc.html")) {
            // A first byte above zero shows that the asset exists and is not empty.
            assertTrue(html.read() > 0);
        }

        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        // Closing finishes the page and removes the web view from its container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void laterLaunchStartsAfterFiveSeconds() {
        // The first start stores consent but also shows the consent dialog; the reset drops that
        // dialog so the second launch can be checked for having none.
        PrivacyUtil.setPrivacyPolicyAgreed(true, start(MainActivity.class));
        ShadowDialog.reset();
        MainActivity activity = start(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        // Nothing has started at 4.9 s and everything has started at 5.1 s, so the delay is five
        // seconds from launch. Once the start has run, sl_button no longer brings up the notice.
        idleFor(4900);
        assertFalse(MiMoNewSdk.isInitialized());

        idleFor(200);
        assertStarted(activity);
        activity.findViewById(R.id.sl_button).performClick();
        assertNull("the notice would start everything again", ShadowDialog.getLatestDialog());
    }

    @Test
    public void ageNoticeShowsOnceAndItsOkStartsInsteadOfTheDelay() {
        PrivacyUtil.setPrivacyPolicyAgreed(true, start(MainActivity.class));
        ShadowDialog.reset();
        MainActivity activity = start(MainActivity.class);

        activity.findViewById(R.id.sl_button).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The notice is an AlertDialog with its own title. The reset after it lets the later click
        // be checked for a second dialog.
        assertEquals("适龄提示", shadowOf(notice).getTitle().toString());
        ShadowDialog.reset();
        // Six seconds is past the five-second delay, yet nothing starts while the notice is up;
        // its OK button does the start instead.
        idleFor(6000);
        assertFalse("the delayed start waits for the notice", MiMoNewSdk.isInitialized());
        activity.findViewById(R.id.sl_button).performClick();
        assertNull("the notice shows once", ShadowDialog.getLatestDialog());

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertStarted(activity);
    }

    @Test
    public void ageNoticeLeftWithBackStillStarts() {
        PrivacyUtil.setPrivacyPolicyAgreed(true, start(MainActivity.class));
        MainActivity activity = start(MainActivity.class);

        activity.findViewById(R.id.sl_button).performClick();
        // Leaving the notice with back still lets the delayed start run within the six seconds.
        ShadowDialog.getLatestDialog().onBackPressed();
        idleFor(6000);
        assertStarted(activity);
    }

    @Test
    public void ageNoticeClicksWithinFiveSecondsAreIgnored() {
        PrivacyUtil.setPrivacyPolicyAgreed(true, start(MainActivity.class));
        MainActivity activity = start(MainActivity.class);
        // The first click, at 6 s, comes after the delayed start. The second click, 3 s later,
        // shows nothing. The third, 5.1 s after the first but only 2.1 s after the ignored one,
        // shows the notice, so an ignored click does not restart the five seconds.
        idleFor(6000);
        activity.findViewById(R.id.sl_button).performClick();
        ShadowDialog.reset();
        MainActivity.startPending = true;

        idleFor(3000);
        activity.findViewById(R.id.sl_button).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        idleFor(2100);
        activity.findViewById(R.id.sl_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private MainActivity loginAnswers(int code) throws Exception {
        // loginCode is set through setStatic before the activity starts, so the login after
        // consent answers with that code.
        setStatic(MiCommplatform.class, "loginCode", code);
        MainActivity activity = start(MainActivity.class);
        privacyDialog().findViewById(R.id.base_okBtn).performClick();
        idle();
        return activity;
    }

    @Test
    public void loginSuccessOpensTheSplash() throws Exception {
        assertStarted(loginAnswers(0));
    }

    @Test
    public void loginCancelFinishesWithoutSplash() throws Exception {
        // With -12 the screen finishes and starts nothing; with -18006 it stays open.
        MainActivity activity = loginAnswers(-12);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginInProgressStays() throws Exception {
        MainActivity activity = loginAnswers(-18006);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginFailureToastsThenExitsAfterTwoSeconds() throws Exception {
        // For both codes the failure toast shows, and the exit comes between 1.9 and 2.1 s later.
        for (int code : new int[]{-102, -1}) {
            ShadowToast.reset();
            MainActivity activity = loginAnswers(code);
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            idleFor(1900);
            assertFalse(activity.isFinishing());
            assertThrows(ExitTrapped.class, () -> idleFor(200));
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Consent is cleared so that the next round's loginAnswers finds the consent dialog
            // again.
            PrivacyUtil.setPrivacyPolicyAgreed(false, activity);
        }
    }
}
