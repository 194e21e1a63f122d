package com.constants.code;

/**
 * The patient's sex, whose code is the constant's position.
 */
public enum Sex_EN {

	/** Unknown, code 0. */
	UNKNOWN,
	/** Male, code 1. */
	MALE,
	/** Female, code 2. */
	FEMALE;

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public int toValue() {
		return ordinal();
	}
}
