package se.galvitro.app.android.business.premium;

/**
 * The premium account's login data (e-mail, password, device/session id) sent as Basic auth.
 */
public class LoginCredentials {

	private String email;
	private String password;
	private String deviceId;

	public LoginCredentials(String email, String password, String deviceId) {
		this.email = email;
		this.password = password;
		this.deviceId = deviceId;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
