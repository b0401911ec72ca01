/**
 * Built from a byte value and a flag saying whether it is set.
 */
public final class SlotValue
{
    public SlotValue(byte value, boolean set)
    {
    }
}
