/*
 * Wraps a MenuOption and forwards toString to it, so the wrapper prints as the option's title.
 */
package app.menu;

public final class OptionWrapper {
    public final MenuOption option;

    public OptionWrapper(MenuOption option) {
        this.option = option;
    }

    @Override
    public String toString() {
        return option.toString();
    }
}
