/*
 * Unchecked Error that carries only a message, so callers need not declare it.
 */
package org.belnenix.libraries.ltr;

public class LTRError extends Error {

	private static final long serialVersionUID = 6198310708290547278L;

	public LTRError(String msg) {
		super(msg);
	}
	
}
