/*
 * Holds the Drive and Sheets clients and the account credential in static fields that the callable
 * tasks in this package read directly. Construction stores its arguments into those statics, so
 * the newest instance sets the clients for every task. A client is obtained through the sign-in
 * options below, then one of the two build methods creates the service clients from a credential;
 * tasks can run only after that.
 */
package app.google.sheets;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.sheets.v4.Sheets;
import com.google.api.services.sheets.v4.SheetsScopes;
import se.galvitro.app.cedula.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Google services aggregator.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class GoogleServices
{

    /**
     * Each instance owns a single-thread executor, so tasks submitted to it run one at a time in
     * submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Shared by all tasks; they stay null until one of the build methods has run with a
     * credential.
     */
    public static GoogleAccountCredential credential;
    public static Drive drive;
    public static Sheets sheets;

    public static final Scope driveScope = new Scope(DriveScopes.DRIVE_READONLY);
    public static final Scope sheetsScope = new Scope(SheetsScopes.SPREADSHEETS);

    /**
     * The same two scopes as plain strings, in drive, sheets order.
     */
    public static final List<String> scopes= Arrays.asList(
            driveScope.toString(),
            sheetsScope.toString());

    /**
     * Constructor.
     */
    public GoogleServices(Drive drive, Sheets sheets, GoogleAccountCredential credential)
    {
        // Overwrites the shared statics, so creating any instance switches all tasks to these
        // clients.
        GoogleServices.drive = drive;
        GoogleServices.sheets = sheets;
        GoogleServices.credential = credential;
    }

    /**
     * Returns Google sign in client.
     */
    public static GoogleSignInClient getSignInClient(Context context)
    {

        // Requests the email and the read-only Drive and full Sheets scopes on top of default
        // sign-in.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(driveScope, sheetsScope)
                .build();

        return GoogleSignIn.getClient(context, gso);
    }

    /** Checks for valid account and builds a compound object that includes Drive and Sheets services
     * @return GoogleServices
     */
    public static GoogleServices buildFromStoredCredential()
    {

        GoogleServices services = null;

        // Only missing clients are built; existing ones are kept even if the stored credential has
        // since changed.
        if (drive == null) {

            // With no stored credential the clients stay null and the returned object carries the
            // nulls.
            if (credential != null)
                drive = new Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        new GsonFactory(), credential).setApplicationName(
                        ResourceText.getString(R.string.app_name)).build();
        }

        if (sheets == null) {

            if (credential != null)
                sheets = new Sheets.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        new GsonFactory(), credential).setApplicationName(
                        ResourceText.getString(R.string.app_name)).build();
        }

        services = new GoogleServices(drive, sheets, credential);

        return services;
    }

    /** Builds a compound object that includes Drive and Sheets services
     * @return GoogleServices
     */
    public static GoogleServices buildWithCredential(GoogleAccountCredential credential)
    {

        GoogleServices services = null;

        // An existing client is reused only when the same credential is passed again. Otherwise
        // the clients are rebuilt and the constructor replaces the static credential field.
        if (drive == null || credential != GoogleServices.credential) {

            // Both clients use the Android HTTP transport, Gson for JSON and the app name from
            // resources.
            drive = new Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    new GsonFactory(), credential).setApplicationName(
                    ResourceText.getString(R.string.app_name)).build();

        }

        // This check still sees the old static credential because the constructor, which replaces
        // it, runs only afterwards; moving the constructor above would stop sheets from being
        // rebuilt.
        if (sheets == null || credential != GoogleServices.credential) {

            sheets = new Sheets.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    new GsonFactory(), credential).setApplicationName(
                    ResourceText.getString(R.string.app_name)).build();

        }

        services = new GoogleServices(drive, sheets, credential);

        return services;
    }
}
