/*
 * Turns each column into repeating triples of rows coloured pure red, green and blue in turn, in
 * place. Each triple's levels come from the half-sum of that channel over the triple's rows.
 */
package unnamed;

// Splits the image into horizontal red, green and blue stripes
public class RgbStripeFilter implements Filter {
    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int r, g, b;
        for (int x = 0; x < p.width(); x++) {
            for (int j = 0; j < p.height(); j+=3) {
                r = 0;
                g = 0;
                b = 0;

                for (int i = 0; i < 3; i++) {
                    if(j+i < p.height()) {
                        // Halves are summed so three rows land near 0..255; three rows of red 200
                        // give 300, clamped to 255. A last partial triple sums only the rows that
                        // exist.
                        r += p.red(x, j + i) / 2;
                        g += p.green(x, j + i) / 2;
                        b += p.blue(x, j + i) / 2;
                    }
                }

                r = clamp(r);
                g = clamp(g);
                b = clamp(b);

                // All rows of a triple are read before any is written, so working in place does
                // not alter the sums.
                for (int i = 0; i < 3; i++) {
                    if(j+i < p.height()) {
                        if (i == 0) {
                            p.set(x, j + i, r, 0, 0);
                        } else if (i == 1) {
                            p.set(x, j + i, 0, g, 0);
                        } else if (i == 2) {
                            p.set(x, j + i, 0, 0, b);
                        }
                    }
                }
            }
        }
        return p;
    }

    public int clamp(int v) {
        if (v < 0)
            return 0;
        if (v > 255)
            return 255;
        return v;
    }
}
