package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import se.galvitro.app.android.data.person.Person;

/**
 * Any button hands the person to the fragment to finish with. which is ignored.
 */
public final class PersonActionListener implements DialogInterface.OnClickListener {

    private final EscribirCedulaFragment handler;
    private final Person person;

    public PersonActionListener(EscribirCedulaFragment handler, Person person) {
        this.handler = handler;
        this.person = person;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.setResultAndFinish(person);
    }
}
