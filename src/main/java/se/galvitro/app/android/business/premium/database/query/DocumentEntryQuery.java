/*
 * Runs DBFlow reads against the DocumentEntry table. It sets up DBFlow once, then lists all rows,
 * fetches one row by id, runs a substring search, and lists the rows whose sent flag is stored as
 * the text "false". Each query is built fresh from a select with no listed columns, so every
 * column comes back. DBFlow's queryList and querySingle run on the calling thread. FlowManager
 * must be initialised, for example through initDatabase, before any of the queries run.
 */
package se.galvitro.app.android.business.premium.database.query;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry$Table;

public class DocumentEntryQuery {

    /**
     * Can be called more than once: a new FlowConfig is built only when FlowManager.getContext() throws
     * IllegalStateException, so an existing setup is kept.
     */
    public static void initDatabase(final Context context) {
        try {
            FlowManager.getContext();
        } catch (IllegalStateException e) {
            // FlowManager has not been initialised yet
            final FlowConfig.Builder databaseConfigBuilder = new FlowConfig.Builder(context);
            FlowManager.init(new FlowConfig(databaseConfigBuilder));
        }
    }

    /**
     * Returns every row of the table, and an empty list when the table has none.
     */
    public static List<DocumentEntry> findAll() {
        return new From<>(new Select(new IProperty[0]), DocumentEntry.class).queryList();
    }

    /**
     * Returns the first row whose id equals the argument, or null when no row matches.
     */
    public static DocumentEntry findById(final long id) {
        return (DocumentEntry) new From<>(new Select(new IProperty[0]), DocumentEntry.class)
                .where(DocumentEntry$Table.id.eq(id))
                .querySingle();
    }

    /**
     * Matches rows whose fullName or documentId contains searchQuery anywhere, so "123" matches a
     * documentId of "AB1234". The text goes into the pattern as is, so % or _ inside it act as
     * LIKE wildcards. An empty query gives "%%", which matches every non-null value.
     */
    public static List<DocumentEntry> searchByText(final String searchQuery) {
        final Where<DocumentEntry> where = new From<>(new Select(new IProperty[0]), DocumentEntry.class)
                .where(DocumentEntry$Table.fullName.like("%" + searchQuery + "%"));
        // The or call joins this condition to the fullName one in the same WHERE clause, so a row
        // needs only one of the two to match.
        final Condition documentIdCondition = DocumentEntry$Table.documentId.like("%" + searchQuery + "%");
        where.or(documentIdCondition);
        return where.queryList();
    }

    /**
     * The flag is compared with the string "false", so a row matches only if documentWasSent is
     * stored in a form that equals that text.
     */
    public static List<DocumentEntry> findNotSent() {
        return new From<>(new Select(new IProperty[0]), DocumentEntry.class)
                .where(DocumentEntry$Table.documentWasSent.eq("false"))
                .queryList();
    }
}
