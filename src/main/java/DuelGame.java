/**
 * The table of game types 11 and 13; Net's sit reply picks it.
 */
public final class DuelGame
    extends GameTable
{
}
