package com.component;

import com.constants.code.Opps_EN;
import com.constants.code.Sex_EN;
import com.mmmhis.domain.CodeEditor;
import com.mmmhis.domain.DomainFixedString;
import com.modal.Diagnosis;
import com.modal.Edit;
import com.modal.Procedure;
import com.modal.ValueCodes;
import com.modal.claim.GrouperInput;
import com.modal.claim.GrouperOutput;
import com.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * The bridge to the outpatient code editing component: it hands the component a claim in
 * fixed-width fields and puts what comes back where ExportTRF reads it.
 */
public class ComponentManager {
	/** The claim input data. */
	private GrouperInput grouperInput;

	/** The claim output data. */
	private GrouperOutput grouperOutput;

	/**
	 * Instantiates a new component manager.
	 *
	 * @param grouperInput the claim to process
	 * @param grouperOutput the output that the claim's results are put in
	 */
	public ComponentManager(GrouperInput grouperInput, GrouperOutput grouperOutput) {
		this.grouperInput = grouperInput;
		this.grouperOutput = grouperOutput;
	}

	/**
	 * Runs the claim through the component, then fills grouperOutput, each diagnosis's edits and
	 * each line's output fields with what came back.
	 */
	public void processFixedClaim() {
		DomainFixedString version = new DomainFixedString(8);
		DomainFixedString lineCount = new DomainFixedString(3);
		DomainFixedString bufferCompleted = new DomainFixedString(1);
		DomainFixedString billTypeX83Flag = new DomainFixedString(1);
		DomainFixedString[] result = {grouperOutput.getClaimProcessedFlag(),
				grouperOutput.getOverallClaimDisposition(), grouperOutput.getClaimRejectionDisposition(),
				grouperOutput.getClaimDenialDisposition(), grouperOutput.getClaimRTPDisposition(),
				grouperOutput.getClaimSuspensionDisposition(), grouperOutput.getLineItemRejectionDisposition(),
				grouperOutput.getLineItemDenialDisposition(), grouperOutput.getReturnCode(), version, lineCount,
				bufferCompleted, billTypeX83Flag};
		List<DomainFixedString[]> claim = new ArrayList<DomainFixedString[]>();
		claim.add(fields(grouperInput.getFromDateDomainFormat(), grouperInput.getThruDateDomainFormat(),
				String.valueOf(Sex_EN.valueOf(grouperInput.getSex()).toValue()),
				String.valueOf(Opps_EN.valueOf(grouperInput.getOpps()).toValue())));
		List<Diagnosis> diagnoses = new ArrayList<Diagnosis>(grouperInput.getPdxList());
		diagnoses.addAll(grouperInput.getSdxList());
		diagnoses.addAll(grouperInput.getRvdxList());
		List<DomainFixedString[]> diagnosisEdits = new ArrayList<DomainFixedString[]>();
		for (Diagnosis diagnosis : diagnoses) {
			claim.add(fields(diagnosis.toString()));
			diagnosisEdits.add(StringUtils.createEmptyDomainStringArray(3, 8));
		}
		// The component may change the value codes in place; blank slots are not value codes.
		DomainFixedString[] valueCodes = fields(grouperInput.getValueCodes().stream().map(ValueCodes::toDomainString)
				.filter((v) -> !v.trim().isEmpty()).toArray(String[]::new));
		// Rejection, denial and RTP edits, then as many medical suspend, line item rejection and
		// denial edits and payer condition codes as N holds.
		DomainFixedString[][] claimEdits = {StringUtils.createEmptyDomainStringArray(3, 4),
				StringUtils.createEmptyDomainStringArray(3, 4), StringUtils.createEmptyDomainStringArray(3, 4),
				StringUtils.createEmptyDomainStringArray(3, 16), StringUtils.createEmptyDomainStringArray(3, 12),
				StringUtils.createEmptyDomainStringArray(3, 6), StringUtils.createEmptyDomainStringArray(2, 10)};
		List<DomainFixedString[]> lines = new ArrayList<DomainFixedString[]>();
		List<DomainFixedString[]> lineResults = new ArrayList<DomainFixedString[]>();
		List<DomainFixedString[]> lineEdits = new ArrayList<DomainFixedString[]>();
		for (Procedure procedure : grouperInput.getProcedures()) {
			lines.add(fields(procedure.getCode(), procedure.getModifier1(), procedure.getModifier2(),
					procedure.getModifier3(), procedure.getModifier4(), procedure.getModifier5(),
					procedure.getServiceDateDomainFormat(), procedure.getRevenueCode(),
					procedure.getLineItemActionFlagInput(), procedure.getUnitsInput(), procedure.getChargeInput()));
			lineResults.add(procedure.getOutputSlots());
			// Line, modifier, date and revenue code edits, as many as R and S hold.
			for (int slots : new int[] {30, 20, 4, 5}) {
				lineEdits.add(StringUtils.createEmptyDomainStringArray(3, slots));
			}
		}
		claim.addAll(diagnosisEdits);
		claim.add(valueCodes);
		claim.addAll(Arrays.asList(claimEdits));
		claim.addAll(lineEdits);
		new CodeEditor().process(result, claim, lines, lineResults);

		grouperOutput.setOceVersionUsed(version.getValue());
		grouperOutput.setNumberOfLineItems(lineCount.getValue());
		grouperOutput.setBufferCompleted(bufferCompleted.getValue());
		grouperOutput.setBillTypeX83Flag(billTypeX83Flag.getValue());
		put(grouperOutput.getValueCodes(), valueCodes, (v) -> new ValueCodes(v.substring(0, 2), v.substring(2)));
		put(grouperOutput.getClaimRejectionEdits(), claimEdits[0], Edit::new);
		put(grouperOutput.getClaimDenialEdits(), claimEdits[1], Edit::new);
		put(grouperOutput.getClaimRtpEdits(), claimEdits[2], Edit::new);
		put(grouperOutput.getClaimMedicalSuspendEdits(), claimEdits[3], String::new);
		put(grouperOutput.getClaimLineItemRejectionEdits(), claimEdits[4], String::new);
		put(grouperOutput.getClaimLineItemDenialEdits(), claimEdits[5], String::new);
		put(grouperOutput.getPayerConditionCodes(), claimEdits[6], String::new);
		for (int i = 0; i < diagnoses.size(); i++) {
			put(diagnoses.get(i).getEdits(), diagnosisEdits.get(i), Edit::new);
		}
		for (int i = 0; i < grouperInput.getProcedures().size(); i++) {
			Procedure procedure = grouperInput.getProcedures().get(i);
			put(procedure.getProcedureEdits(), lineEdits.get(4 * i), String::new);
			put(procedure.getModifierEdits(), lineEdits.get(4 * i + 1), String::new);
			put(procedure.getDateEdits(), lineEdits.get(4 * i + 2), String::new);
			put(procedure.getRevenueEdits(), lineEdits.get(4 * i + 3), String::new);
		}
	}

	/**
	 * Lays values out as fixed-width fields, each as wide as its value.
	 *
	 * @param values the values
	 * @return the fields
	 */
	private static DomainFixedString[] fields(String... values) {
		DomainFixedString[] fields = new DomainFixedString[values.length];
		for (int i = 0; i < values.length; i++) {
			fields[i] = new DomainFixedString(values[i].length());
			fields[i].setValue(values[i]);
		}
		return fields;
	}

	/**
	 * Replaces what a list holds with the values of the slots, each made into an element.
	 *
	 * @param <T> the element type
	 * @param list the list
	 * @param slots the slots that came back
	 * @param element makes an element from a slot's value
	 */
	private static <T> void put(List<T> list, DomainFixedString[] slots, Function<String, T> element) {
		list.clear();
		for (DomainFixedString slot : slots) {
			list.add(element.apply(slot.getValue()));
		}
	}
}
