public final class SettingsScreen
    extends BaseScreen
{
    public static int[] options = new int[2];
}
