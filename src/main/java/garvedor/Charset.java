package garvedor;

/*
 * if need more   MultiByte to Unicode "Charset" ,can use this . like MS950 ,GBK ...
 */
public interface Charset 
{
    public String encoding(byte[] mbBytes);
    public byte[] decoding(String ucsString);
}
