package garvedor;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import garvedor.tools.CreateTBL;
import garvedor.tools.MathTools;
import test.testcase.CheckEUC;

public class TablesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// cns2ucs.tbl ships with more than 90,000 entries, so the Ucs components are enabled
	@Test
	public void shippedCns2ucsPassesTheCheck() {
		assertEquals(11, Global.InitUCS32CNS4Table());
		assertTrue(Global.UCS32CNS4Map.getUCS32CNS4MapSize() > 90000);
		assertTrue(ResourceManage.isCorrectUCS32Mapping());
		Global.InitUCS32TXTable(); // no UCS32TX.tbl here: it must leave cns2ucs.tbl's status alone
		assertEquals(11, Global.getInitUCS32CNS4TableStep());
	}

	// no row for ASCII (ibus's plane 8), which UCS32HEX keeps as one byte; Unihan's T3-655C = U+71B4 is in
	@Test
	public void shippedCns2ucsLeavesAsciiOutAndHoldsT3655C() throws Exception {
		Global.InitUCS32CNS4Table();
		assertEquals("0001217c", Global.UCS32CNS4Map.getCNS4ByUCS32BE("00000043"));
		assertEquals("430003655c", new garvedorTrans().toTrans("00000043000071b4", "UCS32HEX", "CNSHEX"));
	}

	// a table that CreateTBL writes from a short listing is read back, but marked incorrect (E503)
	@Test
	public void smallTableFromCreateTBLIsMarkedIncorrect() throws Exception {
		File listing = File.createTempFile("cns-ucs", ".txt");
		File tbl = File.createTempFile("cns2ucs", ".tbl");
		try (PrintWriter w = new PrintWriter(listing)) {
			w.println("0F2121    00020002");
			w.println("014421    00004E00");
		}
		CreateTBL.main(new String[] { listing.getPath(), tbl.getPath() });
		try {
			assertEquals(11, Global.InitUCS32CNS4Table(tbl.getPath()));
			assertEquals("00020002", Global.UCS32CNS4Map.getUCS32ByCNS4("000f2121"));
			assertEquals("00014421", Global.UCS32CNS4Map.getCNS4ByUCS32BE("00004e00"));
			assertFalse(ResourceManage.isCorrectUCS32Mapping());
		} finally {
			Global.InitUCS32CNS4Table(new File(TablesTest.class.getResource("/cns2ucs.tbl").toURI()).getPath());
			listing.delete();
			tbl.delete();
		}
		assertTrue(ResourceManage.isCorrectUCS32Mapping());
	}

	// CheckEUC's table leaves out only what gives U+FFFD: 1-4739 U+4EFD, 1-2441 U+FF21, 4-2361 U+FFFFD stay (x-EUC-TW agrees on the first two)
	@Test
	public void checkEucTableLeavesOutOnlyTheReplacementCharacter() throws Exception {
		File out = tmp.newFolder();
		System.setProperty("garvedor.out", out.getPath() + File.separator);
		System.setProperty("garvedor.csv", new File(out, "none.csv").getPath());
		CheckEUC.main(new String[0]);
		byte[] tbl = Files.readAllBytes(new File(out, "cns2ucs.tbl").toPath());
		Set<String> records = new HashSet<>();
		for (int i = 0; i < tbl.length; i += 8) {
			records.add(MathTools.bytesToHex(Arrays.copyOfRange(tbl, i, i + 8)));
		}
		assertTrue(records.containsAll(Arrays.asList("39470100fd4e0000", "4124010021ff0000", "61230400fdff0f00")));
		assertFalse(records.stream().anyMatch(r -> r.endsWith("fdff0000")));
	}
}
