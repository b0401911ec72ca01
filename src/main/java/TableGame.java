/**
 * The table of game type 3; Net's sit reply picks it.
 */
public final class TableGame
    extends GameTable
{
}
