/*
 * Draws edges from Sobel-style gradients on a luma plane and colours each pixel through a
 * 256-entry table whose upper half carries one of three randomly chosen tints. Luma is computed
 * for all pixels first; then each interior pixel is replaced with the table colour for its clamped
 * gradient magnitude, while the outermost rows and columns keep their colours.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

// Creates outlines along paths where color has abrupt difference, colored with a randomly chosen tint
public class SobelEdgeFilter implements Filter {

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        boolean mask[][] = null;
        int width = p.width();
        int height = p.height();
        Paint paints[] = new Paint[256];
        int type = 1, step = 1;
        // chance picks one of three tints. Values up to 0.33, and exactly 0.66, keep type 1.
        double chance = Math.random();

        if (chance > 0.33 && chance < 0.66)
            type = 2;
        else if (chance > 0.66)
            type = 3;

        for (int i = 255; i >= 0; i--) {
            int red, green, blue;
            Paint paint = new Paint();

            if (i > 127) {
                switch (type) {
                    case 1:
                        green = blue = i;
                        red = 255 - i;
                        break;
                    case 2:
                        green = 255 - i;
                        red = blue = i;
                        break;
                    case 3:
                        red = i;
                        green = i;
                        blue = 255 - i;
                        break;
                    default:
                        red = green = blue = i;
                }
            } else
                green = blue = red = i;

            int color = Color.rgb(red, green, blue);
            paint.setColor(color);
            // Stored reversed: paints[255 - i] holds intensity i, which the lookup below undoes by
            // indexing with 255 minus the magnitude.
            paints[255 - i] = paint;
        }

        int lumas[][] = new int[width][height];
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++) {
                if (mask == null || mask[i][j])
                    lumas[i][j] = luma(p.red(i, j), p.green(i, j), p.blue(i, j));
            }

        // Loops start at 1 and stop one short of each side, so the 3x3 window stays inside lumas
        // and border pixels are never rewritten.
        for (int j = 1; j < height - 1; j++) {
            for (int i = 1; i < width - 1; i++) {
                if (mask == null || mask[i][j]) {
                    // Gradients read from lumas, which was filled before any pixel was written, so
                    // overwriting p does not disturb neighbours still to come.
                    int horizontal = -lumas[i - 1][j - 1] + lumas[i - 1][j - 1 + 2 * step] - 2 * lumas[i - 1 + step][j - 1] + 2 * lumas[i - 1 + step][j - 1 + 2 * step] - lumas[i - 1 + 2 * step][j - 1] + lumas[i - 1 + 2 * step][j - 1 + 2 * step];
                    int vertical = lumas[i - 1][j - 1] + 2 * lumas[i - 1][j - 1 + step] + lumas[i - 1][j - 1 + 2 * step] - lumas[i - 1 + 2 * step][j - 1] - 2 * lumas[i - 1 + 2 * step][j - 1 + step] - lumas[i - 1 + 2 * step][j - 1 + 2 * step];
                    // The magnitude is |horizontal| + |vertical| clamped to 255. A left column of
                    // luma 100 beside a right column of 0 gives vertical 100 + 200 + 100 = 400,
                    // clamped to 255, which with type 1 maps to red 0, green 255, blue 255; a flat
                    // area gives 0, black.
                    p.set(i, j, paints[255 - clamp(Math.abs(horizontal) + Math.abs(vertical))].getColor());
                }
            }
        }
        return p;
    }

    private int clamp(int i) {
        if (i < 0)
            return 0;
        else if (i > 255)
            return 255;
        return i;
    }

    private int luma(int r, int g, int b) {
        // The weights sum to 0.989, so pure white maps to (int) 252.2 = 252, not 255.
        return (int) (0.299 * r + 0.580 * g + 0.110 * b);
    }


}
