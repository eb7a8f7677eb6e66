/*
 * Reads the mapping tables, whose integers are stored little-endian (low byte first), as CreateTBL
 * writes them: readInt and readIntLittleEndian both read four bytes in that order.
 */
package garvedor.tools;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EndianDataInputStream extends FilterInputStream {
	private final DataInputStream din;

	public EndianDataInputStream(InputStream in) {
		super(new DataInputStream(in));
		din = (DataInputStream) this.in;
	}

	public final byte readByte() throws IOException {
		return din.readByte();
	}

	public final int readInt() throws IOException {
		return readIntLittleEndian();
	}

	public final int readIntLittleEndian() throws IOException {
		byte[] b = new byte[4];
		din.readFully(b);
		return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}
}
