/*
 * Converts between big-endian code point bytes and Java strings by assembling UTF-8 sequences bit
 * by bit with ByteBits. encoding picks a form from the input's length and value, then decodes the
 * built bytes as UTF-8. decoding reads the first character's lead byte prefix and repacks its
 * payload bits into one to three bytes.
 */
package garvedor.charset;

import garvedor.Charset;

public final class UTF8 implements Charset
{
  /**
   * Two-byte form for code points below 0x800, given as one byte or as high and low bytes; {0xE9}
   * for U+00E9 gives C3 A9.
   */
  private byte[] Encoding2(byte[] Data)
  {
    byte[] b = new byte[2];

    ByteBits  bb0,bb1;

    if(Data.length == 1)
    {
      bb0 = new ByteBits();
      bb1 = new ByteBits(Data[0]);
    }
    else
    {
      bb0 = new ByteBits(Data[0]);
      bb1 = new ByteBits(Data[1]);
    }

    bb0.leftShift(2);
    bb0.set(7, true);
    bb0.set(6, true);
    bb0.set(5, false);

    bb0.set(1, bb1.get(7));
    bb0.set(0, bb1.get(6));


    bb1.set(7, true);
    bb1.set(6, false);

    b[0] = bb0.toByte();
    b[1] = bb1.toByte();

    return b;
  }

  /**
   * Three-byte form: the lead is 1110 plus the high byte's top nibble, then six bits go into each
   * continuation byte, so {0x4E, 0x2D} becomes E4 B8 AD.
   */
  private byte[] Encoding3(byte[] Data)
  {
    byte[] b = new byte[3];

    ByteBits  bb0,bb1,bb2;

    bb0 = new ByteBits();
    bb1 = new ByteBits(Data[0]);
    bb2 = new ByteBits(Data[1]);

    bb0.set(7, true);
    bb0.set(6, true);
    bb0.set(5, true);


    bb0.set(3, bb1.get(7));
    bb0.set(2, bb1.get(6));
    bb0.set(1, bb1.get(5));
    bb0.set(0, bb1.get(4));

    bb1.leftShift(2);
    bb1.set(7, true);
    bb1.set(6, false);


    bb1.set(1, bb2.get(7));
    bb1.set(0, bb2.get(6));

    bb2.set(7, true);
    bb2.set(6, false);

    b[0] = bb0.toByte();
    b[1] = bb1.toByte();
    b[2] = bb2.toByte();

    return b;
  }

  /**
   * Four-byte form; {0x01, 0xF6, 0x00} for U+1F600 becomes F0 9F 98 80, and bit 3 of the lead
   * stays false from the empty constructor.
   */
  private byte[] Encoding4(byte[] Data)
  {
    byte[] b = new byte[4];

    ByteBits  bb0,bb1,bb2,bb3;

    bb0 = new ByteBits();
    bb1 = new ByteBits(Data[0]);
    bb2 = new ByteBits(Data[1]);
    bb3 = new ByteBits(Data[2]);

    bb0.set(7, true);
    bb0.set(6, true);
    bb0.set(5, true);
    bb0.set(4, true);

    bb0.set(2, bb1.get(4));
    bb0.set(1, bb1.get(3));
    bb0.set(0, bb1.get(2));

    bb1.leftShift(4);
    bb1.set(7, true);
    bb1.set(6, false);

    bb1.set(3, bb2.get(7));
    bb1.set(2, bb2.get(6));
    bb1.set(1, bb2.get(5));
    bb1.set(0, bb2.get(4));


    bb2.leftShift(2);
    bb2.set(7, true);
    bb2.set(6, false);

    bb2.set(1, bb3.get(7));
    bb2.set(0, bb3.get(6));

    bb3.set(7, true);
    bb3.set(6, false);

    b[0] = bb0.toByte();
    b[1] = bb1.toByte();
    b[2] = bb2.toByte();
    b[3] = bb3.toByte();

    return b;
  }

