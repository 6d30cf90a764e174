/*
 * Warms the pending purchase registry by calling its update with 1.
 */
package app.util;

public final class CacheWarmup {
    public static void warmUp() {
        app.purchases.PendingPurchaseRegistry.instance.update(1);
    }
}
