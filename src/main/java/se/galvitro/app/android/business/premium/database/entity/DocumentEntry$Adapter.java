/*
 * Maps each DocumentEntry object to and from one row of the DocumentEntry table for the DBFlow
 * ModelAdapter base class. Writes go through bindToContentValues or bindToInsertStatement, which
 * read the model's getters and turn each null field into an SQL NULL. Reads go through
 * loadFromCursor, which copies each column it finds in a cursor back into the model through its
 * setters. The id column is left out of the insert statement so SQLite assigns it, and
 * updateAutoIncrement then copies the new key into the model. exists and getPrimaryConditionClause
 * identify a row by id alone, and entryDate is the only field whose type changes on the way,
 * between Date and epoch milliseconds.
 */
package se.galvitro.app.android.business.premium.database.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.converter.DateConverter;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Maps DocumentEntry to the `DocumentEntry` table. The column order in the SQL strings, the bind
 * indices in bindToInsertStatement and the order in DocumentEntry$Table.getAllColumnProperties must all stay the same.
 */
public final class DocumentEntry$Adapter
    extends ModelAdapter<DocumentEntry> {

  private final DateConverter dateConverter;

  public DocumentEntry$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Looked up once for each adapter instance. The cast assumes the holder returns a
    // DateConverter for Date; a converter of any other class would make this constructor throw
    // ClassCastException.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  /**
   * Puts one entry per column, 15 in all, and includes id even while it is still 0. A null field
   * is written with putNull rather than skipped, so the key is present with a null value, and an
   * SQLite update with these values sets that column to NULL instead of leaving the old text.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DocumentEntry model) {
    values.put(DocumentEntry$Table.id.getCursorKey(), model.getId());

    if (model.getDocumentName() != null) {
      values.put(DocumentEntry$Table.documentName.getCursorKey(), model.getDocumentName());
    } else {
      values.putNull(DocumentEntry$Table.documentName.getCursorKey());
    }

    if (model.getDocumentCountry() != null) {
      values.put(DocumentEntry$Table.documentCountry.getCursorKey(), model.getDocumentCountry());
    } else {
      values.putNull(DocumentEntry$Table.documentCountry.getCursorKey());
    }

    if (model.getDocumentId() != null) {
      values.put(DocumentEntry$Table.documentId.getCursorKey(), model.getDocumentId());
    } else {
      values.putNull(DocumentEntry$Table.documentId.getCursorKey());
    }

    if (model.getFirstName() != null) {
      values.put(DocumentEntry$Table.firstName.getCursorKey(), model.getFirstName());
    } else {
      values.putNull(DocumentEntry$Table.firstName.getCursorKey());
    }

    // secondName is read as the public field rather than through getSecondName, which returns the
    // same value.
    if (model.secondName != null) {
      values.put(DocumentEntry$Table.secondName.getCursorKey(), model.secondName);
    } else {
      values.putNull(DocumentEntry$Table.secondName.getCursorKey());
    }

    if (model.getSurename() != null) {
      values.put(DocumentEntry$Table.surename.getCursorKey(), model.getSurename());
    } else {
      values.putNull(DocumentEntry$Table.surename.getCursorKey());
    }

    if (model.getSecondSurename() != null) {
      values.put(DocumentEntry$Table.secondSurename.getCursorKey(), model.getSecondSurename());
    } else {
      values.putNull(DocumentEntry$Table.secondSurename.getCursorKey());
    }

    if (model.getBirthDate() != null) {
      values.put(DocumentEntry$Table.birthDate.getCursorKey(), model.getBirthDate());
    } else {
      values.putNull(DocumentEntry$Table.birthDate.getCursorKey());
    }

    // getFullName has a side effect: before returning, it overwrites the model's fullName field
    // with firstName and the non-null name parts joined by spaces. As a result, whatever
    // setFullName stored is not what gets written here.
    if (model.getFullName() != null) {
      values.put(DocumentEntry$Table.fullName.getCursorKey(), model.getFullName());
    } else {
      values.putNull(DocumentEntry$Table.fullName.getCursorKey());
    }

    if (model.getDocumentExtra() != null) {
      values.put(DocumentEntry$Table.documentExtra.getCursorKey(), model.getDocumentExtra());
    } else {
      values.putNull(DocumentEntry$Table.documentExtra.getCursorKey());
    }

    if (model.getDocumentWasSent() != null) {
      values.put(DocumentEntry$Table.documentWasSent.getCursorKey(), model.getDocumentWasSent());
    } else {
      values.putNull(DocumentEntry$Table.documentWasSent.getCursorKey());
    }

    // Dates are stored as epoch milliseconds
    Long refentryDate = null;
    // Example: an entryDate 1500 ms after the epoch is stored as the long 1500 in the INTEGER
    // column, and loadFromCursor turns it back into new Date(1500).
    if (model.getEntryDate() != null) {
      Date entryDate = model.getEntryDate();
      if (entryDate != null) {
        refentryDate = entryDate.getTime();
      }
    }
    if (refentryDate != null) {
      values.put(DocumentEntry$Table.entryDate.getCursorKey(), refentryDate);
    } else {
      values.putNull(DocumentEntry$Table.entryDate.getCursorKey());
    }

    if (model.getLatitud() != null) {
      values.put(DocumentEntry$Table.latitud.getCursorKey(), model.getLatitud());
    } else {
      values.putNull(DocumentEntry$Table.latitud.getCursorKey());
    }

    if (model.getLongitud() != null) {
      values.put(DocumentEntry$Table.longitud.getCursorKey(), model.getLongitud());
    } else {
      values.putNull(DocumentEntry$Table.longitud.getCursorKey());
    }
  }

  /**
   * Receives the key SQLite assigned to the AUTOINCREMENT id column after an insert and stores it
   * in the model as a long.
   */
  @Override
  public final void updateAutoIncrement(DocumentEntry model, Number id) {
    model.setId(id.longValue());
  }

  /**
   * Binds the 14 placeholders of getInsertStatementQuery at positions 1 to 14, in that query's
   * column order. id is left unbound so SQLite picks the next key. A null field is bound as NULL,
   * not as an empty string.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, DocumentEntry model) {
    if (model.getDocumentName() != null) {
      sqLiteStatement.bindString(1, model.getDocumentName());
    } else {
      sqLiteStatement.bindNull(1);
    }

    if (model.getDocumentCountry() != null) {
      sqLiteStatement.bindString(2, model.getDocumentCountry());
    } else {
      sqLiteStatement.bindNull(2);
    }

    if (model.getDocumentId() != null) {
      sqLiteStatement.bindString(3, model.getDocumentId());
    } else {
      sqLiteStatement.bindNull(3);
    }

    if (model.getFirstName() != null) {
      sqLiteStatement.bindString(4, model.getFirstName());
    } else {
      sqLiteStatement.bindNull(4);
    }

    if (model.secondName != null) {
      sqLiteStatement.bindString(5, model.secondName);
    } else {
      sqLiteStatement.bindNull(5);
    }

    if (model.getSurename() != null) {
      sqLiteStatement.bindString(6, model.getSurename());
    } else {
      sqLiteStatement.bindNull(6);
    }

    if (model.getSecondSurename() != null) {
      sqLiteStatement.bindString(7, model.getSecondSurename());
    } else {
      sqLiteStatement.bindNull(7);
    }

    // birthDate is bound as text exactly as the model holds it; unlike entryDate, it gets no date
    // conversion.
    if (model.getBirthDate() != null) {
      sqLiteStatement.bindString(8, model.getBirthDate());
    } else {
      sqLiteStatement.bindNull(8);
    }

    // As in bindToContentValues, the name bound here is rebuilt by getFullName at the moment of
    // binding.
    if (model.getFullName() != null) {
      sqLiteStatement.bindString(9, model.getFullName());
    } else {
      sqLiteStatement.bindNull(9);
    }

    if (model.getDocumentExtra() != null) {
      sqLiteStatement.bindString(10, model.getDocumentExtra());
    } else {
      sqLiteStatement.bindNull(10);
    }

    if (model.getDocumentWasSent() != null) {
      sqLiteStatement.bindString(11, model.getDocumentWasSent());
    } else {
      sqLiteStatement.bindNull(11);
    }

    Long refentryDate = null;
    if (model.getEntryDate() != null) {
      Date entryDate = model.getEntryDate();
      if (entryDate != null) {
        refentryDate = entryDate.getTime();
      }
    }
    if (refentryDate != null) {
      // Position 12 is the only one bound with bindLong, matching the INTEGER type that the
      // creation query gives entryDate.
      sqLiteStatement.bindLong(12, refentryDate);
    } else {
      sqLiteStatement.bindNull(12);
    }

    if (model.getLatitud() != null) {
      // latitud and longitud go in as text, matching their TEXT columns, so SQL compares and sorts
      // them as strings rather than as numbers.
      sqLiteStatement.bindString(13, model.getLatitud());
    } else {
      sqLiteStatement.bindNull(13);
    }

    if (model.getLongitud() != null) {
      sqLiteStatement.bindString(14, model.getLongitud());
    } else {
      sqLiteStatement.bindNull(14);
    }
  }

  // True when the entry has an id and a row with that id is found
  @Override
  public final boolean exists(DocumentEntry model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without querying the database. Otherwise this runs a count
    // over rows matching the id condition from getPrimaryConditionClause.
    return model.getId() > 0 && new From<>(new Select(new IProperty[]{Method.count()}), DocumentEntry.class)
        .where(new SQLCondition[]{getPrimaryConditionClause(model)}).count(wrapper) > 0;
  }

  /**
   * The row is matched by id alone, so two entries with identical document data but different ids
   * count as different rows.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DocumentEntry model) {
    ConditionGroup clause = new ConditionGroup();
    clause.and(DocumentEntry$Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DocumentEntry model) {
    // A missing id leaves the model at 0, which exists treats as not stored.
    int nameIndexid = cursor.getColumnIndex("id");
    // getColumnIndex returns -1 when the cursor has no such column, for example after a query that
    // selected only some columns. That case and an SQL NULL both take the else branch and reset
    // the field, so a reused model keeps no value from an earlier row.
    if(nameIndexid != -1 && !cursor.isNull(nameIndexid)) {
      model.setId(cursor.getLong(nameIndexid));
    } else {
      model.setId(0);
    }

    int nameIndexdocumentName = cursor.getColumnIndex("documentName");
    if(nameIndexdocumentName != -1 && !cursor.isNull(nameIndexdocumentName)) {
      model.setDocumentName(cursor.getString(nameIndexdocumentName));
    } else {
      model.setDocumentName(null);
    }

    int nameIndexdocumentCountry = cursor.getColumnIndex("documentCountry");
    if(nameIndexdocumentCountry != -1 && !cursor.isNull(nameIndexdocumentCountry)) {
      model.setDocumentCountry(cursor.getString(nameIndexdocumentCountry));
    } else {
      model.setDocumentCountry(null);
    }

    int nameIndexdocumentId = cursor.getColumnIndex("documentId");
    if(nameIndexdocumentId != -1 && !cursor.isNull(nameIndexdocumentId)) {
      model.setDocumentId(cursor.getString(nameIndexdocumentId));
    } else {
      model.setDocumentId(null);
    }

    int nameIndexfirstName = cursor.getColumnIndex("firstName");
    if(nameIndexfirstName != -1 && !cursor.isNull(nameIndexfirstName)) {
      model.setFirstName(cursor.getString(nameIndexfirstName));
    } else {
      model.setFirstName(null);
    }

    int nameIndexsecondName = cursor.getColumnIndex("secondName");
    if(nameIndexsecondName != -1 && !cursor.isNull(nameIndexsecondName)) {
      model.secondName = cursor.getString(nameIndexsecondName);
    } else {
      model.secondName = null;
    }

    int nameIndexsurename = cursor.getColumnIndex("surename");
    if(nameIndexsurename != -1 && !cursor.isNull(nameIndexsurename)) {
      model.setSurename(cursor.getString(nameIndexsurename));
    } else {
      model.setSurename(null);
    }

    int nameIndexsecondSurename = cursor.getColumnIndex("secondSurename");
    if(nameIndexsecondSurename != -1 && !cursor.isNull(nameIndexsecondSurename)) {
      model.setSecondSurename(cursor.getString(nameIndexsecondSurename));
    } else {
      model.setSecondSurename(null);
    }

    int nameIndexbirthDate = cursor.getColumnIndex("birthDate");
    if(nameIndexbirthDate != -1 && !cursor.isNull(nameIndexbirthDate)) {
      model.setBirthDate(cursor.getString(nameIndexbirthDate));
    } else {
      model.setBirthDate(null);
    }

    int nameIndexfullName = cursor.getColumnIndex("fullName");
    // The fullName read here lasts only until the next getFullName call, which rebuilds it from
    // the name columns.
    if(nameIndexfullName != -1 && !cursor.isNull(nameIndexfullName)) {
      model.setFullName(cursor.getString(nameIndexfullName));
    } else {
      model.setFullName(null);
    }

    int nameIndexdocumentExtra = cursor.getColumnIndex("documentExtra");
    if(nameIndexdocumentExtra != -1 && !cursor.isNull(nameIndexdocumentExtra)) {
      model.setDocumentExtra(cursor.getString(nameIndexdocumentExtra));
    } else {
      model.setDocumentExtra(null);
    }

    int nameIndexdocumentWasSent = cursor.getColumnIndex("documentWasSent");
    if(nameIndexdocumentWasSent != -1 && !cursor.isNull(nameIndexdocumentWasSent)) {
      model.setDocumentWasSent(cursor.getString(nameIndexdocumentWasSent));
    } else {
      model.setDocumentWasSent(null);
    }

    int nameIndexentryDate = cursor.getColumnIndex("entryDate");
    // Reverses the write path: the stored epoch milliseconds are wrapped in a new Date.
    if(nameIndexentryDate != -1 && !cursor.isNull(nameIndexentryDate)) {
      Long entryDateMillis = cursor.getLong(nameIndexentryDate);
      model.setEntryDate(entryDateMillis == null ? null : new Date(entryDateMillis.longValue()));
    } else {
      model.setEntryDate(null);
    }

    int nameIndexlatitud = cursor.getColumnIndex("latitud");
    if(nameIndexlatitud != -1 && !cursor.isNull(nameIndexlatitud)) {
      model.setLatitud(cursor.getString(nameIndexlatitud));
    } else {
      model.setLatitud(null);
    }

    int nameIndexlongitud = cursor.getColumnIndex("longitud");
    if(nameIndexlongitud != -1 && !cursor.isNull(nameIndexlongitud)) {
      model.setLongitud(cursor.getString(nameIndexlongitud));
    } else {
      model.setLongitud(null);
    }
  }

  @Override
  public final Class<DocumentEntry> getModelClass() {
    return DocumentEntry.class;
  }

  /**
   * Delegates to DocumentEntry$Table, which builds a new array on each call, so a caller can
   * change the returned array without affecting later calls.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return DocumentEntry$Table.getAllColumnProperties();
  }

  /**
   * Must name the column whose assigned key updateAutoIncrement writes back into the model.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getTableName() {
    // The backquotes match the way every SQL string in this class quotes the table name.
    return "`DocumentEntry`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this statement do nothing when the table is already present, so adding a
    // column to this string does not add it to a table that already exists. entryDate is the only
    // INTEGER column besides id; every other column is TEXT.
    return "CREATE TABLE IF NOT EXISTS `DocumentEntry`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`documentName` TEXT,`documentCountry` TEXT,`documentId` TEXT,`firstName` TEXT,`secondName` TEXT,`surename` TEXT,`secondSurename` TEXT,`birthDate` TEXT,`fullName` TEXT,`documentExtra` TEXT,`documentWasSent` TEXT,`entryDate` INTEGER,`latitud` TEXT,`longitud` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists every column except id, in the order bindToInsertStatement binds them. Changing one
    // without the other shifts values into the wrong columns.
    return "INSERT INTO `DocumentEntry`(`documentName`,`documentCountry`,`documentId`,`firstName`,`secondName`,`surename`,`secondSurename`,`birthDate`,`fullName`,`documentExtra`,`documentWasSent`,`entryDate`,`latitud`,`longitud`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Unlike the insert query, this one names id first and has 15 placeholders, so its bind
   * positions are shifted by one compared with bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DocumentEntry`(`id`,`documentName`,`documentCountry`,`documentId`,`firstName`,`secondName`,`surename`,`secondSurename`,`birthDate`,`fullName`,`documentExtra`,`documentWasSent`,`entryDate`,`latitud`,`longitud`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final DocumentEntry newInstance() {
    // Returns a model with id 0 and every other field null, which is the state exists reports as
    // not stored.
    return new DocumentEntry();
  }
}
