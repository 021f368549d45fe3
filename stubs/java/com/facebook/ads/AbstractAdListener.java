// Stand-in for Facebook Audience Network, whose SDK fails on the JVM: no ad ever fills.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) {
    }
}
