package com.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.constants.code.Opps_EN;
import com.mmmhis.domain.DomainFixedString;
import com.modal.claim.GrouperInput;
import com.modal.claim.GrouperOutput;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the TRF import, the export through ComponentManager, and StringUtils.
 */
class TRFTest {
	/** A folder for the TRF files that the tests write. */
	@TempDir
	Path dir;

	/**
	 * Formats a record and pads it to 300 characters.
	 *
	 * @param format the record's format
	 * @param args its fields
	 * @return the record
	 */
	private static String rec(String format, Object... args) {
		return String.format("%-300s", String.format(format, args));
	}

	/**
	 * Lays codes out in slots of a width.
	 *
	 * @param width the slot width
	 * @param codes the codes
	 * @return the slots
	 */
	private static String slots(int width, String... codes) {
		return List.of(codes).stream().map((c) -> String.format("%-" + width + "s", c)).collect(Collectors.joining());
	}

	/**
	 * Makes a claim's records: C, D, E, F and L.
	 *
	 * @param sex the sex code
	 * @param opps the OPPS code, blank or not
	 * @param sdx the secondary diagnoses
	 * @param dates the lines' service dates
	 * @return the records
	 */
	private static List<String> claim(String sex, String opps, String[] sdx, String... dates) {
		List<String> records = new ArrayList<String>(List.of(
				rec("C%-17s045%s2025010120250103%22s131%-13s123456%-2s%s%-60s%-60s", "CLAIM" + sex, sex, "", "MRN" + sex,
						"01", opps, "1122", "0708"),
				rec("D%17s%-24s%-8s%s", "", slots(8, "R51", "R05"), "E119", slots(8, sdx)),
				rec("E%17s%s", "", slots(11, "01000012345", "02000000500")),
				rec("F%17s%s", "", "03000000100")));
		for (int i = 0; i < dates.length; i++) {
			records.add(rec("L%17s%03d99213%-10s%-8s%4s%9s%10s1", "", i + 1, "25", dates[i], "0510", "1", "15000"));
		}
		return records;
	}

	/**
	 * Writes a two-claim TRF file: the first claim has a line with a blank service date, the
	 * second 15 secondary diagnoses.
	 *
	 * @return the file
	 * @throws IOException when it cannot be written
	 */
	private File twoClaims() throws IOException {
		String[] sdx = new String[15];
		for (int i = 0; i < sdx.length; i++) {
			sdx[i] = "Z" + (10 + i);
		}
		List<String> records = claim("1", " ", new String[] {"I10", "J45909"}, "20250101", "        ", "20250102");
		records.addAll(claim("2", "2", sdx, "20250101", "20250102", "20250103"));
		return Files.write(dir.resolve("claims.trf"), records).toFile();
	}

	/**
	 * ImportTRF reads the first claim of the file and stops at the second C.
	 */
	@Test
	void importReadsFirstClaim() throws IOException {
		File file = twoClaims();
		GrouperInput claim = new ImportTRF(file).toGrouperInput();
		assertEquals("045|MALE|20250101|131|123456|01", String.join("|", claim.getAge(), claim.getSex(),
				claim.getFromDate(), claim.getBillType(), claim.getCCN(), claim.getPatientStatus()));
		assertEquals(1, Opps_EN.valueOf(claim.getOpps()).toValue());
		assertEquals("[11, 22]", claim.getOccurrenceCodes().subList(0, 2).toString());
		assertEquals("[E119    ]", claim.getPdxList().toString());
		assertEquals("[I10     , J45909  ]", claim.getSdxList().toString());
		assertEquals("[R51     , R05     ]", claim.getRvdxList().toString());
		assertEquals(36, claim.getValueCodes().size());
		assertEquals("01000012345", claim.getValueCodes().get(0).toDomainString());
		assertEquals("03000000100", claim.getValueCodes().get(24).toDomainString());
		assertEquals(3, claim.getProcedures().size());
	}

