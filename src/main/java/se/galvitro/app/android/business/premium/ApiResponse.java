/*
 * Holds one server reply: a status meant to be compared with SUCCESS or ERROR, an error code, a
 * type and the data as a string.
 */
package se.galvitro.app.android.business.premium;

public class ApiResponse {

	private boolean dataIsArray;
	private String errorCode;
	private String status;
	private String data;
	private String type;

	public static final String SUCCESS = "success";
	public static final String ERROR = "error";

	public String getData() {
		return data;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getStatus() {
		return status;
	}


	public String getStringData(){

		// Removes every double quote, so "\"abc\"" becomes abc; a null data throws
		// NullPointerException.
		return data.replace("\"","");

	}

	public String getType() {
		return type;
	}
}
