package program;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * One parameter program of the controller: program 0 holds the global settings, 1 to 8 the screw programs.
 * Entries are kept in ascending code order.
 */
public class Program {
	/**
	 * A TreeMap keeps the codes sorted, so iteration always yields them in ascending order.
	 */
	private final TreeMap<Integer, Value> entries = new TreeMap<Integer, Value>();
	private int programNumber;
	private String programName;

	public Program(int programNumber) {
		this.programNumber = programNumber;
	}

	public int getProgramNumber() {
		return programNumber;
	}

	public void setProgramNumber(int programNumber) {
		this.programNumber = programNumber;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	/**
	 * Setting a code that is already present replaces its value.
	 */
	public void setEntry(int code, int value) {
		entries.put(code, new Value(value));
	}

	public Iterator<Map.Entry<Integer, Value>> getEntrySetIterator() {
		return entries.entrySet().iterator();
	}
}
