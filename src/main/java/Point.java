/**
 * A point with integer coordinates.
 */
public final class Point
{
    /**
     * Creates a new empty point object.
     */
    public Point() {
    }

    /**
     * Creates a point with the specified coordinates.
     * @param x Point X coordinate. 
     * @param y Point Y coordinate.
     */
    public Point(int x, int y) {
        // Both fields are public and mutable. The no-argument constructor leaves them at 0.
        this.xPos = x;
        this.yPos = y;
    }

    /** Point X coordinate. */
    public int xPos;
    /** Point Y coordinate. */
    public int yPos;
}
