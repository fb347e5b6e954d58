package unnamed;

/**
 * Keeps a disc session ID in five GPR registers.
 */

public class DiscSessionGprs
{
	private static int gprIndex1 = 70;
	private static int gprIndex2 = 71;
	private static int gprIndex3 = 72;
	private static int gprIndex4 = 73;
	private static int gprIndex5 = 74;

	public static void init()
	{
		resetGprs();
	}

	static void resetGprs()
	{
		try
		{
			gprIndex1 = 70;
			gprIndex2 = 71;
			gprIndex3 = 72;
			gprIndex4 = 73;
			gprIndex5 = 74;
		}
		catch (Throwable e)
		{
			Debug.logException(e);
		}
	}

	static void logGprs()
	{
		Debug.log("Venue DiscSession GPRs: "
					+ "GPR_1 = " + gprIndex1 + ", "
					+ "GPR_2 = " + gprIndex2 + ", "
					+ "GPR_3 = " + gprIndex3 + ", "
					+ "GPR_4 = " + gprIndex4 + ", "
					+ "GPR_5 = " + gprIndex5
					);
	}

	/**
	 * Get the gpr.
	 */
	static int getGPR(int index)
	{
		return (int) BridgeManager.getInstance().getGPR(index);
	}

	/**
	 * Set the gpr.
	 */
	static void setGPR(int index, int value)
	{
		BridgeManager.getInstance().setGPR(index, value);
	}

	/**
	 * Reads four bytes starting at offset as a little-endian int, lowest byte first. For example,
	 * bytes 01 02 03 04 give 0x04030201. Each byte is masked so that a negative byte's sign bits
	 * do not spill into the higher bytes.
	 */
	static int readInt(byte[] input, int offset)
	{
		return (int)((input[0 + offset] & 0xFF) | (input[1 + offset] << 8 & 0xFF00) | (input[2 + offset] << 16 & 0xFF0000) | (input[3 + offset] << 24 & 0xFF000000));
	}

	/**
	 * Inverse of readInt: the lowest byte comes first, so toBytes(0x04030201) gives 01 02 03 04.
	 */
	static byte[] toBytes(int input)
	{
		return new byte[] {(byte)(input & 0xFF), (byte)((input >> 8) & 0xFF), (byte)((input >> 16) & 0xFF), (byte)((input >> 24) & 0xFF)};
	}

	/**
	 * Restore the Session Data to GPRs: Stores it in five successive GPR
	 * registers starting from the ones specified in this class.
	 * @param data
	 */
	public static void setGprs(byte[] data)
	{
		// Exactly five ints, 20 bytes. That is the size of a SHA-1 digest, which getSessionId
		// stores here.
		if (data == null || data.length != 20)
			throw new IllegalArgumentException();

		int id1 = readInt(data, 0);
		int id2 = readInt(data, 4);
		int id3 = readInt(data, 8);
		int id4 = readInt(data, 12);
		int id5 = readInt(data, 16);

		setGPR(gprIndex1, id1);
		setGPR(gprIndex2, id2);
		setGPR(gprIndex3, id3);
		setGPR(gprIndex4, id4);
		setGPR(gprIndex5, id5);
	}

	/**
	 * Put the Session Data from the five GPR registers specified in this
	 * class into a 20 byte array.
	 */
	public static byte[] packGprs()
	{
		int id1 = getGPR(gprIndex1);
		int id2 = getGPR(gprIndex2);
		int id3 = getGPR(gprIndex3);
		int id4 = getGPR(gprIndex4);
		int id5 = getGPR(gprIndex5);

		byte[] a1 = toBytes(id1);
		byte[] a2 = toBytes(id2);
		byte[] a3 = toBytes(id3);
		byte[] a4 = toBytes(id4);
		byte[] a5 = toBytes(id5);

		byte[] result = new byte[20];
		System.arraycopy(a1, 0, result, 0, 4);
		System.arraycopy(a2, 0, result, 4, 4);
		System.arraycopy(a3, 0, result, 8, 4);
		System.arraycopy(a4, 0, result, 12, 4);
		System.arraycopy(a5, 0, result, 16, 4);

		return result;
	}

	/**
	 * The session ID stored in the GPRs, as hex. A new one is generated and
	 * stored when all five GPRs are zero.
	 */
	public static String getSessionId() throws Throwable
	{
		byte[] id;
		// All five GPRs at zero count as "no session yet", so an ID whose five words are all zero
		// would be replaced.
		if (getGPR(gprIndex1) == 0 && getGPR(gprIndex2) == 0 && getGPR(gprIndex3) == 0 && getGPR(gprIndex4) == 0 && getGPR(gprIndex5) == 0)
		{
			logGprs();

			// The device ID joined with the current time is hashed with SHA-1, whose 20-byte
			// output matches the five GPRs that setGprs requires.
			VenueClient venueClient = VenueClient.getInstance();

			// Generate Session ID
        	id = VenueClient.digest( (venueClient.getDeviceId() + "_" + System.currentTimeMillis()).getBytes(), "SHA-1");

			// Save it for next time
			setGprs(id);
			return VenueClient.bytesToHex(id);
		}

		// The ID is read back from the GPRs in the same little-endian layout that setGprs wrote.
		id = packGprs();
		return VenueClient.bytesToHex(id);
	}
}
