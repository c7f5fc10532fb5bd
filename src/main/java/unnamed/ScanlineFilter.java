package unnamed;

// Samples every step-th pixel and repeats it, giving a low-resolution blocky look
public class ScanlineFilter implements Filter {
    // Size of the sampled blocks in pixels
    public int step = 4;

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int width = p.width();
        int height = p.height();
        int r = 0, g = 0, b = 0;

        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++) {
                // Only rows that are multiples of step are sampled. Within them, the color is
                // refreshed at every step-th column and held across the columns between.
                if (j % step == 0) {
                    if (i % step == 0) {
                        r = p.red(i, j);
                        g = p.green(i, j);
                        b = p.blue(i, j);
                    }
                    p.set(i, j, r, g, b);
                } else {
                    // Row 0 always takes the sampling branch, so j - 1 never goes negative. Every
                    // other row copies the row above it, which is already final.
                    p.set(i, j, p.pixel(i, j - 1));
                }
            }
        return p;
    }

}
