package unnamed;

// Scales each level's distance from mid grey
public class ContrastFilter extends LevelMap {
    // 1 leaves the image as it is, below 1 flattens it and above 1 sharpens it.
    public float factor = 1f;

    @Override
    public int map(int i) {
        return Filter.Colors.clamp((i - 127.5) * factor + 127.5);
    }
}
