// Stand-in for AdMob's InitializationStatus (not available here): what initialisation hands the listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
