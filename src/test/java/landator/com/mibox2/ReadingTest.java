package landator.com.mibox2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jsibbold.zoomage.ZoomageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import landator.com.mibox2.aboutguide.AboutGuideFragment;
import landator.com.mibox2.chapter1.Chapter1Fragment;
import landator.com.mibox2.chapter6.Chapter6Fragment;
import landator.com.mibox2.copyright.CopyrightFragment;
import landator.com.mibox2.home.HomeFragment;
import landator.com.mibox2.util.DrawableMapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends GuideTestBase {

    @Test
    public void menuIconOpensTheDrawerWithEntriesFreePagesAndLocks() {
        MainActivity activity = start();
        assertFalse(drawerOpen(activity));

        tapMenuIcon(activity);
        assertTrue(drawerOpen(activity));

        ExpandableListAdapter adapter = drawerList(activity).getExpandableListAdapter();
        String[] headers = {"Home", "About this Guide", "Chapter 1", "Chapter 2", "Chapter 3", "Chapter 4",
                "Chapter 5", "Chapter 6", "Rate us", "Feedback", "Copyright"};
        // While unpaid, only the free chapters list pages: chapter 1 in group 2 has 3 and chapter
        // 6 in group 7 has 4.
        int[] children = {0, 0, 3, 0, 0, 0, 0, 4, 0, 0, 0};
        assertEquals(headers.length, adapter.getGroupCount());
        for (int group = 0; group < headers.length; group++) {
            assertEquals(headers[group], adapter.getGroup(group));
            assertEquals(headers[group], children[group], adapter.getChildrenCount(group));
            TextView row = (TextView) adapter.getGroupView(group, false, null, drawerList(activity));
            // Groups 3 to 6, chapters 2 to 5, carry the lock.
            assertEquals(headers[group], group >= 3 && group <= 6, row.getCompoundDrawables()[2] != null);
        }
        // Group 2, child 2 is chapter 1's third page title; group 7, child 3 is chapter 6's
        // fourth.
        assertEquals(activity.getString(R.string.chapter1_page3), adapter.getChild(2, 2));
        assertEquals(activity.getString(R.string.chapter6_page4), adapter.getChild(7, 3));
    }

    @Test
    public void freeChaptersOpenWithPageCountersAndSwipe() throws Exception {
        MainActivity activity = start();

        click(activity, R.id.bt_chap1);
        assertScreen(activity, "Chapter 1", Chapter1Fragment.class);
        assertEquals(3, pager(activity).getAdapter().getCount());
        assertEquals("Page 1 of 3", pageCounter(activity, 0));
        // The page shown, not the neighbour that the pager builds ahead of time.
        assertEquals(0, pageNumber(activity));

        // Without smooth scrolling, the move finishes within this call.
        pager(activity).setCurrentItem(1, false);
        idle();
        assertEquals("Page 2 of 3", pageCounter(activity, 1));
        assertEquals(1, pageNumber(activity));
        // The page swiped away is shrunk and faded by ZoomOutPageTransformer; the new one is whole.
        assertEquals(0.85f, pageView(activity, 0).getScaleX(), 0.001f);
        // Page 0 now sits at position -1, a distance of 1, so its alpha is 1 - (1 - 0.5) = 0.5 and
        // its scale 1 - 0.15 = 0.85; page 1 at position 0 keeps an alpha of 1.
        assertEquals(0.5f, pageView(activity, 0).getAlpha(), 0.001f);
        assertEquals(1f, pageView(activity, 1).getAlpha(), 0.001f);

        // Group 7, child 0 opens chapter 6 at its first page.
        clickDrawerChild(activity, 7, 0);
        assertScreen(activity, "Chapter 6", Chapter6Fragment.class);
        assertEquals(4, pager(activity).getAdapter().getCount());
        assertEquals("Page 1 of 4", pageCounter(activity, 0));

        // Left open, it opens on that page again after Back and a new start.
        activity.onBackPressed();
        // Torn down after Back. start() then builds a new activity without resetSharedState
        // running again, so the shared fragment instances carry over.
        controller.pause().stop().destroy();
        activity = start();
        click(activity, R.id.bt_chap6);
        assertEquals(0, pager(activity).getCurrentItem());
    }

    @Test
    public void pageTitleInTheDrawerOpensThatPage() {
        MainActivity activity = start();
        tapMenuIcon(activity);

        // Chapter 1's third title, position 2.
        clickDrawerChild(activity, 2, 2);

        // Picking a page closes the drawer.
        assertFalse(drawerOpen(activity));
        assertEquals("Chapter 1", title(activity));
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals("Page 3 of 3", pageCounter(activity, 2));

        // The chapter showing now, then left on page 2 and picked again.
        clickDrawerChild(activity, 2, 1);
        assertEquals(1, pager(activity).getCurrentItem());
        clickDrawerGroup(activity, 0);
        // Picked from Home after being left on position 1, the chapter opens on the page picked,
        // 0, not on the one it was left on.
        clickDrawerChild(activity, 2, 0);
        assertEquals(0, pager(activity).getCurrentItem());
        assertEquals("Page 1 of 3", pageCounter(activity, 0));

        // Left on page 3 of chapter 6, turned, and picked again.
        clickDrawerChild(activity, 7, 2);
        // The turn happens with chapter 6 on position 2; the later pick of position 0 must win.
        controller.recreate();
        idle();
        activity = controller.get();
        clickDrawerChild(activity, 7, 0);
        assertEquals("Chapter 6", title(activity));
        assertEquals(0, pager(activity).getCurrentItem());
    }

    @Test
    public void tappingAPictureShowsItFullScreen() {
        MainActivity activity = start();
        click(activity, R.id.bt_chap1);

        // Pictures are found by their tag, which is also the key the display activity receives.
        pageView(activity, 0).findViewWithTag("f1_1_mi_box").performClick();

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("f1_1_mi_box", shown.getStringExtra(DisplayImageActivity.IMG_TAG));
        assertShows(shown, R.drawable.f1_1_mi_box);
        // The one key whose drawable has another name.
        shown.putExtra(DisplayImageActivity.IMG_TAG, "chap4_step20");
        assertShows(shown, R.drawable.chapter4_step20_large);
    }

    private void assertShows(Intent intent, int drawableId) {
        // A separate activity built from the intent; setup() gets its view to the point of showing
        // the picture.
        DisplayImageActivity display = Robolectric.buildActivity(DisplayImageActivity.class, intent).setup().get();
        ZoomageView zoomage = display.findViewById(R.id.myZoomageView);
        Bitmap shown = ((BitmapDrawable) zoomage.getDrawable()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(display.getResources(), drawableId);
        // sameAs compares the size, the config and every pixel of the two bitmaps.
        assertTrue(expected.sameAs(shown));
    }

    @Test
    public void everyPictureKeyIsOnAPageOfItsChapterAndOpensFullScreen() {
        MainActivity activity = start();
        String[] prefixes = {"f1_", "chap2_", "chap3_", "chap4_", "chap5_", "f6_"};
        DrawableMapper mapper = new DrawableMapper(activity);
        // A key seen twice makes keys.add return false and fails the check, so keys must be unique
        // across all pages.
        Set<String> keys = new HashSet<>();
        for (int n = 1; n <= 6; n++) {
            for (int m = 1; m <= PAGES[n - 1]; m++) {
                String layout = "fragment_chapter" + n + "_page" + m;
                ViewGroup page = (ViewGroup) LayoutInflater.from(activity).inflate(
                        activity.getResources().getIdentifier(layout, "layout", activity.getPackageName()), null);
                int pictures = 0;
                // Only direct children of the page's root are checked.
                for (int i = 0; i < page.getChildCount(); i++) {
                    if (!(page.getChildAt(i) instanceof ImageView)) {
                        continue;
                    }
                    ImageView picture = (ImageView) page.getChildAt(i);
                    String key = (String) picture.getTag();
                    assertTrue(layout + " " + key, key.startsWith(prefixes[n - 1]) && keys.add(key));
                    // getDrawable throws for an id that names no drawable, so each key must map to
                    // one.
                    assertNotNull(key, activity.getResources().getDrawable(mapper.getDrawableId(key)));
                    picture.performClick();
                    // The click on the detached, inflated view must still start the display
                    // activity with this key.
                    assertEquals(key, shadowOf(activity).getNextStartedActivity()
                            .getStringExtra(DisplayImageActivity.IMG_TAG));
                    pictures++;
                }
                // Each page must show at least one picture.
                assertTrue(layout, pictures > 0);
            }
        }
        // 61 distinct keys across the 41 pages.
        assertEquals(61, keys.size());
    }

    @Test
    public void aboutFromItsHomeButtonAndCopyrightFromTheDrawer() {
        MainActivity activity = start();

        click(activity, R.id.bt_about_guide);
        assertScreen(activity, "About this Guide", AboutGuideFragment.class);

        tapMenuIcon(activity);
        clickDrawerGroup(activity, 10);
        assertFalse(drawerOpen(activity));
        assertScreen(activity, "Copyright", CopyrightFragment.class);
    }

    @Test
    public void copyrightFromItsHomeButtonAndAboutFromTheDrawer() {
        MainActivity activity = start();

        click(activity, R.id.bt_copyrights);
        assertScreen(activity, "Copyright", CopyrightFragment.class);

        tapMenuIcon(activity);
        // Group 1 is About this Guide.
        clickDrawerGroup(activity, 1);
        assertFalse(drawerOpen(activity));
        assertScreen(activity, "About this Guide", AboutGuideFragment.class);
    }

    @Test
    public void drawerHomeShowsHomeFragmentWhoseButtonsReachTheSameScreens() {
        MainActivity activity = start();
        int[] buttons = {R.id.bt_about_guide, R.id.bt_chap1, R.id.bt_chap6, R.id.bt_copyrights};
        String[] titles = {"About this Guide", "Chapter 1", "Chapter 6", "Copyright"};
        for (int i = 0; i < buttons.length; i++) {
            tapMenuIcon(activity);
            // Each turn returns to Home through the drawer, so every button is tapped on
            // HomeFragment rather than on the first home screen.
            clickDrawerGroup(activity, 0);
            assertFalse(drawerOpen(activity));
            assertScreen(activity, activity.getString(R.string.app_name), HomeFragment.class);

            shownFragment(activity).getView().findViewById(buttons[i]).performClick();
            idle();
            assertEquals(titles[i], title(activity));
        }

        // The shared Home screen serves the activity that runs now: after a turn, and after Back
        // and a new start. It holds on to no activity turned away from.
        WeakReference<MainActivity> turnedAway = new WeakReference<>(activity);
        // Drops the test's own reference, so only references held by the app can keep the old
        // activity alive.
        activity = null;
        controller.recreate();
        idle();
        // System.gc is only a request, so it is repeated up to 20 times until the reference
        // clears.
        for (int i = 0; i < 20 && turnedAway.get() != null; i++) {
            System.gc();
        }
        assertNull(turnedAway.get());
        openChapter6FromDrawerHome(controller.get());
        controller.get().onBackPressed();
        // Back, then a full teardown; start() then builds a new activity, while the shared Home
        // fragment is not reset.
        controller.pause().stop().destroy();
        openChapter6FromDrawerHome(start());
    }

    private static void openChapter6FromDrawerHome(MainActivity activity) {
        clickDrawerGroup(activity, 0);
        shownFragment(activity).getView().findViewById(R.id.bt_chap6).performClick();
        idle();
        assertScreen(activity, "Chapter 6", Chapter6Fragment.class);
    }

    @Test
    public void recreatingKeepsTitleHiddenHomeAndPageCounters() {
        MainActivity activity = start();
        click(activity, R.id.bt_chap1);
        // Chapter 1 is left on its second page before the turn.
        pager(activity).setCurrentItem(1, false);
        idle();

        controller.recreate();
        idle();
        MainActivity recreated = controller.get();

        assertScreen(recreated, "Chapter 1", Chapter1Fragment.class);
        assertEquals(1, pager(recreated).getCurrentItem());
        // Pages 1 and 2 of the restored pager both have views, so both counters can be read.
        assertEquals("Page 1 of 3", pageCounter(recreated, 0));
        assertEquals("Page 2 of 3", pageCounter(recreated, 1));
    }
}
