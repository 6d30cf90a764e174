/*
 * Returns the edited person when the dialog button is pressed, by one of three routes. With the
 * debug flag set, it saves the person as JSON, sets a preference value and sends the person home
 * together with two of the fragment's arguments. In vertical layout, two preferences decide
 * between returnResult and setResultAndFinish. Any other case uses setResultAndFinish.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.HashMap;

import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;

public final class PersonSaveListener implements DialogInterface.OnClickListener {
    public final EscribirCedulaFragment fragment;
    public final Person person;

    public PersonSaveListener(EscribirCedulaFragment fragment, Person person) {
        this.fragment = fragment;
        this.person = person;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EscribirCedulaFragment fragment = this.fragment;
        Person person = this.person;
        if (UserPreferences.debugEnabledFlag) {
            // With the debug flag set but no arguments, the click does nothing.
            if (fragment.getArguments() != null) {
                try {
                    // A serialization failure is swallowed, and navigation still proceeds.
                    UserPreferences.setLastDocument(fragment.gson.toJson(person));
                } catch (Exception e) {
                    e.getMessage();
                }
                UserPreferences.setFalseValue("true");
                Bundle arguments = fragment.getArguments();
                HashMap hashMap = new HashMap();
                hashMap.put("", arguments.get(""));
                hashMap.put("extra_parameter_option", arguments.get("extra_parameter_option"));
                hashMap.put("extra_parameter_person", person);
                NavigationHelper.goHomeAndFinish(fragment.homeActivity, hashMap);
            }
        } else if (GlobalApplication.isVerticalLayout()) {
            // returnResult runs only when the info preference is "add_varios_dat" and the send
            // button preference is "enabled". If either differs, the fragment finishes.
            if (!"add_varios_dat".equals(UserPreferences.getInfoAdditionalPreference().getValue()) || !"enabled".equals(UserPreferences.getSendAddButtonPreference().getValue())) {
                fragment.setResultAndFinish(person);
            } else {
                fragment.returnResult(person);
            }
        } else {
            fragment.setResultAndFinish(person);
        }
    }
}
