package com.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * A diagnosis code of the claim and the edits that the component gives back for it.
 */
public class Diagnosis {
	/** The diagnosis code, as read from its slot. */
	private final String code;

	/** The description. */
	private final String description;

	/** The edits, filled by the component. */
	private final List<Edit> edits = new ArrayList<Edit>();

	/**
	 * Instantiates a new diagnosis.
	 *
	 * @param code the diagnosis code
	 * @param description the description
	 */
	public Diagnosis(String code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 * Gets the edits.
	 *
	 * @return the edits
	 */
	public List<Edit> getEdits() {
		return edits;
	}

	/**
	 * Gives the diagnosis code.
	 *
	 * @return the diagnosis code
	 */
	@Override
	public String toString() {
		return code;
	}
}
