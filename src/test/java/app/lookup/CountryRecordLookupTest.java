package app.lookup;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.galvitro.vo.EstadoCedulaChileVO;
import standin.StandInServer;

/**
 * The wrappers around CountryChecks: what the registry does not hold for the request ends as the
 * source's failure ("SI"), never as a found record.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryRecordLookupTest {

    @Before
    public void startServers() throws Exception {
        StandInServer.start();
    }

    @Test
    public void whatTheRegistryDoesNotHoldEndsFailed() {
        CountryRecordLookup lookup = new CountryRecordLookup();
        assertEquals("SI", lookup.lookupSisben(8000, "1001", "1098765432").getFuenteFallo());
        assertEquals("SI", lookup.lookupCuitOnline(8000, "1098765432").getFuenteFallo());
        // A cédula is held under its own document type only.
        assertEquals("SI", lookup.lookupSisben(8000, "1006", "1023456789").getFuenteFallo());
        // The Chilean status answers for the card's serial number, from its data or its QR's URL.
        assertEquals("SI", lookup.lookupEstadoCedulaChile(8000, "16543287-8", "A000000001", "CHL", null).getFuenteFallo());
        EstadoCedulaChileVO qr = lookup.lookupEstadoCedulaChile(8000, null, null, null,
                "https://portal.sidiv.registrocivil.cl/docstatus?RUN=12876543-K&type=CEDULA&serial=105987321&mrz=105987321583052262808151");
        assertEquals("NO VIGENTE", qr.getEstado());
    }
}
