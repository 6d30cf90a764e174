/*
 * Checked exception with no added members; it relies on the implicit no-argument constructor.
 */
package se.galvitro.app.android.exception;

public class CedulaException extends Exception {

	private static final long serialVersionUID = -1911879171876947330L;
	
}
