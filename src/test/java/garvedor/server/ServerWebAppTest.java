/*
 * Starts the web app once for the class on a free port and sends HTTP requests to its servlets,
 * reading each answer either as raw bytes (get) or as one Java-serialized object (query). The
 * static server and base are set by start before any test runs and shared by all of them. Tests
 * that need files under src/main/webapp (a unit table, an exception table, cached glyph PNGs)
 * write or delete those files before the request and put them back in finally, because the servlet
 * reads them when the request arrives. One test starts a second JVM running the nested Client.
 */
package garvedor.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The web app as web.xml wires it (src/main/webapp, classes from target/classes in the web app's own
 * class loader, as `mvn jetty:run` serves it), against the MariaDB that .ci/run loads from src/main/sql.
 */
public class ServerWebAppTest {
	/**
	 * The path is relative, so tests must run from the project root. The glyph cache the servlet
	 * writes is split into subfolders here: std for UTF32 requests and A1 for the EUC codes used
	 * below.
	 */
	private static final String PNG = "src/main/webapp/WEB-INF/png/";
	private static final File AGT = new File("src/main/webapp/WEB-INF/agt/default.AGT");
	private static Server server;
	private static String base;

	/**
	 * Gives each test a fresh folder that is deleted afterwards; only clientDownloadsImeProperties
	 * uses it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose the port, so base has to be read back from the connector
		// instead of being built from a fixed number.
		server = WebApp.start(0);
		base = WebApp.base(server);
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Returns the body unchanged; used with GetImg=true and with the plain-text setup readout.
	 */
	private static byte[] get(String path) throws Exception {
		try (InputStream in = new URL(base + path).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * The servlets answer with Java serialization, so exactly one object is read and the caller
	 * casts it to the type that endpoint sends (String, Vector, Hashtable, Map or byte[]).
	 */
	private static Object query(String path) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new URL(base + path).openStream())) {
			return in.readObject();
		}
	}

	/**
	 * Needed for non-ASCII radices such as ㄧ, which are sent as UTF-8 percent escapes.
	 */
	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	// codetransservlet

	@Test
	public void cnsToUnicodeComesFromCnsDb() throws Exception {
		// CNS 1-4421 is U+4E00, answered byte-swapped (UTF-16LE order) as the client reads it.
		assertEquals("004E", query("codetransservlet?Action=transfer&SourceType=CNS&HexCode=00014421&TargetType=Unicode&Unit=default"));
	}

	@Test
	public void eucToCns() throws Exception {
		assertEquals("00014463", query("codetransservlet?Action=transfer&SourceType=EUC&HexCode=8EA1C4E3&TargetType=CNS"));
	}

	@Test
	public void unicodeExtBToCnsPlane3() throws Exception {
		assertEquals("00032144", query("codetransservlet?Action=transfer&SourceType=Unicode&HexCode=2000B&TargetType=CNS"));
	}

	/**
	 * The answer is a fixed CNS code in lower-case hex, not an error or an empty string.
	 */
	@Test
	public void unknownCodeAnswersTheReplacementCharacter() throws Exception {
		assertEquals("0001217c",
				query("codetransservlet?Action=transfer&SourceType=Unicode&HexCode=FFFF&TargetType=CNS"));
	}

	@Test
	public void agtUnitIsReadBeforeTheDatabase() throws Exception {
		// A unit table in the README's format (10-character columns); CNS 1-4425 is not in the seed.
		// A user's own table there is put back afterwards.
		byte[] users = AGT.exists() ? Files.readAllBytes(AGT.toPath()) : null;
		// Each cell is padded to 10 characters, so "014425" takes four trailing spaces. The header
		// row puts the CNS column before the UCS column.
		Files.write(AGT.toPath(), ("CNS       UCS       \n" + "014425    4E43      \n").getBytes(StandardCharsets.US_ASCII));
		try {
			// "434e" is 4E43 in the byte-swapped order shown above. The second request reads the
			// same table in the other direction.
			assertEquals("434e", query("codetransservlet?Action=transfer&SourceType=CNS&HexCode=00014425&TargetType=Unicode&Unit=default"));
			assertEquals("00014425", query("codetransservlet?Action=transfer&SourceType=Unicode&HexCode=4E43&TargetType=CNS&Unit=default"));
		} finally {
			// Puts back the user's own table, or removes the test's table, so later requests fall
			// back to the database again.
			if (users != null)
				Files.write(AGT.toPath(), users);
			else
				AGT.delete();
		}
	}

	@Test
	public void cnsUcsExceptionTableIsTheUnitsFile() throws Exception {
		// The file sits next to default.AGT and uses one space-separated pair per line. The answer
		// is those pairs as a map from CNS hex to Unicode hex.
		File exp = new File("src/main/webapp/WEB-INF/agt/default.CNS_UCS_EXP");
		Files.write(exp.toPath(), "014421 4E00\n".getBytes(StandardCharsets.US_ASCII));
		try {
			assertEquals(Collections.singletonMap("014421", "4E00"), query("codetransservlet?Action=queryCNS2UCSExceptionTable"));
		} finally {
			exp.delete();
		}
	}

	// fontimageservlet

	@Test
	public void missingUtf32GlyphIsDrawnStoredAndSent() throws Exception {
		File png = new File(PNG + "std/00004e03.png");
		// Deleting the PNG first forces the servlet to draw the glyph instead of reading a cached
		// file. It is deleted again at the end so the next run starts the same way.
		png.delete();
		byte[] sent = (byte[]) query("fontimageservlet?UTF32=00004E03");
		assertTrue(png.isFile());
		// The serialized bytes equal the stored file, which is named in lower-case hex although
		// the request uses upper case. The GetImg=true request then returns the same bytes without
		// serialization.
		assertArrayEquals(Files.readAllBytes(png.toPath()), sent);
		assertArrayEquals(sent, get("fontimageservlet?UTF32=00004E03&GetImg=true"));
		png.delete();
	}

	@Test
	public void imageIsSentAsPng() throws Exception {
		assertEquals("image/png", new URL(base + "fontimageservlet?EUC=8EA1C4A1&GetImg=true").openConnection().getContentType());
	}

	@Test
	public void eucGlyphIsReadFromTheEucLayout() throws Exception {
		// The stored file keeps the upper-case EUC name. Family, Width and Height do not change
		// the answer away from that file.
		assertArrayEquals(Files.readAllBytes(new File(PNG + "A1/8EA1C4A1.png").toPath()),
				(byte[]) query("fontimageservlet?EUC=8EA1C4A1&Family=Dialog&Width=24&Height=24"));
	}

	@Test
	public void undrawableCodeSendsTheReplacementGlyph() throws Exception {
		byte[] sent = get("fontimageservlet?UTF32=0010FFFD&GetImg=true");
		// the glyph of the replacement character U+25A0, drawn there by the same request
		assertArrayEquals(Files.readAllBytes(new File(PNG + "std/000025a0.png").toPath()), sent);
		// The answer for a code that cannot be drawn is not cached under that code's own name.
		assertTrue(!new File(PNG + "std/0010fffd.png").exists());
	}

	// radixservlet

	@Test
	public void imeListComesFromImeDb() throws Exception {
		// The database decides the order: index 0 is the phonetic IME and index 3 is FourCorner,
		// whose radix_table is a nested Hashtable keyed by radix.
		Vector v = (Vector) query("radixservlet?Action=queryImeList");
		assertEquals(4, v.size());
		Hashtable four = (Hashtable) v.get(3);
		assertEquals("FourCorner", four.get("name"));
		assertEquals("四角號碼", four.get("display"));
		assertEquals("t_ime_fourcorner", four.get("tb_name"));
		assertEquals("8", ((Hashtable) four.get("radix_table")).get("8"));
		assertEquals("注音", ((Hashtable) v.get(0)).get("display"));
	}

	@Test
	public void phoneticRadixGivesItsCandidates() throws Exception {
		// 一 伊 衣 (all read yi1)
		assertEquals(Arrays.asList("00014421", "0001472e", "00014868"),
				sorted((Vector) query("radixservlet?Action=requestCnsString&IME=Phonetic&Radix=" + enc("ㄧ"))));
	}

	@Test
	public void changjeiKeyboardCodeGivesItsCandidate() throws Exception {
		// With the Changjei encoder handing the typed radix on unchanged, "L" is matched against
		// the stored radices as typed.
		assertEquals(Arrays.asList("00014463"), query("radixservlet?Action=requestCnsString&IME=Changjei&KeyboardCode=L"));
	}

	@Test
	public void tableImeTakesWildcards() throws Exception {
		// The trailing * matches every FourCorner code that begins with 10; two characters match
		// in the seed.
		assertEquals(Arrays.asList("00014421", "00014423"),
				sorted((Vector) query("radixservlet?Action=requestCnsString&IME=FourCorner&KeyboardCode=10*")));
	}

	@Test
	public void cnsInputInRangeIsEchoed() throws Exception {
		assertEquals(Arrays.asList("00014421"), query("radixservlet?Action=requestCnsString&IME=CNS&Radix=00014421"));
	}

	@Test
	public void cnsInputOutOfRangeAnswers0001217C() throws Exception {
		// The digits put the code outside the accepted range, so the single candidate is a fixed
		// code in upper-case hex.
		assertEquals(Arrays.asList("0001217C"), query("radixservlet?Action=requestCnsString&IME=CNS&Radix=00514421"));
	}

	@Test
	public void unknownImeGivesNoCandidate() throws Exception {
		// An unknown IME gives an empty Vector, not an error.
		assertEquals(new Vector(), query("radixservlet?Action=requestCnsString&IME=Nosuch&KeyboardCode=A"));
	}

	@Test
	public void requestRadixReadsTheRadixOfACharacter() throws Exception {
		// The reverse lookup: each IME's own table gives that IME's radix for the same character.
		assertEquals(Arrays.asList("ㄧˇ"), query("radixservlet?Action=requestRadix&IME=Phonetic&CNS=00014422"));
		assertEquals(Arrays.asList("1771"), query("radixservlet?Action=requestRadix&IME=FourCorner&CNS=00014422"));
	}

	@Test
	public void imeListGivesImeDbConnectionsBackToItsPool() throws Exception {
		// the web app's own JDBCConnection (its class loader): a pooled ime_db connection stays open
		Class<?> db = ((WebAppContext) server.getHandler()).getClassLoader().loadClass("garvedor.server.connection.JDBCConnection");
		// Loaded through the web app's class loader, because the JDBCConnection class of this JVM
		// is a different class with its own pool. The connection is taken and handed back, so it
		// is idle in the pool when the list is queried again.
		Connection c = (Connection) db.getMethod("getConnection", String.class).invoke(null, "ime_db");
		db.getMethod("releaseConnection", String.class, Connection.class).invoke(null, "ime_db", c);
		query("radixservlet?Action=reQueryImeList");
		assertFalse(c.isClosed());
	}

	/**
	 * Sorts a copy into natural String order, because the database does not fix the order of
	 * candidates.
	 */
	private static Vector sorted(Vector v) {
		Vector r = new Vector(v);
		r.sort(null);
		return r;
	}

	// initsetupservlet

	@Test
	public void initSetupReadOutNeedsItsWord() throws Exception {
		// The word is passed as the garvedor parameter. Any other word gives an empty body, as the
		// last assert checks.
		String out = new String(get("initsetupservlet?garvedor=garvedor"), StandardCharsets.UTF_8);
		assertTrue(out, out.contains("jdbcUrl  : jdbc:mysql://127.0.0.1:3306/"));
		assertTrue(out, out.contains("pngPath : " + PNG));
		assertEquals(0, get("initsetupservlet?garvedor=other").length);
	}

	// the word is a setting, in this JVM's own InitSetup (the web app's is apart)
	@Test
	public void initSetupWordComesFromTheSettings() {
		Map<String, String> settings = new HashMap<>();
		settings.put("Global.Version", "4");
		settings.put("Global.IsDebug", "true");
		settings.put("Global.InitSetupPwd", "other");
		// InitSetup here belongs to the test JVM's class loader, so setting the word to "other"
		// does not touch the running web app. After it, the default word gives "" and "other"
		// gives the readout.
		InitSetup.init(settings);
		assertEquals("", InitSetup.getInitSetupInfo("garvedor"));
		assertTrue(InitSetup.getInitSetupInfo("other").contains("pngPath"));
	}

	// ime/ resources, downloaded by a client (in its own JVM: Global keeps the server it is given)

	@Test
	public void clientDownloadsImeProperties() throws Exception {
		File dir = tmp.newFolder();
		// A fresh JVM is used because Global keeps the first server it is given. java.io.tmpdir
		// points at the empty folder, which serves as the client path.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.awt.headless=true", "-Djava.io.tmpdir=" + dir, "-cp", System.getProperty("java.class.path"),
				"garvedor.server.ServerWebAppTest$Client", base).inheritIO().start();
		// The process gets up to 240 seconds. Exit code 0 means the file appeared; its bytes are
		// then compared with the web app's copy.
		assertTrue(p.waitFor(240, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		assertArrayEquals(Files.readAllBytes(new File("src/main/webapp/ime/ime.properties").toPath()),
				Files.readAllBytes(new File(dir, "ime.properties").toPath()));
	}

	/** A client as UcsSimpleFactory users start one. */
	public static class Client {
		public static void main(String[] args) {
			// Registering the server is the only step before the check, so ime.properties must
			// appear as a result of it.
			garvedor.Global.addServer(new garvedor.ServletServer(args[0]));
			System.exit(new File(garvedor.Global.getClientPath(), "ime.properties").isFile() ? 0 : 1);
		}
	}
}
