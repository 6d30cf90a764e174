/*
 * Holds the database name and its schema version number, 3.
 */
package se.galvitro.app.android.business.premium.database;

public class VFQDB {

	public static final String NAME = "VFQDB02";
	public static final int VERSION = 3;

}
