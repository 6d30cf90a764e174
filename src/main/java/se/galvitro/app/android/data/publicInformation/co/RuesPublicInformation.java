/*
 * A public-information record that wraps one RuesVO, with a fixed key handed to the inherited
 * setKey in the constructor.
 */
package se.galvitro.app.android.data.publicInformation.co;

import se.galvitro.app.android.data.publicInformation.PublicInformation;
import se.galvitro.vo.RuesVO;

public class RuesPublicInformation extends PublicInformation {

    /**
     * Null until setRuesVO is called; the getter returns the same reference it was given.
     */
    private RuesVO ruesVO;

    public RuesPublicInformation() {
        setKey("CO_RUES");
    }

    public final RuesVO getRuesVO() {
        return ruesVO;
    }

    public final void setRuesVO(final RuesVO ruesVO) {
        this.ruesVO = ruesVO;
    }
}
