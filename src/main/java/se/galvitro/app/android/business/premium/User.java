package se.galvitro.app.android.business.premium;

/**
 * A new premium account as sent to the premium server's registry.
 */
public class User {

	private String email;
	private String deviceId;
	private String password;
	private String firstName;
	private String secondName;
	private String firstSurname;
	private String secondSurname;
	private String citizenId;
	private String birthdate;
	private String secretQuestion;
	private String secretAnswer;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public void setFirstSurname(String firstSurname) {
		this.firstSurname = firstSurname;
	}

	public void setSecondSurname(String secondSurname) {
		this.secondSurname = secondSurname;
	}

	public void setCitizenId(String citizenId) {
		this.citizenId = citizenId;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public void setSecretQuestion(String secretQuestion) {
		this.secretQuestion = secretQuestion;
	}

	public void setSecretAnswer(String secretAnswer) {
		this.secretAnswer = secretAnswer;
	}
}
