package web;

/**
 * Marks a screen whose content can be exported (WebViewFragment). Nothing calls through it, so it
 * declares no methods.
 */
public interface ExportListener {
}
