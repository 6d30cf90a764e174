package se.galvitro.app.android.actividades;

/**
 * Single-method contract for asking an implementer to refresh itself.
 */
public interface Reloadable {

    void refresh();
}
