package app.util;

public final class CacheWarmup {
    public static void warmUp() {
        app.billing.PendingPurchaseRegistry.instance.update(1);
    }
}
