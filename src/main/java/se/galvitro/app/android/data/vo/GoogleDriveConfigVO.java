/*
 * Holds googleDriveAccount, spreadsheet and sheet strings as private fields with no accessors.
 */
package se.galvitro.app.android.data.vo;

public class GoogleDriveConfigVO {
    private String googleDriveAccount;
    private String spreadsheet;
    private String sheet;
}
