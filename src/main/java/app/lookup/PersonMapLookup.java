/*
 * Gathers a person's name map by running three source tasks one at a time on worker threads, in
 * random order, until one leaves a non-empty map in the static result. Tasks receive this
 * instance, read its request and write PersonMapLookup.result, so fetchMap holds the class lock
 * for the whole run. It returns the map, or null when every source failed or an exception
 * occurred.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import app.logging.AppLogger;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class PersonMapLookup {
    public static ArrayList pendingThreads;
    public static CountryRecordLookup service;
    public static Map<String, NombreCompletoVO> result = null;
    public LookupRequest request = null;

    /**
     * Random pick that removes the thread so no task is started twice; returns null on a null or
     * empty list.
     */
    public static Thread nextPendingThread() {
        Random random = new Random();
        if (pendingThreads == null || pendingThreads.isEmpty()) {
            return null;
        }
        int size = pendingThreads.size();
        AppLogger.getLogger(PersonMapLookup.class).debug();
        int nextInt = random.nextInt(size);
        Thread thread = (Thread) pendingThreads.get(nextInt);
        pendingThreads.remove(nextInt);
        return thread;
    }

    public final Map<String, NombreCompletoVO> fetchMap(LookupRequest request) {
        synchronized (PersonMapLookup.class) {
        this.request = request;
        result = null;
        pendingThreads = new ArrayList();
        Runnable[] runnables = {new CuitOnlineTask(this), new LookupTask(this, 0), new RutificadorTask(this, 0)};
        for (Runnable r : runnables) pendingThreads.add(new Thread(r));

        try {
            Map<String, NombreCompletoVO> map = null;
            do {
                Thread thread = nextPendingThread();
                if (thread != null) {
                    thread.start();
                    // Waits in 10 ms sleeps until the task ends; the ended thread's write to
                    // result is then visible here.
                    while (thread.isAlive()) {
                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            e.getMessage();
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                // Copied after each task so the loop test sees this task's answer; an empty map
                // counts the same as no answer.
                map = result;
            } while ((map == null || result.isEmpty()) && pendingThreads.size() > 0);
            map = result;
            return map;
        } catch (Exception e) {
            AppLogger logger = AppLogger.getLogger(PersonLookup.class);
            e.getMessage();
            logger.error();
            return null;
        }
        }
    }
}
