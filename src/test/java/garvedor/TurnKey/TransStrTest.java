/*
 * Tests garvedor.TurnKey.TransStr on a text TurnKey table and a cns2ucs.tbl written to a fresh
 * directory, plus CNS maps built in memory. load() calls LoadTable, then LoadUCSTable, then
 * initEncoding, and only after that replaces Global.Big5Map and Global.UcsMap with two-row maps.
 * keep() saves those globals and UCS32CNS4Map before each test; restore() puts them back and
 * clears Global.TurnKeyMap. The static helpers cns2ucs and cnsTable are public and also serve the
 * STC tests.
 */
package garvedor.TurnKey;

import static org.junit.Assert.assertEquals;

import garvedor.Global;
import garvedor.MappingCode;
import garvedor.ReadMappingTable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** TurnKey conversions on a user's table written here in the format TurnKeyTable reads. */
public class TransStrTest {
	private File dir;
	private MappingCode big5, ucs, ucs32;

	@Before
	public void keep() throws Exception {
		// A new directory for each test; textTable and cns2ucs write into it under fixed file
		// names.
		dir = Files.createTempDirectory("turnkey").toFile();
		big5 = Global.Big5Map; ucs = Global.UcsMap; ucs32 = Global.UCS32CNS4Map;
	}

	@After
	public void restore() {
		Global.Big5Map = big5; Global.UcsMap = ucs; Global.UCS32CNS4Map = ucs32; Global.TurnKeyMap = null;
	}

	/** a header line, then the code in columns 1-10 and the CNS plane-code ("1-4421") in 11-20 */
	static File textTable(File dir, String name, String... lines) throws Exception {
		// Each caller's row must already hold a ten-character code column, as in "EE63
		// 1-4421". An empty string writes a blank line.
		StringBuilder sb = new StringBuilder("CODE      CNS\n");
		for (String l : lines) sb.append(l).append('\n');
		File f = new File(dir, name);
		Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.US_ASCII));
		return f;
	}

	/** cns2ucs.tbl: little-endian pairs of CNS4 and UCS-4 */
	public static File cns2ucs(File dir, int... pairs) throws Exception {
		// Each int takes four bytes, so one pair is an 8-byte record. For example, cns2ucs(dir,
		// 0x14421, 0x4E00) writes 21 44 01 00 00 4E 00 00.
		ByteBuffer b = ByteBuffer.allocate(pairs.length * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (int p : pairs) b.putInt(p);
		// The file name is fixed, so each call replaces the file of the previous one in the same
		// directory.
		File f = new File(dir, "cns2ucs.tbl");
		try (FileOutputStream o = new FileOutputStream(f)) { o.write(b.array()); }
		return f;
	}

	/** CNS2BIG5.tbl / CNS2UTF16.tbl: a 128-byte header, then CNS4 and a 2-byte code, little-endian */
	public static MappingCode cnsTable(int... pairs) throws Exception {
		// Each record takes 4 + 2 bytes, and pairs.length * 3 equals that size times the record
		// count. Two pairs give 128 + 12 = 140 bytes.
		ByteBuffer b = ByteBuffer.allocate(128 + pairs.length * 3).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) 128).position(16);
		// The record count is pairs.length / 2, followed by the key width 4 and the value width 2.
		// The buffer then jumps to offset 128, where the records start.
		b.putInt(pairs.length / 2).putShort((short) 4).putShort((short) 2).position(128);
		// The cast to short keeps the low 16 bits, so 0xA440 is still written as its two bytes 40
		// A4.
		for (int i = 0; i < pairs.length; i += 2) b.putInt(pairs[i]).putShort((short) pairs[i + 1]);
		// Only the bytes up to b.position() are passed to getMapping, and here that is the whole
		// buffer.
		return ReadMappingTable.getMapping(new ByteArrayInputStream(b.array(), 0, b.position()));
	}

	private TransStr load(String src, String dest, String... lines) throws Exception {
		TransStr t = new TransStr();
		assertEquals(true, t.LoadTable(textTable(dir, "TurnUCS.txt", lines).getPath()));
		// The pairs map 1-4421 to U+4E00, 15-5036 to U+2A6A5, and 1-4422 to U+4E59.
		assertEquals(true, t.LoadUCSTable(cns2ucs(dir, 0x14421, 0x4E00, 0xF5036, 0x2A6A5, 0x14422, 0x4E59).getPath()));
		t.initEncoding(src, dest);
		// Set after initEncoding, and put back by restore(), so these small maps never outlive the
		// test.
		Global.Big5Map = cnsTable(0x14421, 0xA440, 0x14422, 0xA441);
		Global.UcsMap = cnsTable(0x14421, 0x4E00, 0x14422, 0x4E59);
		return t;
	}

	@Test
	public void turnKeyUcsToUcs32Hex() throws Exception {
		TransStr t = load(EncodingType.TURNKEY_UCS, "UCS32HEX", "EE63      1-4421", "EE64      15-5036");
		// "A" passes through as 00000041. U+EE63 goes through the table to 1-4421 and then to
		// U+4E00. U+4E59 has no table row and is written as itself.
		assertEquals("0000004100004E0000004E59", t.transString("A\uEE63\u4E59").toUpperCase());
	}

	@Test
	public void blankLineInTableIsSkipped() throws Exception {
		TransStr t = load(EncodingType.TURNKEY_UCS, "UCS32HEX", "EE63      1-4421", "");
		// The blank second row does not stop loading, and the row before it still converts.
		assertEquals("00004E00", t.transString("\uEE63").toUpperCase());
	}

	@Test
	public void turnKeyUcsWithoutTableUsesTheStandardMap() throws Exception {
		TransStr t = load(EncodingType.TURNKEY_UCS, "UCS32HEX", "EE63      1-4421");
		// Clearing TurnKeyMap after load leaves only the standard map for this conversion.
		Global.TurnKeyMap = null;
		assertEquals("0000004100004E59", t.transString("A\u4E59").toUpperCase());
	}

	@Test
	public void turnKeyUcsToBig5() throws Exception {
		TransStr t = load(EncodingType.TURNKEY_UCS, EncodingType.BIG5, "EE63      1-4421");
		// U+EE63 goes through the table to 1-4421, which comes out as U+4E00. "A" stays as it is.
		assertEquals("A\u4E00", t.transString("A\uEE63"));
	}

	@Test
	public void ucs32HexToTurnKeyBig5() throws Exception {
		TransStr t = load("UCS32HEX", EncodingType.TURNKEY_BIG5, "FA40      1-4421");
		// U+4E00 is 1-4421, which the table row gives as FA40, shown as U+E000. U+4E59 has no row
		// and stays as it is.
		assertEquals("\uE000\u4E59", t.transString("00004E0000004E59"));
	}

	@Test
	public void eudcPositionCountsSurrogatePairsOnce() {
		TransStr t = new TransStr();
		String s = "\uD869\uDEA5a\uE000";
		// U+E000 is the fourth char but the third code point. The results 4 and 3 count positions
		// from 1: in chars by default, and in code points when the flag is true.
		assertEquals(4, t.checkEUDCCode(s));
		assertEquals(3, t.checkEUDCCode(s, true));
	}
}
