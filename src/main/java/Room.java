public final class Room
{
    public int id;
    public int number;
    public String name;
    public Room table;
}
