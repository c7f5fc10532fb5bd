/*
 * Tints a band along each image edge in place, mixing a fixed per-edge level into every channel of
 * the pixels inside it. Edges are tested left, top, right, bottom, so a corner pixel takes the
 * first edge whose test it passes.
 */
package unnamed;

import android.graphics.Color;

// Draws decorative frame on screen
public class BorderFilter implements Filter {
    int width;

    public BorderFilter(int width) {
        this.width = width < 1 ? 1 : width;
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int width = p.width();
        int height = p.height();
        int r, g, b;

        int borderColor;

        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                r = p.red(x, y);
                g = p.green(x, y);
                b = p.blue(x, y);

                if (x < this.width && y < height - x && y >= x)
                    borderColor = Color.rgb(255, 255, 65);
                else if (y< this.width && x < width - y && x >= y)
                    borderColor = Color.rgb(255, 255, 120);
                else if (x >= width - this.width && y >= width - x && y < height + x - width)
                    borderColor = Color.rgb(0, 0, 65);
                else if (y >= height - this.width)
                    borderColor = Color.rgb(0, 0, 120);
                else
                    continue;

                // Only the low byte, the blue component, survives, so Color.rgb(255, 255, 65)
                // yields 65 as the level used for all three channels.
                borderColor &= 0xFF;

                // The weights sum to 255, so the result stays in 0..255; r = 200 with level 65
                // gives 48300 / 255 = 189.
                r = (r * 235 + borderColor * 20) / 255;
                g = (g * 235 + borderColor * 20) / 255;
                b = (b * 235 + borderColor * 20) / 255;

                p.set(x, y, r, g, b);
            }

        return p;
    }
}
