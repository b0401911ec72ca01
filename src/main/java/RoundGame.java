/**
 * The table of game type 5; Net's sit reply picks it.
 */
public final class RoundGame
    extends GameTable
{
}
