/*
 * Checks the helpers the filters share, each against values small enough to work by hand: the
 * low-byte rule of set, Blender's opacity, Palette.colorAt, ContrastFilter.map, Smoother, the edge
 * clamping of the convolution helpers, and two constructors given too small values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The rules that the filters rest on
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void setKeepsEachChannelsLowByte() {
        PixelBuffer p = new PixelBuffer(1, 1);
        // -1 & 0xFF is 255, (byte) 200 is -56, which masks back to 200, and 256 & 0xFF is 0.
        p.set(0, 0, -1, (byte) 200, 256);
        assertEquals(Color.rgb(255, 200, 0), p.pixel(0, 0));
    }

    @Test
    public void blenderMixesByOpacity() {
        Blender blender = new Blender();
        blender.opacity = 0.25f;
        // 100 + (200 - 100) * 0.25 = 125.
        PixelBuffer out = blender.blend(FiltersTest.flat(1, 1, 100), FiltersTest.flat(1, 1, 200));
        assertEquals(125, out.red(0, 0));
    }

    @Test
    public void paletteBlendsBetweenNeighbouringColors() {
        Palette palette = new Palette(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED));
        // With three colors, 0.25 gives at = 0.5, halfway from black to white, and 127.5 rounds to
        // 128; 0.75 gives at = 1.5, between white and red; 1 hits the last-color case.
        assertEquals(Color.rgb(128, 128, 128), palette.colorAt(0.25f));
        assertEquals(Color.rgb(255, 128, 128), palette.colorAt(0.75f));
        assertEquals(Color.RED, palette.colorAt(1f));
    }

    @Test
    public void contrastScalesTheDistanceFromMidGrey() {
        ContrastFilter contrast = new ContrastFilter();
        assertEquals(100, contrast.map(100));
        contrast.factor = 0.6f;
        // (0 - 127.5) * 0.6 + 127.5 = 51, and (255 - 127.5) * 0.6 + 127.5 = 204.
        assertEquals(51, contrast.map(0));
        assertEquals(204, contrast.map(255));
    }

    @Test
    public void smootherMovesTowardTheMeanByStrength() {
        Smoother smoother = new Smoother();
        PixelBuffer p = new PixelBuffer(3, 3);
        p.set(1, 1, 255, 255, 255);
        smoother.strength = 0.5f;
        smoother.apply(p);
        // The mean of the 3x3 is 28, and at a corner only four pixels count: 64.
        assertEquals(142, p.red(1, 1));
        assertEquals(32, p.red(0, 0));
    }

    @Test
    public void convolutionReadsTheNearestEdgePixel() {
        PixelBuffer p = new PixelBuffer(2, 2);
        p.set(0, 1, 10, 20, 30);
        p.set(1, 0, 255, 255, 255);
        LifeFilter life = new LifeFilter();
        // The point (-1, 5) clamps to (0, 1), whose 10, 20, 30 pack as 0x0A141E, and (3, -2)
        // clamps to the white pixel (1, 0).
        assertEquals(0x0A141E, life.rgbAt(p, -1, 5, 2, 2));
        assertEquals(255, life.monoAt(p, 3, -2, 2, 2));
        assertEquals(0, new LifeFilter().apply(FiltersTest.flat(3, 3, 90)).red(0, 0));
    }

    @Test
    public void constructorsRaiseTooSmallArguments() {
        // Width 0 still changes column 0 as in the width-2 test, but leaves column 1 at 200.
        PixelBuffer p = new BorderFilter(0).apply(FiltersTest.flat(4, 4, 200));
        assertEquals(189, p.red(0, 2));
        assertEquals(200, p.red(1, 2));
        PosterizeFilter posterize = new PosterizeFilter(1);
        // One level gives the same split as the two-level test, with 127 going to 0 and 128 to
        // 255.
        assertEquals(0, posterize.map(127));
        assertEquals(255, posterize.map(128));
    }
}
