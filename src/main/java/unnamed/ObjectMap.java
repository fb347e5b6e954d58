/*
 * Wraps one Hashtable created at construction; put adds entries to it and getTable hands back that
 * same live table rather than a copy made here.
 */
package unnamed;

import java.util.Hashtable;

public class ObjectMap
{
	private Hashtable table;

	public ObjectMap()
	{
		this.table = new Hashtable();
	}

	public void put(Object key, Object value)
	{
		table.put(key, value);
	}

	public Hashtable getTable()
	{
		return table;
	}
}
