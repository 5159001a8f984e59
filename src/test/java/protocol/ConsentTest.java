/*
 * Robolectric tests of the first-launch consent flow: HGPreActivity is built, and the dialog it
 * shows and that dialog's text view are taken from ShadowDialog. The tests check that the text
 * names the app and colors the two document titles, and that Back and outside touches leave the
 * dialog open. They also check that agreeing saves consent and starts AppActivity, and that
 * declining exits the process. Each title's link must open its own text screen.
 */
package protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.njly.gmckmnq.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private Activity activity;
    private Dialog dialog;
    private TextView txtContent;

    @Before
    public void launch() {
        // Robolectric gives each test fresh preferences, so the saved consent starts false and the
        // dialog is shown.
        activity = Robolectric.buildActivity(HGPreActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        txtContent = dialog.findViewById(R.id.txtContent);
    }

    @Test
    public void firstLaunchShowsConsentThatOnlyItsButtonsClose() {
        assertTrue(dialog instanceof HGPreDlg && dialog.isShowing());
        Spanned text = (Spanned) txtContent.getText();
        assertTrue(text.toString().contains("《" + activity.getString(R.string.app_name) + "》"));
        for (String title : new String[] {"《用户服务协议》", "《隐私政策》"}) {
            int at = text.toString().indexOf(title);
            // The colored span must cover exactly the title, brackets included, from its index to
            // just past its last character.
            ForegroundColorSpan[] spans = text.getSpans(at, at + title.length(), ForegroundColorSpan.class);
            assertEquals(at, text.getSpanStart(spans[0]));
            assertEquals(at + title.length(), text.getSpanEnd(spans[0]));
        }
        // dispatchKeyEvent returns true while the dialog stays showing, so Back is consumed
        // without closing it.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeOpensGameAndNextLaunchSkipsConsent() {
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(SharedInfoService.getInstance(activity).getIsAgreeProtocol());
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());

        // On the second launch the saved flag skips the dialog: the latest dialog is still the
        // first one, and AppActivity is started directly.
        Activity next = Robolectric.buildActivity(HGPreActivity.class).setup().get();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(AppActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void declineFinishesAndEndsProcess() {
        // ExitTrap stops the decline button's System.exit and returns status 0, so the test JVM
        // keeps running.
        assertEquals(Integer.valueOf(0), ExitTrap.exitStatus(() -> dialog.findViewById(R.id.btnExit).performClick()));
        assertTrue(activity.isFinishing());
        assertFalse(SharedInfoService.getInstance(activity).getIsAgreeProtocol());
    }

    @Test
    public void linksOpenAgreementAndPolicy() {
        assertEquals(activity.getString(R.string.user_agreement), openLink("《用户服务协议》", TermsActivity.class));
        assertEquals(activity.getString(R.string.privacy_policy), openLink("《隐私政策》", PrivacyPolicyActivity.class));
    }

    /**
     * Finds the title in the consent text, clicks the ClickableSpan over it and checks that the
     * started intent targets screen. It then builds that screen from the intent and returns the
     * text of the TextView inside its ScrollView, the layout TermsActivity sets.
     */
    private String openLink(String title, Class<? extends Activity> screen) {
        Spanned text = (Spanned) txtContent.getText();
        int at = text.toString().indexOf(title);
        text.getSpans(at, at + title.length(), ClickableSpan.class)[0].onClick(txtContent);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        // android.R.id.content holds what setContentView set, here the ScrollView, whose single
        // child is the text view.
        ScrollView scroll = (ScrollView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }
}
