package se.galvitro.app.android.actividades.helper;

import android.webkit.JavascriptInterface;

import com.google.gson.annotations.Expose;

/**
 * JavaScript interface ("JsRut") that receives the values of the DIAN RUT status page, read by
 * InfoPageWebViewClient, in the page's title order. NitColombiaDocument reads the fields.
 */
public class JsRut {

    @Expose
    public String nit;
    @Expose
    public String dv;
    @Expose
    public String razonSocial;
    @Expose
    public String fechaActual;
    @Expose
    public String registroActivo;

    /** Page of a company: NIT, DV, Razón Social, Fecha Actual, Estado. */
    @JavascriptInterface
    public void setInfo(String nit, String dv, String razonSocial, String fechaActual,
                        String registroActivo) {
        this.nit = nit;
        this.dv = dv;
        this.razonSocial = razonSocial;
        this.fechaActual = fechaActual;
        this.registroActivo = registroActivo;
    }

    /**
     * Page of a person: the four name parts take the place of the Razón Social, surnames first,
     * as NitColombiaDocument.populate splits them.
     */
    @JavascriptInterface
    public void setInfo(String nit, String dv, String primerApellido, String segundoApellido,
                        String primerNombre, String otrosNombres, String fechaActual,
                        String registroActivo) {
        setInfo(nit, dv, primerApellido + " " + segundoApellido + " " + primerNombre + " "
                + otrosNombres, fechaActual, registroActivo);
    }
}
