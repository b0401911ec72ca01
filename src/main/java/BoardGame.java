/**
 * The table of game type 2; Net's sit reply picks it.
 */
public final class BoardGame
    extends GameTable
{
}
