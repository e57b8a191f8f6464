/*
 * Base for the Robolectric tests. Before each test it clears the billing test state and the static
 * fields through which the app's fragments share one instance; start() then launches MainActivity
 * from the package's launch intent. The other helpers find what is on screen and act on it: the
 * fragment in the content frame, the pager and its pages, and the drawer list. Each helper that
 * clicks then runs the main looper, so fragment transactions and other posted work finish before
 * the test asserts.
 */
package landator.com.mibox2;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as the launcher does, with the app's shared instances and billing reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class GuideTestBase {

    /**
     * Page counts of chapters 1 to 6, indexed by chapter minus 1. They must match the
     * ChapterNPageMFragment classes and the fragment_chapterN_pageM layouts, or Class.forName and
     * the layout lookup fail.
     */
    static final int[] PAGES = {3, 7, 3, 15, 9, 4};

    /**
     * Kept so tests can recreate or destroy the activity that start() built.
     */
    protected ActivityController<MainActivity> controller;

    @Before
    public void resetSharedState() throws Exception {
        BillingClient.resetForTest();
        // The fragments are singletons that outlive one activity; each test starts without them.
        String base = "landator.com.mibox2.";
        resetSingleton(base + "home.HomeFragment");
        resetSingleton(base + "aboutguide.AboutGuideFragment");
        resetSingleton(base + "copyright.CopyrightFragment");
        for (int n = 1; n <= 6; n++) {
            resetSingleton(base + "chapter" + n + ".Chapter" + n + "Fragment");
            // For chapter 4, PAGES[3] is 15, so Chapter4Page1Fragment to Chapter4Page15Fragment
            // are reset.
            for (int m = 1; m <= PAGES[n - 1]; m++) {
                resetSingleton(base + "chapter" + n + ".Chapter" + n + "Page" + m + "Fragment");
            }
        }
    }

    private static void resetSingleton(String className) throws Exception {
        Class<?> type = Class.forName(className);
        for (Field field : type.getDeclaredFields()) {
            // Only fields whose declared type is exactly this class, such as
            // Chapter1Fragment.chapterFragment, are cleared; other statics keep their values.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                // Needed because the fields are private.
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    protected MainActivity start() {
        Context context = app();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs the tasks on the main looper that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Fragment shownFragment(MainActivity activity) {
        // Null while no fragment is in the frame, as on the first home screen, where home_scroll
        // is shown instead.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_pager_frame);
    }

    protected static String title(MainActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /** The action bar says this title, over this screen, with the home buttons hidden. */
    protected static void assertScreen(MainActivity activity, String title, Class<?> screen) {
        assertEquals(title, title(activity));
        assertEquals(screen, shownFragment(activity).getClass());
        assertEquals(View.GONE, activity.findViewById(R.id.home_scroll).getVisibility());
    }

    /** The view of the open chapter's page at this pager position. */
    protected static View pageView(MainActivity activity, int position) {
        // Uses FragmentPagerAdapter's tag with the item id, which defaults to the position. Only
        // pages the pager has built can be found, so a page it has not built gives a
        // NullPointerException.
        return shownFragment(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_container + ":" + position).getView();
    }

    protected static String pageCounter(MainActivity activity, int position) {
        return ((TextView) pageView(activity, position).findViewById(R.id.tv_pageno)).getText().toString();
    }

    /** The page that the open chapter's own getPageNumber reports. */
    protected static int pageNumber(MainActivity activity) throws Exception {
        Fragment chapter = shownFragment(activity);
        // Found by reflection so any chapter class with a public getPageNumber works; the int
        // comes back boxed.
        return (Integer) chapter.getClass().getMethod("getPageNumber").invoke(chapter);
    }

    protected static ViewPager pager(MainActivity activity) {
        return shownFragment(activity).getView().findViewById(R.id.viewpager_container);
    }

    /** Lets the drawer's slide run to its end: nothing draws here, and drawing drives it. */
    protected static void settleDrawer(MainActivity activity) {
        View drawer = activity.findViewById(R.id.drawer_layout);
        // Thirty steps of 20 ms give the slide 600 ms of looper time, each step followed by a
        // computeScroll to move it on.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /** Taps the toolbar's menu (hamburger) icon. */
    protected static void tapMenuIcon(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the navigation icon is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    protected static boolean drawerOpen(MainActivity activity) {
        // Settled first, so a slide still running reports where it ends.
        settleDrawer(activity);
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    protected static ExpandableListView drawerList(MainActivity activity) {
        return activity.findViewById(R.id.left_drawer);
    }

    protected static void clickDrawerGroup(MainActivity activity, int group) {
        ExpandableListView list = drawerList(activity);
        // The group index is turned into a flat position, since flat positions shift when groups
        // above are expanded.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        idle();
    }

    protected static void clickDrawerChild(MainActivity activity, int group, int child) {
        ExpandableListView list = drawerList(activity);
        // A child of a collapsed group has no flat position, so the group is expanded first.
        list.expandGroup(group);
        list.performItemClick(null,
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        idle();
    }

    protected static void click(MainActivity activity, int viewId) {
        // Takes the first view with that id in the activity's hierarchy.
        activity.findViewById(viewId).performClick();
        idle();
    }
}
