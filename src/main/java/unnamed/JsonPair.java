/*
 * Holds one key and value and renders them as JSON member text, such as "name":"x" or "count":3.
 */
package unnamed;

public class JsonPair
{
	public String key;
	public Object value;

	public JsonPair()
	{
	}

	public JsonPair(String key, String value)
	{
		this.key = key;
		this.value = value;
	}
	public JsonPair(String key, Integer value)
	{
		this.key = key;
		this.value = value;
	}
	public JsonPair(String key, Boolean value)
	{
		this.key = key;
		this.value = value;
	}

	public JsonPair(String key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	/**
	 * Strings are wrapped in quotes as they are, and Integer, Boolean and BdResponse values use
	 * their own toString. Any other type produces only the key and the colon, for example "k":.
	 */
	public String toString()
	{
		String str = "\"" + key + "\"" + ":";
		if (value == null)
		{
			str += "null";
		}
		else if (value instanceof String)
		{
			str += "\"" + value + "\"";
		}
		else if (value instanceof Integer)
		{
			str += value.toString();
		}
		else if (value instanceof Boolean)
		{
			str += value.toString();
		}
		else if (value instanceof BdResponse)
		{
			str += value.toString();
		}
		return str;
	}
}
