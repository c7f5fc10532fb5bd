/*
 * Softens by chaining smoothing at strength 0.3, light noise at 0.03, a palette map at intensity
 * 0.3 and contrast at factor 0.6, each stage taking the previous output.
 */
package unnamed;

// Smooths out image
public class SoftenFilter implements Filter {
    private Smoother smoother;
    private RandomNoiseFilter noise;
    private PaletteMapFilter gradientMap;
    private ContrastFilter contrast;

    public SoftenFilter() {
        smoother = new Smoother();
        smoother.strength = 0.3f;

        noise = new RandomNoiseFilter();
        noise.amount = 0.03f;

        contrast = new ContrastFilter();
        contrast.factor = 0.6f;

        gradientMap = new PaletteMapFilter();
        gradientMap.intensity = 0.3f;
    }

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        p = noise.apply(smoother.apply(p));
        p = gradientMap.apply(p);
        return contrast.apply(p);
    }
}
