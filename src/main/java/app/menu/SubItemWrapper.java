/*
 * Wraps a DialogOption and takes its text form from the wrapped option's toString.
 */
package app.menu;

public final class SubItemWrapper {
    public final DialogOption item;

    public SubItemWrapper(DialogOption item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
