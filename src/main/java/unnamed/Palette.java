package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// An ordered list of colors, read as a gradient from the first to the last
public class Palette {
    public List<Integer> colors;

    public Palette(List<Integer> colors) {
        this.colors = colors;
    }

    /**
     * A new palette over a new list each call, so a caller may change it freely.
     */
    public static Palette defaults() {
        return new Palette(new ArrayList<>(Arrays.asList(Color.BLUE, Color.RED, Color.YELLOW)));
    }

    /**
     * The color at position 0..1 along the palette, blended between the two colors beside it.
     * With three colors, 0.25 lies halfway between the first and the second.
     */
    public int colorAt(float position) {
        int last = colors.size() - 1;
        float at = Math.max(0f, Math.min(1f, position)) * last;
        int i = (int) at;
        if (i == last)
            return colors.get(last);

        int a = colors.get(i), b = colors.get(i + 1);
        float t = at - i;
        return Color.rgb(Filter.Colors.mix(Color.red(a), Color.red(b), t),
                Filter.Colors.mix(Color.green(a), Color.green(b), t),
                Filter.Colors.mix(Color.blue(a), Color.blue(b), t));
    }
}
