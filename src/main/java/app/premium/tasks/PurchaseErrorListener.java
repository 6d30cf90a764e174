package app.premium.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import app.google.sheets.ResourceText;
import app.util.UserPreferences;
import app.util.NotificationHelper;
import app.util.PreferenceStore;

import se.galvitro.app.cedula.R;

/**
 * Turns a failed cloud-sheet operation into a user notification, but only while notifications are
 * enabled.
 */
public final class PurchaseErrorListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception error) {
        String exceptionMessage = error.getMessage();

        if ("enabled".equals(UserPreferences.getNotificationActivatedPreference().getValue())) {
            // A null message whose cause is NeedPermission or NeedRemoteConsent is treated as a
            // permission problem. The user is notified and a forced Google logout is flagged.
            if (error.getMessage() == null && error.getCause() != null && error.getCause().getMessage() != null && (error.getCause().getMessage().equals("NeedPermission") || (error.getCause().getMessage().equals("NeedRemoteConsent")))) {
                NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_cloud_notification), ResourceText.getString(R.string.msg_content_title_error_send_cloud_notification), ResourceText.getString(R.string.msg_error_permission_drive) + " " + ResourceText.getString(R.string.msg_error_permission_drive_notification_final), 7);
                // The stored value is the same text as its key.
                PreferenceStore.savePreference("LOGOUT_OF_GOOGLE_FORCED", "LOGOUT_OF_GOOGLE_FORCED");
            } else if (error.getMessage() != null && error.getMessage().equals("Attempt to invoke virtual method 'com.google.api.services.sheets.v4.Sheets$Spreadsheets com.google.api.services.sheets.v4.Sheets.spreadsheets()' on a null object reference")) {
                // This matches only the exact null-reference text for the Sheets service; any
                // other wording goes to the status-code branch.
                NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_cloud_notification), ResourceText.getString(R.string.msg_content_title_error_send_cloud_notification), ResourceText.getString(R.string.msg_content_error_send_cloud_error_configuration_notification), 1);
            } else {
                try {
                    String ticker = ResourceText.getString(R.string.msg_ticker_text_error_send_cloud_notification);
                    String title = ResourceText.getString(R.string.msg_content_title_error_send_cloud_notification);
                    String content = ResourceText.getString(R.string.msg_content_error_send_cloud_error_configuration_notification);

                    // The cast throws for anything that is not a GoogleJsonResponseException. The
                    // catch then shows the network error text instead.
                    int statusCode = ((GoogleJsonResponseException) error).getStatusCode();

                    // Each listed status code picks its own text; any other code keeps the
                    // configuration-error text.
                    if (statusCode == 400) {
                        content = ResourceText.getString(R.string.msg_content_error_send_cloud_error_remove_sheet_notification);
                    } else if (statusCode == 403) {
                        content = ResourceText.getString(R.string.msg_content_error_send_cloud_error_exceeded_limits_or_no_permissions_notification);
                    } else if (statusCode == 404) {
                        content = ResourceText.getString(R.string.msg_content_error_send_cloud_error_remove_spreadsheet_notification);
                    } else if (statusCode == 419) {
                        content = ResourceText.getString(R.string.msg_content_error_send_cloud_error_exceeded_limits_blocker_notification);
                    } else if (statusCode == 500) {
                        content = ResourceText.getString(R.string.msg_content_error_send_cloud_error_exceeded_limits_bloker_2_notification);
                    } else if (statusCode == 20) {
                        content = ResourceText.getString(R.string.msg_content_error_send_cloud_error_network_notification);
                    }

                    NotificationHelper.showNotification(ticker, title, content, 1);
                } catch (Exception castError) {
                    // The same preference as at entry is checked again before notifying.
                    if ("enabled".equals(UserPreferences.getNotificationActivatedPreference().getValue())) {
                        NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_cloud_notification), ResourceText.getString(R.string.msg_content_title_error_send_cloud_notification), ResourceText.getString(R.string.msg_content_error_send_cloud_error_network_notification), 1);
                    }
                }
            }
        }
    }
}
