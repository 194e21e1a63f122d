package com.modal;

/**
 * An edit that the component gives back for a claim or a diagnosis.
 */
public class Edit {
	/** The edit's code, 3 characters. */
	private final String edit;

	/**
	 * Instantiates a new edit.
	 *
	 * @param edit the edit's code
	 */
	public Edit(String edit) {
		this.edit = edit;
	}

	/**
	 * Gets the edit's code.
	 *
	 * @return the edit's code
	 */
	public String getEdit() {
		return edit;
	}
}
