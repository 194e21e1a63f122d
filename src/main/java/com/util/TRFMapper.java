package com.util;

import com.modal.Diagnosis;
import com.modal.Procedure;
import com.modal.ValueCodes;
import com.modal.claim.GrouperInput;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert;

/**
 * Base class that parses TRF formatted claim records into a GrouperInput object.
 * It holds the field positions and lengths of the TRF format.
 */
public abstract class TRFMapper {
	/**
	 * Set by the C record and read when D records are parsed. It carries over between claims
	 * parsed by the same instance.
	 */
	private String fromDate;
	
	/** The Constant ID. */
	final int ID_START = 2;
	
	/** The Constant ID. */
	final int ID_LEN = 17;
	
	/** The Constant AGE. */
	final int AGE_START = 19;
	
	/** The Constant AGE. */
	final int AGE_LEN = 3;
	
	/** The Constant SEX. */
	final int SEX_START = 22;
	
	/** The Constant SEX. */
	final int SEX_LEN = 1;
	
	/** The Constant START_DATE. */
	final int START_DATE_START = 23;
	
	/** The Constant START_DATE. */
	final int START_DATE_LEN = 8;
	
	/** The Constant END_DATE. */
	final int END_DATE_START = 31;
	
	/** The Constant END_DATE. */
	final int END_DATE_LEN = 8;
	
	/** The Constant UNUSED. */
	final int UNUSED_LEN = 22;
	
	/** The Constant BILL_TYPE. */
	final int BILL_TYPE_START = 61;
	
	/** The Constant BILL_TYPE. */
	final int BILL_TYPE_LEN = 3;
	
	/** The Constant NPI. */
	final int NPI_START = 64;
	
	/** The Constant NPI. */
	final int NPI_LEN = 13;
	
	/** The Constant CCN. */
	final int CCN_START = 77;
	
	/** The Constant CCN. */
	final int CCN_LEN = 6;
	
	/** The Constant PATIENT_STATUS. */
	final int PATIENT_STATUS_START = 83;
	
	/** The Constant PATIENT_STATUS. */
	final int PATIENT_STATUS_LEN = 2;
	
	/** The Constant OPPS. */
	final int OPPS_START = 85;
	
	/** The Constant OPPS. */
	final int OPPS_LEN = 1;
	
	/** The Constant OCCURRENCE. */
	final int OCCURRENCE_START = 86;
	
	/** The Constant OCCURRENCE. */
	final int OCCURRENCE_LEN = 60;
	
	/** The Constant OCCURRENCE size. */
	final int OCCURRENCE_SIZE = 2;
	
	/** The Constant CONDITION. */
	final int CONDITION_START = 146;
	
	/** The Constant CONDITION. */
	final int CONDITION_LEN = 60;
	
	/** The Constant CONDITION size. */
	final int CONDITION_SIZE = 2;
	
	/** The Constant RVDX. */
	final int RVDX_START = 19;
	
	/** The Constant RVDX. */
	final int RVDX_LEN = 24;
	
	/** The Constant RVDX size. */
	final int RVDX_SIZE = 8;
	
	/** The Constant PDX. */
	final int PDX_START = 43;
	
	/** The Constant PDX. */
	final int PDX_LEN = 8;
	
	/** The Constant PDX size. */
	final int PDX_SIZE = 8;
	
	/** The Constant SDX. */
	final int SDX_START = 51;
	
	/** The Constant SDX. */
	final int SDX_LEN = 192;
	
	/** The Constant SDX size. */
	final int SDX_SIZE = 8;
	
	/** The Constant ValueCodes. */
	final int EVC_START = 19;
	
	/** The Constant ValueCodes. */
	final int EVC_LEN = 264;
	
	/** The Constant ValueCodes size. */
	final int EVC_SIZE = 11;
	
	/** The Constant FVC_START. */
	final int FVC_START = 19;
	
	/** The Constant FVC_LEN. */
	final int FVC_LEN = 132;
	
	/** The Constant FVC_SIZE. */
	final int FVC_SIZE = 11;
	
	/** The Constant Line. */
	final int LINE_START = 19;
	
	/** The Constant Line. */
	final int LINE_LEN = 77;

	/** The Constant VERSION_LEN. */
	final int VERSION_LEN = 8;

	/** The Constant RC_LEN. */
	final int RC_LEN = 2;

	/** The Constant EDIT_LEN. */
	final int EDIT_LEN = 3;

	/**
	 * Parses the.
	 *
	 * @param line the line
	 * @param start the start
	 * @param length the length
	 * @return the string
	 */
	private String parse(String line, int start, int length) {
		// Positions are 1-based, so parse(line, 19, 3) returns substring(18, 21). A line shorter
		// than start-1+length throws StringIndexOutOfBoundsException, so trailing blank fields
		// must be present.
		return line.substring(start-1, (start-1)+length);
	}

