package program;

import java.util.Iterator;
import java.util.Map;

public class ProgramPrinter {
	private static final String separator = "p";
	private static final String crlf = "\r\n";
	private Iterator<Map.Entry<Integer, Value>> programIterator;
	private int programCode;

	/**
	 * Takes program and creates itrator and base code.
	 * @param program
	 */
	public ProgramPrinter(Program program) {
		this.programIterator = program.getEntrySetIterator();
		// Program n shifts its codes by 100*(n-1), so entry 74 of program 3 prints as 274. Number
		// 0 would give -100 and is clamped, so programs 0 and 1 both print codes unchanged.
		this.programCode = 100 * (program.getProgramNumber() - 1);
		if (programCode < 0) {
			programCode = 0;
		}
	}
	
	public boolean hasNext() {
		return programIterator.hasNext();
	}
	
	/**
	 * Returns the next parameter from the program Map.
	 * @return "codep" + "value" + "\r\n" Example: 9p22\r\n
	 */
	public String next() {
		Map.Entry<Integer, Value> m = programIterator.next();
		String code = Integer.toString(m.getKey() + programCode);
		String value = m.getValue().toString();
		return code + separator + value + crlf;
	}
	
	/**
	 * Diagnostic version, don't use
	 * @return the raw code of the next parameter
	 */
	public Integer nextCodeOnly() {
		Map.Entry<Integer, Value> m = programIterator.next();
		return m.getKey();
	}

}
