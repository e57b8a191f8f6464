/*
 * Hosts the guide's home screen, navigation drawer and chapter screens, and locks chapters 2 to 5
 * behind an in-app purchase. Home buttons, drawer entries and options-menu items all lead into
 * loadFragment(int, int), which sets the action bar title and either swaps a fragment into
 * content_pager_frame or opens the feedback email or store page. The hasPurchased flag is shared
 * by onClick, the drawer listeners and the drawer contents. It is read from BookBillingManager in
 * onCreate; the billing callback then sets it to true, clears the lock icons and rebuilds the
 * drawer with the paid pages. The home ScrollView is removed the first time a fragment is shown,
 * and that choice and the title survive recreation through the saved instance state.
 */
package landator.com.mibox2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import landator.com.mibox2.aboutguide.AboutGuideFragment;
import landator.com.mibox2.billing.BookBillingManager;
import landator.com.mibox2.chapter1.Chapter1Fragment;
import landator.com.mibox2.chapter2.Chapter2Fragment;
import landator.com.mibox2.chapter3.Chapter3Fragment;
import landator.com.mibox2.chapter4.Chapter4Fragment;
import landator.com.mibox2.chapter5.Chapter5Fragment;
import landator.com.mibox2.chapter6.Chapter6Fragment;
import landator.com.mibox2.copyright.CopyrightFragment;
import landator.com.mibox2.home.HomeFragment;
import landator.com.mibox2.submenu.ExpandListAdapter;
import landator.com.mibox2.util.EmailUtilities;

/**
 * Acting as its own navigation, home-button and click listener lets every entry point end in the
 * same loadFragment(int, int) switch.
 */
