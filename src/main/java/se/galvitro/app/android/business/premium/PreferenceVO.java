package se.galvitro.app.android.business.premium;

/**
 * One user preference (name and value) as exchanged with the premium server's get/setUserPreferences.
 */
public class PreferenceVO {

	private String name;
	private String value;

	public PreferenceVO(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
