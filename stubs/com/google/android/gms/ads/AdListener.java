// Stands in for Google's Mobile Ads SDK, which no registry here serves: hears of an ad's events.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
