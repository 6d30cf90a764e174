/*
 * Keeps the edited text starting with a slash. After each change, text without a leading "/" gets
 * one inserted at position 0, so "abc" becomes "/abc".
 */
package app.premium.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SlashPrefixWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!editable.toString().startsWith("/")) {
            editable.insert(0, "/");
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
