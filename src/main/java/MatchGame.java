/**
 * The table of game type 8; Net's sit reply picks it.
 */
public final class MatchGame
    extends GameTable
{
}
