/*
 * Shows the string resource named by textId in a TextView inside a ScrollView, which is the whole
 * screen; a subclass overrides textId to show another text, as PrivacyPolicyActivity does.
 */
package protocol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.njly.gmckmnq.R;

/**
 * Shows the user agreement, scrollable.
 */
public class TermsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(textId());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    protected int textId() {
        return R.string.user_agreement;
    }
}
