/*
 * A DBFlow alter-table migration that adds a TEXT column named paymentGateway to the
 * PendingPurchase table.
 */
package se.galvitro.app.android.business.premium.database;

import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;

public class PendingPurchaseMigration extends AlterTableMigration<PendingPurchase> {

	public PendingPurchaseMigration(Class<PendingPurchase> table) {
		super(table);
	}

	@Override
	public final void onPreMigrate() {
		super.onPreMigrate();
		// The column is declared after the superclass pre-migrate step, so it is registered before
		// DBFlow applies the migration.
		defineColumns();
	}

	public final void defineColumns() {
		addColumn(SQLiteType.TEXT, "paymentGateway");
	}
}
