// Stand-in for Crashlytics (com.crashlytics.android), written for this project: only what the app calls.
package com.crashlytics.android;

/** A kit that reports nothing. */
public class Crashlytics {
}
