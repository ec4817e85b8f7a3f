// Stand-in for Google Play services (common.api), written for this project: only what the app calls.
package com.google.android.gms.common.api;

/** Names an API a client can register. */
public final class Api {
}
