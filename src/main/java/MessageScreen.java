public final class MessageScreen
    extends BaseScreen
{
}
