/**
 * Something AppCanvas's loop moves and paints while it is active.
 */
public abstract class Sprite
{
    public boolean active;  ///< False once the sprite is done; the loop then drops it.

    public abstract void paint();

    public abstract void animate();
}
