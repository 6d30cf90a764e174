/*
 * Holder for nombre, valor and text: the three-argument constructor sets them, and no setters
 * follow, so values are fixed after construction.
 */
package se.galvitro.app.android.data.vo;

public class ParametrosPeticion {
    private String nombre;
    private String valor;
    private String text;

    /**
     * Leaves all three fields null; with no setters, only reflection can fill them afterwards.
     */
    public ParametrosPeticion() {
    }

    public ParametrosPeticion(String nombre, String valor, String text) {
        this.nombre = nombre;
        this.valor = valor;
        this.text = text;
    }

    public final String getNombre() {
        return nombre;
    }

    public final String getText() {
        return text;
    }

    public final String getValor() {
        return valor;
    }
}
