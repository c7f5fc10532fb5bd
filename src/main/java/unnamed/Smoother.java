package unnamed;

// Moves each pixel toward the mean of its 3x3 neighbourhood
public class Smoother implements Filter {
    // 0 leaves the image as it is, 1 is a full box blur
    public float strength = 1f;

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int width = p.width();
        int height = p.height();
        // Neighbours are read from the copy, so smoothed pixels never feed later means.
        PixelBuffer copy = p.copy();

        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                // Only neighbours inside the buffer count toward the mean.
                int r = 0, g = 0, b = 0, n = 0;
                for (int i = x - 1; i <= x + 1; i++)
                    for (int j = y - 1; j <= y + 1; j++)
                        if (i >= 0 && j >= 0 && i < width && j < height) {
                            r += copy.red(i, j);
                            g += copy.green(i, j);
                            b += copy.blue(i, j);
                            n++;
                        }
                p.set(x, y, Filter.Colors.mix(copy.red(x, y), Filter.Colors.clamp((double) r / n), strength),
                        Filter.Colors.mix(copy.green(x, y), Filter.Colors.clamp((double) g / n), strength),
                        Filter.Colors.mix(copy.blue(x, y), Filter.Colors.clamp((double) b / n), strength));
            }
        return p;
    }
}
