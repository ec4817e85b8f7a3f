/*
 * Builds a drawer screen in code: a DrawerLayout holding a vertical column of toolbar over panel
 * container, plus a left navigation frame. Subclasses supply the panels by index, the navigation
 * fragment, the drawer width and the initial index. onCreate builds the views and installs the
 * navigation fragment, and onStart shows the active panel. setActivePanel swaps panels with one
 * fragment transaction, picks the slide direction by comparing indices, and wires attach and
 * attribute listeners so the incoming panel styles the shared toolbar. Back presses close the
 * drawer first, then go to the subclass, then the active panel, and finally return to the initial
 * panel before leaving the activity.
 */
package bsas.gob.arg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bsas.gob.arg.banoches.R;

public abstract class AmalgamaNavigationDrawerActivity extends FragmentActivity {

    /**
     * Fixed ids for the panel and navigation containers; every fragment transaction here targets a
     * container by these ids, so getContentView must have set them before any commit.
     */
    private static final int FRAME_ID = 0x2000;
    private static final int NAVIGATION_FRAME_ID = 0x3000;

    private Toolbar toolbar = null;
    private FrameLayout panelFrame = null;
    private FrameLayout navigationFrame = null;
    private DrawerLayout rootFrame = null;
    private AmalgamaToolbarTabPanelFragment activePanel;

    private AmalgamaNavigationFragment navigationFragment = null;

    /**
     * Stays NO_INDEX until onCreate assigns it; setActivePanel reads it to choose the slide
     * animation.
     */
    private int activePanelIndex = NO_INDEX;

    public final static int NO_INDEX = -1;
    private static final String KEY_ACTIVE_PANEL_INDEX = "com.theamalgama.activity.AmalgamaNavigationDrawerActivity.KEY_ACTIVE_PANEL_INDEX";

    private int leftInAnimRes = R.anim.pull_in_from_left;
    private int leftOutAnimRes = R.anim.pull_out_from_left;
    private int rightInAnimRes = R.anim.pull_in_from_right;
    private int rightOutAnimRes = R.anim.pull_out_from_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are built first, so rootFrame and both container ids exist for the transaction and
        // drawer listener below.
        setContentView(getContentView());

        // Runs before the index is restored, and gets the bundle so the subclass can recover its
        // panel fragments.
        initPanels(savedInstanceState);

        // A fresh start uses the subclass's initial index, while a recreated activity reads back
        // the index written in onSaveInstanceState.
        if (savedInstanceState == null)
            activePanelIndex = getInitialActivePanelIndex();
        else
            activePanelIndex = savedInstanceState.getInt(KEY_ACTIVE_PANEL_INDEX);

        navigationFragment = getNavigationFrame();

        if (navigationFragment == null)
            throw new NullPointerException("getNavigationFrame() cannot return null in AmalgamaNavigationDrawerActivity");

        getSupportFragmentManager().beginTransaction()
                .replace(NAVIGATION_FRAME_ID, navigationFragment)
                .commit();

