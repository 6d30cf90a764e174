/*
 * Delays showing the not-found-document dialog for a person until run is called. The fragment is
 * taken from the holder at that moment, not when the runnable is built.
 */
package se.galvitro.app.android.actividades;

import se.galvitro.app.android.data.person.Person;

public final class PersonSaveRunnable implements Runnable {
    public final EscribirCedulaFragment.FragmentHolder source;
    public final Person person;

    public PersonSaveRunnable(final EscribirCedulaFragment.FragmentHolder source, final Person person) {
        this.source = source;
        this.person = person;
    }

    @Override
    public void run() {
        EscribirCedulaFragment.showNotFoundDocumentDialog(this.source.getFragment(), this.person);
    }
}
