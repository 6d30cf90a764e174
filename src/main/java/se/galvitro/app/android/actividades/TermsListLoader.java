package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;

/**
 * Background job that fills the terms screen's list, one row per line of the terms text. The text
 * is the one the splash passes as the "terms" argument, else the stored copy. Without any text the
 * error panel is shown (ShowLayoutRunnable).
 */
public final class TermsListLoader implements Runnable {
    public final TermsAndConditionsFragment fragment;

    public TermsListLoader(TermsAndConditionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String terms = fragment.getArguments() != null ? fragment.getArguments().getString("terms") : null;
        if (terms == null || terms.isEmpty()) {
            terms = PreferenceStore.getPreference("Terms&Condns");
        }
        if (terms == null || terms.trim().isEmpty()) {
            activity.runOnUiThread(new ShowLayoutRunnable(fragment));
            return;
        }
        final List<String> lines = new ArrayList<>();
        for (String line : terms.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.termsList == null) {
                    return;
                }
                fragment.termsList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, lines));
                fragment.showLoading(false);
            }
        });
    }
}
