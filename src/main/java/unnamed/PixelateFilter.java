/*
 * Pixelates in place by walking blockSize squares from the top-left corner, computing one colour
 * per block and filling the whole block with it. Blocks that run past the right or bottom edge are
 * clipped by bounds checks.
 */
package unnamed;

// Low lo-fi look
public class PixelateFilter implements Filter {
    private int blockSize = 4; // larger values give bigger blocks and a lower resolution

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        for (int i = 0; i < p.width(); i += blockSize) {
            for (int j = 0; j < p.height(); j += blockSize) {
                int avg = averageBlock(p, i, j, blockSize);
                fillBlock(p, i, j, blockSize, avg);
            }
        }

        return p;
    }

    private int averageBlock(PixelBuffer buffer, int startX, int startY, int size) {
        // -1 marks a channel with no sample yet. Each later pixel is averaged with the running
        // value, so later pixels weigh more than in a true mean: 0, 0, 0, 255 gives 127, not 63.
        int r = -1, g = -1, b = -1;

        for (int x = startX; x < startX + size; x++) {
            for (int y = startY; y < startY + size; y++) {
                if(x < buffer.width() && y < buffer.height()) {
                    if (r == -1)
                        r = buffer.red(x, y);
                    else
                        r = (r + buffer.red(x, y)) / 2;


                    if (g == -1)
                        g = buffer.green(x, y);
                    else
                        g = (g + buffer.green(x, y)) / 2;


                    if (b == -1)
                        b = buffer.blue(x, y);
                    else
                        b = (b + buffer.blue(x, y)) / 2;
                }
            }
        }

        // Subtracting 0x1000000 sets the alpha byte to 0xFF in 32-bit arithmetic: r = 0x12 gives
        // 0x120000 - 0x1000000 = 0xFF120000. Green and blue are then added without carries, since
        // each is below 256.
        int color = (r << 16) - 0x1000000;
        color += g << 8;
        color += b;

        return color;
    }

    private void fillBlock(PixelBuffer buffer, int startX, int startY, int size, int color) {
        for (int x = startX; x < startX + size; x++) {
            for (int y = startY; y < startY + size; y++) {
                if(x < buffer.width() && y < buffer.height())
                    buffer.set(x, y, color);
            }
        }
    }
}
