/*
 * Each test builds a small input with flat, ramp or direct set calls, applies one filter, and
 * checks chosen pixels against hand-worked values. Filters whose output varies from run to run are
 * checked by ranges and by whether any pixel differs. Some tests also check whether apply returns
 * the buffer it was given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// One test a filter, each on a small buffer made here as a caller makes one
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /**
     * Every channel of every pixel gets level, after set keeps only its low byte, so 256 would
     * give 0.
     */
    static PixelBuffer flat(int width, int height, int level) {
        PixelBuffer p = new PixelBuffer(width, height);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                p.set(x, y, level, level, level);
        return p;
    }

    /** Red holds x * 20 and green y * 20, so a pixel tells where it came from. */
    static PixelBuffer ramp(int width, int height) {
        // Because set keeps only the low byte, a coordinate stays readable only up to 12 (12 * 20
        // = 240), while 13 * 20 = 260 would wrap to 4.
        PixelBuffer p = new PixelBuffer(width, height);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                p.set(x, y, x * 20, y * 20, 0);
        return p;
    }

    @Test
    public void borderMixesEachSideIntoTheFrame() {
        // The checks cover the outer and inner ring of a two-pixel frame on each side, plus one
        // pixel inside it, which must keep 200.
        PixelBuffer p = new BorderFilter(2).apply(flat(6, 6, 200));
        assertEquals(189, p.red(0, 2)); // left, 65
        assertEquals(193, p.green(2, 0)); // top, 120
        assertEquals(189, p.blue(5, 2)); // right, 65
        assertEquals(193, p.red(2, 5)); // bottom, 120
        assertEquals(189, p.blue(4, 2)); // right and bottom are as wide as left and top
        assertEquals(193, p.red(2, 4));
        assertEquals(200, p.red(3, 3));
    }

    @Test
    public void grainAddsNoiseAndAGreenTint() {
        // A white input gives every channel the same known start, so the bounds below depend only
        // on the filter.
        PixelBuffer p = new GrainFilter().apply(flat(8, 8, 255));
        boolean varied = false;
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++) {
                // Noise leaves 216..255, and the map then takes a fifth of red and blue away.
                assertTrue(p.red(x, y) >= 173 && p.red(x, y) <= 204);
                assertTrue(p.blue(x, y) >= 173 && p.blue(x, y) <= 204);
                assertTrue(p.green(x, y) >= 216);
                // Passes once any pixel's red differs from the corner's, so an output with no
                // variation fails.
                varied |= p.red(x, y) != p.red(0, 0);
            }
        assertTrue(varied);
    }

    @Test
    public void lifeOutlinesEdgesOnBothPaths() {
        // The left two columns stay black and the right two are white, so there is one vertical
        // edge between columns 1 and 2.
        PixelBuffer p = new PixelBuffer(4, 4);
        for (int x = 2; x < 4; x++)
            for (int y = 0; y < 4; y++)
                p.set(x, y, 255, 255, 255);
        LifeFilter life = new LifeFilter();
        assertSame(p, life.apply(p));
        // In every row, the two columns beside the edge are expected white and the outer two
        // black.
        for (int y = 0; y < 4; y++) {
            assertEquals(0, p.pixel(0, y) & 0xFFFFFF);
            assertEquals(0xFFFFFF, p.pixel(1, y) & 0xFFFFFF);
            assertEquals(0xFFFFFF, p.pixel(2, y) & 0xFFFFFF);
            assertEquals(0, p.pixel(3, y) & 0xFFFFFF);
        }

        PixelBuffer red = new PixelBuffer(4, 4);
        for (int y = 0; y < 4; y++)
            red.set(0, y, 255, 0, 0);
        // With alternate false the filter returns a new buffer, and the asserts below confirm the
        // input is left as it was.
        life.alternate = false;
        PixelBuffer out = life.apply(red);
        assertNotSame(red, out);
        assertEquals(255, red.red(0, 0));
        assertEquals(Color.RED, out.pixel(0, 0));
        assertEquals(Color.RED, out.pixel(1, 0));
        assertEquals(Color.BLACK, out.pixel(2, 0));
    }

    @Test
    public void paletteCycleWrapsAndBlendsAQuarter() {
        // Pixel (0, 0) stays black and pixel (1, 0) is grey 160.
        PixelBuffer p = new PixelBuffer(2, 1);
        p.set(1, 0, 160, 160, 160);
        new PaletteCycleFilter().apply(p);
        // Level 0 and level 160 (four steps of 40, past the last color) both take the first color.
        int first = Palette.defaults().colors.get(0);
        // The expected values weight the original level by 0.75 and the first palette color by
        // 0.25, so for the black pixel only the color term remains.
        assertEquals(Filter.Colors.clamp(Color.blue(first) * 0.25), p.blue(0, 0));
        assertEquals(Filter.Colors.clamp(160 * 0.75 + Color.blue(first) * 0.25), p.blue(1, 0));
        assertEquals(Filter.Colors.clamp(160 * 0.75 + Color.red(first) * 0.25), p.red(1, 0));
    }

    @Test
    public void pixelateFillsBlocksWithTheRunningAverage() {
        PixelBuffer p = new PixelBuffer(5, 5);
        p.set(3, 3, 100, 0, 0);
        p.set(4, 4, 10, 20, 30);
        // Both (0, 0) and (2, 1) are expected to hold red 50, half the 100 set at (3, 3), while
        // (4, 4) keeps its own color.
        new PixelateFilter().apply(p);
        assertEquals(Color.rgb(50, 0, 0), p.pixel(0, 0));
        assertEquals(Color.rgb(50, 0, 0), p.pixel(2, 1));
        assertEquals(Color.rgb(10, 20, 30), p.pixel(4, 4));
    }

    @Test
    public void posterizeRoundsToTheNearestLevel() {
        PixelBuffer p = new PixelBuffer(1, 1);
        p.set(0, 0, 127, 128, 200);
        new PosterizeFilter(2).apply(p);
        // With two levels, 127 goes down to 0 while 128 and 200 go up to 255, so the split lies
        // between 127 and 128.
        assertEquals(Color.rgb(0, 255, 255), p.pixel(0, 0));
        assertEquals(128, new PosterizeFilter(3).map(100));
    }

    @Test
    public void randomNoiseStaysWithinItsAmount() {
        RandomNoiseFilter noise = new RandomNoiseFilter();
        noise.amount = 0.15f;
        PixelBuffer p = noise.apply(flat(8, 8, 250));
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++) {
                // 250 - 39 up to 250 + 38, where an overflow comes out as 255
                assertTrue(p.red(x, y) >= 211 && p.red(x, y) <= 255);
                assertTrue(p.blue(x, y) >= 211 && p.blue(x, y) <= 255);
            }

        // An amount this small is expected to leave the level exactly at 250.
        noise.amount = 0.00001f;
        assertEquals(250, noise.apply(flat(1, 1, 250)).green(0, 0));
    }

    @Test
    public void rgbStripeSplitsEachRunOfThreeRows() {
        // Rows 0 to 2 are expected to be pure red, green and blue at 255, and row 3 starts the
        // next run as red at 100.
        PixelBuffer p = new RgbStripeFilter().apply(flat(1, 4, 200));
        assertEquals(Color.rgb(255, 0, 0), p.pixel(0, 0));
        assertEquals(Color.rgb(0, 255, 0), p.pixel(0, 1));
        assertEquals(Color.rgb(0, 0, 255), p.pixel(0, 2));
        assertEquals(Color.rgb(100, 0, 0), p.pixel(0, 3));
    }

    @Test
    public void scanlineRepeatsEveryFourthPixel() {
        // Through ramp, red 80 names column 4 and green 80 names row 4, which shows the source
        // each output pixel was read from.
        PixelBuffer p = new ScanlineFilter().apply(ramp(5, 5));
        assertEquals(Color.rgb(0, 0, 0), p.pixel(3, 3));
        assertEquals(Color.rgb(80, 0, 0), p.pixel(4, 2));
        assertEquals(Color.rgb(0, 80, 0), p.pixel(3, 4));
        assertEquals(Color.rgb(80, 80, 0), p.pixel(4, 4));
    }

    @Test
    public void scatterTakesOnlyDiagonalNeighbours() {
        PixelBuffer p = new ScatterFilter().apply(ramp(8, 8));
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++) {
                // Dividing by 20 recovers the source column and row, so dx == dy means the source
                // lies on one of the pixel's diagonals, at most two steps away, or is the pixel
                // itself.
                int dx = Math.abs(p.red(x, y) / 20 - x);
                int dy = Math.abs(p.green(x, y) / 20 - y);
                assertTrue(dx == dy && dx <= 2);
            }
    }

    @Test
    public void sobelTintsEdgesAndBlackensFlatAreas() {
        // The left column is black and the rest white, giving one edge through the centre pixel.
        PixelBuffer p = flat(3, 3, 255);
        for (int y = 0; y < 3; y++)
            p.set(0, y, 0, 0, 0);
        new SobelEdgeFilter().apply(p);
        int edge = p.pixel(1, 1);
        // Any of these three colors is accepted at the edge.
        assertTrue(edge == Color.CYAN || edge == Color.MAGENTA || edge == Color.YELLOW);
        assertEquals(Color.BLACK, p.pixel(0, 0));
        assertEquals(Color.WHITE, p.pixel(2, 2));

        // With no edge anywhere, even a white centre is expected to turn black.
        assertEquals(Color.BLACK, new SobelEdgeFilter().apply(flat(3, 3, 255)).pixel(1, 1));
    }

    @Test
    public void softenFlattensContrast() {
        // White lands where x + y is odd, a checkerboard with the most contrast a 4x4 can hold.
        PixelBuffer p = new PixelBuffer(4, 4);
        for (int x = 0; x < 4; x++)
            for (int y = (x + 1) % 2; y < 4; y += 2)
                p.set(x, y, 255, 255, 255);
        new SoftenFilter().apply(p);
        // Contrast 0.6 maps 0..255 into 51..204.
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 4; y++)
                assertTrue(p.red(x, y) >= 51 && p.red(x, y) <= 204);
    }

    @Test
    public void swirlTurnsPixelsInsideTheRadius() {
        PixelBuffer p = new SwirlFilter().apply(ramp(8, 8));
        // At half the radius, the offset 2 from the centre (4, 4) scales by 0.625 to 1.25.
        assertEquals(105, p.red(6, 4));
        // The centre keeps its own ramp value, 4 * 20 = 80.
        assertEquals(80, p.red(4, 4));
        assertEquals(Color.rgb(0, 0, 0), p.pixel(0, 0));
    }

    @Test
    public void vignetteBlendsTheColorTowardTheCorners() {
        PixelBuffer p = new VignetteFilter(Color.RED).apply(flat(4, 4, 255));
        // On white, the centre (2, 2) is expected at grey 128, and the corner keeps full red while
        // its green and blue drop to 128.
        assertEquals(Color.rgb(128, 128, 128), p.pixel(2, 2));
        assertEquals(Color.rgb(255, 128, 128), p.pixel(0, 0));
    }
}
