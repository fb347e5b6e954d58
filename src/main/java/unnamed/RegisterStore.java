/*
 * Keeps integer values in Blu-ray player general purpose registers, storing each value in an even
 * slot and a masked copy in the odd slot after it. A random register key in slot 10 masks every
 * copy, and slot 11 holds the key XOR 1 so the key itself can be checked. reset writes a new key
 * and zeroes slots 12 to 46; verifyKey later confirms that every pair still matches; get and the
 * long helpers read the plain values. While readOnly is set, all writes are silently skipped.
 */
package unnamed;

import java.util.Random;

import org.bluray.system.RegisterAccess;

public class RegisterStore {

	/**
	 * Holds -1 until reset or a successful verifyKey sets it; setPair masks with whatever value
	 * this holds at that moment.
	 */
	private static int registerKey = -1;

	/**
	 * Enumerated BDJ Register Store slots.
	 *
	 */
	public static final int REG_SLOT_10 = 10;
	public static final int REG_SLOT_12 = 12;
	public static final int REG_SLOT_14 = 14;
	public static final int REG_SLOT_16 = 16;
	public static final int REG_SLOT_18 = 18;
	public static final int REG_SLOT_20 = 20;
	public static final int REG_SLOT_22 = 22;
	public static final int REG_SLOT_24 = 24;
	public static final int REG_SLOT_26 = 26;
	public static final int REG_SLOT_28 = 28;

	public static final int REG_SLOT_30 = 30;
	public static final int REG_SLOT_32 = 32;
	public static final int REG_SLOT_34 = 34;
	public static final int REG_SLOT_36 = 36;
	public static final int REG_SLOT_38 = 38;
	public static final int REG_SLOT_40 = 40;
	public static final int REG_SLOT_42 = 42;
	public static final int REG_SLOT_44 = 44;
	public static final int REG_SLOT_46 = 46;
	public static final int REG_SLOT_48 = 48;

	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;

	public static final int VALUE_99 = 99;
	public static final int VALUE_98 = 98;
	public static final int VALUE_97 = 97;

	/**
	 * Parsed with Integer.parseInt, so it acts as the number 1 in the XOR checks.
	 */
	public static final String CHECK_VALUE = "0001";

	// Read only Register Store.
	private static boolean readOnly = false;

	/**
	 * Verify value slots based on checkvalue slot.
	 */
	public static boolean verifyKey()
	{
		// Read keys
		int checkKey = readRegister(REG_SLOT_10);
		// With key 5, slot 11 must hold 5 ^ 1 = 4; any other value fails the check.
		if ((checkKey ^ Integer.parseInt(CHECK_VALUE)) != readRegister(REG_SLOT_10 + 1))
		{
			return false;
		}
		int rKey = readRegister(REG_SLOT_10);
		// Checks each even slot from 12 through 46 against its odd neighbour; slot 48 is not
		// checked.
		for (int i = REG_SLOT_12; i <= REG_SLOT_46; i += 2)
		{
			int value1 = readRegister(i);
			int value = value1^rKey;
			int value2 = readRegister(i+1);
			if(value!=value2)
				return false;
		}
		// The key is adopted only after every pair matches, so a failed check leaves the previous
		// key in place.
		registerKey = rKey;
		return true;
	}

	/**
	 * Resets the Register Store.
	 */
	public static void reset()
	{
		if (readOnly)
			return;

		// The random generator is seeded from the current time, so two resets in the same
		// millisecond produce the same key.
		registerKey = new Random(System.currentTimeMillis()).nextInt();
		writeRegister(REG_SLOT_10, registerKey);
		writeRegister(REG_SLOT_10 + 1, registerKey ^ Integer.parseInt(CHECK_VALUE));

		for (int i = REG_SLOT_12; i <= REG_SLOT_46; i += 2)
		{
			setPair(i, 0);
		}
	}

	/**
	 * Writes a value into a slot and the value masked with the register key into the slot after it.
	 */
	public static void setPair(int slot, int value)
	{
		writeRegister(slot, value);
		// The copy is the value XOR the key; for example, value 7 with key 5 puts 2 in slot+1.
		writeRegister(slot + 1, registerKey ^ value);
	}

	public static void setSlotsFromLong(long id)
	{
		// 16, 18
		int i1 = (int)((id >> 32) & 0xFFFFFFFF);
		int i2 = (int)(id & 0xFFFFFFFF);

		setPair(REG_SLOT_16, i1);
		setPair(REG_SLOT_18, i2);
	}

	public static void setLongToSlots(long id, int hi, int lo)
	{
		int i1 = (int)((id >> 32) & 0xFFFFFFFF);
		int i2 = (int)(id & 0xFFFFFFFF);

		setPair(hi, i1);
		setPair(lo, i2);
	}

	public static long getLongFromSlots()
	{
		long l1 = ((long) get(REG_SLOT_16)) << 32;
		// The low half is masked so that a negative int does not sign-extend into the high 32
		// bits.
		long l2 = ((long) get(REG_SLOT_18)) & 0xFFFFFFFFl;
		return l1 | l2;
	}

	public static long getLong(int hi, int lo)
	{
		long l1 = ((long) get(hi)) << 32;
		long l2 = ((long) get(lo)) & 0xFFFFFFFFl;
		return l1 | l2;
	}

	public static int get(int slot)
	{
		return readRegister(slot);
	}

	private static int readRegister(int register) throws IllegalArgumentException
	{
		return (int) RegisterAccess.getInstance().getGPR(register);
	}

	private static void writeRegister(int register, int value)
	{
		if (readOnly)
			return;

		RegisterAccess.getInstance().setGPR(register, value);
	}

	public static void setReadOnly(boolean readOnly)
	{
		RegisterStore.readOnly = readOnly;
	}
}
