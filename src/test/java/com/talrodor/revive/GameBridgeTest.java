/*
 * Robolectric tests of the bridge calls that the game's JS makes into Utils, TapTapSdk and
 * TapAdnSdk. Each test calls bridge methods, lets the main looper run, and compares the scripts
 * the engine stub logged under Cocos2dxJS. Before each test, the static singletons and the sign-in
 * stub's saved token and profile are cleared. The account is also set with no openid, so a login
 * cancels until a test supplies one.
 */
package com.talrodor.revive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.taptap.sdk.TapLoginHelper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import protocol.ExitTrap;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * Expected scripts for a finished InitSdk and for a login as the account id1, img, Ann, u1,
     * with the fields joined by commas in that order.
     */
    private static final String INIT = "window.SdkInitFinish()";
    private static final String LOGIN = "window.onTapTapLogin('id1,img,Ann,u1')";
    private AppActivity activity;

    @Before
    public void startGame() throws Exception {
        // These statics outlive a single test in the same JVM, so they are reset here; building
        // AppActivity below sets mainActivity again in its onCreate.
        Utils.mainActivity = null;
        TapTapSdk.instance = null;
        TapAdnSdk.instance = null;
        // TapLoginHelper keeps the last token and profile in private static fields; reflection
        // clears them so that a login from an earlier test cannot count as a stored one.
        for (String name : new String[] {"currentAccessToken", "currentProfile"}) {
            Field field = TapLoginHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        account(null, "img", "Ann", "u1");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void account(String openid, String avatar, String name, String unionid) {
        // The property is cleared rather than set empty; the sign-in stub cancels on either.
        if (openid == null) {
            System.clearProperty("taptap.openid");
        } else {
            System.setProperty("taptap.openid", openid);
        }
        System.setProperty("taptap.avatar", avatar);
        System.setProperty("taptap.name", name);
        System.setProperty("taptap.unionid", unionid);
    }

    /** Lets the GL thread run, then gives every script that reached the JS so far. */
    private static List<String> js() {
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog keeps every entry of the test, so each call returns the whole list so far;
        // calls whose result is ignored only serve to run the looper.
        return ShadowLog.getLogsForTag("Cocos2dxJS").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Afterwards INIT and LOGIN are logged and the sign-in stub holds a token and profile for id1.
     */
    private void signIn() {
        Utils.InitSdk();
        js();
        account("id1", "img", "Ann", "u1");
        TapTapSdk.taptapLogin();
        js();
    }

    @Test
    public void initSdkNeedsTheGameActivity() {
        assertSame(activity, Utils.mainActivity);
        Utils.mainActivity = null;
        Utils.InitSdk();
        assertEquals(List.of(), js());
        assertEquals("mainActivity=null", ShadowLog.getLogsForTag("Utils").get(0).msg);

        Utils.mainActivity = activity;
        Utils.InitSdk();
        assertEquals(List.of(INIT), js());
    }

    @Test
    public void isnetworkReportsWhetherANetworkIsActive() {
        Utils.Isnetwork();
        js();
        // Robolectric's default active network makes the first call report '2'; after the active
        // network is set to null, the second call reports '1'.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Utils.Isnetwork();
        assertEquals(List.of("window.onNetwork('2')", "window.onNetwork('1')"), js());
    }

    @Test
    public void openUrlStartsAView() {
        Utils.OpenURL("https://example.com/page");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/page"), intent.getData());
    }

    @Test
    public void exitEndsTheProcess() {
        // ExitTrap stops the System.exit and returns its status 0, while ShadowProcess only
        // records the kill of the test's own pid.
        assertEquals(Integer.valueOf(0), ExitTrap.exitStatus(Utils::Exit));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginIsInteractiveFirstThenFromStoredToken() {
        signIn();
        // With no openid the stub would cancel a new sign-in, so a second LOGIN shows that the
        // token and profile stored by the first login were used.
        account(null, "img", "Ann", "u1");
        TapTapSdk.taptapLogin();
        assertEquals(List.of(INIT, LOGIN, LOGIN), js());
    }

    @Test
    public void loginCancelAndEscaping() {
        Utils.InitSdk();
        js();
        // With no openid set, this first login cancels and gives window.onTapTapLogin() with no
        // argument.
        TapTapSdk.taptapLogin();
        js();
        // A quote, a backslash and a newline in the fields: the expected script puts a backslash
        // before each quote and backslash and writes the newline as \n, so O'Neil arrives as
        // O\'Neil and the JS string literal stays whole.
        account("id'1", "a\\b", "O'Neil", "u\n1");
        TapTapSdk.taptapLogin();
        assertEquals(List.of(INIT, "window.onTapTapLogin()", "window.onTapTapLogin('id\\'1,a\\\\b,O\\'Neil,u\\n1')"), js());
    }

    @Test
    public void antiAddictionRefusesBeforeLoginAndAllowsAfter() {
        Utils.InitSdk();
        js();
        TapTapSdk.antiAddiction1();
        assertEquals(List.of(INIT, "window.onAntiAddition('0')"), js());
        assertNull(TapAdnSdk.GetInstance().mainActivity);

        signIn();
        TapTapSdk.antiAddiction1();
        // js() returns the whole list, so the result of this call follows the three scripts logged
        // before it.
        assertEquals("window.onAntiAddition('ok')", js().get(3));
        assertNotNull(TapAdnSdk.GetInstance().tapAdNative);
    }

    @Test
    public void copyTextCopiesOpenid() {
        signIn();
        TapTapSdk.copyText();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("id1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showVideoRewardsOnCompletionAndClose() {
        signIn();
        // Anti-addiction has to pass after login first; that is the point at which TapAdnSdk gets
        // its ad loader, which ShowVideo uses.
        TapTapSdk.antiAddiction1();
        js();
        TapAdnSdk.ShowVideo();
        js();
        TapAdnSdk.ShowVideo();
        // Entries 0 to 2 are INIT, LOGIN and the anti-addiction ok. The next four come from the
        // two ShowVideo calls and must all be VideoPlayerType('1'), which follows from the ad
        // stub's full playback and reward.
        List<String> played = js().subList(3, 7);
        assertEquals(List.of("window.VideoPlayerType('1')", "window.VideoPlayerType('1')",
                "window.VideoPlayerType('1')", "window.VideoPlayerType('1')"), played);
    }

    @Test
    public void showVideoFailsWithoutNetwork() {
        signIn();
        TapTapSdk.antiAddiction1();
        js();
        // With no active network the ad stub's load fails at once, and the game gets
        // VideoPlayerType('2').
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TapAdnSdk.ShowVideo();
        assertEquals(List.of(INIT, LOGIN, "window.onAntiAddition('ok')", "window.VideoPlayerType('2')"), js());
    }
}
