/*
 * Looks up a person's full name by document in two rounds: four primary source tasks and, if none
 * leaves a usable first name, three fallback tasks, each run to completion before the next starts.
 * Tasks read this instance's request and write the static result, which fetchPerson checks between
 * runs. Requests whose secondaryId is "1006" go instead to fetchFromService, which reads the
 * CO_SISBEN entry. fetchPerson returns the full-name string and throws NullPointerException when
 * no source left a record.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import app.util.SettingsManager;
import app.logging.AppLogger;
import se.galvitro.vo.NombreCompletoVO;
import se.galvitro.vo.SisbenPuntajeVO;
import app.request.LookupRequest;

/**
 * Tries name sources one at a time on worker threads, in random order, until one leaves a first
 * name. All state is static, so calls to fetchPerson run one at a time under a shared lock.
 */
public final class PersonLookup {
    /**
     * Second-round threads, filled only after the first round ends without a first name.
     */
    public static ArrayList fallbackThreads;
    public static ArrayList pendingThreads;
    public static CountryRecordLookup service;
    public static NombreCompletoVO result = null;
    public LookupRequest request = null;
    private static final Object LOOKUP_LOCK = new Object();

    /**
     * Removes a random entry so each primary task runs at most once per fetch; returns null when
     * the list is null or empty.
     */
    public static Thread nextPendingThread() {
        Random random = new Random();
        if (pendingThreads == null || pendingThreads.isEmpty()) {
            return null;
        }
        int size = pendingThreads.size();
        AppLogger.getLogger(PersonLookup.class).debug();
        int nextInt = random.nextInt(size);
        Thread thread = (Thread) pendingThreads.get(nextInt);
        pendingThreads.remove(nextInt);
        return thread;
    }

    /**
     * Same random draw as nextPendingThread, taken from the fallback list.
     */
    public static Thread nextFallbackThread() {
        Random random = new Random();
        if (fallbackThreads == null || fallbackThreads.isEmpty()) {
            return null;
        }
        int size = fallbackThreads.size();
        AppLogger.getLogger(PersonLookup.class).debug();
        int nextInt = random.nextInt(size);
        Thread thread = (Thread) fallbackThreads.get(nextInt);
        fallbackThreads.remove(nextInt);
        return thread;
    }

    /**
     * Starts the thread and polls every 10 ms until it ends, so tasks never overlap. Seeing
     * isAlive return false also makes the task's write to result visible here. An interrupt is
     * flagged again rather than ending the wait.
     */
    public static void runAndWait(Thread thread) {
        thread.start();
        while (thread.isAlive()) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.getMessage();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Builds fresh threads on every call, since a Thread can be started only once.
     */
    public final void fillFallbackThreads() {
        fallbackThreads = new ArrayList();
        Runnable[] runnables = new Runnable[]{
                new CopniaLookupOrStartTask(this, 0),
                new AnecLookupTask(this),
                new CpaeLookupTask(this)
        };
        for (Runnable r : runnables) fallbackThreads.add(new Thread(r));
    }

    public final String fetchPerson(LookupRequest request) {
        synchronized (LOOKUP_LOCK) {
        // Stored so the tasks, which receive this instance, can read the request.
        this.request = request;

        // Document-type code "1006" (identity card) skips the thread race and calls the service
        // directly. A null service result then throws NullPointerException.
        if (request.secondaryId.equals("1006")) {
            NombreCompletoVO result = fetchFromService(this.request);
            Objects.requireNonNull(result);
            return result.getNombreCompleto();
        }

        NombreCompletoVO found = null;
        // Clears the answer left by an earlier fetch before the first round.
        result = null;

        pendingThreads = new ArrayList();
        Runnable[] runnables = new Runnable[]{
                new ProcuraduriaLookupTask(this),
                new DianRutLookupTask(this),
                new RegistryOrAlertTask(this, 0),
                new NetworkTask(this, 0)
        };
        for (Runnable r : runnables) pendingThreads.add(new Thread(r));

        try {
            do {
                Thread thread = nextPendingThread();
                if (thread != null) runAndWait(thread);
            } while ((result == null || result.getPrimerNombre().equals("")) && pendingThreads.size() > 0);

            // The fallback round runs only when the first round ended with no record or an empty
            // first name. A record with an empty first name left by the last fallback task is
            // still returned.
            if (result == null || "".equals(result.getPrimerNombre())) {
                fillFallbackThreads();
                do {
                    Thread thread = nextFallbackThread();
                    if (thread != null) runAndWait(thread);
                } while ((result == null || result.getPrimerNombre().equals("")) && fallbackThreads.size() > 0);
            }

            found = result;
        } catch (Exception e) {
            AppLogger logger = AppLogger.getLogger(PersonLookup.class);
            e.getMessage();
            logger.error();
        }

        Objects.requireNonNull(found);
        return found.getNombreCompleto();
        }
    }

    /**
     * Passes both secondaryId and documentNumber, with the timeout SettingsManager gives for 1007.
     * Returns null when the service returns null or any step throws.
     */
    public final NombreCompletoVO fetchFromService(LookupRequest request) {
        service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(1007);
            SisbenPuntajeVO lookup = service.lookupSisben(timeout, request.secondaryId, request.documentNumber);
            NombreCompletoVO nombreCompletoVO = null;
            if (lookup != null) {
                nombreCompletoVO = (NombreCompletoVO) lookup.getPersonaVO().getNombres().get("CO_SISBEN");
            }
            return nombreCompletoVO;
        } catch (Exception e) {
            return null;
        }
    }
}
