package unnamed;

import android.graphics.Color;

/**
 * A width x height image of RGB pixels, stored as one ChannelArrays entry per pixel, row by row.
 * A new buffer is black.
 */
public class PixelBuffer {
    private final int width, height;
    private final ChannelArrays channels;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        channels = new ChannelArrays(width * height);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int red(int x, int y) {
        return channels.red[y * width + x];
    }

    public int green(int x, int y) {
        return channels.green[y * width + x];
    }

    public int blue(int x, int y) {
        return channels.blue[y * width + x];
    }

    /**
     * The pixel as an opaque packed color, as Color.rgb gives it.
     */
    public int pixel(int x, int y) {
        return Color.rgb(red(x, y), green(x, y), blue(x, y));
    }

    /**
     * Only the low byte of each channel is kept, so -1 gives 255 and (byte) 200 gives 200.
     */
    public void set(int x, int y, int r, int g, int b) {
        int i = y * width + x;
        channels.red[i] = r & 0xFF;
        channels.green[i] = g & 0xFF;
        channels.blue[i] = b & 0xFF;
    }

    /**
     * color is a packed color. Its alpha byte is ignored.
     */
    public void set(int x, int y, int color) {
        set(x, y, Color.red(color), Color.green(color), Color.blue(color));
    }

    public PixelBuffer copy() {
        PixelBuffer copy = new PixelBuffer(width, height);
        System.arraycopy(channels.red, 0, copy.channels.red, 0, channels.size);
        System.arraycopy(channels.green, 0, copy.channels.green, 0, channels.size);
        System.arraycopy(channels.blue, 0, copy.channels.blue, 0, channels.size);
        return copy;
    }
}
