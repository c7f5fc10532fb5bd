/*
 * Moves pixels between BufferedImage and PixelBuffer one at a time in both directions. On the way
 * in, packed getRGB values go through set, which drops the alpha byte. On the way out, pixel
 * values go through setRGB into a TYPE_INT_RGB image. The filter list is fixed, and each filter
 * runs once on its own copy of the same source.
 */
package unnamed;

import android.graphics.Color;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example, run by name and left out of the test run: it applies each filter to a
 * fresh copy of the PNG named by -Dimage and writes FilterName.png into -Dout (default
 * target/example).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterExample {
    @Test
    public void run() throws IOException {
        String image = System.getProperty("image");
        // Without the property the test returns early and passes, so an ordinary test run writes
        // no files.
        if (image == null) {
            System.out.println("FilterExample needs -Dimage=PATH, a PNG image to filter; nothing was written.");
            return;
        }

        BufferedImage in = ImageIO.read(new File(image));
        PixelBuffer source = new PixelBuffer(in.getWidth(), in.getHeight());
        for (int x = 0; x < in.getWidth(); x++)
            for (int y = 0; y < in.getHeight(); y++)
                source.set(x, y, in.getRGB(x, y));

        File dir = new File(System.getProperty("out", "target/example"));
        // mkdirs also creates missing parent directories, and does nothing when the directory
        // already exists.
        dir.mkdirs();
        Filter[] filters = {new BorderFilter(8), new GrainFilter(), new LifeFilter(), new PaletteCycleFilter(),
                new PixelateFilter(), new PosterizeFilter(4), new RandomNoiseFilter(), new RgbStripeFilter(),
                new ScanlineFilter(), new ScatterFilter(), new SobelEdgeFilter(), new SoftenFilter(),
                new SwirlFilter(), new VignetteFilter(Color.BLACK)};
        for (Filter filter : filters) {
            // Filters shown here, such as LevelMap and Smoother, write into the buffer they are
            // given, so without the copy each filter would start from the previous filter's
            // output.
            PixelBuffer p = filter.apply(source.copy());
            // The size comes from the returned buffer rather than the source, since apply may hand
            // back a different buffer.
            BufferedImage out = new BufferedImage(p.width(), p.height(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < p.width(); x++)
                for (int y = 0; y < p.height(); y++)
                    out.setRGB(x, y, p.pixel(x, y));
            // A later run overwrites files of the same name.
            File file = new File(dir, filter.getClass().getSimpleName() + ".png");
            ImageIO.write(out, "png", file);
            System.out.println(file.getPath());
        }
    }
}