	/**
	 * Parses the.
	 *
	 * @param line the line
	 * @param start the start
	 * @param i the i
	 * @param size the size
	 * @return the string
	 */
	private String parse(String line, int start, int i, int size) {
		// i is the offset within the field. With start 51, size 8 and i 16, the slot is columns 67
		// to 74.
		return line.substring(start+i-1, (start+i-1)+size);
	}

	/**
	 * Parses an array of values by fixed length.
	 *
	 * @param line the line
	 * @param start the start
	 * @param length the length
	 * @param size the size of the output field
	 * @return the string
	 */
	private ArrayList<String> arrayParse(String line, int start, int length, int size) {
		ArrayList<String> vals = new ArrayList<String>();
		// Blank slots are kept because each substring has size characters. A 60-column field of
		// 2-char slots always yields 30 entries.
		for (int i = 0; i < length; i+=size) {
			String val = parse(line, start, i, size);
			if (!val.isEmpty()) {
				vals.add(parse(line, start, i, size));
			}
		}
		return vals;
	}

	/**
	 * Parses diagnosis codes by fixed length, skipping blank fields.
	 *
	 * @param line the line
	 * @param start the start
	 * @param length the length
	 * @param size the size
	 * @param inputDate is the fromDate of the claim
	 * @return the array list
	 */
	private ObservableList<Diagnosis> diagnosisParse(String line, int start, int length, int size, String inputDate) {
		ObservableList<Diagnosis> vals = FXCollections.observableArrayList();
		for (int i = 0; i < length; i+=size) {
			String dx = parse(line, start, i, size);
			// Unlike arrayParse, all-blank slots are dropped, so list positions close up and no
			// longer match field positions.
			if (!dx.trim().isEmpty()) {
				vals.add(new Diagnosis(dx,""));
			}
		}
		return vals;
	}
	
	/**
	 * Parses the value codes.
	 *
	 * @param line the line
	 * @param start the start
	 * @param length the length
	 * @param size the size
	 * @return the array list
	 */
	private ArrayList<ValueCodes> valueCodeParse(String line, int start, int length, int size) {
		ArrayList<ValueCodes> vals = new ArrayList<ValueCodes>();
		for (int i = 0; i < length; i+=size) {
			String vc = parse(line, start, i, size);
			// Each 11-char slot splits into a 2-char code and a 9-char remainder. Blank slots are
			// kept, so E always gives 24 entries and F gives 12. A size below 11 throws.
			vals.add(new ValueCodes(vc.substring(0,2),vc.substring(2,11)));
		}
		return vals;
	}
	
	/**
	 * Parses the procedure line.
	 *
	 * @param line the line
	 * @return the procedure
	 */
	private Procedure procedureParse(String line) {
		return new Procedure(line);
	}
	
	/**
	 * Parses the 'C' Record.
	 *
	 * @param grouperInput the grouperInput object
	 * @param line the line
	 */
	private void CRecord(GrouperInput grouperInput, String line) {
		// C layout: type in column 1, ID 2-18, age 19-21, sex 22, dates 23-30 and 31-38, unused
		// 39-60, bill type 61-63, then 64-76, 77-82, 83-84 and 85. Occurrence codes fill 86-145
		// and condition codes 146-205, each as thirty 2-char slots.
		grouperInput.setClaimID(parse(line,ID_START,ID_LEN));
		grouperInput.setAge(parse(line, AGE_START, AGE_LEN));
		grouperInput.setSex(parse(line, SEX_START, SEX_LEN));
		grouperInput.setFromDate(parse(line, START_DATE_START, START_DATE_LEN));
		fromDate = grouperInput.getFromDate();
		grouperInput.setThroughDate(parse(line, END_DATE_START, END_DATE_LEN));
		grouperInput.setBillType(parse(line, BILL_TYPE_START, BILL_TYPE_LEN));
		grouperInput.setMedicalRecordNumber(parse(line, NPI_START, NPI_LEN));
		grouperInput.setCCN(parse(line, CCN_START, CCN_LEN));
		grouperInput.setPatientStatus(parse(line, PATIENT_STATUS_START, PATIENT_STATUS_LEN));
		grouperInput.setOpps(parse(line, OPPS_START, OPPS_LEN));
		// A blank OPPS column defaults to "1".
		if (grouperInput.getOpps().trim().isEmpty()) {
			grouperInput.setOpps("1");
		}
		grouperInput.setOccurrenceCodes(arrayParse(line, OCCURRENCE_START, OCCURRENCE_LEN, OCCURRENCE_SIZE));
		grouperInput.setConditionCodes(arrayParse(line, CONDITION_START, CONDITION_LEN, CONDITION_SIZE));
	}
	
