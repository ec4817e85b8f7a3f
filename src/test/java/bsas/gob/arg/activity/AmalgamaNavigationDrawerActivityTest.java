/*
 * Robolectric test of the drawer activity's toolbar height. A stub subclass supplies no panels and
 * no navigation, and the toolbar is placed in a vertical column above a frame that asks for all
 * the height. After an exact 480 by 800 measure, the toolbar's height must equal the bar_height
 * dimension in pixels.
 */
package bsas.gob.arg.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bsas.gob.arg.banoches.R;

/** The drawer activity's toolbar keeps its height above a panel that fills the rest. */
@RunWith(RobolectricTestRunner.class)
public class AmalgamaNavigationDrawerActivityTest {

    /**
     * Minimal overrides: no back handling, zero navigation width, and no panels or navigation
     * fragment.
     */
    public static class Drawer extends AmalgamaNavigationDrawerActivity {
        @Override protected boolean onBackIntent() { return false; }
        @Override protected int getNavigationWidth() { return 0; }
        @Override protected void initPanels(Bundle savedInstanceState) { }
        @Override protected int getInitialActivePanelIndex() { return 0; }
        @Override protected AmalgamaToolbarTabPanelFragment getPanel(int index) { return null; }
        @Override protected AmalgamaNavigationFragment getNavigationFrame() { return null; }
    }

    @Test
    public void theToolbarKeepsTheBarHeight() {
        // get() without create() returns the activity without running its lifecycle.
        Drawer drawer = Robolectric.buildActivity(Drawer.class).get();
        LinearLayout column = new LinearLayout(drawer);
        column.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = drawer.getToolBar();
        // Measured first, before the frame that takes what remains of the 800 pixels.
        column.addView(toolbar);
        column.addView(new FrameLayout(drawer), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        column.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        assertEquals(drawer.getResources().getDimensionPixelSize(R.dimen.bar_height), toolbar.getMeasuredHeight());
    }
}
