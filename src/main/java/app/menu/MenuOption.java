/*
 * Holds one menu row's string fields as filled by CategoryIndex; toString returns the title, or
 * null when none was set.
 */
package app.menu;

import java.io.Serializable;

public final class MenuOption implements Serializable {
    public String category;
    public String code;
    public String type;
    public String title;
    public String keys;
    public String error;
    public String url;

    @Override
    public String toString() {
        return title;
    }
}