public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener,HomeFragment.HomeScreenButtonListener, View.OnClickListener {
private String TAG = MainActivity.class.getSimpleName() ;
    private ActionBar actionbar;
    /**
     * True while the home ScrollView is still shown. It becomes false once loadFragment removes
     * the view, and it is saved so the removal can be repeated after recreation.
     */
    private boolean showScrollView = true;
    //To help with in- app billing
    private BookBillingManager mBillingManager;
    /**
     * Unlock state for chapters 2 to 5. It starts from the billing manager's answer in onCreate
     * and is later only ever set to true, either by the billing callback or by the manual purchase
     * menu item.
     */
    private boolean hasPurchased = false;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private ScrollView mHomeScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
         mHomeScroll = findViewById(R.id.home_scroll);

        // Appends a period to the chapter 4 label read from the layout. Because the layout is
        // inflated anew on each onCreate, the period is added once per creation and does not pile
        // up across rotations.
        Button bt_chap4_txt = findViewById(R.id.bt_chap4);
        String chap4_txt_str = bt_chap4_txt.getText().toString();
        bt_chap4_txt.setText(chap4_txt_str + ".");

        /*Initialize and manage billing*/
        mBillingManager = new BookBillingManager(this, new BookBillingUpdates());

        // This call must follow the manager's construction, since hasPurchased() queries it. Its
        // result decides below whether the lock icons are removed and, in enableExpandableList,
        // whether the paid pages appear.
        hasPurchased = hasPurchased();

        setButtonsListener();

        if(hasPurchased){
            removeLockImageFromActivityButtons();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Read after setSupportActionBar so the action bar wraps the toolbar. The home-as-up
        // button then shows the menu icon, and onOptionsItemSelected turns that press into opening
        // the drawer.
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeAsUpIndicator(R.drawable.ic_menu);

        //Prepare Expandable List
        enableExpandableList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
         // Saves whether the home ScrollView is still shown, together with the current title, for
         // onRestoreInstanceState to read back.
         outState.putBoolean("showScrollView", showScrollView);
        String actionBarTitle = actionbar.getTitle().toString();
        outState.putString("actionBarTitle", actionBarTitle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring can only hide the ScrollView: a saved true leaves the freshly inflated one as
        // it is. A missing title key gives a null title.
        boolean showScrollView = savedInstanceState.getBoolean("showScrollView");
        if( !showScrollView ){
            mHomeScroll.setVisibility(View.GONE);
            mHomeScroll.removeAllViews();
            this.showScrollView = false;
        }
        //Set Title for ActionBar
        actionbar.setTitle(savedInstanceState.getString("actionBarTitle"));
    }

    /**********************************************************************************************/
    /*Set button listeners on activity buttons*/
    private void setButtonsListener() {
        // Every button routes to onClick in this activity, which applies the purchase lock before
        // any navigation.
        findViewById(R.id.bt_about_guide).setOnClickListener(this);
        findViewById(R.id.bt_chap1).setOnClickListener(this);
        findViewById(R.id.bt_chap2).setOnClickListener(this);
        findViewById(R.id.bt_chap3).setOnClickListener(this);
        findViewById(R.id.bt_chap4).setOnClickListener(this);
        findViewById(R.id.bt_chap5).setOnClickListener(this);
        findViewById(R.id.bt_chap6).setOnClickListener(this);
        findViewById(R.id.bt_rateus).setOnClickListener(this);
        findViewById(R.id.bt_feedback).setOnClickListener(this);
        findViewById(R.id.bt_copyrights).setOnClickListener(this);
    }

    /**
     * Clears all compound drawables on the chapter 2 to 5 buttons, removing the lock image along
     * with any other icon on them. Any exception is printed and ignored, so the unlock steps that
     * follow still run.
     */
    private void removeLockImageFromActivityButtons() {
    try {
        ((Button) findViewById(R.id.bt_chap2)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((Button) findViewById(R.id.bt_chap3)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((Button) findViewById(R.id.bt_chap4)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((Button) findViewById(R.id.bt_chap5)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

    } catch (Exception e) {
        e.printStackTrace();
    }
}

    private void loadFragment(Fragment fragment){
        // A fragment that is already visible is not replaced again, so tapping the current screen
        // once more does nothing.
        if( !fragment.isVisible() ){
            mHomeScroll.setVisibility(View.GONE);
            // The ScrollView's children are removed, not just hidden, so the home buttons stay
            // gone until the activity is recreated. showScrollView records this for
            // onSaveInstanceState.
            mHomeScroll.removeAllViews();
            this.showScrollView = false;
FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_pager_frame, fragment);
            // commitNow applies the replacement synchronously, so the fragment is attached by the
            // time this method returns.
            fragmentTransaction.commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        // android.R.id.home opens the drawer and returns at once. Every other item, known or not,
        // falls through to the superclass handler, whose result is returned.
        switch (item.getItemId()){
            case R.id.action_settings:
                    boolean vis = Chapter1Fragment.getInstance().isVisible();
                Toast.makeText(this, "Chapter 1 isVisible:" + vis, Toast.LENGTH_LONG).show();
                break;
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return returnVal;
            case R.id.action_rateus:
                //Open PlaySrore
                Intent rateUSAct = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=landator.com.mibox2"));
                startActivity(rateUSAct);
                break;
            case R.id.action_consume_purchase:
                mBillingManager.consumePurchase();
                break;
            case R.id.action_has_purchase:
                boolean hasPurchased = hasPurchased();
                Toast.makeText(this, "User purchased:" + hasPurchased, Toast.LENGTH_LONG).show();
                break;
            case R.id.action_purchase:
                purchase();
                break;
            case R.id.action_manual_purchase:
                // Sets the unlock state without going through billing, then repeats the same
                // unlock steps the billing callback performs.
                this.hasPurchased = true;
                removeLockImageFromActivityButtons();
                enableExpandableList();
                break;
            default:
                break;
        }
        returnVal = super.onOptionsItemSelected(item);
        return returnVal;
    }

    /*here we manage navigation Drawer Items Click*/
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Marks the item checked and closes the drawer, then passes the menu item id as a screen
        // code. An id that matches no case in loadFragment(int, int) only closes the drawer.
        item.setChecked(true);
        mDrawerLayout.closeDrawers();
        loadFragment(id, 0);
        return true;
    }

    public void sendFeedbackEmail(){
// Recipients, subject and body all come from string resources, so changing the feedback address
// needs no code change.
String[] recipients = {this.getResources().getString(R.string.feedback_email_TO)};
        String subject = this.getResources().getString(R.string.feedback_email_Subject);
        String emailBody = this.getResources().getString(R.string.feedback_email_body);
EmailUtilities.emailCompose(recipients, subject, emailBody, this);
    }

    public void rateUs(){
        //Open PlaySrore
        Intent mRateUs = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=landator.com.mibox2"));
        // The market: URI targets the store page for this package. startActivity throws
        // ActivityNotFoundException on a device with nothing that handles that URI.
        startActivity(mRateUs);
    }

    /*On home Screen button Click*/
    @Override
    public void onHomeScreenButtonClick(int buttonIdentifier) {
        // Home screen buttons reuse the same screen codes as the drawer.
        loadFragment(buttonIdentifier, 0);
    }

    /**
     * Each screen code sets the title and shows the matching fragment. FEEDBACK_EMAIL and RATE_US
     * instead start another app and leave the title and content as they are. An unknown code only
     * closes the drawer. Callers that want a particular page call showPage on the chapter fragment
     * after this returns.
     */
    public void loadFragment(int screenCode, int pageNo){
        mDrawerLayout.closeDrawers();

        switch (screenCode){
            case CHAPTER1: actionbar.setTitle("Chapter 1");
                loadFragment(Chapter1Fragment.getInstance());
                break;
            case CHAPTER2: actionbar.setTitle("Chapter 2");
                loadFragment(Chapter2Fragment.getInstance());
                break;
            case CHAPTER3: actionbar.setTitle("Chapter 3");
                loadFragment(Chapter3Fragment.getInstance());
                break;
            case CHAPTER4: actionbar.setTitle("Chapter 4");
                loadFragment(Chapter4Fragment.getInstance());
                break;
            case CHAPTER5: actionbar.setTitle("Chapter 5");
                loadFragment(Chapter5Fragment.getInstance());
                break;
            case CHAPTER6: actionbar.setTitle("Chapter 6");
                loadFragment(Chapter6Fragment.getInstance());
                break;
            case HOME:
                mDrawerLayout.closeDrawers();
                actionbar.setTitle(this.getResources().getString(R.string.app_name));
                HomeFragment homeFragment = HomeFragment.getInstance(this);
                // The unlock state is handed over before the transaction, because the billing
                // callback only updates a HomeFragment that is already shown.
                homeFragment.setHasPurchased(hasPurchased);
                loadFragment(homeFragment);
                break;
            case ABOUT_GUIDE: actionbar.setTitle("About this Guide");
                loadFragment(AboutGuideFragment.getInstance());
                break;
            case FEEDBACK_EMAIL: sendFeedbackEmail();
                break;
            case COPYRIGHT: actionbar.setTitle("Copyright");
                loadFragment(CopyrightFragment.getInstance());
                break;
            case RATE_US: rateUs();
            break;
        }
    }

private boolean hasPurchased(){
        // Asks the manager to refresh its purchases, then returns whatever isPaidUser reports at
        // that moment; callers store that value as the unlock state.
        mBillingManager.queryPurchases();
        return mBillingManager.isPaidUser();
}

    @Override
    public void purchase() {
    // Purchase results are handled in BookBillingUpdates, the listener handed to the manager in
    // onCreate.
    mBillingManager.initiatePurchaseFlow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // While locked, tapping chapter 2, 3, 4 or 5 starts the purchase flow instead of opening
        // the chapter. Chapters 1 and 6 and the other buttons always navigate.
        if(!hasPurchased && ((id == R.id.bt_chap2) || (id == R.id.bt_chap3)
                || (id == R.id.bt_chap4) || (id == R.id.bt_chap5)) ){
purchase();
        } else{
            switch (id){
                case R.id.bt_about_guide: loadFragment(ABOUT_GUIDE, 0); break;
                case R.id.bt_copyrights: loadFragment(COPYRIGHT, 0); break;
                case R.id.bt_rateus: loadFragment(RATE_US, 0); break;
                case R.id.bt_feedback: loadFragment(FEEDBACK_EMAIL, 0); break;
                case R.id.bt_chap1: loadFragment(CHAPTER1, 0); break;
                case R.id.bt_chap2: loadFragment(CHAPTER2, 0); break;
                case R.id.bt_chap3: loadFragment(CHAPTER3, 0); break;
                case R.id.bt_chap4: loadFragment(CHAPTER4, 0); break;
                case R.id.bt_chap5: loadFragment(CHAPTER5, 0); break;
                case R.id.bt_chap6: loadFragment(CHAPTER6, 0); break;
                default: break;
            }
        }
    }

    /*Book Billing actions*/
    private class BookBillingUpdates implements BookBillingManager.BookBillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
        }

        @Override
        public void onPurchasesUpdated(Purchase purchase) {
            // If the chapters were purchased, unlock them
            if ("chapters".equals(purchase.getSku())) {
                hasPurchased = true;
                removeLockImageFromActivityButtons();
                // Rebuilding the drawer after the flag is set makes prepareListData add the paid
                // chapter pages and gives the adapter no locks.
                enableExpandableList();
                // The Home screen showing may be one that the support library restored.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_pager_frame);
                if (shown instanceof HomeFragment) {
                    ((HomeFragment) shown).setHasPurchased(true);
                }
            }
        }

        @Override
        public void onConsumeFinished(String token, int result) {
        }
    }


/**
 * Drawer child data built by prepareListData, holding each chapter's page labels keyed by that
 * chapter's header string.
 */
HashMap<String, List<String>> listDataChild;
ArrayList<String> listDataHeader;
    ExpandableListView expListView;
    ExpandListAdapter listAdapter;

    private void prepareListData(List<String> listDataHeader, Map<String,
            List<String>> listDataChild, boolean addPaidPages) {
        listDataHeader.add(this.getResources().getString(R.string.txt_home));
        listDataHeader.add(this.getResources().getString(R.string.txt_about_guide));
        listDataHeader.add(this.getResources().getString(R.string.txt_chap1));
        listDataHeader.add(this.getResources().getString(R.string.txt_chap2));
        listDataHeader.add(this.getResources().getString(R.string.txt_chap3));
        listDataHeader.add(this.getResources().getString(R.string.txt_chap4));
        listDataHeader.add(this.getResources().getString(R.string.txt_chap5));
        listDataHeader.add(this.getResources().getString(R.string.txt_chap6));
        listDataHeader.add(this.getResources().getString(R.string.txt_rateus));
        listDataHeader.add(this.getResources().getString(R.string.txt_feedback));
        listDataHeader.add(this.getResources().getString(R.string.txt_copyright));

        // Adding child data
        List<String> chapter1PagesLbls = new ArrayList<String>();
        chapter1PagesLbls.add(this.getResources().getString(R.string.chapter1_page1));
        chapter1PagesLbls.add(this.getResources().getString(R.string.chapter1_page2));
        chapter1PagesLbls.add(this.getResources().getString(R.string.chapter1_page3));

        // Chapters 2 to 5 always get an entry in the map. Before purchase their lists stay empty,
        // so their groups expand to nothing.
        List<String> chapter2PagesLbls = new ArrayList<String>();
        List<String> chapter3PagesLbls = new ArrayList<String>();
        List<String> chapter4PagesLbls = new ArrayList<String>();
        List<String> chapter5PagesLbls = new ArrayList<String>();
        // If User has Purchased the Book - Load all subMenu under the paid chapters
       if(addPaidPages) {
           chapter2PagesLbls.add(this.getResources().getString(R.string.chapter2_page1));
           chapter2PagesLbls.add(this.getResources().getString(R.string.chapter2_page2));
           chapter2PagesLbls.add(this.getResources().getString(R.string.chapter2_page3));
           chapter2PagesLbls.add(this.getResources().getString(R.string.chapter2_page4));
           chapter2PagesLbls.add(this.getResources().getString(R.string.chapter2_page5));
           chapter2PagesLbls.add(this.getResources().getString(R.string.chapter2_page6));
           chapter2PagesLbls.add(this.getResources().getString(R.string.chapter2_page7));

           chapter3PagesLbls.add(this.getResources().getString(R.string.chapter3_page1));
           chapter3PagesLbls.add(this.getResources().getString(R.string.chapter3_page2));
           chapter3PagesLbls.add(this.getResources().getString(R.string.chapter3_page3));

           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page1));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page2));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page3));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page4));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page5));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page6));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page7));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page8));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page9));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page10));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page11));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page12));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page13));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page14));
           chapter4PagesLbls.add(this.getResources().getString(R.string.chapter4_page15));

           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page1));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page2));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page3));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page4));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page5));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page6));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page7));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page8));
           chapter5PagesLbls.add(this.getResources().getString(R.string.chapter5_page9));
       }

        List<String> chapter6PagesLbls = new ArrayList<String>();
        chapter6PagesLbls.add(this.getResources().getString(R.string.chapter6_page1));
        chapter6PagesLbls.add(this.getResources().getString(R.string.chapter6_page2));
        chapter6PagesLbls.add(this.getResources().getString(R.string.chapter6_page3));
        chapter6PagesLbls.add(this.getResources().getString(R.string.chapter6_page4));

        // Children are keyed by header text, so two headers with the same string would share one
        // entry and the later put would win. Only the six chapter headers get a key; the other
        // groups have none.
        listDataChild.put(listDataHeader.get(2), chapter1PagesLbls); // Header, Child data
        listDataChild.put(listDataHeader.get(3), chapter2PagesLbls);
        listDataChild.put(listDataHeader.get(4), chapter3PagesLbls);
        listDataChild.put(listDataHeader.get(5), chapter4PagesLbls);
        listDataChild.put(listDataHeader.get(6), chapter5PagesLbls);
        listDataChild.put(listDataHeader.get(7), chapter6PagesLbls);

    }

    private void enableExpandableList() {
        // get the listview
        listDataHeader = new ArrayList<String>();
        // Fresh collections are built on every call, so calling this again after a purchase
        // replaces the whole adapter instead of adding to the old lists.
        listDataChild = new HashMap<String, List<String>>();
        expListView = findViewById(R.id.left_drawer);

        prepareListData(listDataHeader, listDataChild, hasPurchased);
        // The adapter's lock flag is simply the inverse of hasPurchased.
        boolean addLock;
        if(hasPurchased){
            addLock = false;
        }
        else{
            addLock = true;
        }
        listAdapter = new ExpandListAdapter(this, listDataHeader, listDataChild, addLock);
        // setting list adapter
        expListView.setAdapter(listAdapter);
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Groups 3 to 6 are chapters 2 to 5, and while locked a click on them starts the
                // purchase flow. Unlocked chapter groups have no case in the switch and just
                // expand.
                if(!hasPurchased && ((groupPosition == 3) || (groupPosition == 4)
                        || (groupPosition == 5) || (groupPosition == 6)) ){
                    purchase();
                }
                else{

                    switch(groupPosition){
                        case 0:
                            loadFragment(HOME, 0);
                            break;
                        case 1:
                            loadFragment(ABOUT_GUIDE, 0);
                            break;
                        case 9: loadFragment(FEEDBACK_EMAIL, 0); break;
                        case 10: loadFragment(COPYRIGHT, 0); break;
                        case 8: loadFragment(RATE_US, 0); break;
                    }
                }
                // Returning false lets ExpandableListView apply its default expand or collapse, so
                // chapter groups open their page lists even when a click also started the purchase
                // flow.
                return false;
            }

        });
        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Child positions start at 0 and are passed to showPage unchanged. For example,
                // the third page label under chapter 4 (group 5) gives childPosition 2.
                switch(groupPosition){
                    // loadFragment shows the chapter at once, so the page picked comes after the
                    // one that its pager restores.
                    case 2:
                        loadFragment(CHAPTER1, childPosition);
                        Chapter1Fragment.getInstance().showPage(childPosition);
                        break;
                    case 3:
                        loadFragment(CHAPTER2, childPosition);
                        Chapter2Fragment.getInstance().showPage(childPosition);
                        break;
                    case 4:
                        loadFragment(CHAPTER3, childPosition);
                        Chapter3Fragment.getInstance().showPage(childPosition);
                        break;
                    case 5: loadFragment(CHAPTER4, childPosition);
                        Chapter4Fragment.getInstance().showPage(childPosition);
                        break;
                    case 6: loadFragment(CHAPTER5, childPosition);
                        Chapter5Fragment.getInstance().showPage(childPosition);
                        break;
                    case 7: loadFragment(CHAPTER6, childPosition);
                        Chapter6Fragment.getInstance().showPage(childPosition);
                        break;
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }//end of listener

    /******************************************************************************************/
    public void openFullScreenImage(View v) {
        // Its public void (View) signature fits an android:onClick attribute. The clicked view
        // must carry a tag, because a null tag makes toString throw NullPointerException. The tag
        // text is the key DisplayImageActivity hands to DrawableMapper.
        String tag = v.getTag().toString();
        showFullImage(tag);
    }


    protected void showFullImage(String tag) {

        Intent tmpIntent = new Intent(MainActivity.this, DisplayImageActivity.class);
        // The tag travels under DisplayImageActivity.IMG_TAG, the key that activity reads in
        // onCreate.
        tmpIntent.putExtra(DisplayImageActivity.IMG_TAG, tag);
        startActivity(tmpIntent);
    }

}
