package se.galvitro.app.android.business.premium.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry$Adapter;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase$Adapter;

/**
 * The database VFQDB names: its tables DocumentEntry and PendingPurchase, and the migration to
 * version 3.
 */
public final class VFQDB_Database extends DatabaseDefinition {

    public VFQDB_Database(DatabaseHolder holder) {
        addModelAdapter(new DocumentEntry$Adapter(holder, this), holder);
        addModelAdapter(new PendingPurchase$Adapter(this), holder);
        addMigration(3, new PendingPurchaseMigration(PendingPurchase.class));
    }

    @Override
    public final String getDatabaseName() {
        return VFQDB.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return VFQDB.VERSION;
    }
}
