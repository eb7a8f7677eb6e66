/*
 * Builds a CnsString from a string that mixes characters with #-delimited segments, read as Big5
 * and LEADBIG5, and prints it in four output forms. Two of those outputs are saved and fed back
 * through setText on a second CnsString, and each is printed again as TEL with LEADBIG5. Any
 * exception stops the whole sequence and is printed.
 */
package test;

import garvedor.CnsString;

/**
 * <p>Description: garvedor 編碼轉換</p>
 */

public class encodingTest {
  public static void main(String[] args) {
    CnsString cnsString = null;
    String input = null;
    String output = null;
    try {

      input = "\u4e00#16YW#\u5929#AMFG#";
      cnsString = new CnsString(input, "Big5", "LEADBIG5");
      output = cnsString.toString("CNS", "HEX");
      // chx keeps the CNS hex output so it can be read back in with CNS and HEX at the end.
      String chx=output;
      System.out.println("cnshex");
      System.out.println(" " + output + "\n");

      output = cnsString.toString("TEL", "HEX");
      System.out.println("telhex");
      System.out.println(" " + output + "\n");


   output = cnsString.toString("TEL", "LEADBIG5");

    // lb5 keeps the TEL lead-Big5 output for the first read-back, which uses Big5 and LEADBIG5 as
    // its input form.
    String lb5=output;
    System.out.println("leadbig5");
    System.out.println(" "+ output + "\n");

    output = cnsString.toString("TEL", "LEADTEL");
    System.out.println("leadtel");
    System.out.println(" " + output + "\n");


    CnsString cstr=new CnsString();

    cstr.setText(lb5, "Big5", "LEADBIG5");
    output = cstr.toString("TEL", "LEADBIG5");
    System.out.println("leadbig5");
    System.out.println(" " + output + "\n");


    // The same instance is reused; each setText call gives it new text before the next toString.
    cstr.setText(chx, "CNS", "HEX");
    output = cstr.toString("TEL", "LEADBIG5");
    System.out.println("leadbig5");
    System.out.println(" " + output + "\n");

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

}
