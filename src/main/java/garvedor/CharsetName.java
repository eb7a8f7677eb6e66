/*
 * Maps each constant to the charset name Java accepts, returned by getName; for example UTF32LE
 * gives "UTF-32LE" and UTF8 gives "UTF8".
 */
package garvedor;

public enum CharsetName 
{
    UTF32("UTF-32"),
    UTF32BE("UTF-32BE"),
    UTF32LE("UTF-32LE"),
    UTF16("UTF-16"),
    UTF16LE("UTF-16LE"),
    UTF16BE("UTF-16BE"),
    EUC_TW("EUC_TW"),
    Big5("Big5"),
    MS950("MS950"),
    UTF8("UTF8"),
    ASCII("ASCII");
    
    private String name;
    private CharsetName(String name){
        this.name=name;
    };
    public String getName(){
        return name;
    }
}
