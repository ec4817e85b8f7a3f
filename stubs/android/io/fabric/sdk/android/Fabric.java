// Stand-in for Fabric (io.fabric.sdk.android), written for this project: only what the app calls.
package io.fabric.sdk.android;

import android.content.Context;

/** Starts nothing: no kit reports anywhere. */
public final class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
