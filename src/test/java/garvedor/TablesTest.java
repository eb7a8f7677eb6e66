package garvedor;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import garvedor.cns.MappingData;
import garvedor.cns.MappingTable;
import garvedor.tools.CreateTBL;
import garvedor.tools.MathTools;
import test.TestFrame;
import test.testcase.CheckEUC;
import test.testcase.CreateUCS32Image;
import test.testcase.TestFrameUCS32;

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

	// a glyph that can't be written (no std/ folder here) doesn't stop the others
	@Test
	public void glyphImagesGoOnPastOneThatFails() throws Exception {
		File src = tmp.newFolder(), out = tmp.newFolder();
		new File(src, "a1").mkdir();
		new File(src, "a5").mkdir();
		new File(out, "extb").mkdir();
		Files.write(new File(src, "a1/8ea1c4a1.png").toPath(), new byte[] { 1 });
		Files.write(new File(src, "a5/8ea5a1a5.png").toPath(), new byte[] { 5 });
		System.setProperty("garvedor.pngsrc", src.getPath() + File.separator);
		System.setProperty("garvedor.pngout", out.getPath() + File.separator);
		CreateUCS32Image.main(new String[0]);
		assertArrayEquals(new byte[] { 5 }, Files.readAllBytes(new File(out, "extb/00020000.png").toPath()));
	}

	// rows of a Big5U table whose code lies in the Big5E range (U+E311-U+EFF0) move to the Big5E table
	@Test
	public void big5eRowsMoveOutOfBig5U() throws Exception {
		ByteBuffer b = ByteBuffer.allocate(140).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) 128).position(16);
		b.putInt(2).putShort((short) 4).putShort((short) 2).put((byte) 0).put((byte) 3).position(128);
		b.putInt(0x14421).putShort((short) 0x4E00).putInt(0xF2121).putShort((short) 0xE400);
		MappingData big5u = MappingTable.getGarvedorMapping(new ByteArrayInputStream(b.array()));
		MappingData big5e = new MappingData(new HashMap(), new HashMap());
		MappingTable.checkBig5EFromBig5U(big5u, big5e);
		assertEquals("F2121", big5e.getCNS("E400"));
		assertNull(big5u.getCNS("E400"));
		assertEquals("14421", big5u.getCNS("4E00"));
	}

	// Generate Tbl before Connect: no IME is chosen, and the handler ends in its own catch
	@Test
	public void testCenterGenerateBeforeConnectEnds() {
		TestFrameUCS32 frame = new TestFrameUCS32();
		frame.jButton25_actionPerformed(null);
		frame.dispose();
		TestFrame first = new TestFrame();
		first.jButton25_actionPerformed(null);
		first.dispose();
	}
}
