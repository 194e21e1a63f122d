package com.util;

import com.component.ComponentManager;
import com.constants.code.Opps_EN;
import com.constants.code.Sex_EN;
import com.modal.Diagnosis;
import com.modal.Procedure;
import com.modal.claim.GrouperInput;
import com.modal.claim.GrouperOutput;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Class Export.
 *
 * This class is a series of methods that create a large string for export to a TRF formatted file.
 */
public class ExportTRF extends TRFMapper {
	/** The claim input data. */
	private GrouperInput grouperInput;
	
	/** The claim output data. */
	private GrouperOutput grouperOutput;
	
	/** The String Buffer for creating TRF data. */
	private StringBuilder sb;
	
	/**
	 * The Enum PAD_EN.
	 */
	private enum PAD_EN {

		/** The left. */
		LEFT,
		/** The right. */
		RIGHT;
	}
	
	/**
	 * Instantiates a new export.
	 *
	 * @param grouperInput the InputClaim object
	 * @param grouperOutput the OutputClaim object
	 */
	public ExportTRF(GrouperInput grouperInput, GrouperOutput grouperOutput) {
		this.grouperInput = grouperInput;
		this.grouperOutput = grouperOutput;
	}
	
	/**
	 * Pads a string to at least N characters, left aligned, and strips '/', '[', ']' and ','.
	 *
	 * @param s is the input string that needs padding.
	 * @param n is the minimum output string size in characters.
	 * @return the string
	 */
	private static String padRight(String s, int n) {
		// String.format pads but never truncates, and the four characters are removed after
		// padding, so the result can be shorter than n. Example: "[A,B]" with n 8 becomes "AB   ",
		// five characters. A null s is written as "null".
		return String.format("%-" + n + "s", s).replace("/", "").replace("[", "").replace("]", "").replace(",", "");
	}

	/**
	 * Pads a string to at least N characters, right aligned, and strips '/', '[', ']' and ','.
	 *
	 * @param s is the input string that needs padding.
	 * @param n is the minimum output string length in characters.
	 * @return the string
	 */
	private static String padLeft(String s, int n) {
		// Same rules as padRight, with the blanks placed before the text.
		return String.format("%" + n + "s", s).replace("/", "").replace("[", "").replace("]", "").replace(",", "");
	}

	/**
	 * Prints the array as a single string without spaces and pads it to the given length.
	 *
	 * @param array is an array of IOCE Edits, ValueCodes, etc.
	 * @param length is the minimum string length of the output.
	 * @param pad is an enum, either RIGHT, or LEFT.
	 * @return the padded string
	 */
	private String printArray(Object[] array, int length, PAD_EN pad)  {
		// Once brackets, commas and spaces are stripped, the elements are joined with no
		// separator, so each element has to carry its own width. The width lost to the stripped
		// characters is not restored here. Callers that need an exact width wrap the result in
		// another pad call.
		if (pad==PAD_EN.RIGHT) return padRight(Arrays.toString(array).replace(" ", ""), length);
		else return padLeft(Arrays.toString(array).replace(" ", ""), length);
	}

	/**
	 * Prints each diagnosis code in its own 8-column slot, so that codes do not run together.
	 *
	 * @param list the diagnoses
	 * @return the string
	 */
	private String printDiagnoses(List<Diagnosis> list) {
		return list.stream().map((e) -> padRight(e.toString(), SDX_SIZE)).collect(Collectors.joining());
	}