  @Override
  public String encoding(byte[] Data)
  {
    byte[] b = null;
    String r;

    switch(Data.length)
    {
      case 1:
	// Values up to 0x7f pass through as one byte, decoded with the platform default charset.
	if((Data[0] & 0xff) <= 0x7f)
	  return new String(Data);
	b = Encoding2(Data);
	break;
      case 2:
	if(Data[0] == 0 && (Data[1] & 0xff) <= 0x7f)
	  return new String(new byte[] { Data[1] });
	if((Data[0] & 0xff) < 0x08)
	  b = Encoding2(Data);
	else
	  b = Encoding3(Data);
	break;
      case 3:
	b = Encoding4(Data);
	break;
      // Other input lengths, including empty input, give an empty string, as does a failed decode.
      default:
	return "";
    }

    try
    {
      r = new String(b, "UTF-8");
    }
    catch(Exception ee)
    {
      r = "";
    }

    return r;
  }

  @Override
  public byte[] decoding(String Data)
  {
    byte[] bb = null;
    try
    {
      byte[] b = Data.getBytes("UTF-8");
      if(b == null)
	return null;
      // Only the first character of Data is converted; an empty string throws at b[0], which is
      // caught, so null is returned.
      ByteBits bb0 = new ByteBits(b[0]);
      if(!bb0.get(7))
      {
	bb = new byte[1];
	bb[0] = b[0];
      }
      else if(!bb0.get(5))
      {
	// The lead byte's two low bits become bits 7 and 6 of the continuation byte, and the shifted
	// lead byte is dropped when it comes out zero.
	ByteBits bb1 = new ByteBits(b[1]);
	bb1.set(6,bb0.get(0));
	bb1.set(7,bb0.get(1));
	bb0.rightShift(2);
	bb0.set(7,false);
	bb0.set(6,false);
	bb0.set(5,false);
	bb0.set(4,false);
	byte temp = bb0.toByte();
	if(temp == 0)
	{
	  bb = new byte[1];
	  bb[0] = bb1.toByte();
	}
	else
	{
	  bb = new byte[2];
	  bb[0] = temp;
	  bb[1] = bb1.toByte();
	}
      }
      else if(!bb0.get(4))
      {
	// For E4 B8 AD, the last byte takes the middle byte's bits 1 and 0 (giving 0x2D), and the
	// middle byte shifted right by two takes the lead's low nibble on top (giving 0x4E).
	ByteBits bb1 = new ByteBits(b[1]);
	ByteBits bb2 = new ByteBits(b[2]);
	bb2.set(6,bb1.get(0));
	bb2.set(7,bb1.get(1));
	bb1.rightShift(2);
	bb1.set(4,bb0.get(0));
	bb1.set(5,bb0.get(1));
	bb1.set(6,bb0.get(2));
	bb1.set(7,bb0.get(3));
	bb = new byte[2];
	bb[0] = bb1.toByte();
	bb[1] = bb2.toByte();
      }
      else if(!bb0.get(3))
      {
	// Reverses Encoding4: F0 9F 98 80 gives {0x01, 0xF6, 0x00}.
	ByteBits bb1 = new ByteBits(b[1]);
	ByteBits bb2 = new ByteBits(b[2]);
	ByteBits bb3 = new ByteBits(b[3]);
	
	bb3.set(6,bb2.get(0));
	bb3.set(7,bb2.get(1));
	bb2.rightShift(2);

	bb2.set(4,bb1.get(0));
	bb2.set(5,bb1.get(1));
	bb2.set(6,bb1.get(2));
	bb2.set(7,bb1.get(3));
	bb1.rightShift(4);
	
	bb1.set(2,bb0.get(0));
	bb1.set(3,bb0.get(1));
	bb1.set(4,bb0.get(2));
	bb1.set(5,false);
	bb1.set(6,false);
	bb1.set(7,false);
	
	bb = new byte[3];
	bb[0] = bb1.toByte();
	bb[1] = bb2.toByte();
	bb[2] = bb3.toByte();
      }
    }
    catch(Exception ee){}
    return bb;
  }
}
