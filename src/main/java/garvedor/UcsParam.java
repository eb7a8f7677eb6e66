/*
 * Holds a code type and an encoding type as mutable strings, defaulting to UTF-32 and UTF16LE.
 * Both getInstance methods build a new object on every call.
 */
package garvedor;

public class UcsParam {

  private String codeType = "UTF-32";

  private String encodingType = "UTF16LE";

  /**
   * Private, so default-valued instances come only from getInstance().
   */
  private UcsParam(){

  }

  public static UcsParam getInstance(){
    return new UcsParam();
  }

  public static UcsParam getInstance(String codeType, String encodingType){
    return new UcsParam(codeType,encodingType);
  }


  public UcsParam(String codeType, String encodingType){
    this.setCodeType(codeType);
    this.setEncodingType(encodingType);
  }

  public String getCodeType() {
    return codeType;
  }

  public void setCodeType(String codeType) {
    this.codeType = codeType;
  }

  public String getEncodingType() {
    return encodingType;
  }

  public void setEncodingType(String encodingType) {
    this.encodingType = encodingType;
  }


}
