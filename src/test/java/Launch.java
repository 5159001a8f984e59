/*
 * Walks the whole start path in one Robolectric run. It resolves the manifest's launcher activity,
 * prints the consent text and taps agree. It then builds the game activity from the intent that
 * agreeing started. Finally it calls each bridge entry point in turn and prints the scripts each
 * one sent to the JS, the copied clipboard text and the opened URL.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.njly.gmckmnq.R;
import com.talrodor.revive.TapAdnSdk;
import com.talrodor.revive.TapTapSdk;
import com.talrodor.revive.Utils;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The start example (see README): Robolectric plays the launcher and the engine plays the game's JS.
 * Not one of the tests; run it alone with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Number of Cocos2dxJS log entries already printed, so that each printJs call prints only the
     * entries added since the last one.
     */
    private int printed;

    private void printJs() {
        // Runs the runnables posted to the main looper, which the engine stub uses as the GL
        // thread, so pending scripts reach the log before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag("Cocos2dxJS");
        for (; printed < scripts.size(); printed++) {
            System.out.println("JS: " + scripts.get(printed).msg);
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the manifest's launch intent, so the run starts at
        // whichever activity the app really starts with.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity pre = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launched: " + launcher.getName());
        System.out.println("Consent: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtContent)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The game activity gets the very intent that the launcher started when agree was tapped.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, shadowOf(pre).getNextStartedActivity()).setup().get();
        System.out.println("Started: " + game.getClass().getName());

        Utils.InitSdk();
        printJs();
        Utils.Isnetwork();
        printJs();
        TapTapSdk.taptapLogin();
        printJs();
        TapTapSdk.antiAddiction1();
        printJs();
        TapAdnSdk.ShowVideo();
        printJs();
        TapTapSdk.copyText();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("Clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
        // The page comes from the system property url, given on the command line as -Durl=...
        Utils.OpenURL(System.getProperty("url"));
        System.out.println("URL opened: " + shadowOf(game).getNextStartedActivity().getData());
    }
}
