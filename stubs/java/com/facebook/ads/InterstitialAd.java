// Stand-in for Facebook Audience Network, whose SDK fails on the JVM: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    public boolean show() {
        return false;
    }
}
