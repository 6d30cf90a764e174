package se.galvitro.app.android.business.premium.database.query;

import android.content.Context;

import c3.d_2;
import c3.g_2;
import c3.l_2;
import c3.o_2;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import d3.b_2;

import java.util.List;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry$Table;

public class DocumentEntryQuery {

    /**
     * Can be called more than once: a new FlowConfig is built only when FlowManager.a() throws
     * IllegalStateException, so an existing setup is kept.
     */
    public static void initDatabase(final Context context) {
        try {
            FlowManager.a();
        } catch (IllegalStateException e) {
            // FlowManager has not been initialised yet
            final FlowConfig.Builder databaseConfigBuilder = new FlowConfig.Builder(context);
            FlowManager.e(new FlowConfig(databaseConfigBuilder));
        }
    }

    public static List<DocumentEntry> findAll() {
        return new g_2<>(new l_2(new b_2[0]), DocumentEntry.class).c();
    }

    public static DocumentEntry findById(final long id) {
        return (DocumentEntry) new g_2<>(new l_2(new b_2[0]), DocumentEntry.class)
                .d(DocumentEntry$Table.id.c(id))
                .g();
    }

    /**
     * Both fields are matched against the same pattern with the query wrapped in % on both sides,
     * and the two conditions are joined with OR. For example, "ab" becomes "%ab%".
     */
    public static List<DocumentEntry> searchByText(final String searchQuery) {
        final o_2 where = new g_2<>(new l_2(new b_2[0]), DocumentEntry.class)
                .d(DocumentEntry$Table.fullName.d("%" + searchQuery + "%"));
        final d_2 documentIdCondition = DocumentEntry$Table.documentId.d("%" + searchQuery + "%");
        where.e.g("OR", documentIdCondition);
        return where.c();
    }

    /**
     * documentWasSent is compared with the string "false", not a boolean.
     */
    public static List<DocumentEntry> findNotSent() {
        return new g_2<>(new l_2(new b_2[0]), DocumentEntry.class)
                .d(DocumentEntry$Table.documentWasSent.c("false"))
                .c();
    }
}
