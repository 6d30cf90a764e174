package se.galvitro.app.android.business.premium.database.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import se.galvitro.app.android.business.premium.MobilePurchaseVO;

/**
 * A store purchase kept on the device until the premium server has registered it. The key is the
 * purchase token; status is true once the purchase has been consumed at the store.
 */
public class PendingPurchase extends BaseModel {

    private String key;
    private String orderId;
    private String payload;
    private String paymentGateway;
    private String skuCode;
    private String date;
    private boolean status;

    public PendingPurchase() {
    }

    public PendingPurchase(MobilePurchaseVO purchase) {
        this.key = purchase.getPurchaseToken();
        this.orderId = purchase.getOrderId();
        this.payload = purchase.getPayload();
        this.paymentGateway = purchase.getPaymentGateway();
        this.skuCode = purchase.getSkuCode();
        this.date = purchase.getDate();
        this.status = Boolean.TRUE.equals(purchase.getIsConsumed());
    }

    public String getKey() {
        return key;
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

    public String getSkuCode() {
        return skuCode;
    }

    public String getDate() {
        return date;
    }

    public boolean isStatus() {
        return status;
    }

    public void setKey(String key) {
        this.key = key;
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

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
