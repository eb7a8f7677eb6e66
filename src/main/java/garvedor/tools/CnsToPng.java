/*
 * Turns a CnsString into HTML in which characters that come out as the Big5 replacement character
 * are shown as img tags. One CnsToBig5Png renders each such glyph through the server's font image
 * and writes it as a PNG. The other only links to PNGs already under Global.pngPath, trying
 * several face-directory spellings. findPNG probes the default font path in a similar order.
 */
package garvedor.tools;

import garvedor.CNSEncodingType;
import garvedor.CnsChar;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.server.InitSetup;

import java.awt.Color;
import java.awt.Image;
import java.io.File;

public class CnsToPng {
  /**
   * Walks the Big5 replacement string and the CnsString with the same index, so both need one
   * character per position. Each replacement character becomes a newly written PNG plus an img
   * tag; every other character is copied.
   */
  public static String CnsToBig5Png(CnsString s, int size, String FrontColor, String BackgroundColor, String path) {
    String ss = s.toBig5ReplaceString();
    Color fc = ImageTools.webColorToColor(FrontColor);
    Color bc = ImageTools.webColorToColor(BackgroundColor);
    StringBuffer r = new StringBuffer();
    char cr = Global.ReplaceCharacter.toBig5ReplaceChar().charAt(0);
    int ib = ss.length();
    for(int i = 0; i < ib; i++) {
      char c = ss.charAt(i);
      CnsChar cc = s.charAt(i);
      if (c == cr) {
        Image image = Global.getServer().getFontImage(cc.toString("EUC", "HEX"), "Dialog", size, size, 4);
        // The name joins the EUC hex, the size and both colors minus their first character, then
        // is upper-cased, so one glyph, size and color pair always maps to one file.
        String filename = cc.toString("EUC", "HEX") + size + FrontColor.substring(1) + BackgroundColor.substring(1) + ".png";
        filename = filename.toUpperCase();
        ImageTools.Image2PNG(image, fc, bc, path + "png" + File.separator + "Template" + File.separator + filename);
        r.append("<img align=\"absmiddle\" width=\"");
        r.append(size);
        r.append("\" height=\"");
        r.append(size);
        r.append("\" src=\"");
        r.append("png/Template/" + filename);
        r.append("\">");
      } else {
        r.append(c);
      }
    }
    return r.toString();
  }

  /**
   * Returns true at the first existing file. It tries a lower-case name in a directory made of the
   * third character plus the fourth hex digit in decimal, then in a directory named by the third
   * and fourth characters, then both again in upper case.
   */
  public static boolean findPNG(String euc) {
    euc = euc.toLowerCase();
    String pngPath = InitSetup.getFontPath("default");
    if (!pngPath.substring(pngPath.length() - 1).equals(File.separator)) {
      pngPath = pngPath + File.separator;
    }

    String defaultPath = pngPath;
    // If the third and fourth characters are "2b", the directory is "211", since hex b is 11; the
    // next attempt uses "2b".
    String temp = euc.substring(2, 3) + Integer.parseInt(euc.substring(3, 4), 16) + File.separator + euc + ".png";
    pngPath = defaultPath + temp;
    File f = new File(pngPath);

    if (!f.exists()) {
      temp = euc.substring(2, 4) + File.separator + euc + ".png";
      pngPath = defaultPath + temp;
      f = new File(pngPath);
      if (!f.exists()) {
        euc = euc.toUpperCase();
        temp = euc.substring(2, 3) + Integer.parseInt(euc.substring(3, 4), 16) + File.separator + euc + ".png";
        pngPath = defaultPath + temp;
        f = new File(pngPath);
        if (!f.exists()) {
          temp = euc.substring(2, 4) + File.separator + euc + ".png";
          pngPath = defaultPath + temp;
          f = new File(pngPath);
          if (!f.exists()) {
            return false;
          } else {
            return true;
          }
        } else {
          return true;
        }
      } else {
        return true;
      }
    } else {
      return true;
    }
  }

