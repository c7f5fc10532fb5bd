package unnamed;

// Reduces each channel to a fixed number of levels
public class PosterizeFilter extends LevelMap {
    int levels;

    @Override
    public int map(int i) {
        // Output levels are 255 / (levels - 1) apart, and the input is rounded to the nearest one.
        // With 2 levels, 127 maps to 0 and 128 maps to 255.
        double d = 255.0 / (levels - 1.0);
        return Filter.Colors.clamp(d * (int) (i / d + 0.5));
    }

    public PosterizeFilter(int levels) {
        // At least two levels, so d never divides by zero.
        this.levels = levels < 2 ? 2 : levels;
    }
}
