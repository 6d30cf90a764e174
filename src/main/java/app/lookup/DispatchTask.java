/*
 * One Runnable whose kind picks one of three jobs. Kind 0 looks up the Guatemala valuadores name
 * for a GuatemalaLookup and stores it, or null, in the static GuatemalaLookup.result. Kind 1 calls
 * TransportManager.b. Any other kind sets the zoom of an ActivityCapture through the shared
 * CameraController.instance, and creates that instance on first use.
 */
package app.lookup;

import com.google.firebase.perf.transport.TransportManager;
import com.manateeworks.cameraDemo.ActivityCapture;

import app.camera.CameraController;
import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.app.android.data.publicInformation.gt.GuatemalaInfoVO;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Tarea con tres usos según su tipo: consulta de valuadores de Guatemala,
 * tarea del TransportManager y ajuste de la cámara de captura.
 */
public final class DispatchTask implements Runnable {
    private final int kind;
    private final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LookupRequest request = ((GuatemalaLookup) this.target).request;
                GuatemalaLookup.service = new CountryRecordLookup();
                NombreCompletoVO valuador;

                try {
                    int timeout = SettingsManager.getTimeout(11006);
                    GuatemalaInfoVO guatemalaInfo = GuatemalaLookup.service.lookupGuatemalaValuadores(timeout, request.documentNumber);
                    // getPersonaVO is not null-checked here; a null persona throws
                    // NullPointerException, which the catch turns into a null result.
                    if (guatemalaInfo.getPersonaVO().getNombres().get("GT_VALUADORES_DICABI") != null) {
                        valuador = (NombreCompletoVO) guatemalaInfo.getPersonaVO().getNombres().get("GT_VALUADORES_DICABI");
                    } else {
                        valuador = null;
                    }
                } catch (Exception ex) {
                    valuador = null;
                }

                GuatemalaLookup.result = valuador;

                // The full name is fetched but its return value is discarded.
                if (valuador != null)
                    valuador.getNombreCompleto();

                return;
            }
            case 1: {
                TransportManager transportManager = (TransportManager) this.target;
                TransportManager.b(transportManager);
                return;
            }
            default: {
                ActivityCapture captureView = (ActivityCapture) this.target;
                CameraController foco = CameraController.instance;
                // The controller is built once, and c is called on the capture view only on that
                // first creation; later runs reuse CameraController.instance.
                if (foco == null) {
                    CameraController.instance = new CameraController(captureView);
                    captureView.c();
                }
                // Mode i picks the zoom: 0 gives 100, 1 uses the view's j, 2 uses its k, and any
                // other value leaves the zoom unchanged.
                int i = captureView.i;
                if (i != 0) {
                    if (i == 1) {
                        foco = CameraController.instance;
                        foco.setZoomLevel(captureView.j);
                    } else if (i == 2) {
                        foco = CameraController.instance;
                        int k = captureView.k;
                        foco.setZoomLevel(k);
                    }
                } else {
                    foco = CameraController.instance;
                    foco.setZoomLevel(100);
                }
                return;
            }
        }
    }

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
