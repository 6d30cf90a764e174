// Stand-in for AdMob's AdapterStatus (not available here): the state of one ad adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
