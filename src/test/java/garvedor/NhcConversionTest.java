/*
 * Tests that garvedorTrans turns text into NHC and NHC files back into text, using a two-row
 * NHC.tbl. writeTable creates that table once before any test runs, and removeTable deletes it
 * after all tests end. Text-to-NHC calls return a Vector of byte arrays, which hex() joins into
 * one upper-case hex string. File conversions read an input the test writes into a temporary
 * folder and compare the output file with the expected bytes or text.
 */
package garvedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import garvedor.tools.MathTools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** NHC (EBCDIC with SO/SI and a DBCS) through an NHC.tbl the test writes at the classpath root. */
public class NhcConversionTest {

	private static File table;

	/**
	 * A fresh folder for each test, holding the input and output files of the file conversions.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void writeTable() throws Exception {
		// NHC.tbl: NHC code in columns 0-9, Unicode (4 hex digits, big-endian) in columns 10-19
		table = new File(new File(NhcConversionTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "NHC.tbl");
		// Each row is two ten-character fields padded with spaces and ends with CR LF. The first
		// row is "4C81      4E00      \r\n", which maps NHC 4C81 to U+4E00 (一); the second maps
		// 4C82 to U+4E8C (二).
		String rows = String.format("%-10s%-10s\r\n%-10s%-10s\r\n", "4C81", "4E00", "4C82", "4E8C");
		// The directory is the code source of the test classes, which is where the converter looks
		// for NHC.tbl.
		Files.write(table.toPath(), rows.getBytes(StandardCharsets.US_ASCII));
	}

	@AfterClass
	public static void removeTable() {
		table.delete();
	}

	/**
	 * Joins the byte arrays in Vector order, so the boundaries between elements leave no mark in
	 * the result. Any element that is not a byte[] fails the cast.
	 */
	private static String hex(Vector v) {
		StringBuilder sb = new StringBuilder();
		for (Object o : v) {
			sb.append(MathTools.bytesToHex((byte[]) o));
		}
		return sb.toString().toUpperCase();
	}

	@Test
	public void textToNhcUsesBuiltInEbcdicAndTheTable() {
		// SI, then EBCDIC letters, digits and punctuation ([ { | \ among them), SO, then the two DBCS codes of NHC.tbl
		Vector v = new garvedorTrans().toTransNHC("Az9.,([{|\\一二", "UTF8");
		assertEquals("0F" + "C1A9F94B6B4D4AC06AE0" + "0E" + "4C814C82", hex(v));
	}

	@Test
	public void lineBreaksStayInNhcText() {
		// The CR LF (0D0A) comes after the SI (0F) that ends the DBCS run, so "一\r\nA" gives 0E
		// 4C81, then 0F 0D0A, then C1.
		assertEquals("0E4C810F0D0AC1", hex(new garvedorTrans().toTransNHC("一\r\nA", "UTF8")));
	}

	@Test
	public void nhcFileToUtf16le() throws Exception {
		File in = tmp.newFile("in.nhc");
		// One single-byte C1, then SO and both table codes, with no closing SI at the end of the
		// file.
		Files.write(in.toPath(), MathTools.hexToBytes("C10E4C814C82"));
		new garvedorTrans().NHCtoTrans(in.getPath(), "UTF16LE", in.getPath() + ".out");
		assertArrayEquals("A一二".getBytes(StandardCharsets.UTF_16LE), Files.readAllBytes(new File(in.getPath() + ".out").toPath()));
	}

	@Test
	public void unmappedCharacterGivesF9C3() {
		// 丁 has no row in NHC.tbl, so F9C3 comes out after the SO.
		assertEquals("0EF9C3", hex(new garvedorTrans().toTransNHC("丁", "UTF8")));
	}

	@Test
	public void nhcFileToText() throws Exception {
		File in = tmp.newFile("in.nhc");
		File out = new File(tmp.getRoot(), "out.txt");
		Files.write(in.toPath(), MathTools.hexToBytes("C1E981A9F0F94B4AE00E4C814C820F0D0A"));
		new garvedorTrans().NHCtoTrans(in.getPath(), "UCS32HEX", out.getPath());
		String r = new String(Files.readAllBytes(out.toPath()), StandardCharsets.US_ASCII);
		// UCS32HEX writes eight hex digits per character, but the CR LF at the end stays as raw
		// characters. The output is lower-cased because the test does not fix the converter's hex
		// case.
		assertEquals("00000041" + "0000005a" + "00000061" + "0000007a" + "00000030" + "00000039"
				+ "0000002e" + "0000005b" + "0000005c" + "00004e00" + "00004e8c" + "\r\n", r.toLowerCase());
	}
}
