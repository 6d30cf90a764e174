/*
 * Pairs a purchase token with a status string, which the constants DONE, SUCCESS and ERROR name.
 * Both fields are package-private, so classes in this package can also set them directly.
 */
package se.galvitro.app.android.business.premium;

public class PurchaseRecoveryStatus {

	String status;
	String purchaseToken;

	public static final String DONE = "done";
	public static final String SUCCESS = "success";
	public static final String ERROR = "error";

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public String getStatus() {
		return status;
	}

	public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
