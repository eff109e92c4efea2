package cn.elreza.ko.tv.model;

/**
 * A fighter of a game, read from one "|"-separated entry of the fighter lists.
 */
public class FighterInfo {
    /** The fighter's number in its game's list. */
    public int id;
    public String name;
    /** Index of the fighter's team in the array ko_fighter_category. */
    public String category;
    /** Name of the fighter's picture in the resource pack. */
    public String imageName;
    public String description;
    /** The fighter's moves, one per line. */
    public String moves;
}
