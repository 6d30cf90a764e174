/*
 * Implements PendingPurchaseRegistry.Callback without declaring any members of its own.
 */
package app.google.sheets;

import app.purchases.PendingPurchaseRegistry;

public final class EmptyCallback implements PendingPurchaseRegistry.Callback {
}
