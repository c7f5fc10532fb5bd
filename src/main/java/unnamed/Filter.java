package unnamed;

// A filter takes a PixelBuffer and returns it filtered
public interface Filter {
    PixelBuffer apply(PixelBuffer p);

    class Colors {
        /**
         * Rounds v to the nearest whole level and keeps it in 0..255.
         */
        public static int clamp(double v) {
            if (v < 0)
                return 0;
            if (v > 255)
                return 255;
            return (int) Math.round(v);
        }

        /**
         * Moves level a toward level b by t: 0 keeps a, and 1 gives b.
         */
        public static int mix(int a, int b, float t) {
            return clamp(a + (b - a) * (double) t);
        }

        /**
         * The grey level of a color, weighted as the eye sees it. White gives 255.
         */
        public static int grey(int r, int g, int b) {
            return (r * 299 + g * 587 + b * 114) / 1000;
        }
    }
}
