/*
 * Builds the main tab page. onCreate reads the tab entries for the intent's page id from
 * MainActivityRepository, styles a bar of TextViews from the main component's settings, and
 * selects the default tab. select(index) clears the content frame and then shows the tab's page in
 * one of three ways: as a Fragment if the app shell returns one, otherwise as an Activity run
 * inside a LocalActivityManager whose window view is added, otherwise through goPage. The
 * lifecycle overrides forward each state change to that manager, so embedded Activities follow
 * this one.
 */
package com.nd.component;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nd.component.mvc.data.IDataSource;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.data.MainActivityRepository;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;

/**
 * The main tab page: a bar of the tab page's tabs and, above it, the page of the selected tab. A page
 * that is a Fragment is shown as one; a page that is an Activity is shown inside this one.
 */
public class MainContainerActivity extends AppCompatActivity {
    /**
     * The component id looked up in AppFactory for the bar colours, background and default tab.
     */
    public static final String MAIN_COMPONENT_ID = "com.nd.smartcan.appfactory.main_component";

    /**
     * Supplies the tab list, text colours, background resources and default index, and is created
     * with each activity instance.
     */
    private final IDataSource dataSource = new MainActivityRepository();
    private ArrayList<ITabInfo> tabs;
    private LinearLayout tabBar;
    private FrameLayout content;
    private LocalActivityManager activityManager;
    /**
     * The index of the tab now shown. It is -1 until the first select, so that first call never
     * returns early.
     */
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincom_activity_main);
        // With singleMode true, the manager keeps at most one embedded Activity resumed at a time.
        activityManager = new LocalActivityManager(this, true);
        // Must run before any startActivity on the manager; it also passes the saved state to the
        // embedded Activities.
        activityManager.dispatchCreate(savedInstanceState);
        tabBar = findViewById(R.id.maincom_tab_bar);
        content = findViewById(R.id.maincom_content);
        // Fetched once and passed to every repository call, so all of them read the same
        // component's settings.
        ComponentBase component = AppFactory.instance().getComponent(MAIN_COMPONENT_ID);
        // Reads the "pageid" extra, which is null when the intent lacks it. The result must not be
        // null, because the loop and select index into it.
        tabs = dataSource.getMainAcTabInfo(this, getIntent().getStringExtra(MainComponent.PARAM_PAGE_ID), null, null);
        tabBar.setBackgroundColor(dataSource.getContainerBgColor(this, component));
        int background = dataSource.getContainerBgResId(this, component);
        // A resource id of 0 or below means none was configured, so the repository's default is
        // used. For example, 0 falls back to getDefaultContainerBgResId().
        tabBar.setBackgroundResource(background > 0 ? background : dataSource.getDefaultContainerBgResId());
        // One ColorStateList shared by all tabs, so each tab's text follows the selected state
        // that select sets on it.
        ColorStateList textColor = dataSource.getTextColor(this, component);
        for (int i = 0; i < tabs.size(); i++) {
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable; each listener keeps its own index.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabs.get(i).getText());
            tab.setTextColor(textColor);
            tab.setGravity(Gravity.CENTER);
            // Places the icon above the text; it is null when the tab has no normal image
            // resource.
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon(tabs.get(i)), null, null);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // A width of 0 with weight 1 splits the bar evenly. For example, four tabs each get a
            // quarter of its width.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Skipped for an empty list, since select would index tabs out of range.
        if (!tabs.isEmpty()) {
            // Passes the last index and 0 to the repository; for example, five tabs pass 4 and 0.
            select(dataSource.getDefaultTabIndex(component, tabs.size() - 1, 0));
        }
    }

    /**
     * Builds a state-list icon from the tab's image names. It returns null when the normal image
     * resolves to no drawable id (0), and it adds the selected image only when that image
     * resolves.
     */
    private Drawable icon(ITabInfo tab) {
        int normal = ProtocolUtils.getDrawableId(this, tab.getImage());
        int selectedIcon = ProtocolUtils.getDrawableId(this, tab.getImageSelected());
        if (normal == 0) {
            return null;
        }
        StateListDrawable icon = new StateListDrawable();
        if (selectedIcon != 0) {
            icon.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(selectedIcon, getTheme()));
        }
        // The empty state set matches any state, and StateListDrawable uses the first match. This
        // entry must therefore come after the selected one; placed first, it would hide the
        // selected image.
        icon.addState(new int[]{}, getResources().getDrawable(normal, getTheme()));
        return icon;
    }

    /** Shows the page of tab index. */
    public void select(int index) {
        // Selecting the tab already shown does nothing, which keeps its page and that page's
        // state.
        if (index == selected) {
            return;
        }
        selected = index;
        // Marks only the chosen tab view as selected, which switches its text colour and icon to
        // their selected states.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        // index must lie within tabs; it comes from a click listener or from the default index.
        PageUri pageUri = new PageUri(tabs.get(index).getPageUrl());
        // The previous tab's Fragment is removed with commitNow, so it is gone synchronously
        // before the new page goes into the same frame.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.maincom_content);
        if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commitNow();
        }
        // Also drops the window view of an Activity page added earlier, which the fragment manager
        // does not track.
        content.removeAllViews();
        // Tried first, so a Fragment page wins over an Activity page for the same URI.
        Fragment fragment = AppFactory.instance().getFragment(this, pageUri);
        if (fragment != null) {
            // commitNow attaches the Fragment at once, and the return that follows keeps the
            // Activity path from running as well.
            getSupportFragmentManager().beginTransaction().replace(R.id.maincom_content, fragment).commitNow();
            return;
        }
        Intent intent = AppFactory.instance().getPageIntent(this, pageUri);
        if (intent != null) {
            // The page URL serves as the embedded Activity's id within the manager.
            Window window = activityManager.startActivity(pageUri.getPageUrl(), intent);
            View page = window.getDecorView();
            // The window's view may still sit in a parent from an earlier showing. A View can have
            // only one parent, and addView throws if it already has one, so the view is detached
            // first.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            content.addView(page);
        } else {
            // Neither a Fragment nor an Intent is available, so the page is opened through the
            // shell's own navigation and the content frame stays empty.
            AppFactory.instance().goPage(this, pageUri);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Embedded Activities resume together with this one.
        activityManager.dispatchResume();
        // Components that act when the tab page shows (the sign-in component checks its agreement) hear it here.
        AppFactory.instance().triggerEvent(this, "event_send_open_tab_activity", new MapScriptable());
    }

    @Override
    protected void onPause() {
        // Pauses the embedded Activities before this one, telling the manager whether this
        // activity is finishing.
        activityManager.dispatchPause(isFinishing());
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops the embedded Activities before this one stops.
        activityManager.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Destroys the embedded Activities before this one, passing isFinishing so the manager
        // knows whether they end for good.
        activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }
}
