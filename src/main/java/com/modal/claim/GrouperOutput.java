package com.modal.claim;

import com.mmmhis.domain.DomainFixedString;
import com.modal.Edit;
import com.modal.ValueCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * What the component gives back for a claim; ComponentManager fills it.
 */
public class GrouperOutput {
	/** The claim processed flag. */
	private final DomainFixedString claimProcessedFlag = new DomainFixedString(1);

	/** The overall claim disposition. */
	private final DomainFixedString overallClaimDisposition = new DomainFixedString(1);

	/** The claim rejection disposition. */
	private final DomainFixedString claimRejectionDisposition = new DomainFixedString(1);

	/** The claim denial disposition. */
	private final DomainFixedString claimDenialDisposition = new DomainFixedString(1);

	/** The claim return-to-provider disposition. */
	private final DomainFixedString claimRTPDisposition = new DomainFixedString(1);

	/** The claim suspension disposition. */
	private final DomainFixedString claimSuspensionDisposition = new DomainFixedString(1);

	/** The line item rejection disposition. */
	private final DomainFixedString lineItemRejectionDisposition = new DomainFixedString(1);

	/** The line item denial disposition. */
	private final DomainFixedString lineItemDenialDisposition = new DomainFixedString(1);

	/** The return code. */
	private final DomainFixedString returnCode = new DomainFixedString(2);

	/** The claim rejection edits. */
	private final List<Edit> claimRejectionEdits = new ArrayList<Edit>();

	/** The claim denial edits. */
	private final List<Edit> claimDenialEdits = new ArrayList<Edit>();

	/** The claim return-to-provider edits. */
	private final List<Edit> claimRtpEdits = new ArrayList<Edit>();

	/** The value codes. */
	private final List<ValueCodes> valueCodes = new ArrayList<ValueCodes>();

	/** The claim medical suspend edits. */
	private final List<String> claimMedicalSuspendEdits = new ArrayList<String>();

	/** The line item rejection edits. */
	private final List<String> claimLineItemRejectionEdits = new ArrayList<String>();

	/** The line item denial edits. */
	private final List<String> claimLineItemDenialEdits = new ArrayList<String>();

	/** The payer condition codes. */
	private final List<String> payerConditionCodes = new ArrayList<String>();

	/** The buffer completed flag. */
	private String bufferCompleted;

	/** The number of line items processed. */
	private String numberOfLineItems;

	/** The version of the component used. */
	private String oceVersionUsed;

	/** The bill type 83x flag. */
	private String billTypeX83Flag;

	/** @return the claim processed flag */
	public DomainFixedString getClaimProcessedFlag() {
		return claimProcessedFlag;
	}

	/** @return the overall claim disposition */
	public DomainFixedString getOverallClaimDisposition() {
		return overallClaimDisposition;
	}

	/** @return the claim rejection disposition */
	public DomainFixedString getClaimRejectionDisposition() {
		return claimRejectionDisposition;
	}

	/** @return the claim denial disposition */
	public DomainFixedString getClaimDenialDisposition() {
		return claimDenialDisposition;
	}

	/** @return the claim return-to-provider disposition */
	public DomainFixedString getClaimRTPDisposition() {
		return claimRTPDisposition;
	}

	/** @return the claim suspension disposition */
	public DomainFixedString getClaimSuspensionDisposition() {
		return claimSuspensionDisposition;
	}

	/** @return the line item rejection disposition */
	public DomainFixedString getLineItemRejectionDisposition() {
		return lineItemRejectionDisposition;
	}

	/** @return the line item denial disposition */
	public DomainFixedString getLineItemDenialDisposition() {
		return lineItemDenialDisposition;
	}

	/** @return the return code */
	public DomainFixedString getReturnCode() {
		return returnCode;
	}

	/** @return the claim rejection edits */
	public List<Edit> getClaimRejectionEdits() {
		return claimRejectionEdits;
	}

	/** @return the claim denial edits */
	public List<Edit> getClaimDenialEdits() {
		return claimDenialEdits;
	}

	/** @return the claim return-to-provider edits */
	public List<Edit> getClaimRtpEdits() {
		return claimRtpEdits;
	}

	/** @return the value codes */
	public List<ValueCodes> getValueCodes() {
		return valueCodes;
	}

	/** @return the claim medical suspend edits */
	public List<String> getClaimMedicalSuspendEdits() {
		return claimMedicalSuspendEdits;
	}

	/** @return the line item rejection edits */
	public List<String> getClaimLineItemRejectionEdits() {
		return claimLineItemRejectionEdits;
	}

	/** @return the line item denial edits */
	public List<String> getClaimLineItemDenialEdits() {
		return claimLineItemDenialEdits;
	}

	/** @return the payer condition codes */
	public List<String> getPayerConditionCodes() {
		return payerConditionCodes;
	}

	/** @param bufferCompleted the buffer completed flag */
	public void setBufferCompleted(String bufferCompleted) {
		this.bufferCompleted = bufferCompleted;
	}

	/** @return the buffer completed flag */
	public String getBufferCompleted() {
		return bufferCompleted;
	}

	/** @param numberOfLineItems the number of line items processed */
	public void setNumberOfLineItems(String numberOfLineItems) {
		this.numberOfLineItems = numberOfLineItems;
	}

	/** @return the number of line items processed */
	public String getNumberOfLineItems() {
		return numberOfLineItems;
	}

	/** @param oceVersionUsed the version of the component used */
	public void setOceVersionUsed(String oceVersionUsed) {
		this.oceVersionUsed = oceVersionUsed;
	}

	/** @return the version of the component used */
	public String getOceVersionUsed() {
		return oceVersionUsed;
	}

	/** @param billTypeX83Flag the bill type 83x flag */
	public void setBillTypeX83Flag(String billTypeX83Flag) {
		this.billTypeX83Flag = billTypeX83Flag;
	}

	/** @return the bill type 83x flag */
	public String getBillTypeX83Flag() {
		return billTypeX83Flag;
	}
}
