/*
 * Recolours a glyph image: its ink, the dark or opaque pixels, takes the given colour with an alpha
 * that follows the ink's strength, and the light background becomes transparent (or stays as it is
 * when transparent is false). The source image is never changed, since it is kept in the font cache.
 */
package garvedor.tools;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class TransparentOP {
	private final Color color;
	private final boolean transparent;

	public TransparentOP(Color color, boolean transparent) {
		this.color = color;
		this.transparent = transparent;
	}

	/** For images without an alpha channel: the ink is how dark a pixel is. */
	public BufferedImage filter(BufferedImage src, BufferedImage dst) {
		return recolour(src, dst, false);
	}

	/** For PNG images: the ink is how dark a pixel is, times its own alpha. */
	public BufferedImage filterPNGtransparent(BufferedImage src, BufferedImage dst) {
		return recolour(src, dst, true);
	}

	private BufferedImage recolour(BufferedImage src, BufferedImage dst, boolean useAlpha) {
		if (dst == null)
			dst = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
		int rgb = color.getRGB() & 0xffffff;
		for (int y = 0; y < src.getHeight(); y++) {
			for (int x = 0; x < src.getWidth(); x++) {
				int p = src.getRGB(x, y);
				int alpha = p >>> 24;
				int grey = ((p >> 16 & 0xff) * 30 + (p >> 8 & 0xff) * 59 + (p & 0xff) * 11) / 100;
				int ink = useAlpha ? (255 - grey) * alpha / 255 : (alpha == 0 ? 0 : 255 - grey);
				if (ink > 0)
					dst.setRGB(x, y, ink << 24 | rgb);
				else
					dst.setRGB(x, y, transparent ? 0 : p);
			}
		}
		return dst;
	}
}