	/**
	 * Creates the 'C' Record.
	 */
	private void CRecord() {
		// Fields are written in the order and widths that TRFMapper reads back. The ID_LEN blanks sit
		// where the claim ID is read on import.
		sb.append("C");
		sb.append(padRight("", ID_LEN));
		sb.append(padRight (grouperInput.getAge(),AGE_LEN));
		// Enum valueOf throws IllegalArgumentException when the value is not the exact name of a
		// constant. The Opps field below follows the same rule.
		sb.append(padRight (String.valueOf(Sex_EN.valueOf(grouperInput.getSex()).toValue()),SEX_LEN));
		sb.append(padRight (grouperInput.getFromDateDomainFormat(),START_DATE_LEN));
		sb.append(padRight (grouperInput.getThruDateDomainFormat(),END_DATE_LEN));
		sb.append(padRight("", UNUSED_LEN));
		sb.append(padRight (grouperInput.getBillType(),BILL_TYPE_LEN));
		sb.append(padRight (grouperInput.getMedicalRecordNumber(),NPI_LEN));
		sb.append(padRight (grouperInput.getCCN(),CCN_LEN));
		sb.append(padRight (grouperInput.getPatientStatus(),PATIENT_STATUS_LEN));
		sb.append(padRight (String.valueOf(Opps_EN.valueOf(grouperInput.getOpps()).toValue()),OPPS_LEN));
		sb.append(padRight(printArray(grouperInput.getOccurrenceCodes().toArray(), OCCURRENCE_LEN, PAD_EN.RIGHT), OCCURRENCE_LEN));
		sb.append(padRight(printArray(grouperInput.getConditionCodes().toArray(), CONDITION_LEN, PAD_EN.RIGHT), CONDITION_LEN));
		sb.append(padRight("", 95));
		sb.append("\n");
	}

	/**
	 * Creates the 'D' Record.
	 */
	private void DRecord()  {
		sb.append("D");
		sb.append(padRight ("",ID_LEN));
		// Each code keeps its 8-column slot, and the outer pad fills the rest of the field.
		sb.append(padRight (printDiagnoses(grouperInput.getRvdxList()),RVDX_LEN));
		sb.append(padRight (printDiagnoses(grouperInput.getPdxList()),PDX_LEN));
		sb.append(padRight (printDiagnoses(grouperInput.getSdxList()),SDX_LEN));
		sb.append(padRight("", 58));
		sb.append("\n");
	}

	/**
	 * Creates the 'E' Record.
	 */
	private void ERecord() {
		sb.append("E");
		sb.append(padRight ("",ID_LEN));
		sb.append(padRight(printArray(grouperInput.getValueCodes().toArray(), EVC_LEN, PAD_EN.RIGHT), EVC_LEN));
		sb.append(padRight("", 18));
		sb.append("\n");
	}

	/**
	 * Creates the 'F' Record.
	 */
	private void FRecord() {
		sb.append("F");
		sb.append(padRight ("",ID_LEN));
		sb.append(padRight ("",282));
		sb.append("\n");
	}

