package unnamed;

// Maps the red, green and blue level of every pixel through map
public abstract class LevelMap implements Filter {
    public abstract int map(int i);

    @Override
    public PixelBuffer apply(PixelBuffer p) {
        for (int x = 0; x < p.width(); x++)
            for (int y = 0; y < p.height(); y++)
                p.set(x, y, map(p.red(x, y)), map(p.green(x, y)), map(p.blue(x, y)));
        return p;
    }
}
