package unnamed;

// A palette map that cycles through the palette across the image's brightness
public class PaletteShiftFilter extends PaletteMapFilter {
    // Brightness levels from one palette color to the next
    public float spread = 40f;

    /**
     * Positions past the last color wrap round to the first. With three colors and spread 40,
     * level 100 lies a quarter of the way along the palette.
     */
    @Override
    protected float position(int level) {
        int steps = palette.colors.size() - 1;
        return level / spread % steps / steps;
    }
}
