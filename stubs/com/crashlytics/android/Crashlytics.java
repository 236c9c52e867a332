/* Plain stand-in for the Crashlytics kit (crash reporting service, not served): reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
