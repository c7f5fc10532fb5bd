/*
 * Builds a layer that is black at the image centre and rises toward the chosen colour with squared
 * distance, written into p, then blends it with an untouched copy through a NORMAL Blender and
 * returns that blend. strength shortens the distance at which the full colour is reached.
 */
package unnamed;

// Draws vignette on screen
public class VignetteFilter implements Filter {
    public float strength = 1;
    public int red, green, blue;

    public VignetteFilter(int color) {
        // Only the low 24 bits are read, so any alpha in the colour is ignored.
        red = (color & 0xFF0000) >> 16;
        green = (color & 0x00FF00) >> 8;
        blue = (color & 0x0000FF);
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int rx, ry;
        int width = p.width();
        int height = p.height();
        // aspect is the short side over the long side in 1/32768 fixed point. For 400x200 it is
        // 16384, which halves the offsets along the long axis so the falloff follows the image's
        // aspect.
        int aspect = 1 << 15;

        if (width > height)
            aspect = aspect * height / width;
        else
            aspect = aspect * width / height;

        int hwidth = width >> 1;
        int hheight = height >> 1;
        int max = hwidth * hwidth + hheight * hheight;

        // This leaves about max * strength: 1 keeps it, 0.5 halves it so the full colour is
        // reached nearer the centre.
        max -= (int) (max * (1.0f - strength));

        int r, g, b;
        // The copy keeps the original image, because p is overwritten with the vignette layer
        // below.
        PixelBuffer pixels = p.copy();
        for (int j = 0; j < width; j++)
            for (int i = 0; i < height; i++) {
                rx = hwidth - j;
                ry = hheight - i;

                if (width > height)
                    rx = (rx * aspect) >> 15;
                else
                    ry = (ry * aspect) >> 15;

                // For 400x200 at strength 1, max is 200 * 200 + 100 * 100 = 50000; the corner (0,
                // 0) has rx 200 scaled to 100 and ry 100, so q = 20000 and a red of 255 gives
                // (int) (0.4 * 255) = 102.
                int q = ry * ry + rx * rx;
                r = (int) (((float) q / max) * red);
                g = (int) (((float) q / max) * green);
                b = (int) (((float) q / max) * blue);

                // Each channel is kept between 0 and the vignette colour's own value for that
                // channel.
                if (r > red)
                    r = red;
                else if (r < 0)
                    r = 0;
                if (g > green)
                    g = green;
                else if (g < 0)
                    g = 0;
                if (b > blue)
                    b = blue;
                else if (b < 0)
                    b = 0;

                p.set(j, i, r, g, b);
            }

        Blender blender = new Blender();
        blender.mode = Blender.BlendMode.NORMAL;
        return blender.blend(pixels, p);
    }
}
