public final class ListElement
    extends Element
{
}
