/*
 * Resolves a Chilean name record by running three source tasks one after another on worker
 * threads, in random order, stopping once one leaves a record with a non-empty first name. The
 * tasks get this instance as their target, read its request and write their answer into the static
 * result and service fields. fetchChile holds the class lock for the whole run, so concurrent
 * fetches do not mix answers.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Random;

import app.logging.AppLogger;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class ChileLookup {
    public static ArrayList pendingThreads;
    public static CountryRecordLookup service;
    public static NombreCompletoVO result = null;
    public LookupRequest request = null;

    /**
     * Picks a random pending thread and removes it, so each task is started at most once; returns
     * null when the list is null or empty. Example: with three threads, nextInt(3) may give 1, and
     * the list shrinks to two.
     */
    public static Thread nextPendingThread() {
        Random random = new Random();
        if (pendingThreads == null || pendingThreads.isEmpty()) {
            return null;
        }
        int size = pendingThreads.size();
        AppLogger.getLogger(ChileLookup.class).debug();
        int nextInt = random.nextInt(size);
        Thread thread = (Thread) pendingThreads.get(nextInt);
        pendingThreads.remove(nextInt);
        return thread;
    }

    public final NombreCompletoVO fetchChile() {
        synchronized (ChileLookup.class) {
        result = null;
        pendingThreads = new ArrayList();
        Runnable[] runnables = new Runnable[]{new MessagingTask(this, 0), new DriveErrorTask(this, 0), new GenealogTask(this, 0)};
        for (Runnable r : runnables) pendingThreads.add(new Thread(r));

        try {
            do {
                Thread thread = nextPendingThread();
                if (thread != null) {
                    thread.start();
                    // Polls every 10 ms until the worker ends, so only one source runs at a time
                    // and result is read only after that source finished writing it.
                    while (thread.isAlive()) {
                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            e.getMessage();
                            // Restores the interrupt flag, so the next sleep throws at once and
                            // the wait goes on without pausing until the thread ends.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } while ((result == null || result.getPrimerNombre().equals("")) && pendingThreads.size() > 0);
            // Null if every source failed; a record with an empty first name can also come back
            // when the last source wrote it.
            return result;
        } catch (Exception e) {
            AppLogger logger = AppLogger.getLogger(ChileLookup.class);
            e.getMessage();
            logger.error();
            return null;
        }
        }
    }
}
