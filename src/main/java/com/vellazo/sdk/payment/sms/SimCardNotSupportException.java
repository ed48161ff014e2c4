/*
 * Checked exception signalling that no SMS payment entry fits the SIM's carrier.
 */
package com.vellazo.sdk.payment.sms;

public class SimCardNotSupportException extends Exception {
	private static final long serialVersionUID = 138909963862716722L;

	public SimCardNotSupportException(String message) {
		super(message);
	}
}
