package com.util;

import com.modal.claim.GrouperInput;
import com.modal.claim.GrouperOutput;

import java.io.File;

import javafx.application.Platform;

/**
 * Example: prints the export of each claim in the TRF file named on the command line.
 */
public class Example {

	/**
	 * Starts the JavaFX platform, which multGroup's import error popup needs, reads and exports
	 * every claim on its thread, then ends the platform.
	 *
	 * @param args the TRF file
	 */
	public static void main(String[] args) {
		File file = new File(args[0]);
		Platform.startup(() -> { });
		Platform.runLater(() -> {
			try {
				for (GrouperInput claim : new ImportTRF(file).multGroup(file)) {
					System.out.print(new ExportTRF(claim, new GrouperOutput()).getOutput());
				}
			} finally {
				Platform.exit();
			}
		});
	}
}
