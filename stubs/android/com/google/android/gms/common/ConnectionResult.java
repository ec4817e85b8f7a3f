// Stand-in for Google Play services (common), written for this project: only what the app calls.
package com.google.android.gms.common;

/** The outcome of a failed connection; never produced here. */
public class ConnectionResult {
}
