/*
 * Turns an array of programs into one length-headed text file, writes any text to a file in UTF-8,
 * and reads a file back into programs through ProgramReader. For writing, a ProgramPrinter walks
 * each program and yields one "codepvalue\r\n" line per entry, and an "end" line closes the body.
 * The header is added last because it depends on the final length. Failures are logged and
 * reported as false or null, not thrown.
 */
package program;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProgramFileMgr {
	private static final Logger logger = LogManager.getLogger();
	
	public boolean toFileForUSB(Program[] programs, String fileName) {
		StringBuffer progText = new StringBuffer(3000);
		//For each program.
		for (Program p : programs) {
			//Create entries.
			ProgramPrinter printer = new ProgramPrinter(p);
			//Add entries to file.
			while (printer.hasNext()) {
				progText.append(printer.next());
			}
		}
		// The terminator counts toward the length written in the header.
		progText.append("end\r\n");
		
		//Header: "Get " followed by the text length padded to four digits.
		Integer textLength = progText.length();
		String header = "Get ";
		// Pads the length to four digits, so a 523-character body gives "Get 0523\r\n". From 10000
		// characters up, nrZeros is negative, the loop is skipped and all digits are written. The
		// header is not counted in its own length.
		int nrZeros = 4 - textLength.toString().length();
		for (int i=0; i<nrZeros; i++) {
			header = header + "0";
		}
		header += textLength.toString();
		header += "\r\n";
		
		progText.insert(0, header); // Insert header at the start
		
		return toFile(progText.toString(), fileName);
	}
	
	public Program[] programsFromFile(String fileName) {
		Program[] rtn = null;
		// Lines are rejoined with CRLF whatever endings the file used, so ProgramReader always
		// receives the same endings that toFileForUSB writes.
		try (Scanner reader = new Scanner(new File(fileName), "UTF-8")) {
			StringBuffer fileContent = new StringBuffer();
			while (reader.hasNextLine()) {
				fileContent.append(reader.nextLine() + "\r\n");
			}
			ProgramReader fileReader = new ProgramReader(fileContent.toString());
			rtn = fileReader.readToProgram();
		} catch (FileNotFoundException e) {
			// A missing file yields null, so callers must check the result before using it.
			logger.error("File " + fileName + " not found. Returning null.", e);
		}
		return rtn;
	}
	
	private boolean toFile(String text, String fileName) {
		try (PrintWriter writer = new PrintWriter(fileName, "UTF-8")) {
			writer.write(text);
			writer.flush();
			// PrintWriter does not throw on write errors, so checkError is the only way they show
			// up here.
			if (writer.checkError()) {
				logger.error("CheckError returned true, error in flushing write stream");
				return false;
			}
			return true;
		} catch (FileNotFoundException e) {
			logger.error("File not found exception", e);
			return false;
		} catch (UnsupportedEncodingException e) {
			logger.error("UTF-8 coding not supported", e);
			return false;
		}
	}
	
	public boolean writeFile(String text, String fileName) {
		try (PrintWriter writer = new PrintWriter(fileName, "UTF-8")) {
			writer.write(text);
			writer.flush();
			if (writer.checkError()) {
				logger.error("CheckError returned true, error in flushing write stream");
				return false;
			}
			return true;
		} catch (FileNotFoundException e) {
			logger.error("File not found exception", e);
			return false;
		} catch (UnsupportedEncodingException e) {
			logger.error("UTF-8 coding not supported", e);
			return false;
		}
	}
}
