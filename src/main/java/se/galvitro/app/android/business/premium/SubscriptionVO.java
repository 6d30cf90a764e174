/*
 * Holds one subscription state: an active flag, log and expiration times kept as strings, a
 * numeric level and a type. Nothing here parses the time strings or links isActive to
 * expirationTime; whoever sets the fields decides them.
 */
package se.galvitro.app.android.business.premium;

public class SubscriptionVO {

	private boolean isActive;
	private String logDate;
	private String expirationTime;
	/**
	 * A boxed Double, so level may be null, and unboxing a null level throws NullPointerException.
	 */
	private Double level;
	private String type;

	public String getExpirationTime() {
		return expirationTime;
	}

	public Double getLevel() {
		return level;
	}

	public String getLogDate() {
		return logDate;
	}

	public String getType() {
		return type;
	}

	public final boolean isActive() {
		return isActive;
	}

	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setLevel(Double level) {
		this.level = level;
	}

	public void setLogDate(String logDate) {
		this.logDate = logDate;
	}

	public void setType(String type) {
		this.type = type;
	}

}
