package app.lookup;

import android.widget.ExpandableListView;

import app.request.LookupRequest;
import se.galvitro.app.android.actividades.FAQFragment;
import se.galvitro.app.android.actividades.FaqItemClickListener;
import se.galvitro.vo.EcuadorInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.util.SettingsManager;

/**
 * Runnable that does one of two jobs, chosen by its kind:
 *
 *  - kind 0:     runs the Ecuador penal-records lookup for the request of a
 *                EcuadorLookup and stores the found name in its static field.
 *
 *  - otherwise:  sets the FAQ list adapter, collapses all groups and sets the
 *                child click listener.
 */
public final class BackgroundTask implements Runnable {

    public final int     kind;
    public final Object  target;

    public BackgroundTask(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any kind other than 0 takes the FAQ branch, so target must then be a FAQFragment or the
        // cast throws.
        switch (kind) {
            default:
                FAQFragment faq = (FAQFragment) target;
                // This branch touches views, so it must run on the thread that owns them. An empty
                // adapter makes the collapse loop a no-op.
                faq.faqList.setAdapter(faq.adapter);
                faq.showResult(1, false);
                ExpandableListView eList = faq.faqList;
                final int groups = faq.adapter.getGroupCount();
                for (int i = 0; i < groups; ++i) {
                    eList.collapseGroup(i);
                }
                faq.faqList.setOnChildClickListener(new FaqItemClickListener(faq));
                return;
            case 0:
                EcuadorLookup p3 = (EcuadorLookup) target;
                LookupRequest reqP3 = p3.request;
                // Each run replaces the shared static client. Concurrent runs also overwrite the
                // shared static result, and the last one to finish wins.
                EcuadorLookup.service = new CountryRecordLookup();
                NombreCompletoVO nombreVO = null;
                try {
                    int timeout = SettingsManager.getTimeout(2001);

                    EcuadorInfoVO infoVO = EcuadorLookup.service.lookupEcuadorPenalRecords(timeout, reqP3.documentNumber);

                    // The key must match the one passed to the penal-records placeholder in
                    // CountryRecordLookup.
                    if (infoVO.getPersonaVO().getNombres().get("EC_ANTECEDENTES_PENALES") != null) {
                        nombreVO = (NombreCompletoVO) infoVO.getPersonaVO().getNombres().get("EC_ANTECEDENTES_PENALES");
                    }
                } catch (Exception ignored) {
                    // Any failure, including a missing persona or name map, leaves the result null
                    // rather than throwing.
                    nombreVO = null;
                }
                EcuadorLookup.result = nombreVO;
                if (nombreVO != null) nombreVO.getNombreCompleto();
                return;
        }
    }
}
