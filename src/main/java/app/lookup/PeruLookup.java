/*
 * Runs four Peru lookup tasks one at a time in random order, stopping once the static result holds
 * a non-empty first name. runLookups fills the static threads list with one Thread per task,
 * pollRandomThread removes one at random on each pass, and runLookups starts it and polls until it
 * ends before testing result again. The class lock keeps runs from using the static fields at the
 * same time.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Random;

import app.logging.AppLogger;
import app.request.LookupRequest;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Esta clase ejecuta cuatro consultas de Perú: licencia de conducción, JNE,
 * SUNAT y RENIEC.
 */
public final class PeruLookup {

    /**
     * Shared by all instances and rebuilt on each run, so threads left unstarted when a run stops
     * early are dropped.
     */
    public static ArrayList threads;
    public static NombreCompletoVO result;
    public LookupRequest request;
    public static CountryRecordLookup service;

    public static Thread pollRandomThread() {

        Random random = new Random();
        int i = 0;

        if (threads == null || threads.isEmpty()) {
            return null;
        } else {
            int max = threads.size();
            AppLogger logger = AppLogger.getLogger(PeruLookup.class);
            logger.debug();
            i = random.nextInt(max);
            Thread t = (Thread) threads.get(i);
            threads.remove(i);
            return t;
        }
    }

    public final NombreCompletoVO runLookups() {
        synchronized (PeruLookup.class) {

        result = null;
        threads = new ArrayList();
        Runnable[] arrRunnable = new Runnable[4];
        arrRunnable[0] = new LicenseAndQrTask(this, 0);
        arrRunnable[1] = new PeJneOrSunatTask(this, 0);
        // Unlike the other three tasks, this one is built without a second argument.
        arrRunnable[2] = new SunatLookupTask(this);
        arrRunnable[3] = new ReniecLookupTask(this, 0);

        for (Runnable r : arrRunnable) {
            threads.add(new Thread(r));
        }

        try {
            do {
                Thread thread = pollRandomThread();
                if (thread != null) {
                    thread.start();
                    while (thread.isAlive()) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.getMessage();
                            // Restore the interrupted status
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } while ((result == null || result.getPrimerNombre().equals("")) && !threads.isEmpty());

            // Can still be null, or carry an empty first name, when all four tasks ran without a
            // usable one.
            return result;
        } catch (Exception e) {
            AppLogger logger = AppLogger.getLogger(PeruLookup.class);
            e.getMessage();
            logger.error();
            return null;
        }
        }
    }

}
