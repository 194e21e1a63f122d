package com.mmmhis.domain;

/**
 * Stand-in for the editing component's fixed-length string, which no registry serves: a value
 * that always has its length, blank at first.
 */
public class DomainFixedString {
	/** The length of the value. */
	private final int length;

	/** The value, always length characters. */
	private String value;

	/**
	 * Creates a blank string of the given length.
	 *
	 * @param length the length in characters
	 */
	public DomainFixedString(int length) {
		this.length = length;
		setValue("");
	}

	/**
	 * Sets the value, padded with blanks or cut to the length.
	 *
	 * @param value the value
	 */
	public void setValue(String value) {
		this.value = (value + " ".repeat(length)).substring(0, length);
	}

	/**
	 * Gets the value.
	 *
	 * @return the value, length characters
	 */
	public String getValue() {
		return value;
	}
}
