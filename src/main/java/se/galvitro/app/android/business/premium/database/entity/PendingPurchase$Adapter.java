package se.galvitro.app.android.business.premium.database.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps PendingPurchase to the `PendingPurchase` table, keyed by the purchase token. The column
 * order of the SQL strings, the bind indices and PendingPurchase$Table.getAllColumnProperties must
 * stay the same.
 */
public final class PendingPurchase$Adapter extends ModelAdapter<PendingPurchase> {

  public PendingPurchase$Adapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PendingPurchase model) {
    values.put(PendingPurchase$Table.key.getCursorKey(), model.getKey());
    values.put(PendingPurchase$Table.orderId.getCursorKey(), model.getOrderId());
    values.put(PendingPurchase$Table.payload.getCursorKey(), model.getPayload());
    values.put(PendingPurchase$Table.paymentGateway.getCursorKey(), model.getPaymentGateway());
    values.put(PendingPurchase$Table.skuCode.getCursorKey(), model.getSkuCode());
    values.put(PendingPurchase$Table.date.getCursorKey(), model.getDate());
    values.put(PendingPurchase$Table.status.getCursorKey(), model.isStatus() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PendingPurchase model) {
    bindStringOrNull(statement, 1, model.getKey());
    bindStringOrNull(statement, 2, model.getOrderId());
    bindStringOrNull(statement, 3, model.getPayload());
    bindStringOrNull(statement, 4, model.getPaymentGateway());
    bindStringOrNull(statement, 5, model.getSkuCode());
    bindStringOrNull(statement, 6, model.getDate());
    statement.bindLong(7, model.isStatus() ? 1 : 0);
  }

  private static void bindStringOrNull(DatabaseStatement statement, int index, String value) {
    if (value != null) {
      statement.bindString(index, value);
    } else {
      statement.bindNull(index);
    }
  }

  @Override
  public final boolean exists(PendingPurchase model, DatabaseWrapper wrapper) {
    return model.getKey() != null && new From<>(new Select(Method.count()), PendingPurchase.class)
        .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PendingPurchase model) {
    ConditionGroup clause = new ConditionGroup();
    clause.and(PendingPurchase$Table.key.eq(model.getKey()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PendingPurchase model) {
    model.setKey(getString(cursor, "key"));
    model.setOrderId(getString(cursor, "orderId"));
    model.setPayload(getString(cursor, "payload"));
    model.setPaymentGateway(getString(cursor, "paymentGateway"));
    model.setSkuCode(getString(cursor, "skuCode"));
    model.setDate(getString(cursor, "date"));
    int indexStatus = cursor.getColumnIndex("status");
    model.setStatus(indexStatus != -1 && !cursor.isNull(indexStatus) && cursor.getInt(indexStatus) == 1);
  }

  /**
   * A missing column or a NULL cell reads as null.
   */
  private static String getString(Cursor cursor, String column) {
    int index = cursor.getColumnIndex(column);
    return index != -1 && !cursor.isNull(index) ? cursor.getString(index) : null;
  }

  @Override
  public final Class<PendingPurchase> getModelClass() {
    return PendingPurchase.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PendingPurchase$Table.getAllColumnProperties();
  }

  @Override
  public final String getTableName() {
    return "`PendingPurchase`";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PendingPurchase`(`key` TEXT,`orderId` TEXT,`payload` TEXT,`paymentGateway` TEXT,`skuCode` TEXT,`date` TEXT,`status` INTEGER, PRIMARY KEY(`key`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PendingPurchase`(`key`,`orderId`,`payload`,`paymentGateway`,`skuCode`,`date`,`status`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return getInsertStatementQuery();
  }

  @Override
  public final PendingPurchase newInstance() {
    return new PendingPurchase();
  }
}
