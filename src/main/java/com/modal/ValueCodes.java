package com.modal;

/**
 * A value code of the claim: a 2-character code and a 9-character amount.
 */
public class ValueCodes {
	/** The code. */
	private final String code;

	/** The amount. */
	private final String amount;

	/**
	 * Instantiates a new value code.
	 *
	 * @param code the code
	 * @param amount the amount
	 */
	public ValueCodes(String code, String amount) {
		this.code = code;
		this.amount = amount;
	}

	/**
	 * Gives the value code in the component's form, code then amount.
	 *
	 * @return the 11-character string
	 */
	public String toDomainString() {
		return code + amount;
	}

	/**
	 * Gives the value code in the component's form.
	 *
	 * @return the 11-character string
	 */
	@Override
	public String toString() {
		return toDomainString();
	}
}