	/**
	 * multGroup gives one claim for each C record, and throws on a record shorter than its fields.
	 */
	@Test
	void multGroupGivesEachClaim() throws IOException {
		File file = twoClaims();
		List<GrouperInput> claims = new ImportTRF(file).multGroup(file);
		assertEquals(2, claims.size());
		assertEquals("FEMALE", claims.get(1).getSex());
		assertEquals(15, claims.get(1).getSdxList().size());
		List<String> records = Files.readAllLines(file.toPath());
		records.add(records.remove(records.size() - 1).substring(0, 40));
		File shortLine = Files.write(dir.resolve("short.trf"), records).toFile();
		assertThrows(IndexOutOfBoundsException.class, () -> new ImportTRF(shortLine).multGroup(shortLine));
	}

	/**
	 * Describes what a claim's records carry, blank slots and lines without a service date aside.
	 *
	 * @param claim the claim
	 * @return the description
	 */
	private static String describe(GrouperInput claim) {
		List<Object> parts = new ArrayList<Object>(List.of(claim.getAge(), claim.getSex(), claim.getFromDate(),
				claim.getThruDateDomainFormat(), claim.getBillType(), claim.getMedicalRecordNumber(), claim.getCCN(),
				claim.getPatientStatus(), claim.getOpps(), claim.getPdxList(), claim.getSdxList(), claim.getRvdxList()));
		parts.addAll(claim.getOccurrenceCodes());
		parts.addAll(claim.getConditionCodes());
		parts.addAll(claim.getValueCodes());
		claim.getProcedures().stream().filter((p) -> !p.getServiceDate().trim().isEmpty()).forEach((p) -> parts.add(
				p.getCode() + p.getModifier1() + p.getServiceDate() + p.getUnitsInput() + p.getChargeInput()));
		return parts.stream().map(Object::toString).filter((p) -> !p.trim().isEmpty()).collect(Collectors.joining("|"));
	}

	/**
	 * ExportTRF runs each claim through ComponentManager and writes records that import back
	 * as the same claim.
	 */
	@Test
	void exportWritesClaimAndResult() throws IOException {
		File file = twoClaims();
		List<String> outputs = new ArrayList<String>();
		for (GrouperInput claim : new ImportTRF(file).multGroup(file)) {
			String before = describe(claim);
			String output = new ExportTRF(claim, new GrouperOutput()).getOutput();
			File export = Files.writeString(dir.resolve("export.trf"), output).toFile();
			assertEquals(before, describe(new ImportTRF(export).toGrouperInput()));
			for (String record : output.split("\n")) {
				assertTrue("MOPQ".contains(record.substring(0, 1)) || record.length() == 300, record);
			}
			outputs.add(output);
		}
		String[] records = outputs.get(0).split("\n");
		assertEquals("CDEFLLMNORSRS", List.of(records).stream().map((r) -> r.substring(0, 1))
				.collect(Collectors.joining()));
		assertEquals("045120250101202501031", records[0].substring(18, 38) + records[0].charAt(84));
		assertEquals("003", records[7].substring(140, 143));
		assertEquals(Files.readAllLines(file.toPath()).get(4), records[4]);
		// O holds SDX 0-4, P nine more of 8 three-character slots, Q the fifteenth.
		records = outputs.get(1).split("\n");
		assertEquals("P" + " ".repeat(299), records[10]);
		assertEquals("Q" + " ".repeat(17 + 24 + 42), records[11]);
	}

	/**
	 * The StringUtils helpers that the export rests on.
	 */
	@Test
	void stringUtils() {
		assertEquals("  ab  ", StringUtils.center("ab", 6));
		assertEquals("cdef", StringUtils.center("abcdefgh", 4));
		assertEquals("20250115", StringUtils.convertToDomainDate("01152025", "MMddyyyy", "yyyyMMdd"));
		assertEquals("02302020", StringUtils.convertToDomainDate("02302020", "MMddyyyy", "yyyyMMdd"));
		assertEquals("        ", StringUtils.convertToDomainDate("", "MMddyyyy", "yyyyMMdd"));
		assertEquals("a 1 null ", StringUtils.cat("a", 1, null));
		DomainFixedString[] slots = StringUtils.createEmptyDomainStringArray(3, 2);
		assertEquals("   ", slots[1].getValue());
		assertNotSame(slots[0], slots[1]);
	}
}
