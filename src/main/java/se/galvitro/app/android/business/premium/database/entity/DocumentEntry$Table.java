/*
 * Declares one typed column property for each column of the DocumentEntry table. The adapter uses
 * these properties to key its ContentValues entries, to build the id condition and to list all
 * columns. Each property holds only a column name, which must match the name in the adapter's
 * creation query and the name loadFromCursor looks up.
 */
package se.galvitro.app.android.business.premium.database.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class DocumentEntry$Table {
  /**
   * The only LongProperty. getPrimaryConditionClause calls eq on it with the model's long id.
   */
  public static final LongProperty id = new LongProperty("id");

  public static final Property<String> documentName = new Property<String>("documentName");

  public static final Property<String> documentCountry = new Property<String>("documentCountry");

  public static final Property<String> documentId = new Property<String>("documentId");

  public static final Property<String> firstName = new Property<String>("firstName");

  public static final Property<String> secondName = new Property<String>("secondName");

  public static final Property<String> surename = new Property<String>("surename");

  public static final Property<String> secondSurename = new Property<String>("secondSurename");

  public static final Property<String> birthDate = new Property<String>("birthDate");

  public static final Property<String> fullName = new Property<String>("fullName");

  public static final Property<String> documentExtra = new Property<String>("documentExtra");

  public static final Property<String> documentWasSent = new Property<String>("documentWasSent");

  /**
   * Typed as Date, while the table stores this column as INTEGER epoch milliseconds and the
   * adapter converts between them itself.
   */
  public static final Property<Date> entryDate = new Property<Date>("entryDate");

  public static final Property<String> latitud = new Property<String>("latitud");

  public static final Property<String> longitud = new Property<String>("longitud");

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {};

  /**
   * Builds a new 15-element array on each call, in the same column order as the creation query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id, documentName, documentCountry, documentId, firstName, secondName, surename, secondSurename, birthDate, fullName, documentExtra, documentWasSent, entryDate, latitud, longitud };
  }
}
