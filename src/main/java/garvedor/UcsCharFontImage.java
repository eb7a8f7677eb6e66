/*
 * Renders a single character into an RGB image for inline text, and attaches such images to Swing
 * text styles. getFontImageLocal picks a rendering path from the private ttf mode. The ACNS path
 * derives a font and a Big5 string from an EUC code, while the UCS4 path draws the given string in
 * the named family. Each path draws black text on a filled canvas with its baseline at 88% of the
 * height, then passes the result through ImageTools.ScaleImage. graphicDrawImage and
 * simpleAttributeSetAddImage place a finished image, choosing offsets by
 * Global.isFontImageServerUTF32 and Global.isFontImageLocalTTF, with the server flag checked
 * first.
 */
package garvedor;

import garvedor.tools.EuctoBig5;
import garvedor.tools.Fontface;
import garvedor.tools.ImageTools;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.font.ImageGraphicAttribute;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.text.AttributedString;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class UcsCharFontImage {

    //TTF檔判定
    private String ttfACNS = "ACNS";
    private String ttfUCS4 = "UCS4";

    /**
     * Initialized to the UCS4 mode and never reassigned in this class, so getFontImageLocal takes
     * the UCS4 branch.
     */
    private String ttf = ttfUCS4;


    /**
     * Dispatches on ttf; any value other than the two known modes falls back to the ACNS path,
     * which does not use gDrawString.
     */
    Image getFontImageLocal(String FontFamily , int width, int height,Color color,int hints,String EucCode ,String gDrawString ){
        if (ttf.equals(ttfACNS)) {
            return getFontImageLocalACNS(FontFamily,width,height,color,hints,EucCode);
        } else if (ttf.equals(ttfUCS4)){
            return getFontImageLocalUCS4(FontFamily,width,height,color,hints,EucCode,gDrawString);
        }

        return getFontImageLocalACNS(FontFamily,width,height,color,hints,EucCode);

    }


    private Image getFontImageLocalACNS(String FontFamily , int width, int height,Color color,int hints,String EucCode){

	  BufferedImage bufferedImage =
	    new BufferedImage(width, height,
                      BufferedImage.TYPE_INT_RGB);
	  Graphics g = bufferedImage.getGraphics();

        try {
            // EucCode needs at least 8 characters: characters 0-3 select the font face through
            // Fontface and characters 4-7 are converted to a Big5 hex string. A shorter code
            // throws, is caught below, and the blank canvas is still scaled and returned.
            String fontface = Fontface.getFontface(EucCode.substring(0, 4));
            String tmpcode = EuctoBig5.Euctobig5(EucCode.substring(4, 8));
            //  public static final int PLAIN 	The plain style constant.
            //  public static final int BOLD 	The bold style constant. This can be combined with the other style constants (except PLAIN) for mixed styles.
            //  public static final int ITALIC 	The italicized style constant. This can be combined with the other style constants (except PLAIN) for mixed styles.
            g.setFont(new Font(fontface, Font.PLAIN, height));

            byte[] b = MathTools.hexToBytes(tmpcode);

            // The background is filled in the Graphics' initial color before the color is switched
            // to black; swapping these two steps would paint the text area black under black text.
            g.fillRect(0, 0, width, height);
            g.setColor(Color.black);

            String Output = (new String(b, "MS950"));
            // 88% 調整文字Y軸垂直位置
            g.drawString(new String(b, "MS950"), 0, (int) Math.round(height * 0.88));
        } catch (Exception ex){
            // Every failure here, including an unknown font or charset, is only logged; an image
            // is still returned.
            GarvedorLogger.error("系統無對應TTF檔");
        }

	  return ImageTools.ScaleImage(bufferedImage,width,height,hints);

      }

    /**
     * Draws like the UCS4 path but on a fixed 72x72 canvas at 72 points, then ScaleImage resizes
     * it to width by height; the baseline is at round(72 * 0.88) = 63.
     */
    private Image getFontImageLocalUCS4SCALE(String FontFamily , int width, int height,Color color,int hints,String EucCode ,String gDrawString ){


        //調整字片大小
        int image_width = 72;
        int image_height = 72;


	  BufferedImage bufferedImage =
	    new BufferedImage(image_width, image_height,
                        BufferedImage.TYPE_INT_RGB);
	  Graphics g = bufferedImage.getGraphics();

        try {

            g.setFont(new Font(FontFamily, Font.PLAIN, image_height));

            g.fillRect(0, 0, image_width, image_height);
            g.setColor(Color.black);

            g.drawString(gDrawString, 0, (int) Math.round((image_height * 0.88)));

        } catch (Exception ex){
            GarvedorLogger.error("系統無對應TTF檔");
        }

        return ImageTools.ScaleImage(bufferedImage,width,height,hints);

      }

    private Image getFontImageLocalUCS4(String FontFamily , int width, int height,Color color,int hints,String EucCode ,String gDrawString ){

	  BufferedImage bufferedImage =
	    new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
        Graphics g = bufferedImage.getGraphics();

        try {

            // The font size in points equals the image height; with height 40 the baseline below
            // lands at round(40 * 0.88) = 35.
            g.setFont(new Font(FontFamily, Font.PLAIN, height));

            g.fillRect(0, 0, width, height);
            g.setColor(Color.black);

            // 88% 調整文字Y軸垂直位置
            g.drawString(gDrawString, 0, (int)Math.round(height * 0.88));
        } catch (Exception ex){
            GarvedorLogger.error("系統無對應TTF檔");
        } finally {
            g.dispose();
        }

	  return ImageTools.ScaleImage(bufferedImage,width,height,hints);


    }

    /**
     * True only when Global.clientAppVersion contains MSIE after its first character; a string
     * starting with it, or a null version, gives false.
     */
    private boolean isMSIE() {
        if (Global.clientAppVersion != null){
            if (Global.clientAppVersion.indexOf("MSIE") > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws png at x = textX + shiftR and y = r.y plus a multiple of descent: one descent in
     * server UTF-32 mode and in local TTF mode, two otherwise. Within each mode the r.y < 2 test
     * leads to the same coordinates. For example r.y = 10 and descent = 4 give y = 14 in the first
     * two modes and 18 in the last. The same Graphics is returned.
     */
    public Graphics graphicDrawImage(Graphics g,Image png,Rectangle r,int textX,int shiftR,int descent ){
        if (Global.isFontImageServerUTF32){

          if (r.y < 2) {
            g.drawImage(png, textX + shiftR, r.y + descent, null);
          } else {
            GarvedorLogger.info("GImage 101");
            //如有使用server取得圖片,就不需要移動圖片y軸位置
            g.drawImage(png, textX + shiftR, r.y  + descent , null);
          }

        } else if(Global.isFontImageLocalTTF){

          if (r.y < 2) {
            g.drawImage(png, textX + shiftR, r.y  + 1* descent, null);
          } else {
            g.drawImage(png, textX + shiftR, r.y  + 1* descent , null);
          }

        } else {

          //第一個字設定
          if (r.y < 2) {
            g.drawImage(png, textX + shiftR, r.y  + 2* descent, null);
          } else {
            g.drawImage(png, textX + shiftR, r.y + 2* descent , null);
          }

        }

        return g;
    }

    /**
     * Makes img the glyph that replaces one U+FFFC character in an AttributedString and stores
     * that string in as under StyleConstants.ComposedTextAttribute. The same set is changed and
     * returned; a null img leaves it untouched. fontFamily must not be null because of indexOf.
     */
    public SimpleAttributeSet simpleAttributeSetAddImage(SimpleAttributeSet as ,Image img ,int size,String fontFamily){
        boolean isGarvedorFont = fontFamily.indexOf("文鼎") >= 0;

        if (Global.isFontImageServerUTF32){

              if (img != null) {

                BufferedImage bufferedImage = new BufferedImage(10,10,BufferedImage.TYPE_INT_RGB);
                Graphics g = bufferedImage.getGraphics();
                g.setFont(new Font(fontFamily , 0 , size));

                GarvedorLogger.info("GImage 200 " + isGarvedorFont);

                AttributedString attrStr = new AttributedString("\uFFFC");

                // originY is the image row placed on the baseline (alignment 0 is the Roman
                // baseline). With size 32 this is 32 - 32*255/1024 = 32 - 7 = 25, or 32 - 3 = 29
                // when the family contains the marker; integer division truncates.
                int originY = size - (size * ((isGarvedorFont) ? 124 : 255) / 1024);

                ImageGraphicAttribute ia = new ImageGraphicAttribute(img, 0, 0, originY);
                // 將轉好的Fontimage圖片放入style
                attrStr.addAttribute(TextAttribute.CHAR_REPLACEMENT, ia);
                as.addAttribute(StyleConstants.ComposedTextAttribute, attrStr);

              }
        } else if(Global.isFontImageLocalTTF){

            if (img != null){

              GarvedorLogger.info("GImage 201");

               AttributedString attrStr = new AttributedString("\uFFFC");

               int originY = size - (size * ((isGarvedorFont) ? 124 : 255) / 1024);
               // Local TTF mode scales the origin by 1.1, so 25 becomes round(27.5) = 28.
               originY = (int)Math.round(originY * 1.1);

               ImageGraphicAttribute ia = new ImageGraphicAttribute(img, 0, 0, originY);
               // 將轉好的Fontimage圖片放入style
               attrStr.addAttribute(TextAttribute.CHAR_REPLACEMENT, ia);
               as.addAttribute(StyleConstants.ComposedTextAttribute, attrStr);

            }
      } else {

            if (img != null){

              GarvedorLogger.info("GImage 201");

               AttributedString attrStr = new AttributedString("\uFFFC");

               int originY = size - (size * ((isGarvedorFont) ? 124 : 255) / 1024);


               ImageGraphicAttribute ia = new ImageGraphicAttribute(img, 0, 0, originY);
               // 將轉好的Fontimage圖片放入image style
               attrStr.addAttribute(TextAttribute.CHAR_REPLACEMENT, ia);
               as.addAttribute(StyleConstants.ComposedTextAttribute, attrStr);

            }

      }
      return as;
    }
}
