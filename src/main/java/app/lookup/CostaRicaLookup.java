package app.lookup;

import java.util.ArrayList;
import java.util.Random;

import app.logging.AppLogger;
import app.request.LookupRequest;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Shared state of the Costa Rica name lookup: the request its tasks read, the service they query,
 * and the name the last task stored. runLookups runs the five Costa Rica sources one at a time,
 * in random order, until one leaves a first name (the same race as GuatemalaLookup, EcuadorLookup
 * and PeruLookup; PublicInfoLookup.lookupFullNameCostaRica calls it).
 */
public final class CostaRicaLookup {
    public static ArrayList threads;
    public static CountryRecordLookup service;
    public static NombreCompletoVO result = null;
    public LookupRequest request = null;

    public static Thread pollRandomThread() {
        Random random = new Random();
        if (threads == null || threads.isEmpty()) {
            return null;
        }
        AppLogger.getLogger(CostaRicaLookup.class).debug();
        int i = random.nextInt(threads.size());
        Thread t = (Thread) threads.get(i);
        threads.remove(i);
        return t;
    }

    public final NombreCompletoVO runLookups() {
        synchronized (CostaRicaLookup.class) {
        result = null;
        threads = new ArrayList();
        Runnable[] arrRunnable = new Runnable[]{
                new MorosidadTask(this),
                new VotingPlaceTask(this, 0),
                new TseValidationTask(this, 0),
                new FodesafTask(this, 0),
                new LicenseExpiryTask(this, 0)
        };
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
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } while ((result == null || result.getPrimerNombre().equals("")) && !threads.isEmpty());

            return result;
        } catch (Exception e) {
            AppLogger.getLogger(CostaRicaLookup.class).error();
            return null;
        }
        }
    }
}
