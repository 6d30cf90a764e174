// Stand-in for AdMob's LoadAdError (not available here): an ad that did not load (there is no ad server).
package com.google.android.gms.ads;

public final class LoadAdError {
}
