/*
 * Checks that Feedback and Rate us, from the home buttons and from drawer groups 9 and 8, each
 * start the expected outgoing intent. Robolectric records started intents in order, and
 * getNextStartedActivity takes the oldest one off. So the check after the drawer click sees only
 * the intent that click started.
 */
package landator.com.mibox2;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackAndRateTest extends GuideTestBase {

    private static void assertFeedbackEmail(Intent email) {
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // ACTION_SENDTO with a mailto URI is answered only by email apps; the addresses go in the
        // EXTRA_EMAIL extra.
        assertEquals("mailto", email.getData().getScheme());
        assertArrayEquals(new String[]{app().getString(R.string.feedback_email_TO)},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app().getString(R.string.feedback_email_Subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app().getString(R.string.feedback_email_body), email.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertStorePage(Intent rate) {
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store URI names the app's package id.
        assertEquals("market://details?id=landator.com.mibox2", rate.getDataString());
    }

    @Test
    public void feedbackComposesTheEmailFromTheHomeButtonAndTheDrawer() {
        MainActivity activity = start();
        click(activity, R.id.bt_feedback);
        assertFeedbackEmail(shadowOf(activity).getNextStartedActivity());

        clickDrawerGroup(activity, 9);
        assertFeedbackEmail(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateUsOpensTheStorePageFromTheHomeButtonAndTheDrawer() {
        MainActivity activity = start();
        click(activity, R.id.bt_rateus);
        assertStorePage(shadowOf(activity).getNextStartedActivity());

        clickDrawerGroup(activity, 8);
        assertStorePage(shadowOf(activity).getNextStartedActivity());
    }
}
