/*
 * Builds a grain look by chaining noise at amount 0.15, a black-to-green palette map at intensity
 * 0.2 and contrast at factor 1, each stage taking the previous one's output.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

// Produces semi-impressionist grain effect
public class GrainFilter implements Filter {
    private RandomNoiseFilter noise;
    private Blender blender;
    private ContrastFilter contrast;
    private PaletteMapFilter gradientMap;

    public GrainFilter() {
        noise = new RandomNoiseFilter();
        noise.amount = 0.15f;

        blender = new Blender();

        contrast = new ContrastFilter();
        contrast.factor = 1f;

        List<Integer> palette = new ArrayList<>();
        palette.add(Color.BLACK);
        palette.add(Color.GREEN);

        gradientMap = new PaletteMapFilter();
        gradientMap.palette = new Palette(palette);
        gradientMap.intensity = 0.2f;
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        PixelBuffer buffer = noise.apply(p);
        buffer = gradientMap.apply(buffer);
        return contrast.apply(buffer);
    }
}
