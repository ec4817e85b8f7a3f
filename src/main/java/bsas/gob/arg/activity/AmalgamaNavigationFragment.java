/*
 * Base for the drawer's navigation fragment, which also receives DrawerLayout callbacks.
 */
package bsas.gob.arg.activity;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

public abstract class AmalgamaNavigationFragment extends Fragment implements DrawerLayout.DrawerListener {

}
