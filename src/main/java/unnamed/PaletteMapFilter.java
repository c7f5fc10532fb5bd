package unnamed;

import android.graphics.Color;

// Maps each pixel's brightness to a palette color and mixes it over the pixel
public class PaletteMapFilter implements Filter {
    public Palette palette = Palette.defaults();
    // 0 keeps the pixel, 1 gives the full map
    public float intensity = 1f;

    /**
     * The position 0..1 along the palette for a brightness level 0..255.
     */
    protected float position(int level) {
        return level / 255f;
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        for (int x = 0; x < p.width(); x++)
            for (int y = 0; y < p.height(); y++) {
                int r = p.red(x, y);
                int g = p.green(x, y);
                int b = p.blue(x, y);
                int c = palette.colorAt(position(Filter.Colors.grey(r, g, b)));
                p.set(x, y, Filter.Colors.mix(r, Color.red(c), intensity),
                        Filter.Colors.mix(g, Color.green(c), intensity),
                        Filter.Colors.mix(b, Color.blue(c), intensity));
            }
        return p;
    }
}
