/* Stand-in for Google Mobile Ads' AdMobAdapter (com.google.ads.mediation.admob): the key of its network extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
