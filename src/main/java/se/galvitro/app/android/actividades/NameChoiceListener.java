package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import se.galvitro.app.android.data.person.Name;
import se.galvitro.app.android.data.person.Person;

/**
 * Writes the picked item as the first name, then stores the name back on the person's document.
 */
public final class NameChoiceListener implements DialogInterface.OnClickListener {

    private final CharSequence[] items;
    private final Name name;
    private final Person person;

    public NameChoiceListener(CharSequence[] items, Name name, Person person) {
        this.items = items;
        this.name = name;
        this.person = person;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used directly as an index, so it must be a valid position in items.
        name.setFirstName(items[which].toString());
        person.getDocument().setName(name);
    }
}
