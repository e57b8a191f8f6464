/*
 * Checks the purchase lock on chapters 2 to 5 through BillingClient's test hooks. While the user
 * has not paid, every tap on a locked chapter starts a purchase flow and the screen stays where it
 * is. A purchase owned before launch, or completed in a flow, removes the locks from the buttons
 * and drawer rows and lists the paid pages. Consuming the purchase makes the user unpaid again.
 * Each lock check looks at the buttons and at drawer groups 3 to 6 together.
 */
package landator.com.mibox2;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import landator.com.mibox2.billing.BookBillingManager;
import landator.com.mibox2.home.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends GuideTestBase {

    /**
     * Same order as drawer groups 3 to 6, which assertLocks pairs with each button as 3 + i.
     */
    private static final int[] PAID_BUTTONS = {R.id.bt_chap2, R.id.bt_chap3, R.id.bt_chap4, R.id.bt_chap5};

    /** The chapter 2 to 5 buttons in this view, and the drawer's chapter 2 to 5 entries. */
    private static void assertLocks(boolean locked, View buttons, MainActivity activity) {
        ExpandableListView list = drawerList(activity);
        for (int i = 0; i < PAID_BUTTONS.length; i++) {
            Button button = buttons.findViewById(PAID_BUTTONS[i]);
            assertEquals(button.getText().toString(), locked, button.getCompoundDrawables()[2] != null);
            // A null convertView makes the adapter build a fresh row, so the row reflects the
            // adapter's current lock setting.
            TextView row = (TextView) list.getExpandableListAdapter().getGroupView(3 + i, false, null, list);
            assertEquals(row.getText().toString(), locked, row.getCompoundDrawables()[2] != null);
        }
    }

    private static void assertPaidPagesListed(MainActivity activity) {
        ExpandableListAdapter drawer = drawerList(activity).getExpandableListAdapter();
        for (int chapter = 2; chapter <= 5; chapter++) {
            // Chapter n is drawer group n + 1, after Home and About: chapter 4 is group 5, with 15
            // pages.
            assertEquals(PAGES[chapter - 1], drawer.getChildrenCount(chapter + 1));
        }
        // Child 14 of group 5 is the title of chapter 4's last page.
        assertEquals("Page 15", drawer.getChild(5, 14));
    }

    @Test
    public void lockedChaptersStartThePurchaseFlowAndStayLockedWhileUnpaid() {
        MainActivity activity = start();
        for (int id : PAID_BUTTONS) {
            click(activity, id);
        }
        // The first home screen is no fragment, so null means no chapter was opened.
        assertNull(shownFragment(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_scroll).getVisibility());
        ExpandableListAdapter drawer = drawerList(activity).getExpandableListAdapter();
        assertLocks(true, activity.getWindow().getDecorView(), activity);

        for (int group = 3; group <= 6; group++) {
            clickDrawerGroup(activity, group);
            // While unpaid, a locked chapter lists no pages to expand.
            assertEquals(0, drawer.getChildrenCount(group));
        }
        assertNull(shownFragment(activity));

        clickDrawerGroup(activity, 0);
        View home = shownFragment(activity).getView();
        for (int id : PAID_BUTTONS) {
            home.findViewById(id).performClick();
            idle();
        }
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        assertLocks(true, home, activity);
        // Four home buttons, four drawer groups and four HomeFragment buttons make 12 taps, each
        // starting one flow for "chapters".
        assertEquals(Collections.nCopies(12, "chapters"), BillingClient.flowSkusForTest());
    }

    @Test
    public void chaptersOwnedAtStartAreUnlockedListedAndOpen() throws Exception {
        // Owned before start(), so the purchase is already there when the activity starts.
        BillingClient.ownForTest(app(), "chapters");
        MainActivity activity = start();
        assertLocks(false, activity.getWindow().getDecorView(), activity);
        assertPaidPagesListed(activity);

        click(activity, R.id.bt_chap2);
        assertEquals("Chapter 2", title(activity));
        assertEquals("Page 1 of 7", pageCounter(activity, 0));

        for (int chapter = 2; chapter <= 5; chapter++) {
            int pages = PAGES[chapter - 1];
            // Opens the last page: for chapter 4 that is group 5, child 14, giving "Page 15 of 15"
            // and page number 14.
            clickDrawerChild(activity, chapter + 1, pages - 1);
            assertEquals("Chapter " + chapter, title(activity));
            assertEquals(pages, pager(activity).getAdapter().getCount());
            assertEquals("Page " + pages + " of " + pages, pageCounter(activity, pages - 1));
            assertEquals(pages - 1, pageNumber(activity));
        }

        // The drawer's Home screen, restored after a turn.
        clickDrawerGroup(activity, 0);
        controller.recreate();
        idle();
        activity = controller.get();
        View home = shownFragment(activity).getView();
        assertLocks(false, home, activity);
        home.findViewById(R.id.bt_chap2).performClick();
        idle();
        assertEquals("Chapter 2", title(activity));
        // The purchase was owned from the start, so no tap in this test started a flow.
        assertTrue(BillingClient.flowSkusForTest().isEmpty());
    }

    @Test
    public void buyingInTheFlowUnlocksEverythingAndTheChapterThenOpens() {
        MainActivity activity = start();
        clickDrawerGroup(activity, 0);
        View home = shownFragment(activity).getView();
        // Set before the tap, so the flow that this tap starts ends in a purchase.
        BillingClient.completeNextFlowForTest();

        home.findViewById(R.id.bt_chap3).performClick();
        idle();

        // The tap that buys removes the locks but leaves the home screen showing.
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        assertEquals(Collections.singletonList("chapters"), BillingClient.flowSkusForTest());
        assertLocks(false, home, activity);
        assertPaidPagesListed(activity);

        home.findViewById(R.id.bt_chap3).performClick();
        idle();
        // Still one flow: the second tap, now paid, opens the chapter without starting another.
        assertEquals(Collections.singletonList("chapters"), BillingClient.flowSkusForTest());
        assertEquals("Chapter 3", title(activity));
        assertEquals("Page 1 of 3", pageCounter(activity, 0));
    }

    @Test
    public void consumingThePurchaseMakesTheUserUnpaidAgain() throws Exception {
        String token = BillingClient.ownForTest(app(), "chapters").getPurchaseToken();
        MainActivity activity = start();
        // The billing manager is a private field, read by reflection.
        Field field = MainActivity.class.getDeclaredField("mBillingManager");
        field.setAccessible(true);
        BookBillingManager manager = (BookBillingManager) field.get(activity);
        assertTrue(manager.isPaidUser());

        manager.consumePurchase();

        assertFalse(manager.isPaidUser());
        // Response code 0 is BillingClient's OK.
        assertEquals("Purchase Token consumed; Token:" + token + ", response code:0",
                ShadowToast.getTextOfLatestToast());
        // Querying again must not bring the consumed purchase back.
        manager.queryPurchases();
        assertFalse(manager.isPaidUser());
    }
}
