/*
 * Holds one byte as eight booleans, with index 0 as the least significant bit, so UTF8 can copy
 * single bits between bytes; shifts fill vacated positions with false.
 */
package garvedor.charset;

final class ByteBits
{

  private boolean[] _data = new boolean[8];

  public ByteBits()
  {
    for(int i = 0; i < 8; ++i)
      _data[i] = false;
  }

  public ByteBits(byte Data)
  {
    _data[7] = (Data & 0x80) > 0;
    _data[6] = (Data & 0x40) > 0;
    _data[5] = (Data & 0x20) > 0;
    _data[4] = (Data & 0x10) > 0;
    _data[3] = (Data & 0x08) > 0;
    _data[2] = (Data & 0x04) > 0;
    _data[1] = (Data & 0x02) > 0;
    _data[0] = (Data & 0x01) > 0;
  }

  /**
   * Size must be 0 to 8; bits shifted past index 7 are lost.
   */
  public void leftShift(int Size)
  {
    int i;

    for(i = 7; i - Size >= 0; --i)
      _data[i] = _data[i - Size];

    for(i = 0; i < Size; i++)
      _data[i] = false;
  }

  public void rightShift(int Size)
  {
    int i;

    for(i = 0; i + Size < 8; ++i)
      _data[i] = _data[i+Size];

    for(i = 0; i < Size; ++i)
      _data[7-i] = false;
  }

  public void set(int Index, boolean Value) {
    _data[Index] = Value;
  }

  public boolean get(int Index) {
    return _data[Index];
  }

  /**
   * Bit 7 makes the byte sum wrap, so the bits of 0xC3 give -61, the same bit pattern.
   */
  public byte toByte()
  {
    byte r = 0;

    for(int i = 0; i < 8; ++i)
      if(_data[i])
        r += 1 << i;

    return r;
  }
}
