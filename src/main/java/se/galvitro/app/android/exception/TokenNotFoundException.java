/*
 * Checked exception that passes its detalle text straight to VerifiqueseException.
 */
package se.galvitro.app.android.exception;

public class TokenNotFoundException extends VerifiqueseException {
	public TokenNotFoundException(final String detalle) {
		super(detalle);
	}
}