	/**
	 * Creates the 'L' Record.
	 *
	 * @param lineNum the line number of the procedure line
	 * @param procedure the object representing a procedure
	 */
	private void LRecord(int lineNum, Procedure procedure) {
		sb.append("L");
		sb.append(padRight ("",ID_LEN));
		// The line number is the procedure's 1-based position, zero-padded to three digits, so
		// index 0 gives "001". From index 999 on it takes four or more digits and shifts every
		// later field.
		sb.append(String.format("%03d", lineNum+1));
		sb.append(padRight (procedure.getCode(), procedure.procedureLen));
		sb.append(padRight (procedure.getModifier1(), procedure.modLen));
		sb.append(padRight (procedure.getModifier2(), procedure.modLen));
		sb.append(padRight (procedure.getModifier3(), procedure.modLen));
		sb.append(padRight (procedure.getModifier4(), procedure.modLen));
		sb.append(padRight (procedure.getModifier5(), procedure.modLen));
		sb.append(padRight (procedure.getServiceDateDomainFormat(),  procedure.serviceDateLen));
		// The revenue code and the fields after it are right-aligned. The code, modifiers and date
		// above are left-aligned.
		sb.append(padLeft (procedure.getRevenueCode(), procedure.revenueCodeLen));
		sb.append(padLeft (procedure.getUnitsInput(), procedure.unitsLen));
		sb.append(padLeft (procedure.getChargeInput(), procedure.chargeLen));
		sb.append(padLeft (procedure.getLineItemActionFlagInput(), procedure.actionFlagLen));
		sb.append(padLeft (procedure.getCbEdit1(), procedure.cbEditLen));
		sb.append(padLeft (procedure.getCbEdit2(), procedure.cbEditLen));
		sb.append(padLeft (procedure.getCbEdit3(), procedure.cbEditLen));
		sb.append(padLeft (procedure.getCbEdit4(), procedure.cbEditLen));
		sb.append(padLeft (procedure.getCbAPC(), procedure.apcLen));
		sb.append(padLeft (procedure.getCbStatusIndicator(), procedure.siLen));
		sb.append(padLeft (procedure.getCbPaymentIndicator(), procedure.piLen));
		sb.append(padLeft (procedure.getCbDiscountingFormula(), procedure.diLen));
		sb.append(padLeft (procedure.getCbDenialRejection(), procedure.lidrfLen));
		sb.append(padLeft (procedure.getCbPackagingFlag(), procedure.pfLen));
		sb.append(padLeft (procedure.getCbPaymentAdjustmentFlag(), procedure.pafLen));
		sb.append(padLeft (procedure.getCbPaymentMethodFlag(), procedure.pmfLen));
		sb.append(padRight ("",205));
		sb.append("\n");
	}

	/**
	 * Creates the 'M' Record.
	 */
	private void MRecord() {
		sb.append("M");
		sb.append(padRight ("",ID_LEN));
		// The disposition values are appended without padding, so their widths come from getValue
		// itself.
		sb.append(grouperOutput.getClaimProcessedFlag().getValue());
		sb.append(grouperOutput.getOverallClaimDisposition().getValue());
		sb.append(grouperOutput.getClaimRejectionDisposition().getValue());
		sb.append(grouperOutput.getClaimDenialDisposition().getValue());
		sb.append(grouperOutput.getClaimRTPDisposition().getValue());
		sb.append(grouperOutput.getClaimSuspensionDisposition().getValue());
		sb.append(grouperOutput.getLineItemRejectionDisposition().getValue());
		sb.append(grouperOutput.getLineItemDenialDisposition().getValue());
		// Each edit gets one 3-char slot and each value code one 11-char slot, as many as the
		// lists hold. The record length therefore varies with the list sizes.
		grouperOutput.getClaimRejectionEdits().forEach((e) -> sb.append(padLeft(e.getEdit(),EDIT_LEN)));
		grouperOutput.getClaimDenialEdits().forEach((e) -> sb.append(padLeft(e.getEdit(),EDIT_LEN)));
		grouperOutput.getClaimRtpEdits().forEach((e) -> sb.append(padLeft(e.getEdit(),EDIT_LEN)));
		grouperOutput.getValueCodes().forEach((e) -> sb.append(padLeft(e.toDomainString(),EVC_SIZE)));
		sb.append(padRight("",38));
		sb.append("\n");
	}

