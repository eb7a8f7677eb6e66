/*
 * Checks conversions of one five-character sample between CNS hex, EUC hex, UCS-32 hex, UTF-16
 * text and the tag and lead-marker forms, through UcsString, CnsString and garvedorTrans. It also
 * checks trimming, Big5, full and half width, and an ISO-2022 file round trip.
 */
package garvedor;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class ConversionTest {
	// 一 1-4421 U+4E00, 夕 1-444A U+5915, 歈 2-4421 U+6B48, 丨 3-2121 U+4E28, 𠀂 F-2121 U+20002 (Ext-B)
	static final String CNS = "000144210001444a0002442100032121000f2121";
	static final String TEXT = "一夕歈丨\ud840\udc02";

	@Test
	public void ucsStringFromCnsHexToEachForm() {
		UcsString u = new UcsString(CNS, "UTF-32", "CNSHEX");
		// EUC hex writes 8e, then a0 plus the plane, then the code with the high bit set on both
		// bytes, so 1-4421 gives 8e a1 c4 a1.
		assertEquals("8ea1c4a18ea1c4ca8ea2c4a18ea3a1a18eafa1a1", u.toString("UTF-32", "EUCHEX"));
		assertEquals("00004e000000591500006b4800004e2800020002", u.toString("UTF-32", "UCS32HEX"));
		assertEquals(TEXT, u.toString("UTF-32", "UTF16LE"));
		// Only the first three characters come back as text; the plane 3 and plane F characters
		// are written as page and code tags.
		assertEquals("一夕歈<page>03</page><code>2121</code><page>0f</page><code>2121</code>", u.toString("UTF-32", "BIG5TAG"));
		// The Ext-B character becomes a decimal reference, since 0x20002 is 131074.
		assertEquals("一夕歈丨&#131074;", u.toString("UTF-32", "WebTAG"));
		assertEquals("一夕歈丨#f7XC#", u.toString("UTF-32", "LEADUCS4"));
	}

	// Unicode -> CNS goes through cns2ucs.tbl
	@Test
	public void ucsStringFromTextAndTagsToCns() {
		// The ASCII A takes a single byte, so the hex ends in 41 after the five four-byte codes.
		assertEquals(CNS + "41", new UcsString(TEXT + "A", "UTF-32", "UTF16LE").toString("UTF-32", "CNSHEX"));
		assertEquals("00014421000f2121", new UcsString("00004e0000020002", "UTF-32", "UCS32HEX").toString("UTF-32", "CNSHEX"));
		assertEquals("00014421000f2121", new UcsString("一#f7XC#", "UTF-32", "LEADUCS4").toString("UTF-32", "CNSHEX"));
		assertEquals("a#x1Z2#一", new UcsString("a#x1Z2#一", "UTF-32", "LEADUCS4").toString("UTF-32", "UTF16LE"));
		UcsString euc = new UcsString();
		// The page of an EUC tag is the plane byte a1, so this is 一 again.
		euc.setTagText("<page>a1</page><code>c4a1</code>", "EUC");
		assertEquals("8ea1c4a1", euc.toString("UTF-32", "EUCHEX"));
	}

	@Test
	public void cnsTagTextKeepsItsAsciiForTrim() {
		// The spaces at both ends are dropped, and the one-digit page 1 is read as plane 1.
		assertEquals("\u4E00A", new UcsString(" <page>1</page><code>4421</code>A ", "UTF-32", "BIG5TAG").trim().toString("UTF-32", "UTF16LE"));
	}

	// a character of CNS type (no Unicode) links the image of its 4-byte CNS code
	@Test
	public void htmlTagOfACnsCharacter() {
		UcsChar c = new UcsChar();
		c.setCode(new byte[] { 0x0f, 0x7e, 0x7e });
		c.setCodeString();
		assertEquals("<img src='http:///000f7e7e.png' align='absmiddle'>", c.toHTMLTagString());
	}

	/**
	 * The timeout fails the test instead of hanging it if the call does not return.
	 */
	@Test(timeout = 10000)
	public void trimWithNeitherFlagEnds() {
		assertEquals(" A ", new UcsString(" A ", "UTF-32", "UTF16LE").trim(false, false).toString("UTF-32", "UTF16LE"));
	}

	// a character outside the table becomes the replace character ■ (CNS 1-217C, U+25A0)
	@Test
	public void unmappedCharacters() {
		assertEquals("0001217c", new UcsString("\ud83d\ude00", "UTF-32", "UTF16LE").toString("UTF-32", "CNSHEX"));
		// The table is filled before the map is read; a CNS code with no entry gives U+25A0.
		Global.InitUCS32CNS4Table();
		assertEquals("000025a0", Global.UCS32CNS4Map.getUCS32ByCNS4("00037e7e"));
	}

	@Test
	public void cnsStringToBig5AndBack() throws Exception {
		CnsString c = new CnsString(CNS, "CNS", "HEX");
		// The plane 3 and plane F characters both come out as a1bd, so only the lead-marker form
		// reads back to the same CNS.
		assertEquals("a440a469ddf9a1bda1bd", c.toString("Big5", "HEX").toLowerCase());
		assertEquals("一夕歈#37XC##f7XC#", c.toString("Big5", "LEADBIG5"));
		assertEquals(CNS, new CnsString("一夕歈#37XC##f7XC#", "Big5", "LEADBIG5").toString("CNS", "HEX"));
		assertEquals("8ea1c4a18ea1c4ca8ea2c4a18ea3a1a18eafa1a1", c.toString("EUC", "HEX"));
	}

	@Test
	public void cnsStringTrimKeepsPlaneCharacters() {
		// The 20 bytes at each end are spaces and are dropped; the four-byte plane 3 code stays
		// whole.
		assertEquals("00032121", new CnsString("200003212120", "CNS", "HEX").trim().toString("CNS", "HEX"));
	}

	@Test
	public void big5HexKeepsSpaces() {
		// Here 20 and 41 are single-byte ASCII, and a440 is one two-byte Big5 character.
		assertEquals(" A一", new UcsString("2041a440", "Big5", "HEX").toString("UTF-32", "UTF16LE"));
	}

	@Test
	public void garvedorTransJobs() throws Exception {
		garvedorTrans t = new garvedorTrans();
		assertEquals("8ea1c4a18eafa1a1", t.toTrans("一\ud840\udc02", "UTF16LE", "EUCHEX"));
		assertEquals("一\ud840\udc02", t.EUCtoTrans(new byte[] { (byte) 0x8e, (byte) 0xa1, (byte) 0xc4, (byte) 0xa1, (byte) 0x8e, (byte) 0xaf, (byte) 0xa1, (byte) 0xa1 }, "UTF16LE"));
		assertEquals("ＡＢ１", t.transFullChar("AB1"));
		assertEquals("AB1", t.transHalfChar("ＡＢ１"));
	}

	// planes 1, 3, 2, 2, 1: the plane-2 character after plane 3 needs SS2 to be read back as plane 2
	@Test
	public void iso2022RoundTrip() throws Exception {
		garvedorTrans t = new garvedorTrans();
		String text = "一丨歈歈一A";
		// The result is a Vector of byte arrays, which are written to the file in order.
		Vector v = t.toTransISO2022(text, "UTF16LE");
		File in = File.createTempFile("iso2022", ".txt"), out = File.createTempFile("iso2022", ".out");
		try (FileOutputStream o = new FileOutputStream(in)) {
			for (Object b : v) o.write((byte[]) b);
		}
		assertTrue(t.ISO2022toTrans(in.getPath(), "UTF8", out.getPath()));
		assertEquals(text, new String(Files.readAllBytes(out.toPath()), "UTF-8"));
		assertTrue(t.ISO2022toTrans(in.getPath(), "UTF16LE", out.getPath()));
		assertEquals(text, new String(Files.readAllBytes(out.toPath()), "UTF-16LE"));
		in.delete();
		out.delete();
	}
}
