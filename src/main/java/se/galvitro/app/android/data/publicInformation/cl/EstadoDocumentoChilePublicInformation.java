/*
 * Chilean public-information entry holding a card-status value object, with its key fixed to
 * "DETALLE_ACTIVITY_CL" on construction.
 */
package se.galvitro.app.android.data.publicInformation.cl;

import se.galvitro.app.android.data.publicInformation.PublicInformation;
import se.galvitro.vo.EstadoCedulaChileVO;

public class EstadoDocumentoChilePublicInformation extends PublicInformation {

    private EstadoCedulaChileVO estadoCedulaChileVO;

    /**
     * The key is set here so every instance carries the same fixed key without callers setting it.
     */
    public EstadoDocumentoChilePublicInformation() {
        this.setKey("DETALLE_ACTIVITY_CL");
    }

    public final EstadoCedulaChileVO getEstadoCedulaChileVO() {
        return this.estadoCedulaChileVO;
    }

    public final void setEstadoCedulaChileVO(EstadoCedulaChileVO estadoCedulaChileVO) {
        this.estadoCedulaChileVO = estadoCedulaChileVO;
    }
}