        // The navigation fragment implements DrawerListener, so it receives the drawer's slide,
        // open, close and state callbacks.
        rootFrame.setDrawerListener(navigationFragment);
    }

    /**
     * Default toolbar: full width, height from the bar_height dimension, pinned to the top of the
     * column; subclasses may override it.
     */
    protected Toolbar getToolBar() {
        Toolbar toolbar = new Toolbar(this);
        LinearLayout.LayoutParams toolbarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.bar_height));
        toolbarLayoutParams.gravity = Gravity.TOP;
        toolbar.setLayoutParams(toolbarLayoutParams);
        return toolbar;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Beside the fragment state the superclass saves, the index is kept; the subclass gets its
        // panel fragments back through initPanels and getPanel.
        outState.putInt(KEY_ACTIVE_PANEL_INDEX, getActivePanelIndex());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onCreate has already set activePanelIndex, so this call passes the same index it holds,
        // and setActivePanel skips the slide animation; on later starts with the same panel only
        // the drawer is closed.
        if (activePanelIndex == NO_INDEX)
            setActivePanel(getInitialActivePanelIndex());
        else
            setActivePanel(activePanelIndex);
    }

    /**
     * DrawerLayout treats its first child as content and the gravity-LEFT child as the drawer, so
     * the column must be added before navigationFrame.
     */
    private View getContentView() {
        rootFrame = new DrawerLayout(this);
        FrameLayout.LayoutParams rootFrameLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootFrame.setLayoutParams(rootFrameLayoutParams);

        navigationFrame = new FrameLayout(this);
        DrawerLayout.LayoutParams navFrameLayoutParams = new DrawerLayout.LayoutParams(getNavigationWidth(),LinearLayout.LayoutParams.MATCH_PARENT);
        // LEFT gravity marks this frame as the drawer and matches the LEFT checks in onBackPressed
        // and openNavigationView.
        navFrameLayoutParams.gravity = Gravity.LEFT;
        navigationFrame.setLayoutParams(navFrameLayoutParams);

        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams linearRootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearRootLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        /* Toolbar */
        toolbar = getToolBar();
        linearLayout.addView(toolbar);

        /* Main Panel */
        panelFrame = new FrameLayout(this);
        LinearLayout.LayoutParams panelFrameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        panelFrame.setLayoutParams(panelFrameLayoutParams);
        panelFrame.setId(FRAME_ID);

        navigationFrame.setId(NAVIGATION_FRAME_ID);

        linearLayout.addView(panelFrame);
        rootFrame.addView(linearLayout);
        rootFrame.addView(navigationFrame);

        return rootFrame;
    }

    protected DrawerLayout getRootView() {
        return rootFrame;
    }

    @Override
    public void onBackPressed() {

        // An open drawer consumes the back press before anyone else sees it.
        if (rootFrame.isDrawerOpen(Gravity.LEFT)) {
            closeNavigationView();
            return;
        }

        if (onBackIntent())
            return;

        // If the active panel does not consume back, a non-initial panel returns to the initial
        // one; for example with initial 0 and active 2, one back shows panel 0 and the next back
        // leaves.
        if (getActivePanel() == null)
            super.onBackPressed();
        else if (!getActivePanel().onBackPressed())
            if (getActivePanelIndex() != getInitialActivePanelIndex())
                setActivePanel(getInitialActivePanelIndex());
            else
               super.onBackPressed();

    }

    /**
     * Overriding this method allows a subclass to capture the back button's event
     * @return Return true if this subclass wishes to capture the back button
     */
    protected abstract boolean onBackIntent();

    public AmalgamaToolbarTabPanelFragment getActivePanel() {
        return activePanel;
    }

    public void setActivePanel(int newActivePanelIndex) {

        // getPanel may return null; then nothing is swapped but the drawer still closes.
        final AmalgamaToolbarTabPanelFragment newActivePanel = getPanel(newActivePanelIndex);

        // Reselecting the current panel object skips the transaction and only closes the drawer.
        if (newActivePanel != null && newActivePanel != activePanel) {
            if (activePanel != null) {
                // The outgoing panel stops pushing attribute changes to the shared toolbar.
                activePanel.setAttributesListener(null);
                activePanel.setOnAttachListener(new AmalgamaToolbarPanelFragment.onAttachListener() {
                    @Override
                    public void onAttach(Activity activity) {
                        activePanel.setActive(false);
                    }
                });
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // No animation on first show or same index; a lower index slides in from the left, a
            // higher one from the right, so going from 1 to 3 uses rightInAnimRes with
            // leftOutAnimRes.
            if (activePanelIndex == NO_INDEX || newActivePanelIndex == activePanelIndex)
                ;   // do nothing
            else if (newActivePanelIndex < activePanelIndex)
                transaction.setCustomAnimations(leftInAnimRes, rightOutAnimRes);
            else
                transaction.setCustomAnimations(rightInAnimRes, leftOutAnimRes);

            transaction.replace(FRAME_ID, newActivePanel);

            // An added panel is styled and activated at once; otherwise the work waits for its
            // onAttach, which runs the listener once and clears it.
            if (newActivePanel.isAdded()) {
                newActivePanel.setToolbarProperties(toolbar);
                newActivePanel.setActive(true);
            } else {
                newActivePanel.setOnAttachListener(new AmalgamaToolbarPanelFragment.onAttachListener() {
                    @Override
                    public void onAttach(Activity activity) {
                        newActivePanel.setToolbarProperties(toolbar);
                        newActivePanel.setActive(true);
                    }
                });
            }
            // Later calls to callAttributesListener in the panel restyle the toolbar.
            newActivePanel.setAttributesListener(new AmalgamaToolbarPanelFragment.AttributesListener() {
                @Override
                public void onAttributesChanged(AmalgamaToolbarPanelFragment panel) {
                    panel.setToolbarProperties(toolbar);
                }
            });

            // commit only schedules the transaction, yet the fields are updated right away, so
            // getActivePanel reports the new panel before it is attached.
            transaction.commit();
            activePanel = newActivePanel;
            activePanelIndex = newActivePanelIndex;
        }
        closeNavigationView();
    }

    public int getActivePanelIndex() {
        return activePanelIndex;
    }

    /** Return the width of the navigation view */
    protected abstract int getNavigationWidth();

    /** This method is useful only for fragment initialization (savedInstanceState != null) */
    protected abstract void initPanels(Bundle savedInstanceState);

    /** Return the index of the first panel to display */
    protected abstract int getInitialActivePanelIndex();

    /** Return the panel at the given index */
    protected abstract AmalgamaToolbarTabPanelFragment getPanel(int index);

    /** This method must return a not null object */
    protected abstract AmalgamaNavigationFragment getNavigationFrame();

    /**
     * closeDrawers closes every drawer of the DrawerLayout, not just the left one.
     */
    public void closeNavigationView() {
        getRootView().closeDrawers();
    }

    public void openNavigationView() {
        getRootView().openDrawer(Gravity.LEFT);
    }

}
