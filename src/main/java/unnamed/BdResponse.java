package unnamed;

import java.util.ArrayList;

/**
 * A parsed server reply, as built by KeyValueParser: a block
 * holding JsonPair entries and nested BdResponse blocks.
 * toString() gives the block back in the {"key":value,...} form
 * (an empty value, which the parser keeps as null, is written as "").
 */
public class BdResponse extends ArrayList
{
	/**
	 * ArrayList is Serializable, so this keeps the stream form stable.
	 */
	private static final long serialVersionUID = 7465328910214586913L;

	public BdResponse()
	{
		super();
	}

	/**
	 * Returns the value of the pair with the given key in this block.
	 * Never returns null: a missing key or an empty value gives "".
	 */
	public Object getValue(String key)
	{
		for (int i = 0; i < size(); i++)
		{
			Object item = get(i);
			if (item instanceof JsonPair)
			{
				JsonPair pair = (JsonPair) item;
				// The first matching pair wins. Only this block is searched; nested BdResponse
				// blocks are not.
				if (pair.key != null && pair.key.equals(key))
				{
					// A missing key and an empty value both give "", so a caller cannot tell them
					// apart.
					return (pair.value == null) ? "" : pair.value;
				}
			}
		}
		return "";
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		for (int i = 0; i < size(); i++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			Object item = get(i);
			if ((item instanceof JsonPair) && (((JsonPair) item).value == null))
			{
				// the parser leaves an empty string value as null: write it back as ""
				buf.append("\"").append(((JsonPair) item).key).append("\":\"\"");
			}
			else
			{
				// A nested block writes itself through its own toString(), so output recurses
				// through the whole tree.
				buf.append(String.valueOf(item));
			}
		}
		buf.append("}");
		return buf.toString();
	}
}
