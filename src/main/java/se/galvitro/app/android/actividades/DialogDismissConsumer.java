/*
 * RxJava consumer that ignores the emitted value. While the owning AccountFragment's activity is
 * not finishing, it clears the fragment's loadMenuTask reference and rebuilds its list.
 */
package se.galvitro.app.android.actividades;

import io.reactivex.functions.Consumer;

public final class DialogDismissConsumer implements Consumer {
    public final AccountFragment owner;

    public DialogDismissConsumer(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        AccountFragment fragment = this.owner;
        if (!fragment.homeActivity.isFinishing()) {
            fragment.loadMenuTask = null;
            fragment.populateList();
        }
    }
}
