package protocol;

import com.njly.gmckmnq.R;

/**
 * Shows the privacy policy, scrollable.
 */
public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected int textId() {
        return R.string.privacy_policy;
    }
}
