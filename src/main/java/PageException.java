/**
 * Checked exception with no members that PageHandler.parse may throw.
 */
public final class PageException
    extends Exception
{
}
