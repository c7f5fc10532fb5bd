/*
 * Twists the image around center: for each output pixel inside a circle of radius times the
 * shorter side, a source point is found by scaling its offset from the centre and is sampled
 * bilinearly from an unmodified copy. Pixels outside the circle are copied straight from that
 * copy, and center is given as fractions of width and height.
 */
package unnamed;

// Gives a pinwheel look
public class SwirlFilter implements Filter {
    public float radius = 0.5f;
    public float strength = 1.5f;
    public Point center = new Point(0.5f, 0.5f);

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        int width = p.width();
        int height = p.height();
        int centreX, centreY;
        centreX = (int) (center.x * width);
        centreY = (int) (center.y * height);
        // Radius in pixels relative to the shorter side; the default 0.5 reaches the nearer edge
        // when center is in the middle.
        float pixelRadius = Math.min(width, height) * this.radius;
        float distance, a, x1, y1, fx, fy;
        int red, green, blue, red2, green2, blue2, red3, green3,
                blue3, red4,
                green4, blue4;
        // Samples come from this copy so that pixels already written into p are never read back.
        PixelBuffer buffer = p.copy();
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                distance = (float) Math.sqrt((x - centreX) * (x - centreX)
                        + (y - centreY) * (y - centreY));
                // a is 1 at the centre and falls to 0 at pixelRadius. Pixels outside that circle
                // are copied unchanged.
                a = 1 - distance / pixelRadius;
                if (a > 0) {
                    // The scale factor is 1 - strength * a * a: at the circle's edge a = 0 gives
                    // 1, so the warp meets the untouched area without a seam, and at the centre
                    // strength 1.5 gives -0.5, flipping the offset through the centre. In a
                    // 200x100 image pixelRadius is 50, and a pixel 25 away has a = 0.5 and samples
                    // 0.625 * 25 = 15.6 pixels out along the same line.
                    a = 1 - a * (strength * a);
                    x1 = ((x - centreX) * a) + centreX;
                    y1 = ((y - centreY) * a) + centreY;

                    int minx, miny;
                    int maxx, maxy;

                    minx = (int) x1;
                    fx = x1 - minx;
                    // When fx is exactly 0, maxx repeats minx and the interpolation reduces to
                    // that one column.
                    if (fx > 0)
                        maxx = minx + 1;
                    else
                        maxx = minx;

                    miny = (int) y1;
                    fy = y1 - miny;
                    if (fy > 0)
                        maxy = miny + 1;
                    else
                        maxy = miny;

                    // Indices are clamped into the image, since source points can fall outside it.
                    minx = minx < 0 ? 0 : minx >= width ? width - 1 : minx;
                    maxx = maxx < 0 ? 0 : maxx >= width ? width - 1 : maxx;
                    miny = miny < 0 ? 0 : miny >= height ? height - 1 : miny;
                    maxy = maxy < 0 ? 0 : maxy >= height ? height - 1 : maxy;

                    red = buffer.red(minx, miny);
                    green = buffer.green(minx, miny);
                    blue = buffer.blue(minx, miny);
                    red2 = buffer.red(maxx, miny);
                    green2 = buffer.green(maxx, miny);
                    blue2 = buffer.blue(maxx, miny);
                    red3 = buffer.red(maxx, maxy);
                    green3 = buffer.green(maxx, maxy);
                    blue3 = buffer.blue(maxx, maxy);
                    red4 = buffer.red(minx, maxy);
                    green4 = buffer.green(minx, maxy);
                    blue4 = buffer.blue(minx, maxy);

                    // bilinear interpolation between the four surrounding pixels
                    red = (int) (red3 * fy * fx + (red * (1 - fy) * (1 - fx) + red2 * (1 - fy) * fx)
                            + red4 * fy * (1 - fx));
                    green = (int) (green * (1 - fy) * (1 - fx) + green2 * (1 - fy) * fx + green3 * fy * fx
                            + green4 * fy * (1 - fx));
                    blue = (int) (blue4 * fy * (1 - fx)
                            + (blue * (1 - fy) * (1 - fx) + blue2 * (1 - fy) * fx + blue3 * fy * fx));
                } else {
                    red = buffer.red(x, y);
                    green = buffer.green(x, y);
                    blue = buffer.blue(x, y);
                }

                p.set(x, y, red, green, blue);
            }

        return p;
    }

    /**
     * Position given as fractions of the image's width and height; (0.5, 0.5) is the middle.
     */
    public static class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
