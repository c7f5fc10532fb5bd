/*
 * Blends a palette-shifted version of the image with the original at opacity 0.25 in NORMAL mode.
 */
package unnamed;

import java.util.List;

// Blends a cyclic palette map over the image
public class PaletteCycleFilter implements Filter {
    public Blender blender;
    private PaletteShiftFilter gradientMap;
    public boolean cyclic;
    public float spread;

    public PaletteCycleFilter() {
        blender = new Blender();
        cyclic = false;
        spread = 40f;

        blender.opacity = 0.25f;
        blender.mode = Blender.BlendMode.NORMAL;
        cyclic = true;

        List<Integer> list = Palette.defaults().colors;

        if(cyclic) {
            // Dropping the last default colour and appending the full defaults makes the list run
            // through the palette twice, stepping from the second-to-last colour straight back to
            // the first.
            list.remove(list.size() - 1);
            list.addAll(Palette.defaults().colors);
        }

        gradientMap = new PaletteShiftFilter();
        // spread is copied once here, so later changes to the public field do not reach
        // gradientMap.
        gradientMap.spread = spread;
        gradientMap.palette = new Palette(list);
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        // The shift runs on a copy, which is then blended with p.
        PixelBuffer clone = gradientMap.apply(p.copy());
        return blender.blend(p, clone);
    }
}
