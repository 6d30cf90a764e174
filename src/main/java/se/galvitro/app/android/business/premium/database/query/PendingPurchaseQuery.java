package se.galvitro.app.android.business.premium.database.query;

import c3.e_2;
import c3.f_2;
import c3.g_2;
import c3.k_2;
import c3.l_2;
import c3.m_2;
import c3.n_2;
import c3.o_2;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import d3.b_2;

import f3.a_2;

import k3.i_2;

import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase$Table;

public class PendingPurchaseQuery {

    private static final String TAG = "PendingPurchaseQuery::";

    public static PendingPurchase findByKey(final String key) {
        return (PendingPurchase) new g_2<>(new l_2(new b_2[0]), PendingPurchase.class)
                .d(PendingPurchase$Table.key.c(key))
                .g();
    }

    public static void deleteByKey(final String key) {

        new g_2<>(new f_2(), PendingPurchase.class)
                .d(PendingPurchase$Table.key.c(key)).a();

    }

    /**
     * Builds the status change for the row whose key matches and hands it to an asynchronous
     * transaction. The caller does not wait for the write.
     */
    public static void updateStatus(final String key, final boolean status) {

        final n_2 update = new n_2<>();
        final k_2[] setConditions = {PendingPurchase$Table.status.c(status)};
        final m_2 set = new m_2<>(update, update.c);
        final e_2 setConditionGroup = set.c;
        setConditionGroup.g("AND", setConditions[0]);
        final k_2[] whereConditions = {PendingPurchase$Table.key.c(key)};
        final o_2 where = new o_2<>(set, whereConditions);
        final a_2 asyncQuery = new a_2<>(where);
        final k3.f_2.a_2 queryTransactionBuilder = new k3.f_2.a_2<>(asyncQuery.e);
        final k3.f_2 queryTransaction = new k3.f_2<>(queryTransactionBuilder);

        // Cancel a transaction of this query that is still queued
        final i_2 previousTransaction = asyncQuery.a;
        if (previousTransaction != null) {
            final k3.b_2 transactionQueue = (k3.b_2) previousTransaction.d.h.a;
            // Holding the lock on the queue list makes the contains check and the remove one step
            // with respect to other users of that list.
            synchronized (transactionQueue.b) {
                if (transactionQueue.b.contains(previousTransaction)) {
                    transactionQueue.b.remove(previousTransaction);
                }
            }
        }

        // The new transaction reuses the database and the c and d settings held by asyncQuery.
        final DatabaseDefinition database = asyncQuery.b;
        final i_2.a_2 transactionBuilder = new i_2.a_2(queryTransaction, database);
        transactionBuilder.c = asyncQuery.c;
        transactionBuilder.d = asyncQuery.d;
        // Run the update as an asynchronous transaction
        (asyncQuery.a = new i_2(transactionBuilder)).a();

    }
}
