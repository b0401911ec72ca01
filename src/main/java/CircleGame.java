/**
 * The table of game type 9; Net's sit reply picks it.
 */
public final class CircleGame
    extends GameTable
{
}
