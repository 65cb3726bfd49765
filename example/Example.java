import java.nio.file.Files;
import java.nio.file.Path;

import program.ParametersLoader;
import program.Program;
import program.ProgramFileMgr;
import program.ProgramPrinter;
import program.SerialConnectionMgr;

/**
 * The library's one short caller. Arguments: <file> [port].
 * Saves the default programs for USB to <file>, reads them back and prints them;
 * when a port is named, sends start and the file's text to the controller there and prints its answer.
 */
public class Example {
	/**
	 * Expects the output file path first and an optional serial port name second; with no
	 * arguments it prints usage and exits with status 1.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("Usage: Example <file> [port]");
			System.exit(1);
		}
		ProgramFileMgr fileMgr = new ProgramFileMgr();
		// Writes the default programs and reads the same file back, so the printed listing shows
		// what a USB file holds.
		fileMgr.toFileForUSB(ParametersLoader.loadDefaultPrograms(), args[0]);
		for (Program program : fileMgr.programsFromFile(args[0])) {
			ProgramPrinter printer = new ProgramPrinter(program);
			while (printer.hasNext()) {
				System.out.print(printer.next());
			}
		}
		if (args.length > 1) {
			try (SerialConnectionMgr serial = new SerialConnectionMgr(args[1])) {
				serial.sendStart();
				serial.writeString(Files.readString(Path.of(args[0])));
				// Waits one second so the controller has time to answer before its reply is read.
				Thread.sleep(1000);
				System.out.println("Controller answered: " + serial.readString());
			}
		}
	}
}
