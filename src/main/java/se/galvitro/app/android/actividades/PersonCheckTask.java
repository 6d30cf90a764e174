/*
 * On run(), it looks up the search task's current fragment and passes it, with the stored person,
 * to the static not-found-document dialog helper.
 */
package se.galvitro.app.android.actividades;

import se.galvitro.app.android.data.person.Person;

public final class PersonCheckTask implements Runnable {
    public final EscribirCedulaFragment.SearchTask holder;
    public final Person person;

    public PersonCheckTask(EscribirCedulaFragment.SearchTask holder, Person person) {
        this.holder = holder;
        this.person = person;
    }

    @Override
    public void run() {
        EscribirCedulaFragment.showNotFoundDocumentDialog(holder.getFragment(), person);
    }
}
