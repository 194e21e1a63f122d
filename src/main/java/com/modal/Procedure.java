package com.modal;

import com.mmmhis.domain.DomainFixedString;
import com.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A service line of the claim, read from an L record, with what the component gives back for it.
 */
public class Procedure {
	/** The width of the HCPCS code. */
	public final int procedureLen = 5;

	/** The width of a modifier. */
	public final int modLen = 2;

	/** The width of the service date. */
	public final int serviceDateLen = 8;

	/** The width of the revenue code. */
	public final int revenueCodeLen = 4;

	/** The width of the units. */
	public final int unitsLen = 9;

	/** The width of the charge. */
	public final int chargeLen = 10;

	/** The width of the line item action flag. */
	public final int actionFlagLen = 1;

	/** The width of an edit. */
	public final int cbEditLen = 3;

	/** The width of an APC. */
	public final int apcLen = 5;

	/** The width of the status indicator. */
	public final int siLen = 2;

	/** The width of the payment indicator. */
	public final int piLen = 2;

	/** The width of the discounting formula. */
	public final int diLen = 1;

	/** The width of the line item denial or rejection flag. */
	public final int lidrfLen = 1;

	/** The width of the packaging flag. */
	public final int pfLen = 1;

	/** The width of the payment adjustment flag. */
	public final int pafLen = 2;

	/** The width of the payment method flag. */
	public final int pmfLen = 1;

	/** The width of the composite adjustment flag. */
	public final int compositeFlagLen = 1;

	/** The width of the HCPCS modifier. */
	public final int hcpcsModLen = 5;

	/** The L record's fields after the line number, in the order and widths that ExportTRF writes. */
	private final String[] input;

	/** The slots that the component fills, in the order that R and S write them, units and charge last. */
	private final DomainFixedString[] output;

	/** The line's edits, filled by the component. */
	private final List<String> procedureEdits = new ArrayList<String>();

	/** The modifier edits, filled by the component. */
	private final List<String> modifierEdits = new ArrayList<String>();

	/** The service date edits, filled by the component. */
	private final List<String> dateEdits = new ArrayList<String>();

	/** The revenue code edits, filled by the component. */
	private final List<String> revenueEdits = new ArrayList<String>();

	/**
	 * Reads a line from an L record.
	 *
	 * @param line the L record
	 */
	public Procedure(String line) {
		int[] widths = {procedureLen, modLen, modLen, modLen, modLen, modLen, serviceDateLen, revenueCodeLen,
				unitsLen, chargeLen, actionFlagLen, cbEditLen, cbEditLen, cbEditLen, cbEditLen, apcLen, siLen,
				piLen, diLen, lidrfLen, pfLen, pafLen, pmfLen};
		input = new String[widths.length];
		// The fields start after the line number in columns 19 to 21.
		for (int i = 0, start = 21; i < widths.length; start += widths[i++]) {
			input[i] = line.substring(start, start + widths[i]);
		}
		output = Arrays.stream(new int[] {apcLen, apcLen, siLen, piLen, diLen, lidrfLen, pfLen, pafLen, pmfLen,
				actionFlagLen, compositeFlagLen, hcpcsModLen, unitsLen, chargeLen})
				.mapToObj(DomainFixedString::new).toArray(DomainFixedString[]::new);
	}

	/** @return the HCPCS code */
	public String getCode() {
		return input[0];
	}

	/** @return modifier 1 */
	public String getModifier1() {
		return input[1];
	}

	/** @return modifier 2 */
	public String getModifier2() {
		return input[2];
	}

	/** @return modifier 3 */
	public String getModifier3() {
		return input[3];
	}

	/** @return modifier 4 */
	public String getModifier4() {
		return input[4];
	}

	/** @return modifier 5 */
	public String getModifier5() {
		return input[5];
	}

	/** @return the service date, as read */
	public String getServiceDate() {
		return input[6];
	}

