/*
 * Turns an image into a black and white edge outline. apply converts dx, dy and dz into integer
 * weights and radius into a squared threshold, then runs one of two passes chosen by alternate: a
 * per-channel pass on a copy, or a single grey-value pass written back into p. Each pass reads
 * neighbours from a snapshot copy and writes 0 or 255 per pixel, reversed when invert is set.
 */
package unnamed;

// Thresholds the image gradient into a flat black and white outline look
public class LifeFilter extends ConvolutionFilter {
    /**
     * When true, apply takes the single-value path through monoAt and overwrites p; when false,
     * each channel is thresholded separately on a copy.
     */
    public boolean alternate = true;
    public boolean invert = true;
    /**
     * Edge threshold as a fraction of 255; the default 0.25 gives (int) 127.5 = 127, squared to
     * 16129.
     */
    public float radius = 0.25f;
    /**
     * dx, dy and dz weight the first, middle and last neighbour of the top row and of the left
     * column; their negatives weight the bottom row and the right column.
     */
    public float dx = 1f;
    public float dy = 2.0f;
    public float dz = 1f;

    /**
     * Per channel, this computes a vertical and a horizontal directional sum from the eight
     * neighbours, leaving out the centre. The channel becomes 0 or 255, depending on whether the
     * squared magnitude exceeds threshold.
     */
    private PixelBuffer convolveRgb(int tl, int t, int tr, int bl, int b, int br, PixelBuffer pixels, int threshold) {
        int width = pixels.width();
        int height = pixels.height();
        // Neighbours are read from this snapshot while results go into pixels, so pixels already
        // written never feed later sums.
        PixelBuffer buffer = pixels.copy();

        int vertical, horizontal;
        int c1, c2;

        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                c1 = rgbAt(buffer, x - 1, y - 1, width, height);
                c2 = rgbAt(buffer, x, y - 1, width, height);
                int c3 = rgbAt(buffer, x + 1, y - 1, width, height);
                int c4 = rgbAt(buffer, x - 1, y, width, height);
                int c5 = rgbAt(buffer, x + 1, y, width, height);
                int c6 = rgbAt(buffer, x - 1, y + 1, width, height);
                int c7 = rgbAt(buffer, x, y + 1, width, height);
                int c8 = rgbAt(buffer, x + 1, y + 1, width, height);

                // red channel
                int v1 = (c1 & 0xff0000) >> 16;
                int v3 = (c3 & 0xff0000) >> 16;
                int v6 = (c6 & 0xff0000) >> 16;
                int v8 = (c8 & 0xff0000) >> 16;

                // vertical compares the top row against the bottom row, and horizontal the left
                // column against the right. The >> 8 undoes the * 255 weight scale. With the
                // default weights, a top row of 255 over a black bottom row gives 260100 >> 8 =
                // 1016.
                vertical = (v1 * tl + v3 * tr + ((c2 & 0xff0000) >> 16) * t + v6 * bl + ((c7 & 0xff0000) >> 16) * b + v8 * br) >> 8;
                horizontal = (v1 * tl + v3 * bl + ((c4 & 0xff0000) >> 16) * t + v6 * tr + ((c5 & 0xff0000) >> 16) * b + v8 * br) >> 8;

                // A squared magnitude above the threshold marks an edge and gives 0 before
                // inversion; a flat area sums to 0 and gives 255.
                int red = vertical * vertical + horizontal * horizontal > threshold ? 0 : 255;
                // With invert on, the default, edges become 255 and flat areas 0; the 1016 edge
                // from the example above squares to 1032256, far over 16129, so it turns white.
                red = invert ? 255 - red : red;

                // green channel
                v1 = (c1 & 0x00FF00) >> 8;
                v3 = (c3 & 0x00FF00) >> 8;
                v6 = (c6 & 0x00FF00) >> 8;
                v8 = (c8 & 0x00FF00) >> 8;

                vertical = (v1 * tl + v3 * tr + ((c2 & 0x00FF00) >> 8) * t + v6 * bl + ((c7 & 0x00FF00) >> 8) * b + v8 * br) >> 8;
                horizontal = (v1 * tl + v3 * bl + ((c4 & 0x00FF00) >> 8) * t + v6 * tr + ((c5 & 0x00FF00) >> 8) * b + v8 * br) >> 8;

                int green = vertical * vertical + horizontal * horizontal > threshold ? 0 : 255;
                green = invert ? 255 - green : green;

                // blue channel
                v1 = c1 & 0x0000FF;
                v3 = c3 & 0x0000FF;
                v6 = c6 & 0x0000FF;
                v8 = c8 & 0x0000FF;

                vertical = (v1 * tl + v3 * tr + (c2 & 0x0000FF) * t + v6 * bl + (c7 & 0x0000FF) * b + v8 * br) >> 8;
                horizontal = (v1 * tl + v3 * bl + (c4 & 0x0000FF) * t + v6 * tr + (c5 & 0x0000FF) * b + v8 * br) >> 8;

                int blue = vertical * vertical + horizontal * horizontal > threshold ? 0 : 255;
                blue = invert ? 255 - blue : blue;

                // The result goes into the buffer passed in, which is also the one returned; apply
                // hands this path a copy.
                pixels.set(x, y, red, green, blue);
            }
        return pixels;
    }

    /**
     * Same edge test as convolveRgb, but on one value per pixel from monoAt, with the outcome
     * written as an equal grey into all three channels of pixels, which is also returned.
     */
    private PixelBuffer convolveMono(int tl, int t, int tr, int bl, int b, int br, PixelBuffer pixels, int threshold) {
        int width = pixels.width();
        int height = pixels.height();
        int c1;
        int vertical, horizontal;
        PixelBuffer copy = pixels.copy();
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                c1 = monoAt(copy, x - 1, y - 1, width, height);
                int c2 = monoAt(copy, x, y - 1, width, height);
                int c3 = monoAt(copy, x + 1, y - 1, width, height);
                int c4 = monoAt(copy, x - 1, y, width, height);
                int c5 = monoAt(copy, x + 1, y, width, height);
                int c6 = monoAt(copy, x - 1, y + 1, width, height);
                int c7 = monoAt(copy, x, y + 1, width, height);
                int c8 = monoAt(copy, x + 1, y + 1, width, height);
                // Same top-minus-bottom and left-minus-right sums as the per-channel pass, scaled
                // back by >> 8.
                vertical = (c1 * tl + c2 * t + c3 * tr + c6 * bl + c7 * b + c8 * br) >> 8;
                horizontal = (c1 * tl + c3 * bl + c4 * t + c6 * tr + c5 * b + c8 * br) >> 8;

                // c2 is reused to hold the output level once its neighbour value has been summed.
                c2 = vertical * vertical + horizontal * horizontal > threshold ? 0 : 255;
                c2 = invert ? 255 - c2 : c2;
                pixels.set(x, y, c2, c2, c2);
            }

        return pixels;
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int tl, t, tr, bl, b, br;
        // Weights are scaled by 255 and the sums shifted right by 8 later; the defaults give 255,
        // 510 and 255.
        tl = (int) (dx * 255);
        t = (int) (dy * 255);
        tr = (int) (dz * 255);
        // The bottom row and right column get the negated weights, so a uniform neighbourhood sums
        // to zero.
        bl = -tl;
        b = -t;
        br = -tr;

        int threshold = (int) (this.radius * 255f * 2f);
        threshold *= threshold;

        // The per-channel path is handed p.copy() and returns that, while the mono path writes
        // into p itself.
        if (!alternate)
            p = convolveRgb(tl, t, tr, bl, b, br, p.copy(), threshold);
        else
            p = convolveMono(tl, t, tr, bl, b, br, p, threshold);
        return p;
    }
}
