/**
 * The table of game type 12; Net's sit reply picks it.
 */
public final class ArenaGame
    extends GameTable
{
}
