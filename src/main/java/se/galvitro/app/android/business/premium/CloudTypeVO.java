/*
 * Pairs an icon resource id with a display name for a cloud type. The empty constructor leaves the
 * id at 0 and the name null until the setters run.
 */
package se.galvitro.app.android.business.premium;

public class CloudTypeVO {

	private int cloudIconResId;
	private String cloudName;

	public CloudTypeVO() {
	}

	public CloudTypeVO(int cloudIconResId, String cloudName) {
		this.cloudIconResId = cloudIconResId;
		this.cloudName = cloudName;
	}

	public int getCloudIconResId() {
		return cloudIconResId;
	}

	public String getCloudName() {
		return cloudName;
	}

	public void setCloudIconResId(int cloudIconResId) {
		this.cloudIconResId = cloudIconResId;
	}

	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}
}
