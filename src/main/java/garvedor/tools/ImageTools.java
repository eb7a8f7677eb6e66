/*
 * Image helpers that decode image bytes, convert any Image to a BufferedImage, scale with a chosen
 * interpolation and recolour through TransparentOP. They also convert between Color and "#rrggbb"
 * strings and write single images or rendered characters to PNG files. createBufferedImage is the
 * common step: scaling and PNG output pass their input through it so the AWT operations receive a
 * BufferedImage.
 */
package garvedor.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.ImageIcon;

public class ImageTools {
    public ImageTools() {
  }

  /**
   * byte圖片資料轉成圖片並縮放
   * @param b byte[]
   * @param width int
   * @param height int
   * @param hints int
   * @return Image
   */
  public static Image createImage(byte[] b, int width, int height, int hints) {
    // Decodes through createBufferedImage(byte[]) and scales the result to width x height, picking
    // hints as in ScaleImage.
    return ScaleImage(createBufferedImage(b), width, height, hints);
  }

  /**
   * 把圖片的null-data部分圖黑,
   * 再把backcolor區圖透明
   * @param src BufferedImage
   * @param transparent boolean
   * @param color Color
   * @return Image
   */
  public static Image AssignImageColor(BufferedImage src, boolean transparent,
                                       Color color) {
    // Both recolour methods build a new TransparentOP per call and differ only in which of its
    // filter methods runs; a null destination is passed.
    TransparentOP op = new TransparentOP(color, transparent);
    BufferedImage bi = op.filter(src, null);
    return bi;
  }

  /**
   *  把圖片的null-data部分填上color,
   *  再把backcolor區圖透明, 適用於png
   * @param src BufferedImage
   * @param transparent boolean
   * @param color Color
   * @return Image
   */
  public static Image AssignImageColorTransparent(BufferedImage src,
                                       boolean transparent,Color color) {
	TransparentOP op = new TransparentOP(color, transparent);
    BufferedImage bi = op.filterPNGtransparent(src, null);
    return bi;
  }

