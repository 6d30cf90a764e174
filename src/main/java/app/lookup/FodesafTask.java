/*
 * Dispatches on kind over an untyped target. Kind 0 looks up the CR_MOROSOS_FODESAF entry for a
 * CostaRicaLookup's document and stores it in CostaRicaLookup.result. Kind 1 starts FAQ loading
 * for a FAQFragment with a DataLoadListener. Any other kind clears the session manager of the
 * global application for a ReportExportTask. The caller must pair the target type with the kind,
 * since each branch casts it.
 */
package app.lookup;

import android.app.Activity;

import app.google.sheets.ReportExportTask;
import app.util.FaqLoader;
import app.util.SettingsManager;
import se.galvitro.app.android.actividades.DataLoadListener;
import se.galvitro.app.android.actividades.FAQFragment;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class FodesafTask implements Runnable {
    public final Object target;
    public final int kind;

    public FodesafTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uses the timeout SettingsManager returns for 5011. A missing key and an exception during the
     * call both leave null in the shared result.
     */
    private void runFodesafLookup() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = ((CostaRicaLookup) this.target).request;
        CostaRicaLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(5011);
            CostaRicaInfoVO lookupCostaRicaFodesafDebtors = CostaRicaLookup.service.lookupCostaRicaFodesafDebtors(timeout, request.documentNumber);
            nombreCompletoVO = lookupCostaRicaFodesafDebtors.getPersonaVO().getNombres().get("CR_MOROSOS_FODESAF") != null ? (NombreCompletoVO) lookupCostaRicaFodesafDebtors.getPersonaVO().getNombres().get("CR_MOROSOS_FODESAF") : null;
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        CostaRicaLookup.result = nombreCompletoVO;
        if (CostaRicaLookup.result != null) {
            CostaRicaLookup.result.getNombreCompleto();
        }
    }

    private void loadFaqs() {
        FAQFragment fAQFragment = (FAQFragment) this.target;
        FaqLoader.loadFaqs(new DataLoadListener(fAQFragment));
    }

    /**
     * Casts the application context to GlobalApplication and clears its session manager, so this
     * branch needs appContext to be of that type.
     */
    private void clearSessionStore() {
        ReportExportTask reportExportTask = (ReportExportTask) this.target;
        reportExportTask.getClass();
        GlobalApplication globalApplication = (GlobalApplication) GlobalApplication.appContext;
        Activity activity = reportExportTask.activityRef.get();
        globalApplication.getSessionManager().clear();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds above 1, and negative ones, fall to the session-clearing branch.
        switch (this.kind) {
            case 0:
                runFodesafLookup();
                return;
            case 1:
                loadFaqs();
                return;
            default:
                clearSessionStore();
                return;
        }
    }
}
