/*
 * Keeps its text in the public message field rather than in Exception, so getDetail returns it
 * while getMessage returns null.
 */
package se.galvitro.app.android.exception;

public class VerifiqueseException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public String message = "";
	 

	public VerifiqueseException(final String message) {
		super();
		this.message = message;
	}

	final public String getDetail(){
		return this.message;
	}

}
