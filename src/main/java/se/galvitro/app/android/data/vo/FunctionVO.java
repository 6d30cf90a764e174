/*
 * Holds a single htmlTemplate string, stored and returned unchanged by its accessors; it is null
 * until set.
 */
package se.galvitro.app.android.data.vo;

public class FunctionVO {
    private String htmlTemplate;

    public final String getHtmlTemplate() {
        return htmlTemplate;
    }

    public final void setHtmlTemplate(final String htmlTemplate) {
        this.htmlTemplate = htmlTemplate;
    }
}
