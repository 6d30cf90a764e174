package se.galvitro.app.android.business.premium.database.entity;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for PendingPurchase queries, in the column order of the creation query.
 */
public final class PendingPurchase$Table {
  public static final Property<String> key = new Property<String>("key");

  public static final Property<String> orderId = new Property<String>("orderId");

  public static final Property<String> payload = new Property<String>("payload");

  public static final Property<String> paymentGateway = new Property<String>("paymentGateway");

  public static final Property<String> skuCode = new Property<String>("skuCode");

  public static final Property<String> date = new Property<String>("date");

  /**
   * Stored as INTEGER 1 or 0.
   */
  public static final Property<Boolean> status = new Property<Boolean>("status");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{key, orderId, payload, paymentGateway, skuCode, date, status};
  }
}
