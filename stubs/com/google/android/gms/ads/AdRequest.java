/*
 * Stand-in for the ads SDK's AdRequest, which no package registry serves. It carries nothing:
 * the stand-in never serves an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
