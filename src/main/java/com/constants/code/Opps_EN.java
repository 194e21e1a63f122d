package com.constants.code;

/**
 * The claim's OPPS flag, whose code is the constant's position plus one.
 */
public enum Opps_EN {

	/** OPPS, code 1. */
	OPPS,
	/** Non-OPPS, code 2. */
	NON_OPPS;

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public int toValue() {
		return ordinal() + 1;
	}
}
