package se.galvitro.app.android.business.premium;

import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;

/**
 * A stored pending purchase as sent to the premium server's recoveryPurchase.
 */
public class PendingPurchaseVO {

	private Boolean isConsumed;
	private String orderId;
	private String purchaseToken;
	private String payload;
	private String paymentGateway;
	private String skuCode;
	private String date;

	public PendingPurchaseVO(PendingPurchase purchase) {
		this.isConsumed = purchase.isStatus();
		this.orderId = purchase.getOrderId();
		this.purchaseToken = purchase.getKey();
		this.payload = purchase.getPayload();
		this.paymentGateway = purchase.getPaymentGateway();
		this.skuCode = purchase.getSkuCode();
		this.date = purchase.getDate();
	}

	public String getSkuId() {
		return skuCode;
	}
}
