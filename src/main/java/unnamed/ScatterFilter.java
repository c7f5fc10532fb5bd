/*
 * Replaces each pixel with one up to range - 1 steps away along the diagonal, read from a copy so
 * moved pixels are not moved again.
 */
package unnamed;

// Randomly shifts pixels with neighbouring ones
public class ScatterFilter implements Filter {
    public int range = 3; // adjusts amount of scattering. Decrease it for lesser scatter.

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int width = p.width();
        int height = p.height();
        PixelBuffer copy = p.copy();
        int rand;
        int x1, y1;

        for (int i = 0; i < width; i++)
            for (int j = 0; j < height; j++) {
                // Gives 0..range-1; range must be positive, as % by zero throws. The same offset
                // applies to both axes, falling back to the negative direction, or no move, near
                // an edge.
                rand = RandomNoiseFilter.randomBetween(1, 10000) % range;
                x1 = i + rand < width ? (i + rand) : (i - rand >= 0 ? (i - rand) : i);
                y1 = j + rand < height ? j + rand : (j - rand >= 0 ? j - rand : j);
                p.set(i, j, copy.red(x1, y1), copy.green(x1, y1), copy.blue(x1, y1));
            }

        return p;
    }
}
