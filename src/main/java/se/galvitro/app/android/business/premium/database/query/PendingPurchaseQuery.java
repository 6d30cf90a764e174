/*
 * Reads, deletes and updates PendingPurchase rows, picked by their key column, through DBFlow.
 * findByKey and deleteByKey run at once on the calling thread. updateStatus builds UPDATE ... SET
 * status = ? WHERE key = ? piece by piece and hands it to DBFlow's transaction queue. It returns
 * before that transaction has run, so a read made right after it may still see the old status.
 */
package se.galvitro.app.android.business.premium.database.query;

import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Set;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionQueue;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase$Table;

public class PendingPurchaseQuery {

    private static final String TAG = "PendingPurchaseQuery::";

    /**
     * Returns the first row with this key, or null when none exists.
     */
    public static PendingPurchase findByKey(final String key) {
        return (PendingPurchase) new From<>(new Select(new IProperty[0]), PendingPurchase.class)
                .where(PendingPurchase$Table.key.eq(key))
                .querySingle();
    }

    /**
     * Deletes every row whose key matches. When no row matches, nothing changes.
     */
    public static void deleteByKey(final String key) {

        new From<>(new Delete(), PendingPurchase.class)
                .where(PendingPurchase$Table.key.eq(key)).execute();

    }

    /**
     * Sets status on every row with this key. The Set clause gets status = value through its
     * condition group. The Where then wraps that Set with the key condition, giving the full
     * UPDATE statement.
     */
    public static void updateStatus(final String key, final boolean status) {

        final Update<PendingPurchase> update = new Update<>(PendingPurchase.class);
        final SQLCondition[] setConditions = {PendingPurchase$Table.status.eq(status)};
        final Set<PendingPurchase> set = new Set<>(update, update.getTable());
        final ConditionGroup setConditionGroup = set.conditionGroup;
        setConditionGroup.and(setConditions[0]);
        final SQLCondition[] whereConditions = {PendingPurchase$Table.key.eq(key)};
        final Where<PendingPurchase> where = new Where<>(set, whereConditions);
        // asyncQuery supplies the queriable that the QueryTransaction runs. Below, it also
        // supplies the database and the success and error callbacks for the Transaction.
        final AsyncQuery<PendingPurchase> asyncQuery = new AsyncQuery<>(where);
        final QueryTransaction.Builder<PendingPurchase> queryTransactionBuilder = new QueryTransaction.Builder<>(asyncQuery.queriable);
        final QueryTransaction<PendingPurchase> queryTransaction = new QueryTransaction<>(queryTransactionBuilder);

        // Cancel a transaction of this query that is still queued
        final Transaction previousTransaction = asyncQuery.currentTransaction;
        if (previousTransaction != null) {
            final DefaultTransactionQueue transactionQueue = previousTransaction.databaseDefinition.getTransactionManager().getQueue();
            // Holding the queue's lock makes the contains check and the removal one step for any
            // other code that locks the same queue.
            synchronized (transactionQueue.queue) {
                if (transactionQueue.queue.contains(previousTransaction)) {
                    transactionQueue.queue.remove(previousTransaction);
                }
            }
        }

        // The new transaction reuses the database and the success and error callbacks held by asyncQuery.
        final DatabaseDefinition database = asyncQuery.databaseDefinition;
        final Transaction.Builder transactionBuilder = new Transaction.Builder(queryTransaction, database);
        transactionBuilder.success = asyncQuery.success;
        transactionBuilder.error = asyncQuery.error;
        // Run the update as an asynchronous transaction
        (asyncQuery.currentTransaction = new Transaction(transactionBuilder)).execute();

    }
}
