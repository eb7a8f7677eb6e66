/*
 * Lists encoding names, with each constant's name string matching its identifier.
 */
package garvedor.charset;

public enum EncodingTypes {
  CNSHEX("CNSHEX"),
  EUCHEX("EUCHEX"),
  UCS32HEX("UCS32HEX"),
  BIG5TAG("BIG5TAG"),
  TXTAG("TXTAG"),
  BIG5("BIG5"),
  UTF16leTAG("UTF16leTAG"),
  UTF8("UTF8"),
  UTF16LE("UTF16LE"),
  UTF32("UTF32"),
  WebTAG("WebTAG"),
  LEADUCS4("LEADUCS4");
  private String name;
  EncodingTypes(String name) {
    this.name = name;
  };
  public String getName() {
    return this.name;
  }
  
  /**
   * Exact, case-sensitive match against those names; null or an unknown name returns false.
   */
  public static boolean validate(String encodingType) {
    for(EncodingTypes e : EncodingTypes.values()) {
      if(e.getName().equals(encodingType)) {
        return true;
      }
    }
    
    return false;
  }
}
