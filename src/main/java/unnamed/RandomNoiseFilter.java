/*
 * Adds independent random offsets to each channel of every pixel in place, sized by amount and
 * clamped to 0..255.
 */
package unnamed;

// Adds grain to image
public class RandomNoiseFilter implements Filter {
    public float amount = 0.2f; // Amount of noise grain

    /**
     * Returns a value from the smaller to the larger bound inclusive, in either argument order;
     * Math.random() is below 1, so the product truncates to at most the range width.
     */
    public static int randomBetween(int a, int b) {
        int first = Math.min(a, b);
        int second = Math.max(a, b);
        return first + (int)(Math.random() * ((second - first) + 1));
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int r, g, b;
        int rand;
        // amount in 1/32768 fixed point; the default 0.2 gives 6553, so a draw of 255 adds 1671015
        // >> 15 = 50 and -255 subtracts 51, the shift rounding down.
        int power = (int) (amount * 32768);

        for (int x = 0; x < p.width(); x++)
            for (int j = 0; j < p.height(); j++) {
                r = p.red(x, j);
                g = p.green(x, j);
                b = p.blue(x, j);

                if (power != 0) {
                    rand = randomBetween(-255, 255) * power;
                    r += rand >> 15;
                    rand = randomBetween(-255, 255) * power;
                    g += rand >> 15;
                    rand = randomBetween(-255, 255) * power;
                    b += rand >> 15;

                    r = r > 255 ? 255 : (r < 0 ?  0 : r);
                    g = g > 255 ? 255 : (g < 0 ?  0 : g);
                    b = b > 255 ? 255 : (b < 0 ?  0 : b);
                }

                p.set(x, j, r, g, b);
            }

        return p;
    }
}
