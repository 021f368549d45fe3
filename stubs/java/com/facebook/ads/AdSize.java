// Stand-in for Facebook Audience Network, whose SDK fails on the JVM: no ad ever fills.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
