/**
 * One static int, mode, shared by all code; starts at zero.
 */
public final class Config
{
    public static int mode;
}
