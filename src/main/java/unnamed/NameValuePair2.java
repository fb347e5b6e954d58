/*
 * Holds a name and a string value, stores an int value as its decimal text, and prints the pair as
 * name:value.
 */
package unnamed;

public class NameValuePair2
{
	public String name;
	public String value;

	public NameValuePair2()
	{
	}

	public NameValuePair2(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public NameValuePair2(String name, int value)
	{
		this.name = name;

		this.value = Integer.toString(value);
	}

	public String toString()
	{
		// Throws NullPointerException if either field is null, which is the state the no-argument
		// constructor leaves.
		return name.toString() + ":" + value.toString();
	}
}
