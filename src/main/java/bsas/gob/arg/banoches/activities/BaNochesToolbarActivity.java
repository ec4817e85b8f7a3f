/*
 * Abstract activity base that wraps its base context with Calligraphy before the superclass sees
 * it, and supplies the superclass's toolbar hook with one lazily created BaNochesToolbar.
 */
package bsas.gob.arg.banoches.activities;

import android.content.Context;

import bsas.gob.arg.activity.AmalgamaToolbarActivity;
import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.events.listeners.EventBroadcastListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity personalizada con Toolbar propia
 */

public abstract class BaNochesToolbarActivity extends AmalgamaToolbarActivity implements EventBroadcastListener  {

	public BaNochesToolbar baNochesToolbar;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected BaNochesToolbar getToolBar() {
		return getBaNochesToolbar();
	}

	/**
	 * Obtiene instancia de Toolbar personalizado
	 *
	 * @return BaNochesToolbar
	 */
	protected BaNochesToolbar getBaNochesToolbar() {
		// The toolbar is built on the first request and reused after that. Because the field is
		// public, anything that assigns it first decides which toolbar is returned.
		if (baNochesToolbar==null) {
			baNochesToolbar = new BaNochesToolbar(this);
		}
		return baNochesToolbar;
	}
	
}
