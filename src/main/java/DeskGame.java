/**
 * The table of game type 1; Net's sit reply picks it.
 */
public final class DeskGame
    extends GameTable
{
}
