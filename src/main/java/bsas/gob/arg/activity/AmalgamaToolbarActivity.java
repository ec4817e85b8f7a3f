/*
 * Hosts one toolbar panel under a code-built toolbar and lets callers push further fragments with
 * slide animations and back-stack entries. onCreate fetches the subclass panel, builds the views,
 * installs the panel and links it to the toolbar either at once or on attach. Saved state goes out
 * through the panel's saveState and back through its loadState. replacePanel swaps the container
 * contents and records the new fragment in currentFragment.
 */
package bsas.gob.arg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bsas.gob.arg.banoches.R;

public abstract class AmalgamaToolbarActivity extends FragmentActivity {

    private Toolbar toolbar;
    private FrameLayout panelFrame;
    private FrameLayout rootFrame;
    private LinearLayout linearRoot;
    private AmalgamaToolbarPanelFragment panel;

    public Fragment currentFragment;

    private static final int FRAME_ID = 0x2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The panel is fetched and checked before any view is built, so getPanel cannot rely on
        // this activity's views.
        panel = getPanel();

        if (panel == null)
            throw new NullPointerException("getPanel() cannot return null in AmalgamaToolbarActivity");

        // The container with FRAME_ID must exist before the transaction below targets it.
        setContentView(getContentView());

        getSupportFragmentManager().beginTransaction()
                .replace(FRAME_ID, panel)
                .commit();

        // Lets the panel restyle the toolbar whenever it calls callAttributesListener.
        panel.setAttributesListener(new AmalgamaToolbarPanelFragment.AttributesListener() {
            @Override
            public void onAttributesChanged(AmalgamaToolbarPanelFragment panel) {
                panel.setToolbarProperties(toolbar);
            }
        });

        // The panel reads its saved state here, before it is attached.
        if (savedInstanceState != null)
            panel.loadState(savedInstanceState);

        // If the panel is not yet added, styling waits for its onAttach through the one-shot
        // attach listener.
        if (panel.isAdded()) {
            panel.setToolbarProperties(toolbar);
        } else {
            panel.setOnAttachListener(new AmalgamaToolbarPanelFragment.onAttachListener() {
                @Override
                public void onAttach(Activity activity) {
                    panel.setToolbarProperties(toolbar);
                }
            });
        }
    }

    /**
     * Called from getContentView during onCreate, so it runs before any panel is attached.
     */
    protected abstract Toolbar getToolBar();

    /** This method must return a not null object */
    public abstract AmalgamaToolbarPanelFragment getPanel();

    /**
     * Defaults to a forward slide.
     */
    public void replacePanel (Fragment f){
        replacePanel(f, true);
    }

    /**
     * When forward is true, the new fragment slides in from the right and pressing back reverses
     * the slide; otherwise it slides in from the left with no pop animation.
     */
    public void replacePanel (Fragment f, Boolean forward){

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(forward){
            transaction.setCustomAnimations(R.anim.pull_in_from_right, R.anim.pull_out_from_left, R.anim.pull_in_from_left, R.anim.pull_out_from_right);
        } else {
            transaction.setCustomAnimations(R.anim.pull_in_from_left,R.anim.pull_out_from_right);
        }

        // The back-stack entry is named by the fragment's tag, which may be null for a fragment
        // never added; a back press pops to the previous container contents.
        transaction.addToBackStack(f.getTag())
                .replace(FRAME_ID, f)
                .commit();

        // Records the last fragment passed in; it starts null and onCreate does not set it.
        currentFragment = f;

    }

    /**
     * Lets the panel write its own state into the bundle, which onCreate later hands back through
     * loadState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (panel != null)
            panel.saveState(outState);
    }

    /**
     * @return This method returns the activity's layout, know as "root view" or "content view"
     */
    private View getContentView() {
        // A FrameLayout root holds a vertical column of the toolbar over the panel container.
        rootFrame = new FrameLayout(this);
        FrameLayout.LayoutParams rootFrameLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootFrame.setLayoutParams(rootFrameLayoutParams);

        linearRoot = new LinearLayout(this);
        FrameLayout.LayoutParams linearRootLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearRoot.setLayoutParams(linearRootLayoutParams);
        linearRoot.setOrientation(LinearLayout.VERTICAL);

        /* Toolbar */
        toolbar = getToolBar();
        linearRoot.addView(toolbar);

        /* Main Panel */
        panelFrame = new FrameLayout(this);
        LinearLayout.LayoutParams panelFrameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        panelFrame.setLayoutParams(panelFrameLayoutParams);
        panelFrame.setId(FRAME_ID);

        linearRoot.addView(panelFrame);
        rootFrame.addView(linearRoot);

        return rootFrame;
    }

    public FrameLayout getRootView() {
        return rootFrame;
    }

    public final Fragment getCurrentFragment(){
        return currentFragment;
    }

}
