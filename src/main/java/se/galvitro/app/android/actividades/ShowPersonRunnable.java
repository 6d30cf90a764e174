/*
 * When run, takes the fragment from the stored search task and shows its not-found-name dialog for
 * the held person. This defers that UI step until the runnable is executed.
 */
package se.galvitro.app.android.actividades;

import se.galvitro.app.android.data.person.Person;

public final class ShowPersonRunnable implements Runnable {

    public final EscribirCedulaFragment.SearchTask holder;
    public final Person person;

    public ShowPersonRunnable(EscribirCedulaFragment.SearchTask holder, Person person) {
        this.holder = holder;
        this.person = person;
    }

    @Override
    public void run() {
        EscribirCedulaFragment fragment = holder.getFragment();
        EscribirCedulaFragment.showNotFoundNameDialog(fragment, person);
    }
}
