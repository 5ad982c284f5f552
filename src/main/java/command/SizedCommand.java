/*
 * A command of type 1 that carries an int width, a short height and depth, and its sequence index.
 */
package command;

public final class SizedCommand extends Command {
    public int width;
    public short height;
    public short depth;

    public SizedCommand(int width, short height, short depth, int index) {
        this.type = 1;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.index = index;
    }
}
