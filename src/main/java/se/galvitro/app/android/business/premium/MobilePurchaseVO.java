/*
 * Carries the details of one store purchase: token, SKU code, date, order id, payload, a consumed
 * flag and the payment gateway. The six-argument constructor fills the fields from its arguments
 * in a different order from their declaration. The empty constructor leaves every field null until
 * the setters run.
 */
package se.galvitro.app.android.business.premium;

public class MobilePurchaseVO {

	/**
	 * A boxed Boolean, so it can be null. getConsumed and getIsConsumed both read this field, and
	 * setConsumed and setIsConsumed both write it.
	 */
	private Boolean isConsumed;
	private String orderId;
	private String purchaseToken;
	private String payload;
	private String paymentGateway;
	private String skuCode;
	/**
	 * Kept as a plain string; nothing here checks its format.
	 */
	private String date;

	public MobilePurchaseVO() {
	}

	public MobilePurchaseVO(String purchaseToken,String skuCode,String date , Boolean isConsumed,
			String payload, String orderId) {
		this.purchaseToken = purchaseToken;
		this.skuCode = skuCode;
		this.date = date;
		this.isConsumed = isConsumed;
		this.payload = payload;
		this.orderId = orderId;
		// The gateway is not a constructor argument; to record any other value, call
		// setPaymentGateway after construction.
		this.paymentGateway = "google_play";
	}

	public Boolean getConsumed() {
		return isConsumed;
	}

	public String getDate() {
		return date;
	}

	public Boolean getIsConsumed() {
		return isConsumed;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayload() {
		return payload;
	}

	public String getPaymentGateway() {
		return paymentGateway;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setConsumed(Boolean consumed) {
		isConsumed = consumed;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIsConsumed(Boolean isConsumed) {
		this.isConsumed = isConsumed;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public void setPaymentGateway(String paymentGateway) {
		this.paymentGateway = paymentGateway;
	}

	public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
}
