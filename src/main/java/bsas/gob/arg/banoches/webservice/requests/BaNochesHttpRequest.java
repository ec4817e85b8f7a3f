/*
 * Common base for the app's typed requests; execute adds nothing and only forwards to
 * AmalgamaHttpRequest.
 */
package bsas.gob.arg.banoches.webservice.requests;

import android.content.Context;

import bsas.gob.arg.http.AmalgamaHttpRequest;

public abstract class BaNochesHttpRequest<E> extends AmalgamaHttpRequest<E> {

	public BaNochesHttpRequest(Context context) {
		super(context);
	}

	@Override
	public void execute() {
		super.execute();
	}
}