	/**
	 * Creates the 'N' Record.
	 */
	private void NRecord() {
		sb.append("N");
		sb.append(padRight ("",ID_LEN));
		// An empty list becomes a single blank before the outer pad fills the 48-char field.
		sb.append(padRight(printArray(grouperOutput.getClaimMedicalSuspendEdits().toArray(),EDIT_LEN,PAD_EN.LEFT),48));
		sb.append(padRight(printArray(grouperOutput.getClaimLineItemRejectionEdits().toArray(),EDIT_LEN,PAD_EN.LEFT),36));
		sb.append(padRight(printArray(grouperOutput.getClaimLineItemDenialEdits().toArray(),EDIT_LEN,PAD_EN.LEFT),18));
		sb.append(padRight(grouperOutput.getBufferCompleted(),1));
		sb.append(padRight(grouperInput.getMedicalRecordNumber(),NPI_LEN));
		sb.append(padRight(grouperInput.getCCN(),CCN_LEN));
		// Integer.parseInt throws NumberFormatException if the count is blank or not a whole
		// number. The result is zero-padded to three digits, so "7" gives "007".
		sb.append(String.format("%03d", Integer.parseInt(grouperOutput.getNumberOfLineItems())));
		sb.append(padRight(grouperOutput.getOceVersionUsed(),VERSION_LEN));
		sb.append(padRight(grouperInput.getPatientStatus(),PATIENT_STATUS_LEN));
		sb.append(padRight(String.valueOf(Opps_EN.valueOf(grouperInput.getOpps()).toValue()),OPPS_LEN));
		sb.append(padRight(grouperOutput.getBillTypeX83Flag(),1));
		sb.append(padRight(printArray(grouperOutput.getPayerConditionCodes().toArray(),CONDITION_SIZE,PAD_EN.LEFT),20));
		sb.append(padRight(grouperOutput.getReturnCode().getValue(),RC_LEN));
		sb.append(padRight("",123));
		sb.append("\n");
	}

	/**
	 * Creates the 'O' Record.
	 */
	private void ORecord() {
		sb.append("O");
		sb.append(padRight ("",ID_LEN));
		// Edits are written as 3-char left-aligned slots with no count. All RVDX and PDX edits
		// come before the edits of SDX indexes 0 to 4.
		grouperInput.getRvdxList().forEach((e) -> e.getEdits().forEach((e1) -> sb.append(padRight(e1.getEdit(),EDIT_LEN))));
		grouperInput.getPdxList().forEach((e) -> e.getEdits().forEach((e1) -> sb.append(padRight(e1.getEdit(),EDIT_LEN))));
		for (int i = 0; i < 5 && i < grouperInput.getSdxList().size(); i++) {
			grouperInput.getSdxList().
			get(i).getEdits().forEach((e) -> sb.append(padRight(e.getEdit(),EDIT_LEN)));
		}
		sb.append(padRight("",66));
		sb.append("\n");
	}

	/**
	 * Creates the 'P' Record.
	 */
	private void PRecord() {
		sb.append("P");
		sb.append(padRight ("",ID_LEN));
		// Covers SDX indexes 5 through 13. The size check stops early on shorter lists.
		for (int i = 5; i < 14 && i < grouperInput.getSdxList().size(); i++) {
			grouperInput.getSdxList().
				get(i).getEdits().forEach((e) -> sb.append(padRight(e.getEdit(),EDIT_LEN)));
		}
		sb.append(padRight("",66));
		sb.append("\n");
	}

	/**
	 * Creates the 'Q' Record.
	 */
	private void QRecord() {
		sb.append("Q");
		sb.append(padRight ("",ID_LEN));
		// Covers SDX indexes 14 through 23.
		for (int i = 14; i < 24 && i < grouperInput.getSdxList().size(); i++) {
			grouperInput.getSdxList().
				get(i).getEdits().forEach((e) -> sb.append(padRight(e.getEdit(),EDIT_LEN)));
		}
		sb.append(padRight("",42));
		sb.append("\n");
	}

