/*
 * A plain record of goods with a factory and the key that the hero's bag counts under.
 */
package yc.game;

/**
 * A piece of goods: its type (0 items, 1 spears, 2 armours), its id within the type and its name.
 */
public class CGoods {
	public short type;
	public short id;
	public String name;
	public boolean worn;

	public static CGoods createGoods(short type, short id, String name) {
		CGoods goods = new CGoods();
		goods.type = type;
		goods.id = id;
		goods.name = name;
		return goods;
	}

	String key() {
		// The name when there is one, otherwise "type:id"; unnamed type 1 id 3 gives "1:3". Two
		// goods with the same name share one bag count.
		return name != null ? name : type + ":" + id;
	}
}
