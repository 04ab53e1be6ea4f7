/*
 * Stand-in for the ads SDK's AdListener, which no package registry serves. Every callback is
 * empty; the app overrides those it needs.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
