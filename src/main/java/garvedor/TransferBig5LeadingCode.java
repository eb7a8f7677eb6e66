/*
 * Names the encoding "Big5LeadingCode". Every other method returns null, including getEncodingType
 * and all conversions.
 */
package garvedor;

public class TransferBig5LeadingCode implements EncodingTransfer {
	public TransferBig5LeadingCode() {
	}
	public UcsString createUcsString(String text) {
		return null;
	}
	public EncodingType getEncodingType() {
		return null;
	}
	public String getEncodingTypeName() {
    	return "Big5LeadingCode";
	}
	public byte[] toBytes(UcsChar ucsChar) {
		return null;
    }
	public String toString(UcsChar ucsChar) {
    	return null;
	}
	public String toString(UcsString ucsString) {
		return null;
	}
}
