package se.galvitro.app.android.actividades;

/**
 * The screen that owns a list of query sources and handles what is picked in it (AccountFragment);
 * ExpandableResultsAdapter keeps it to reach that screen.
 */
public interface ActionHandler {
}
