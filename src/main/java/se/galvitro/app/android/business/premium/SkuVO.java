/*
 * Describes one purchasable SKU: ids, quantities, image, country, description, subscription length
 * and two prices, one local and one in USD. Besides the accessors, it formats a price for display
 * with a comma as the decimal separator and a dot as the grouping separator. It is Serializable,
 * so it can be sent through Java serialization.
 */
package se.galvitro.app.android.business.premium;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class SkuVO implements Serializable{

	private Integer idSku;
	private Integer quantitySouces;
	private Integer quantityId;
	private double price;
	private double priceUsd;
	private String image;
	private String country;
	private String description;
	private String skuCode;
	/**
	 * A primitive int, so it is 0 until set.
	 */
	private int subscriptionMonths;

	public Integer getIdSku() {
		return idSku;
	}

	public void setIdSku(Integer idSku) {
		this.idSku = idSku;
	}

	public Integer getQuantitySouces() {
		return quantitySouces;
	}

	public void setQuantitySouces(Integer quantitySouces) {
		this.quantitySouces = quantitySouces;
	}

	public Integer getQuantityId() {
		return quantityId;
	}

	public void setQuantityId(Integer quantityId) {
		this.quantityId = quantityId;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPriceUsd() {
		return priceUsd;
	}

	public void setPriceUsd(double priceUsd) {
		this.priceUsd = priceUsd;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public int getSubscriptionMonths() {
		return subscriptionMonths;
	}

	public void setSubscriptionMonths(int subscriptionMonths) {
		this.subscriptionMonths = subscriptionMonths;
	}

	public String getPriceFormat(){

		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator(',');
		dfs.setGroupingSeparator('.');
		DecimalFormat df = new DecimalFormat("$ ###,###.###", dfs);
		// Rounds price to a whole number first, so the three optional fraction digits never
		// appear; a price of 12345.6 gives "$ 12.346".
		return  df.format(Math.round(price));

	}

	// COP prices use the rounded local price, all others the USD price
	public final String formatPrice(String country ){

		if ("COP".equals(country)){
			DecimalFormatSymbols dfs = new DecimalFormatSymbols();
			dfs.setDecimalSeparator(',');
			dfs.setGroupingSeparator('.');
			DecimalFormat df = new DecimalFormat("$###,###.###", dfs);
			// The result starts with the country argument and then "$", so a price of 12345.6
			// gives "COP$12.346".
			return country+""+df.format(Math.round(price));
		}else {
			DecimalFormatSymbols dfs = new DecimalFormatSymbols();
			dfs.setDecimalSeparator(',');
			dfs.setGroupingSeparator('.');
			DecimalFormat df = new DecimalFormat("$###,###.##", dfs);
			// Keeps up to two decimals of priceUsd using DecimalFormat's default HALF_EVEN
			// rounding. With country "USD", 1234.567 gives "USD$1.234,57" and 4.5 gives "USD$4,5";
			// a null country gives a "null" prefix.
			return country+""+df.format(priceUsd);
		}
	}


}
