package com.mmmhis.domain;

import java.util.List;

/**
 * Plain stand-in for the outpatient code editing component, which no registry serves and which
 * this project does not rebuild. It edits nothing: every edit slot it is handed stays blank, and
 * the claim comes back processed, with a return code, this stand-in's version, the number of lines
 * it was given and each line's units and charge as given.
 */
public class CodeEditor {
	/** The version that this stand-in reports. */
	public static final String VERSION = "STANDIN1";

	/**
	 * Edits one claim in place: the caller lays the claim out in fixed-width fields and hands in
	 * blank slots for what comes back.
	 *
	 * @param result the claim's result slots: processed flag, seven dispositions, return code,
	 *        version and number of lines, then the rest
	 * @param claim the claim's other fields and slots: its dates, sex and OPPS codes, diagnoses,
	 *        value codes and every edit slot
	 * @param lines each line's fields, its units and charge last
	 * @param lineResults each line's result slots, its units and charge last
	 */
	public void process(DomainFixedString[] result, List<DomainFixedString[]> claim,
			List<DomainFixedString[]> lines, List<DomainFixedString[]> lineResults) {
		result[0].setValue("1");
		result[8].setValue("00");
		result[9].setValue(VERSION);
		result[10].setValue(String.format("%03d", lines.size()));
		for (int i = 0; i < lines.size(); i++) {
			DomainFixedString[] line = lines.get(i);
			DomainFixedString[] lineResult = lineResults.get(i);
			for (int last = 1; last <= 2; last++) {
				lineResult[lineResult.length - last].setValue(line[line.length - last].getValue());
			}
		}
	}
}
