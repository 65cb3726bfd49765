package program;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProgramReader {
	private static final Logger logger = LogManager.getLogger();
	private ArrayList<String> parameters;
	
	public ProgramReader(String programText) {
		try {
			this.parameters = splitLines(programText);
			if (parameters == null || parameters.isEmpty()) {
				logger.error("Null or empty text");
			}
		} catch (IOException e) {
			logger.error(e);
		}
	}

	/**
	 * Starts from the model 6 defaults and overwrites only entries found in the text. Lines not of
	 * the form digits "p" digits, such as the "Get" header and "end", are logged and skipped.
	 * Codes above 856 are skipped too. A digit run too long for an int throws
	 * NumberFormatException out of this method.
	 */
	public Program[] readToProgram() {
		Program[] rtn = ParametersLoader.loadDefaultPrograms();
		Pattern codePvalue = Pattern.compile("(\\d+)p(\\d+)");
		Iterator<String> i = parameters.iterator();
		Matcher m;
		while (i.hasNext()) {
			String line = i.next();
			m = codePvalue.matcher(line);
			if (!m.matches()) {
				logger.error("No codePvalue match for: " + line);
				continue;
			}
			int code = Integer.parseInt(m.group(1));
			int value = Integer.parseInt(m.group(2));
			int index = getProgramArrayIndex(code);
			if (index == -1) {
				continue;
			}
			// Undoes ProgramPrinter's offset: 274 falls in index 3 and becomes 74. Indexes 0 and 1
			// carry no offset.
			if (index > 1) {
				code -= (100 * (index - 1));
			}
			rtn[index].setEntry(code, value);
		}
		return rtn;
	}

	/**
	 * Each band of 100 ends at 56 + 100*(index-1). For example, 156 maps to index 1 and 157 maps
	 * to index 2.
	 */
	private int getProgramArrayIndex(int code) {
		int index = -1;
		if (code <= 56) {
			index = 0;
		} else if (code <= 156) {
			index = 1;
		} else if (code <= 256) {
			index = 2;
		} else if (code <= 356) {
			index = 3;
		} else if (code <= 456) {
			index = 4;
		} else if (code <= 556) {
			index = 5;
		} else if (code <= 656) {
			index = 6;
		} else if (code <= 756) {
			index = 7;
		} else if (code <= 856) {
			index = 8;
		}
		if (index == -1) {
			logger.error("Failed to match code to index: " + code + " , " + index);
		}
		return index;
	}
	
	/**
	 * Split the text into lines
	 * @param text
	 * @return arraylist if lines
	 * @throws IOException
	 */
	private ArrayList<String> splitLines(String text) throws IOException {
		BufferedReader rdr = new BufferedReader(new StringReader(text));
		ArrayList<String> lines = new ArrayList<String>();
        String line = rdr.readLine();
        while (line != null) {
        	lines.add(line);
        	line = rdr.readLine();
        }
        rdr.close();
		return lines;
	}
}