	/** @return the service date in the component's yyyyMMdd form */
	public String getServiceDateDomainFormat() {
		return StringUtils.convertToDomainDate(getServiceDate(), "MMddyyyy", "yyyyMMdd");
	}

	/** @return the revenue code */
	public String getRevenueCode() {
		return input[7];
	}

	/** @return the units given */
	public String getUnitsInput() {
		return input[8];
	}

	/** @return the charge given */
	public String getChargeInput() {
		return input[9];
	}

	/** @return the line item action flag given */
	public String getLineItemActionFlagInput() {
		return input[10];
	}

	/** @return claim-based edit 1 */
	public String getCbEdit1() {
		return input[11];
	}

	/** @return claim-based edit 2 */
	public String getCbEdit2() {
		return input[12];
	}

	/** @return claim-based edit 3 */
	public String getCbEdit3() {
		return input[13];
	}

	/** @return claim-based edit 4 */
	public String getCbEdit4() {
		return input[14];
	}

	/** @return the claim-based APC */
	public String getCbAPC() {
		return input[15];
	}

	/** @return the claim-based status indicator */
	public String getCbStatusIndicator() {
		return input[16];
	}

	/** @return the claim-based payment indicator */
	public String getCbPaymentIndicator() {
		return input[17];
	}

	/** @return the claim-based discounting formula */
	public String getCbDiscountingFormula() {
		return input[18];
	}

	/** @return the claim-based denial or rejection flag */
	public String getCbDenialRejection() {
		return input[19];
	}

	/** @return the claim-based packaging flag */
	public String getCbPackagingFlag() {
		return input[20];
	}

	/** @return the claim-based payment adjustment flag */
	public String getCbPaymentAdjustmentFlag() {
		return input[21];
	}

	/** @return the claim-based payment method flag */
	public String getCbPaymentMethodFlag() {
		return input[22];
	}

	/** @return the payment APC */
	public String getPaymentAPC() {
		return output[0].getValue();
	}

	/** @return the HCPCS APC */
	public String getHcpcsAPC() {
		return output[1].getValue();
	}

	/** @return the status indicator */
	public String getStatusIndicator() {
		return output[2].getValue();
	}

	/** @return the payment indicator */
	public String getPaymentIndicator() {
		return output[3].getValue();
	}

	/** @return the discounting formula */
	public String getDiscountFormula() {
		return output[4].getValue();
	}

	/** @return the line item denial or rejection flag */
	public String getLineItemDenialRejectionFlag() {
		return output[5].getValue();
	}

	/** @return the packaging flag */
	public String getPackagingFlag() {
		return output[6].getValue();
	}

	/** @return the payment adjustment flag */
	public String getPaymentAdjustmentFlag() {
		return output[7].getValue();
	}

	/** @return the payment method flag */
	public String getPaymentMethodFlag() {
		return output[8].getValue();
	}

	/** @return the line item action flag given back */
	public String getLineItemActionFlagOutput() {
		return output[9].getValue();
	}

	/** @return the composite adjustment flag */
	public String getCompositeAdjustmentFlag() {
		return output[10].getValue();
	}

	/** @return the HCPCS modifier */
	public String getHcpcsModifier() {
		return output[11].getValue();
	}

	/** @return the units given back */
	public String getUnitsOutput() {
		return output[12].getValue();
	}

	/** @return the charge given back */
	public String getChargeOutput() {
		return output[13].getValue();
	}

	/** @return the slots that the component fills */
	public DomainFixedString[] getOutputSlots() {
		return output;
	}

	/** @return the line's edits */
	public List<String> getProcedureEdits() {
		return procedureEdits;
	}

	/** @return the modifier edits */
	public List<String> getModifierEdits() {
		return modifierEdits;
	}

	/** @return the service date edits */
	public List<String> getDateEdits() {
		return dateEdits;
	}

	/** @return the revenue code edits */
	public List<String> getRevenueEdits() {
		return revenueEdits;
	}
}
