package unnamed;

// Base of the filters that read each pixel's neighbours
public abstract class ConvolutionFilter implements Filter {
    /**
     * The pixel at x, y as packed 0xRRGGBB. A coordinate past an edge takes the nearest edge
     * pixel.
     */
    protected int rgbAt(PixelBuffer buffer, int x, int y, int width, int height) {
        x = x < 0 ? 0 : x >= width ? width - 1 : x;
        y = y < 0 ? 0 : y >= height ? height - 1 : y;
        return buffer.pixel(x, y) & 0xFFFFFF;
    }

    /**
     * The grey level 0..255 of the same pixel as rgbAt.
     */
    protected int monoAt(PixelBuffer buffer, int x, int y, int width, int height) {
        int c = rgbAt(buffer, x, y, width, height);
        return Filter.Colors.grey(c >> 16, (c >> 8) & 0xFF, c & 0xFF);
    }
}
