/*
 * Holds one int array per colour channel, all of the given size.
 */
package unnamed;

public class ChannelArrays {
    public int size;
    public int[] red, green, blue;

    public ChannelArrays(int size) {
        this.size = size;

        red = new int[size];
        green = new int[size];
        blue = new int[size];
    }
}
