/*
 * Keeps the edited text starting with a slash by inserting one at the front after each change.
 */
package app.premium.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SlashPrefixTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The insert runs afterTextChanged again, which then finds the slash and stops. Typing
        // "api" gives "/api", and clearing the field puts "/" back.
        if (!s.toString().startsWith("/")) s.insert(0, "/");
    }
}
