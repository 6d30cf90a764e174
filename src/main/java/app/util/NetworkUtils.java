/*
 * Reports whether the device has a usable active network, using the application context held by
 * GlobalApplication and the connectivity API that suits the running Android version.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import se.galvitro.app.android.services.util.GlobalApplication;

public final class NetworkUtils {

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =  (ConnectivityManager)
                GlobalApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        // With no ConnectivityManager the method returns false.
        if (connectivityManager != null) {
            // getActiveNetwork needs API 23, so older versions use NetworkInfo. There a network
            // that is still connecting already counts as available.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
                if (nInfo != null && nInfo.isConnectedOrConnecting()) {
                    result = true;
                }
            }else {
                final Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // From API 23 on, the active network counts only with a cellular, VPN, Wi-Fi or
                // Ethernet transport; any other transport returns false. Whether the network
                // actually reaches the internet is not checked.
                return capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            }
        }
        return result;
    }
}