  /**
   * Each position gets the copied Big5 character, an img tag, the replacement character when no
   * file matches, or '■' when GetB5AGTCode finds no mapping.
   */
  public static String CnsToBig5Png(CnsString s, int size) {
    byte[] bb = null;
    String ss = s.toBig5ReplaceString();
    String eucStr = "";
    StringBuffer r = new StringBuffer();
    char cr = Global.ReplaceCharacter.toBig5ReplaceChar().charAt(0);
    Global.setB5EHash(Global.defAGT);

    int ib = ss.length();
    for(int i = 0; i < ib; i++) {
      char c = ss.charAt(i);
      CnsChar cc = new CnsChar();
      cc = s.charAt(i);
      byte b = 0;
      byte[] euc = null;
      // When CNSEncodingType.isB5U holds, the MS950 bytes of this Big5 form are looked up to get
      // CNS bytes. c is forced to the replacement character so that the image path below runs.
      String a1 = cc.toBig5String("BIG5TAG");

      if(CNSEncodingType.isB5U(a1) == true) {
        c = cr;
        String hex = "";
        try {
          hex = MathTools.bytesToHex(a1.getBytes("MS950"));
        } catch(Exception e) {
          // If MS950 encoding fails, a fixed hex code is looked up instead.
          hex = "0001217C";
        }

        String hhex = Global.GetB5AGTCode(hex, "CNS");
        // No mapping found: emit '■' and skip the image lookup for this character.
        if(null == hhex) {
          bb = null;
          c = '■';
          b = -1;
          r.append(c);
          continue;
        }
        bb = MathTools.hexToBytes(hhex);
        b = bb[1];
      }

      if (c == cr) {
        // b stays 0 when no lookup happened, so the EUC hex comes from the CnsChar itself.
        // Otherwise the looked-up bytes are converted with CNS4toEUC4.
        if (b == 0) {
          b = cc.getData()[0] ;
          eucStr = cc.toString("EUC", "HEX").toUpperCase();
        } else {
          euc = CnsChar.CNS4toEUC4(bb);
          eucStr = MathTools.bytesToHex(euc).toUpperCase();
        }
        // Only eight hex digits yield a face directory and file name; anything else keeps the
        // replacement character.
        if (eucStr.length() != 8) {
          r.append(c);
        } else {
          // The face directory is the third and fourth hex digits, tried as written and
          // lower-cased.
          String faceU = eucStr.substring(2, 4);
          String faceL = eucStr.substring(2, 4).toLowerCase();
          String png = "" ;
          // With a backslash separator, the upper-case directory is tried first, then the
          // lower-case or decimal-converted one. The file name keeps upper case in both tries.
          if(File.separator.equals("\\")) {
            png = Global.pngPath + faceU;
            File f = new File(png);
            if (f.exists() && f.isDirectory()) {
              png = png + File.separator + eucStr + ".png";
              f = new File(png);
              if (f.isFile() && f.exists()) {
                r.append("<img align=\"absmiddle\" width=\"");
                r.append(size);
                r.append("\" height=\"");
                r.append(size);
                r.append("\" src=\"png/");
                r.append(faceU + "/" + eucStr + ".png\">");
              } else {
                r.append(c);
              }
            } else {
              // c2 - 65 + 10 maps 'A'..'F' to 10..15, so face "2B" becomes directory "211". A
              // digit leaves the lower-cased face unchanged.
              char c2 = faceU.charAt(1);
              if ((c2 >= 'A') && (c2 <= 'F')) {
                faceL = eucStr.substring(2, 3) + String.valueOf((c2 - 65 + 10));
              }
              png = Global.pngPath + faceL;
              f = new File(png);
              if (f.isDirectory() && f.exists()) {
                png = png + File.separator + eucStr + ".png";
                f = new File(png);
                if (f.isFile() && f.exists()) {
                  r.append("<img align=\"absmiddle\" width=\"");
                  r.append(size);
                  r.append("\" height=\"");
                  r.append(size);
                  r.append("\" src=\"/png/");
                  r.append(faceL + "/" + eucStr + ".png\">");
                } else {
                  r.append(c);
                }
              } else {
                r.append(c);
              }
            }
          } else {
            // Elsewhere the tries run in order: upper-case face with an upper-case name, then
            // lower-case face with a lower-case name, then the decimal-converted face, then that
            // face lower-cased.
            png = Global.pngPath + faceU;
            File f = new File(png);
            if (f.exists() && f.isDirectory()) {
              png = png + File.separator + eucStr + ".png";
              f = new File(png);
              if (f.isFile() && f.exists()) {
                r.append("<img align=\"absmiddle\" width=\"");
                r.append(size);
                r.append("\" height=\"");
                r.append(size);
                r.append("\" src=\"/png/");
                r.append(faceU + "/" + eucStr + ".png\">");
              } else {
                r.append(c);
              }
            } else {
              png = Global.pngPath + faceL;
              // eucStr stays lower-cased for all remaining attempts.
              eucStr = eucStr.toLowerCase();
              f = new File(png);
              if (f.isDirectory() && f.exists()) {
                png = png + File.separator + eucStr + ".png";
                f = new File(png);
                if (f.isFile() && f.exists()) {
                  r.append("<img align=\"absmiddle\" width=\"");
                  r.append(size);
                  r.append("\" height=\"");
                  r.append(size);
                  r.append("\" src=\"/png/");
                  r.append(faceL + "/" + eucStr + ".png\">");
                } else {
                  r.append(c);
                }
              } else {
                char c2 = faceU.charAt(1);
                if ((c2 >= 'A') && (c2 <= 'F')) {
                  // eucStr is already lower case here, so a letter in the third position stays
                  // lower case in the directory name.
                  faceU = eucStr.substring(2, 3) + String.valueOf((c2 - 65 + 10));
                }
                faceL = faceU.toLowerCase();
                png = Global.pngPath + faceU;
                f = new File(png);
                if (f.isDirectory() && f.exists()) {
                  png = png + File.separator + eucStr + ".png";
                  f = new File(png);
                  if (f.isFile() && f.exists()) {
                    r.append("<img align=\"absmiddle\" width=\"");
                    r.append(size);
                    r.append("\" height=\"");
                    r.append(size);
                    r.append("\" src=\"/png/");
                    r.append(faceU + "/" + eucStr + ".png\">");
                  } else
                    r.append(c);
                } else {
                  png = Global.pngPath + faceL;
                  eucStr = eucStr.toLowerCase();
                  f = new File(png);
                  if (f.isDirectory() && f.exists()) {
                    png = png + File.separator + eucStr + ".png";
                    f = new File(png);
                    if (f.isFile() && f.exists()) {
                      r.append("<img align=\"absmiddle\" width=\"");
                      r.append(size);
                      r.append("\" height=\"");
                      r.append(size);
                      r.append("\" src=\"/png/");
                      r.append(faceL + "/" + eucStr + ".png\">");
                    } else
                      r.append(c);
                  } else
                    r.append(c);
                }
              }
            }
          }

        }
      } else
        r.append(c);
    }
    return r.toString();
  }
}
