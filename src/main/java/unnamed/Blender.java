package unnamed;

// Lays one buffer over another
public class Blender {
    public enum BlendMode {
        NORMAL
    }

    public BlendMode mode = BlendMode.NORMAL;
    // 0 shows only the base, 1 only the layer
    public float opacity = 0.5f;

    /**
     * Writes into base, per channel, base * (1 - opacity) + layer * opacity, and returns it.
     */
    public PixelBuffer blend(PixelBuffer base, PixelBuffer layer) {
        for (int x = 0; x < base.width(); x++)
            for (int y = 0; y < base.height(); y++)
                base.set(x, y, Filter.Colors.mix(base.red(x, y), layer.red(x, y), opacity),
                        Filter.Colors.mix(base.green(x, y), layer.green(x, y), opacity),
                        Filter.Colors.mix(base.blue(x, y), layer.blue(x, y), opacity));
        return base;
    }
}
