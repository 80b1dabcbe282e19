/*
 * Checked exception that carries only a message; FrameParser.Parse names it in its throws clause.
 */
package org.belnenix.protocol;

public class InvalidCheckSummException extends Exception {

	private static final long serialVersionUID = 4694799854621002392L;

	public InvalidCheckSummException (String message) {
		super(message);
	}
}
