public final class BlockElement
    extends Element
{
}
