/*
 * Pairs a name string with a value string in public fields.
 */
package unnamed;

public class MenuQueueEntry 
{
	public String name;
	public String value;
	
	public MenuQueueEntry(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}
