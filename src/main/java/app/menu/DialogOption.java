package app.menu;

import java.io.Serializable;

/**
 * One source of the main menu: a row of the menu JSON ("opciones"), filled by MenuLoader and
 * copied by the home list. Passed between screens as a Serializable extra.
 */
public final class DialogOption implements Serializable {
    public String subItem;
    public String code;
    public boolean passesDocument;
    public String type;
    public String description;
    public String keys;
    public String message;
    public String url;
    public String country;
    public String iconUrl;
    public String progressMessage;
    public String domainUrl;
    public String sourceUrl;

    @Override
    public String toString() {
        return description;
    }
}