	/**
	 * Parses the 'D' Record.
	 *
	 * @param grouperInput the grouperInput object
	 * @param line the line
	 */
	private void DRecord(GrouperInput grouperInput, String line) {
		// D layout: PDX in columns 43-50, SDX in 51-242 as twenty-four 8-char slots, RVDX in 19-42
		// as three slots.
		grouperInput.setPdxList(diagnosisParse(line, PDX_START, PDX_LEN, PDX_SIZE, fromDate));
		grouperInput.setSdxList(diagnosisParse(line, SDX_START, SDX_LEN, SDX_SIZE, fromDate));
		grouperInput.setRvdxList(diagnosisParse(line, RVDX_START, RVDX_LEN, RVDX_SIZE, fromDate));
	}
	
	/**
	 * Parses the 'E' Record.
	 *
	 * @param grouperInput the grouperInput object
	 * @param line the line
	 */
	private void ERecord(GrouperInput grouperInput, String line) {
		grouperInput.setValueCodes(valueCodeParse(line, EVC_START, EVC_LEN, EVC_SIZE));	
	}
	
	/**
	 * Parses the 'F' Record.
	 *
	 * @param grouperInput the grouperInput object
	 * @param line the line
	 */
	private void FRecord(GrouperInput grouperInput, String line) {
		ArrayList<ValueCodes> vc = grouperInput.getValueCodes();
		// F adds to the list the E record set instead of replacing it, so E must be read first. A
		// later E replaces the whole list.
		vc.addAll(valueCodeParse(line, FVC_START, FVC_LEN, FVC_SIZE));
		grouperInput.setValueCodes(vc);	
	}
	
	/**
	 * Parses the 'L' Record.
	 *
	 * @param grouperInput the grouperInput object
	 * @param line the line
	 */
	private void LRecord(GrouperInput grouperInput, String line) {
		grouperInput.addProcedure(procedureParse(line));
	}
	
	/**
	 * This method determines the Record Type from the Line Identifier, then applies the respective decoder via a
	 * switch statement that alters the grouperInput.
	 *
	 * @param grouperInput is the grouperInput object
	 * @param line is the string read from the input file
	 */
	private void assign(GrouperInput grouperInput, String line) {
			// Only the first character selects the record type. An empty line throws
			// StringIndexOutOfBoundsException, and types other than C, D, E, F and L are ignored.
			switch(line.substring(0,1)) {
			case "C" :
				// A C record starts a claim, so procedures from earlier lines are cleared before
				// its fields are read.
				grouperInput.resetProcedures();
				CRecord(grouperInput, line);
				break;
			case "D" :
				DRecord(grouperInput, line);
				break;
			case "E" :
				ERecord(grouperInput, line);
				break;
			case "F" :
				FRecord(grouperInput, line);
				break;
			case "L" :
				LRecord(grouperInput, line);
				break;
			default: break;
			}
	}
	
	/**
	 * Populates the grouperInput object by sequentially reading the lines of the first claim
	 * in a TRF formatted file.
	 *
	 * @param file is the input text file in TRF format.
	 * @return the grouperInput object
	 */
	public GrouperInput group(File file) {
		GrouperInput grouperInput = new GrouperInput();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line = reader.readLine();
			while (line != null) {
				assign(grouperInput, line);
				line = reader.readLine();
				// Reading stops before the next C line, so only the first claim is returned. A
				// blank line throws in assign.
				if (line != null && line.startsWith("C")) break;
			}
			return grouperInput;
        } catch (IOException e) {
            // A file that cannot be read reaches the caller, not a partly filled object.
            throw new UncheckedIOException(e);
        }
	}
	
	/**
	 * Iterates through the input file one claim at a time and
	 * populates an array of grouperInput objects by sequentially reading the lines
	 * of a TRF formatted file.
	 *
	 * @param inputFile the input file
	 * @return an array list of grouper input objects, one for each claim
	 */
	public ArrayList<GrouperInput> multGroup(File inputFile) {
		GrouperInput grouperInput = new GrouperInput();
		ArrayList<GrouperInput> multClaims = new ArrayList<GrouperInput>();
		try (BufferedReader reader = new BufferedReader(new FileReader(inputFile))) {
			String line = reader.readLine();
			while (line != null && !line.trim().isEmpty()) {
				assign(grouperInput, line);
				line = reader.readLine();
				// A C line, a blank line or the end of the file closes the current claim. A blank
				// line also ends the loop, so claims after it are not read, and a file starting
				// with a blank line yields an empty list.
				if (line == null || line.startsWith("C") || line.trim().isEmpty()) {
					multClaims.add(grouperInput);
					grouperInput = new GrouperInput();
				}
			}
        } catch (IOException e) {
            e.printStackTrace();
			new Popup(Alert.AlertType.ERROR, 
					"Component Import Error", 
					"Missing Required Input", 
					"The import function failed unexpectedly. " +
							"Please check your import file and compare with the IOCE manual.")
							.showAndWait();
        }
		// Every claim read is returned, and after an IOException those collected so far. A record
		// that cannot be parsed throws to the caller.
		return multClaims;
	}
}
