package se.galvitro.app.android.actividades.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The exported reports as documents: asks the user where to create one, opens one in another app,
 * deletes one the user picked.
 */
public final class DocumentHelper {

    private DocumentHelper() {
    }

    /**
     * Lets the user pick where to create the document "title_documentNumber.ext"; the chosen Uri comes
     * back to onActivityResult with the request code.
     */
    public static void createDocument(Activity activity, String mimeType, String title, String documentNumber, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, title + "_" + documentNumber + "." + extension);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Deletes a document the user picked; one that is already gone is left as it is. */
    public static void deleteDocument(Activity activity, Uri uri) {
        try {
            DocumentsContract.deleteDocument(activity.getContentResolver(), uri);
        } catch (FileNotFoundException e) {
            e.getMessage();
        }
    }

    /**
     * Opens a document in the app that shows its type; throws ActivityNotFoundException when there
     * is none.
     */
    public static void openUri(Activity activity, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Opens a report file by its path. Returns 0 when it opened, 2
     * when the file does not exist, 4 when no app can open it.
     */
    public static int openFile(Activity activity, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 2;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = FileProvider.getUriForFile(activity, "se.galvitro.app.android.premium.fileprovider", file);
        try {
            openUri(activity, uri, mimeType);
        } catch (android.content.ActivityNotFoundException e) {
            return 4;
        }
        return 0;
    }
}
