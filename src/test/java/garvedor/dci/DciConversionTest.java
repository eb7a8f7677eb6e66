/*
 * Tests DCI hex conversion in garvedorTrans and in the testMain batch tool, using a codetable.txt
 * written beside the test classes before any test runs and deleted after all tests end. row() lays
 * out each line in fixed columns. Data lines map a CNS code (which may be blank), a decimal DCI
 * index and a UCS-4 code. The trailing comments on the rows give the DCI bytes of each index.
 * Conversions are checked in memory in both directions, for unmapped codes, and on files with and
 * without zones.
 */
package garvedor.dci;

import static org.junit.Assert.assertEquals;

import garvedor.Global;
import garvedor.garvedorTrans;
import garvedor.tools.MathTools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** DCI hex through a codetable.txt the test writes at the classpath root. */
public class DciConversionTest {

	private static File table;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * For example, row("14421", "2429", "4E00") gives 20 spaces, "14421     ", "2429      ", 20
	 * more spaces, then "4E00" and CR LF.
	 */
	private static String row(String cns, String dciIdx, String ucs) {
		// columns 20-29 CNS (hex), 30-39 DCI index (decimal), 60- UCS-4 (hex); the rest is not read
		return String.format("%-20s%-10s%-10s%-20s%s\r\n", "", cns, dciIdx, "", ucs);
	}

	@BeforeClass
	public static void writeTable() throws Exception {
		table = new File(new File(DciConversionTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "codetable.txt");
		String t = "header line, not read\r\n" + row("m1217C", "m0", "m3013") // second line: the unmapped codes
				+ row("14421", "2429", "4E00") // BAF0
				+ row("14422", "7844", "4E8C") // F4CB
				+ row("", "26612", "20000") // FEA6E7C1
				+ row("", "18463", "4E09"); // FB24
		Files.write(table.toPath(), t.getBytes(StandardCharsets.US_ASCII));
	}

	@AfterClass
	public static void removeTable() {
		table.delete();
	}

	@Test
	public void testMainConvertsItsFileThroughTheZones() throws Exception {
		File zone = tmp.newFile("ArZone.ini");
		// The zone file gives a count of 2, then the byte ranges 0-9 and 20-29.
		Files.write(zone.toPath(), "2\r\n0-9,20-29\r\n".getBytes(StandardCharsets.US_ASCII));
		String logPath = Global.logToFilePath;
		// Logging goes into the temporary folder during the run. The finally block switches it off
		// and restores the path even if main throws.
		Global.logToFilePath = new File(tmp.getRoot(), "garvedor.log").getPath();
		try {
			// The arguments are the source path, the zone file and an output prefix; the result is
			// written to the prefix plus "UTF8.txt".
			testMain.main(new String[] { new File(tmp.getRoot(), "0src.txt").getPath(), zone.getPath(),
					new File(tmp.getRoot(), "0_").getPath() });
		} finally {
			Global.logToFile = false;
			Global.logToFilePath = logPath;
		}
		// each record: zone 0-9 converted, 10-19 copied as it is, 20-29 converted (F3F7 unmapped), CR LF
		String line = "e4b880e4ba8c20202020" + "fea6e7c1fb2420202020" + "e3809320202020202020" + "0d0a";
		byte[] out = Files.readAllBytes(new File(tmp.getRoot(), "0_UTF8.txt").toPath());
		// The output starts with the UTF-8 byte-order mark efbbbf, followed by the same record
		// twice.
		assertEquals("efbbbf" + line + line, MathTools.bytesToHex(out));
	}

	@Test
	public void dciHexRoundTripInMemory() throws Exception {
		garvedorTrans t = new garvedorTrans();
		byte[] dci = MathTools.hexToBytes("BAF0F4CB41FEA6E7C1FB24");
		// BAF0 becomes U+4E00, and F4CB becomes U+4E8C. 41 is a single byte and becomes U+0041.
		// The four bytes FEA6E7C1 become U+20000, and FB24 becomes U+4E09.
		String ucs = t.DCIHEXtoTrans(dci, "UCS32HEX");
		assertEquals("00004e0000004e8c000000410002000000004e09", ucs.toLowerCase());
		assertEquals("baf0f4cb41fea6e7c1fb24", MathTools.bytesToHex(t.toTransDCIHEX(ucs, "UCS32HEX")));
	}

	@Test
	public void unmappedCodesGiveTheTablesMissCodeAndFFFF() throws Exception {
		garvedorTrans t = new garvedorTrans();
		// F3F7 has no row, so it gives 3013, the UCS-4 value on the table's second line. Going the
		// other way, U+4E01 has no row and gives FFFF.
		assertEquals("00003013", t.DCIHEXtoTrans(MathTools.hexToBytes("F3F7"), "UCS32HEX").toLowerCase());
		assertEquals("ffff", MathTools.bytesToHex(t.toTransDCIHEX("00004e01", "UCS32HEX")));
	}

	@Test
	public void wholeFileWithoutZones() throws Exception {
		File in = tmp.newFile("big.dci");
		File out = new File(tmp.getRoot(), "big.txt");
		byte[] unit = MathTools.hexToBytes("BAF0F4CBFEA6E7C1FB24");
		// 30 units of 10 bytes make 300 bytes. The second buffer boundary falls at 256 = 25 × 10 +
		// 6, inside the four-byte FEA6E7C1.
		byte[] src = new byte[unit.length * 30]; // past the 128-byte buffer
		StringBuilder expected = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			System.arraycopy(unit, 0, src, i * unit.length, unit.length);
			// Output is written with no separator between units, so the expected text is the same
			// 32 digits repeated 30 times.
			expected.append("00004e0000004e8c0002000000004e09");
		}
		Files.write(in.toPath(), src);
		new garvedorTrans().DCIHEXtoTrans(in.getPath(), "UCS32HEX", out.getPath());
		assertEquals(expected.toString(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.US_ASCII).toLowerCase());
	}
}
