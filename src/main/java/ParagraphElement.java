public final class ParagraphElement
    extends Element
{
}
