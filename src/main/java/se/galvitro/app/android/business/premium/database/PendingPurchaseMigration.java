package se.galvitro.app.android.business.premium.database;

import sql.ColumnType;

import migration.TableMigration;

import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;

public class PendingPurchaseMigration extends TableMigration<PendingPurchase> {

	@Override
	public final void prepare() {
		super.prepare();
	}

	@Override
	public final void defineColumns() {
		// Adds one TEXT column for PendingPurchase; both methods are final.
		addColumn(ColumnType.TEXT);
	}
}