  /**
   *ConvertToBufferImg 把圖片轉成BufferedImage
   * @param Src Image
   * @return BufferedImage
   */
  public static BufferedImage createBufferedImage(Image Src) {
    BufferedImage r;
    // A null image passes through as null rather than throwing.
    if (Src == null) {
      r = null;
    }
    else if (Src instanceof BufferedImage) {
      // Returns the same instance, not a copy, so later changes affect the caller's image.
      r = (BufferedImage) Src;
    }
    else {
      // Copies into a new ARGB image of the source's size. getWidth(null) returns -1 while a size
      // is unknown, and the BufferedImage constructor rejects that.
      r = new BufferedImage(Src.getWidth(null), Src.getHeight(null),
                            BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2 = r.createGraphics();
      g2.setBackground(Color.RED);

      g2.drawImage(Src, null, null);
    }
    return r;
  }

  /**
   *ConvertToBufferImg 把byte圖片資料轉成BufferedImage
   * @param b byte[]
   * @return BufferedImage
   */
  public static BufferedImage createBufferedImage(byte[] b) {
    // ImageIcon decodes the bytes and waits for loading, so the image has its size before
    // conversion.
    Image ii = new ImageIcon(b).getImage();
    return (ii instanceof BufferedImage) ? (BufferedImage) ii :
        createBufferedImage(ii);
  }

  /**
   *ScaleImage 把圖片縮放成Width x Height
   *Hints: 2 為 nearest neighbor, 4 為 bilinear, 其他為 bicubic
   */
  public static Image ScaleImage(Image Src, int Width, int Height, int Hints) {
    // Scale factors are target over source size per axis; for example, a 48x32 image scaled to
    // 24x24 gives sx 0.5 and sy 0.75.
    double sx = (double) Width / Src.getWidth(null);
    double sy = (double) Height / Src.getHeight(null);

    AffineTransform at = AffineTransform.getScaleInstance(sx, sy);
    RenderingHints rh;
    switch (Hints) {
      case 2:
        rh = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
                                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        break;
      case 4:
        rh = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
                                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        break;
      default:
        rh = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
                                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        break;
    }
    AffineTransformOp ato = new AffineTransformOp(at, rh);
    BufferedImage ib1;
    if (Src instanceof BufferedImage)
      ib1 = (BufferedImage) Src;
    else
      ib1 = createBufferedImage(Src);

    // A null destination lets AffineTransformOp create a compatible image sized to the transformed
    // bounds.
    BufferedImage ib2 = ato.filter(ib1, null);
    return ib2;
  }

  /**
   *ColorToWebColor
   *顏色轉換(HTML)
   *@color Color (ex: 16711680 for red)
   *@return scale string(ex:"#FF0000")
   */
  public static String ColorToWebColor(Color color) {
    StringBuffer sb = new StringBuffer("#");
    // Each channel is cast to byte and byteToHex masks it back to 0-255, giving lowercase digits:
    // red 255, green 128, blue 0 gives "#ff8000".
    byte r = 0, g = 0, b = 0;
    r = (byte) color.getRed();
    g = (byte) color.getGreen();
    b = (byte) color.getBlue();
    sb.append(garvedor.tools.MathTools.byteToHex(r));
    sb.append(garvedor.tools.MathTools.byteToHex(g));
    sb.append(garvedor.tools.MathTools.byteToHex(b));
    return sb.toString();
  }

  public static Color webColorToColor(String webColor) {
    int r = 0, g = 0, b = 0;
    try {
      // Expects one leading character and then six hex digits, read in pairs at indexes 1-2, 3-4
      // and 5-6; "#FF8000" gives (255, 128, 0).
      r = Integer.parseInt(webColor.substring(1, 3), 16);
      g = Integer.parseInt(webColor.substring(3, 5), 16);
      b = Integer.parseInt(webColor.substring(5, 7), 16);
    }
    catch (Exception e) {
      // A short string or non-hex digits yields black instead of an exception.
      b = g = r = 0;
    }
    return new Color(r, g, b);

  }

  public static void Image2PNG(Image image, Color FrontColor,
                               Color BackgroundColor,
                               String FilePath) {
    FileImageOutputStream fs = null;
    java.util.Iterator i = javax.imageio.ImageIO.getImageWritersByFormatName(
        "PNG");
    // Uses the first PNG writer the ImageIO registry returns.
    ImageWriter writer = (ImageWriter) i.next();
    BufferedImage image1 = createBufferedImage(image);
    // Blank ARGB canvas of the source's size; the recoloured image is drawn onto it.
    BufferedImage image2 = new BufferedImage(image1.getWidth(),
                                             image1.getHeight(),
                                             BufferedImage.TYPE_INT_ARGB);
    // step records whether a failure came before or after the output stream opened, and is logged
    // with the error.
    String step = "";
    try {
      java.util.Properties properties = System.getProperties();
      String workDir = new String(properties.getProperty("user.dir"));
      java.io.File file = new java.io.File(FilePath);
      garvedor.GarvedorLogger.info(file.getPath());
      image2.getGraphics().drawLine(0, 0, 10, 10);
      Image img = AssignImageColor(image1, true, FrontColor);
      // Drawing with BackgroundColor fills the recoloured image's transparent pixels with that
      // colour on the canvas.
      image2.getGraphics().drawImage(img, 0, 0, BackgroundColor, null);
      step = "before fs = new FileImageOutputStream(file);";
      fs = new FileImageOutputStream(file);
      step = "after fs = new FileImageOutputStream(file);";
      try {
        writer.setOutput(fs);
        writer.write(image2);
      }
      finally {
        // Errors are logged and not thrown, so callers cannot tell from the call whether the file
        // was written.
        fs.close();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      garvedor.GarvedorLogger.error(" * Image2PNG fail " + e.getMessage());
      garvedor.GarvedorLogger.error(step);
    }
  }

  /*
    此副程式,是用Dialog字型將單一ucs4字型碼存成png的圖形檔,以供其他程式
    取得ucs4字型圖檔使用.

    參數說明:
    UTF32HEX=UCS4字型碼(至少四個字元寬度(ex:"00008040"))
    FileName=字型檔檔名(ex:"/tmp/testpng")
   */
  public static void CreateUTF32PNG(String UTF32HEX, String FileName) {
    final Font fnt =  new java.awt.Font("Dialog", 0, 24);
    Font myFont = null;
    boolean eudcFlag = false;
    // The same hex is parsed as an int for the range test and turned into bytes for decoding; for
    // example, "00008040" gives 0x8040 and the bytes 00 00 80 40.
    int codeVal = Integer.parseInt(UTF32HEX, 16);

    try {
      // hexToBytes makes one byte per hex pair, so eight digits form the four bytes of a single
      // UTF-32BE code point.
      String ustr = new String(MathTools.hexToBytes(UTF32HEX), "UTF-32BE");
      if (codeVal >= 57344 && codeVal <= 63743) {
        //private use area
        eudcFlag = true;
      }
      myFont = fnt;

      // Only characters the Dialog font can render are written; otherwise nothing is saved and a
      // message is logged.
      if (myFont.canDisplay(ustr.codePointAt(0))) {
        FileImageOutputStream fs = null;
        Color BGC = Color.WHITE;

        Color FGC = Color.BLACK;
        java.util.Iterator i = javax.imageio.ImageIO.getImageWritersByFormatName(
            "png");
        ImageWriter writer = (ImageWriter) i.next();

        // 24x24 matches the 24-point font, and pixels the glyph does not cover stay transparent.
        BufferedImage image = new BufferedImage(24, 24,
            BufferedImage.TYPE_INT_ARGB);

        Graphics g = image.getGraphics();

        g.setPaintMode();
        g.setColor(FGC);
        g.setFont(myFont);
        // y is the text baseline; 21 leaves room below it inside the 24-pixel height.
        g.drawString(ustr, 0, 21); //utf-32

        fs = new FileImageOutputStream(new java.io.File(FileName));
        try {
          writer.setOutput(fs);
          writer.write(image);
        }
        finally {
          fs.close();
        }
      }
      else {
        garvedor.GarvedorLogger.info("Can't display char using Dialog font");
      }
    }
    catch (Exception e) {
      // Failures inside the try are printed to standard output and not rethrown.
      e.printStackTrace(System.out);
    }
  }

}
