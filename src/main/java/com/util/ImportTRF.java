/*
 * Parses only the first claim of a TRF file into a GrouperInput, using TRFMapper's fixed-width
 * field reading.
 */
package com.util;

import com.modal.claim.GrouperInput;

import java.io.File;

public class ImportTRF extends TRFMapper {
	private File file;
	
	public ImportTRF(File file) {
		this.file = file;
	}
	
	public GrouperInput toGrouperInput() {
		return group(this.file);
	}
}
