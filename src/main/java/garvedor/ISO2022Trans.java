/*
 * Reads a byte stream into a buffer. In single-byte mode each byte is stored as a two-digit
 * upper-case hex string. In two-byte mode each byte pair is stored with a page number as a
 * four-byte array. Bytes 14 and 15 switch modes, and sequences starting with byte 27 change the
 * page. The mode flag is static, so every instance shares it.
 */
package garvedor;

import java.io.DataInputStream;
import java.util.Vector;

public class ISO2022Trans {

	protected static boolean isAsciiCode = true;

	private int logCount = 0;

	

	public void trans() {
		int byteData;
		int lastPage = 1;

		DataInputStream _input = null;
		Vector _buffer = null;
		byte[] cnsCode = new byte[3];
		byte[] controlCode = new byte[2];
		byte[] temp = new byte[4];

		System.out.println("run ISO2022");

		try {
			while (true) {
				logCount++;
				boolean isReadNext = false;

				byteData = _input.read();


				if (byteData == -1) {
					System.out.println("ISO2022 end");
					return;
				}

				// Byte 15 selects single-byte mode and byte 14 selects two-byte mode. The switch
				// byte itself is not stored.
				if ((byteData == 15)) {
					isAsciiCode = true;
					isReadNext = true;
				} else if (byteData == 14) {
					isAsciiCode = false;
					isReadNext = true;
				}

				// In two-byte mode, 27 followed by 78 selects page 2. 27 followed by 36 and 43
				// takes the page from the next byte minus 70 (72 gives page 2) and skips two
				// bytes. 27 followed by 79 keeps the page. Each of these then reads the next data
				// byte. Any other byte resets the page to 1.
				if (!isAsciiCode) {
					if (byteData == 27) {
						int secondByte = _input.read();
						if (secondByte == 78) {
							lastPage = 2;
							byteData = _input.read();
						} else if (secondByte == 36) {
							int thirdByte = _input.read();
							if (thirdByte == 43) {
								int fourthByte = _input.read();
								lastPage = fourthByte - 70;
								_input.read();
								_input.read();
								byteData = _input.read();
							}
						} else if (secondByte == 79) {
							byteData = _input.read();
						}
					} else {
						lastPage = 1;
					}
				}

				if (isReadNext) {
					continue;
				}

				if ((!isReadNext) && (isAsciiCode)) {
					_buffer.addElement(CheckZero(
							Integer.toHexString(byteData).toUpperCase(), 2));
				} else  if (!isAsciiCode) {
					temp = new byte[4];
					temp[0] = 0;
					try {

						// Big-endian layout of zero, page, then the two data bytes. Page 3 with
						// bytes 0x21 0x22 combines to 0x00032122.
						temp[1] = (byte) (lastPage & 0xff);
						temp[2] = (byte) (byteData & 0xff);
						temp[3] = (byte) (_input.read() & 0xff);

						// On pages above 2, a pair of 27 followed by 'O' is logged and not
						// buffered.
						if ((temp[1] > 2) && (temp[2] == '\033') && (temp[3] == 'O')) {
							
							log("\t\t\t_buffer.addElement CNS1B4F :cnspage:"
									+ lastPage + "  : "
									+ CheckZero(intToHex(CombineByte2Hex(temp)), 8));
							System.err.println("");
							continue;
						} 

						_buffer.addElement(temp);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		} catch (Exception e) {
			System.err.println(e);
		}

	}

	private void log(String value) {
		System.out.println(value);
	}

	private void log(byte value) {
	}

	private void log(byte[] value) {

	}

	@SuppressWarnings("unused")
	private void logHex(int byteData) {
		log("logHex byteData int:" + byteData + " hex:"
				+ CheckZero(Integer.toHexString(byteData).toUpperCase(), 2));
	}

	private String intToHex(int byteData) {
		return CheckZero(Integer.toHexString(byteData).toUpperCase(), 2);
	}

	/**
	 * Left-pads with zeros to the given width and returns longer input unchanged, so "A" with
	 * width 2 gives "0A".
	 */
	protected String CheckZero(String in, int length) {
		int diff = length - in.length();
		for (int i = 0; i < diff; i++) {
			in = "0" + in;
		}

		return in;
	}

	/**
	 * Folds the bytes big-endian into an int. With more than four bytes, the earlier ones are
	 * shifted out.
	 */
	protected int CombineByte2Hex(byte b[]) {
		int ret = 0x0;
		for (int i = 0; i < b.length; i++) {
			ret = (ret << 8) + (b[i] & 0xFF);
		}
		return ret;
	}

}