	/**
	 * Creates the 'R' Record.
	 *
	 * @param lineNum the line number of the procedure line
	 * @param procedure the object representing a procedure
	 */
	private void RRecord(int lineNum, Procedure procedure) {
		sb.append("R");
		sb.append(padRight ("",ID_LEN));
		sb.append(String.format("%03d", lineNum+1));
		sb.append(padRight(procedure.getPaymentAPC(),procedure.apcLen));
		sb.append(padRight(procedure.getHcpcsAPC(),procedure.apcLen));
		sb.append(padRight(procedure.getStatusIndicator(),procedure.siLen));
		sb.append(padRight(procedure.getPaymentIndicator(),procedure.piLen));
		sb.append(padRight(procedure.getDiscountFormula(),procedure.diLen));
		sb.append(padRight(procedure.getLineItemDenialRejectionFlag(),procedure.lidrfLen));
		sb.append(padRight(procedure.getPackagingFlag(),procedure.pfLen));
		sb.append(padRight(procedure.getPaymentAdjustmentFlag(),procedure.pafLen));
		sb.append(padRight(procedure.getPaymentMethodFlag(),procedure.pmfLen));
		sb.append(padRight(procedure.getUnitsOutput(),procedure.unitsLen));
		sb.append(padRight(printArray(procedure.getProcedureEdits().toArray(),EDIT_LEN,PAD_EN.LEFT),90));
		sb.append(padRight(procedure.getCode(),procedure.procedureLen));
		sb.append(padRight(procedure.getLineItemActionFlagOutput(),procedure.actionFlagLen));
		sb.append(padRight(procedure.getCompositeAdjustmentFlag(),procedure.compositeFlagLen));
		sb.append(padRight(procedure.getHcpcsModifier(),procedure.hcpcsModLen));
		sb.append(padRight("",148));
		sb.append("\n");
	}

	/**
	 * Creates the 'S' Record.
	 *
	 * @param lineNum the line number of the procedure line
	 * @param procedure the object representing a procedure
	 */
	private void SRecord(int lineNum, Procedure procedure) {
		sb.append("S");
		sb.append(padRight ("",ID_LEN));
		sb.append(String.format("%03d", lineNum+1));
		sb.append(padRight(printArray(procedure.getModifierEdits().toArray(),EDIT_LEN,PAD_EN.LEFT),60));
		sb.append(padRight(printArray(procedure.getDateEdits().toArray(),EDIT_LEN,PAD_EN.LEFT),12));
		sb.append(padRight(printArray(procedure.getRevenueEdits().toArray(),EDIT_LEN,PAD_EN.LEFT),15));
		sb.append(padRight(procedure.getChargeOutput(),procedure.chargeLen));
		sb.append(padRight("",182));
		sb.append("\n");
	}

	/**
	 * Gets the export.
	 *
	 * @return the export
	 */
	public String getOutput() {
		// Processing runs before the builder is created, so every record reads the state it leaves
		// in grouperInput and grouperOutput. A new builder on each call keeps repeated calls from
		// accumulating output.
		ComponentManager componentManager = new ComponentManager(grouperInput,grouperOutput);
		componentManager.processFixedClaim();
		sb = new StringBuilder();
		CRecord();
		DRecord();
		ERecord();
		FRecord();
		// A procedure with a blank service date gets no L, R or S record. getServiceDate must not
		// return null here.
		for (Procedure procedure : grouperInput.getProcedures()) {
			if (!procedure.getServiceDate().trim().isEmpty()) {
				// indexOf gives the position in the full list, so skipped lines leave gaps in the
				// numbering. It returns the first equal element, so two equal procedures get the
				// same number.
				LRecord(grouperInput.getProcedures().indexOf(procedure), procedure);
			}
		}
		MRecord();
		NRecord();
		ORecord();
		// i totals the edits across all SDX entries. P needs more than 5 entries and Q more than
		// 14, and both need at least one edit.
		int i = 0;
		int sdxCount = grouperInput.getSdxList().size();
		for (Diagnosis dx: grouperInput.getSdxList()) {
			i += dx.getEdits().size();
		}
		if (sdxCount > 5 && i > 0) {
			PRecord();
		}
		if (sdxCount > 14 && i > 0) {
			QRecord();
		}
		// Each line's R and S records are written together, numbered the same way as the L
		// records.
		for (Procedure procedure : grouperInput.getProcedures()) {
			if (!procedure.getServiceDate().trim().isEmpty()) {
				RRecord(grouperInput.getProcedures().indexOf(procedure), procedure);
				SRecord(grouperInput.getProcedures().indexOf(procedure), procedure);
			}
		}
		return sb.toString();
	}
}
