package se.galvitro.app.android.actividades;

import app.google.sheets.ResourceText;

/** Construye textos a partir de un recurso y un texto anexado. */
public final class MessageTextBuilder
{
    /**
     * Construye un texto a partir de un recurso y una anexión.
     * @param textResourceIdentifier identificador de texto base
     * @param builder constructor de texto
     * @param linkText texto anexado al final
     * @return texto combinado
     */
    public static String build( final int textResourceIdentifier, final StringBuilder builder, final String linkText )
    {
        // The builder's existing content comes first: new StringBuilder("\n") with "\n" gives "\n"
        // + text + "\n".
        builder.append( ResourceText.getString( textResourceIdentifier ) );
        builder.append( linkText );
        return builder.toString();
    }
}
