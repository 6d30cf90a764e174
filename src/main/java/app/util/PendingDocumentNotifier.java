/*
 * Asks the registered main service to start task 2, either unconditionally or only when unsent
 * documents exist and sending is enabled. With no registered service, both methods do nothing.
 */
package app.util;

import android.content.Context;

import app.purchases.PendingPurchaseRegistry;

import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.services.background.MainService;

public final class PendingDocumentNotifier {

    public static void notifyPendingDocuments(Context context) {
        // The database is initialised with the given context before findNotSent is queried.
        DocumentEntryQuery.initDatabase(context);
        if (DocumentEntryQuery.findNotSent().size() > 0) {
            String mustSendData = UserPreferences.getMustSendDataPreference().getValue();
            if ("enabled".equals(mustSendData)) {
                MainService mainService = PendingPurchaseRegistry.ppacService;
                if (mainService != null) {
                    mainService.startTask(2);
                }
            }
        }
    }

    public static void notifyMainService() {
        MainService mainService = PendingPurchaseRegistry.ppacService;
        if (mainService != null) {
            mainService.startTask(2);
        }
    }
}
