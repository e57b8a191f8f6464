/*
 * Checks the screen right after launch: the toolbar's title and navigation icon, the visible home
 * scroll, and the ten home buttons with their labels and locks.
 */
package landator.com.mibox2;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MainActivityTest extends GuideTestBase {

    @Test
    public void startShowsTheHomeScreenWithLockedChapters() {
        MainActivity activity = start();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_scroll).getVisibility());

        int[] buttons = {R.id.bt_about_guide, R.id.bt_chap1, R.id.bt_chap2, R.id.bt_chap3, R.id.bt_chap4,
                R.id.bt_chap5, R.id.bt_chap6, R.id.bt_rateus, R.id.bt_feedback, R.id.bt_copyrights};
        // Labels are compared character for character, so "Chapter 4." must keep its full stop.
        String[] labels = {"About this Guide", "Chapter 1", "Chapter 2", "Chapter 3", "Chapter 4.",
                "Chapter 5", "Chapter 6", "Rate us", "Feedback", "Copyright"};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            // Indexes 2 to 5 are Chapter 2 to Chapter 5, the paid chapters.
            boolean locked = i >= 2 && i <= 5;
            if (locked) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, where the lock sits.
                assertNotNull(labels[i], button.getCompoundDrawables()[2]);
            } else {
                assertNull(labels[i], button.getCompoundDrawables()[2]);
            }
        }
    }
}
