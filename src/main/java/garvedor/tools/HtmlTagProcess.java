/*
 * Converts HTML line-break tags in text into newline characters.
 */
package garvedor.tools;

public class HtmlTagProcess {

  public static final String lineBreaks = createLineBreaks();

  private static String[] tagBRlist = new String[] {"<BR>", "<br>", "<Br>","<bR>","<BR/>", "<br/>", "<Br/>","<bR/>"};

  public final static String createLineBreaks() {
    return  "\n";
  }

  public final static String changeLineBreaks(String text) {
    // Covers the eight upper- and lower-case spellings of <br> and <br/>; forms with spaces or
    // attributes are left unchanged.
    for(String tag :tagBRlist){
      text = text.replaceAll(tag, lineBreaks);
    }
    return text;
  }
}
