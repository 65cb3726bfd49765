/*
 * Holds one integer parameter value immutably. Equality and hash are based on that integer, and
 * toString gives the decimal form used when programs are printed. Named constants give the values
 * used for switches, modes and models.
 */
package program;

public class Value {
	private final Integer value;
	

	//Instances are intended to be immutable.
	public Value(Integer value) {
		super();
		this.value = value;
	}

	public Integer getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}

	@Override
	public int hashCode() {
		// The hash is the number itself, so equal values hash alike.
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a Value.
		if (getClass() != obj.getClass())
			return false;
		Value other = (Value) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	/**
	 * Constants from different groups can share a number and are then equal. For example, OFF,
	 * JointHARD, RotationLEFT and ResetSCREW all wrap 0.
	 */
	public static final Value OFF = new Value(0);
	public static final Value ON = new Value(1);
	public static final Value JointHARD = new Value(0);
	public static final Value JointSOFT = new Value(1);
	public static final Value RotationLEFT = new Value(0);
	public static final Value RotationRIGHT = new Value(1);
	public static final Value ResetSCREW = new Value(0);
	public static final Value ResetPROGRAM = new Value(1);
	/**
	 * Model codes run from 2 to 13. ParametersLoader stores PLUTO6, which is 3, as each program's
	 * axis id.
	 */
	public static final Value PLUTO3 = new Value(2);
	public static final Value PLUTO6 = new Value(3);
	public static final Value PLUTO10 = new Value(4);
	public static final Value PLUTO15 = new Value(5);
	public static final Value PLUTO20 = new Value(6);
	public static final Value PLUTO35 = new Value(7);
	public static final Value PLUTO08ANG = new Value(8);
	public static final Value PLUTO15ANG = new Value(9);
	public static final Value PLUTO20ANG = new Value(10);
	public static final Value PLUTO3FR = new Value(11);
	public static final Value PLUTO5FR = new Value(12);
	public static final Value PLUTO7FR = new Value(13);
	public static final Value taTORQUE = new Value(1);
	public static final Value taTORQIN = new Value(2);
	public static final Value taTORQLV = new Value(3);
	public static final Value taANGLE = new Value(4);
	public static final Value taANGLIN = new Value(5);
	public static final Value taANGLLV = new Value(6);
	
}
