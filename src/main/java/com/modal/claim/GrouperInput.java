package com.modal.claim;

import com.constants.code.Opps_EN;
import com.constants.code.Sex_EN;
import com.modal.Diagnosis;
import com.modal.Procedure;
import com.modal.ValueCodes;
import com.util.StringUtils;

import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * A claim as read from a TRF file: the input that is handed to the component.
 */
public class GrouperInput {
	/** The claim ID. */
	private String claimID;

	/** The patient's age. */
	private String age;

	/** The from date, as read. */
	private String fromDate;

	/** The through date, as read. */
	private String throughDate;

	/** The bill type. */
	private String billType;

	/** The medical record number. */
	private String medicalRecordNumber;

	/** The CCN. */
	private String CCN;

	/** The patient status. */
	private String patientStatus;

	/** The sex code, as read. */
	private String sex;

	/** The OPPS flag code, as read. */
	private String opps;

	/** The occurrence codes. */
	private ArrayList<String> occurrenceCodes = new ArrayList<String>();

	/** The condition codes. */
	private ArrayList<String> conditionCodes = new ArrayList<String>();

	/** The principal diagnoses. */
	private ObservableList<Diagnosis> pdxList = FXCollections.observableArrayList();

	/** The secondary diagnoses. */
	private ObservableList<Diagnosis> sdxList = FXCollections.observableArrayList();

	/** The reason-for-visit diagnoses. */
	private ObservableList<Diagnosis> rvdxList = FXCollections.observableArrayList();

	/** The value codes, E's then F's. */
	private ArrayList<ValueCodes> valueCodes = new ArrayList<ValueCodes>();

	/** The service lines. */
	private ArrayList<Procedure> procedures = new ArrayList<Procedure>();

	/** @param claimID the claim ID */
	public void setClaimID(String claimID) {
		this.claimID = claimID;
	}

	/** @param age the patient's age */
	public void setAge(String age) {
		this.age = age;
	}

	/** @return the patient's age */
	public String getAge() {
		return age;
	}

	/** @param fromDate the from date, as read */
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	/** @return the from date, as read */
	public String getFromDate() {
		return fromDate;
	}

	/** @param throughDate the through date, as read */
	public void setThroughDate(String throughDate) {
		this.throughDate = throughDate;
	}

	/** @param billType the bill type */
	public void setBillType(String billType) {
		this.billType = billType;
	}

	/** @return the bill type */
	public String getBillType() {
		return billType;
	}

	/** @param medicalRecordNumber the medical record number */
	public void setMedicalRecordNumber(String medicalRecordNumber) {
		this.medicalRecordNumber = medicalRecordNumber;
	}

	/** @return the medical record number */
	public String getMedicalRecordNumber() {
		return medicalRecordNumber;
	}

	/** @param CCN the CCN */
	public void setCCN(String CCN) {
		this.CCN = CCN;
	}

	/** @return the CCN */
	public String getCCN() {
		return CCN;
	}

	/** @param patientStatus the patient status */
	public void setPatientStatus(String patientStatus) {
		this.patientStatus = patientStatus;
	}

	/** @return the patient status */
	public String getPatientStatus() {
		return patientStatus;
	}

	/** @param sex the sex code */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/** @return the name of the Sex_EN constant whose code was read */
	public String getSex() {
		return Sex_EN.values()[Integer.parseInt(sex)].name();
	}

	/** @param opps the OPPS flag code */
	public void setOpps(String opps) {
		this.opps = opps;
	}

	/** @return the name of the Opps_EN constant whose code was read, or the blank that was read */
	public String getOpps() {
		return opps.trim().isEmpty() ? opps : Opps_EN.values()[Integer.parseInt(opps) - 1].name();
	}

	/** @return the from date in the component's yyyyMMdd form */
	public String getFromDateDomainFormat() {
		return StringUtils.convertToDomainDate(fromDate, "MMddyyyy", "yyyyMMdd");
	}

	/** @return the through date in the component's yyyyMMdd form */
	public String getThruDateDomainFormat() {
		return StringUtils.convertToDomainDate(throughDate, "MMddyyyy", "yyyyMMdd");
	}

	/** @param occurrenceCodes the occurrence codes */
	public void setOccurrenceCodes(ArrayList<String> occurrenceCodes) {
		this.occurrenceCodes = occurrenceCodes;
	}

	/** @return the occurrence codes */
	public ArrayList<String> getOccurrenceCodes() {
		return occurrenceCodes;
	}

	/** @param conditionCodes the condition codes */
	public void setConditionCodes(ArrayList<String> conditionCodes) {
		this.conditionCodes = conditionCodes;
	}

	/** @return the condition codes */
	public ArrayList<String> getConditionCodes() {
		return conditionCodes;
	}

	/** @param pdxList the principal diagnoses */
	public void setPdxList(ObservableList<Diagnosis> pdxList) {
		this.pdxList = pdxList;
	}

	/** @return the principal diagnoses */
	public ObservableList<Diagnosis> getPdxList() {
		return pdxList;
	}

	/** @param sdxList the secondary diagnoses */
	public void setSdxList(ObservableList<Diagnosis> sdxList) {
		this.sdxList = sdxList;
	}

	/** @return the secondary diagnoses */
	public ObservableList<Diagnosis> getSdxList() {
		return sdxList;
	}

	/** @param rvdxList the reason-for-visit diagnoses */
	public void setRvdxList(ObservableList<Diagnosis> rvdxList) {
		this.rvdxList = rvdxList;
	}

	/** @return the reason-for-visit diagnoses */
	public ObservableList<Diagnosis> getRvdxList() {
		return rvdxList;
	}

	/** @param valueCodes the value codes */
	public void setValueCodes(ArrayList<ValueCodes> valueCodes) {
		this.valueCodes = valueCodes;
	}

	/** @return the value codes */
	public ArrayList<ValueCodes> getValueCodes() {
		return valueCodes;
	}

	/** @param procedure the service line to add */
	public void addProcedure(Procedure procedure) {
		procedures.add(procedure);
	}

	/** Removes every service line. */
	public void resetProcedures() {
		procedures.clear();
	}

	/** @return the service lines */
	public ArrayList<Procedure> getProcedures() {
		return procedures;
	}
}
