/*
 * Checks the default program sets, the CRLF lines ProgramPrinter emits, and ProgramFileMgr's USB
 * file writer and reader; programs are observed only through the printed lines that the lines
 * helper collects.
 */
package program;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgramTest {
	@TempDir
	Path dir;

	/**
	 * Drains a new printer into a list, one element per line with its CRLF.
	 */
	private static List<String> lines(Program program) {
		List<String> rtn = new ArrayList<String>();
		ProgramPrinter printer = new ProgramPrinter(program);
		while (printer.hasNext()) {
			rtn.add(printer.next());
		}
		return rtn;
	}

	@Test
	void defaultSetsCarryTheirModel() {
		Program[] programs = ParametersLoader.loadDefaultPrograms();
		assertEquals(9, programs.length);
		assertTrue(lines(programs[1]).contains("72p6\r\n"));
		// The NATO set differs from the plain set in program 1, code 72: 1 instead of 6.
		assertTrue(lines(ParametersLoader.loadDefaultProgramsForNATO()[1]).contains("72p1\r\n"));
	}

	@Test
	void printerOffsetsCodesByProgramNumber() {
		Program[] programs = ParametersLoader.loadDefaultPrograms();
		assertEquals("0p1\r\n", lines(programs[0]).get(0));
		List<String> second = lines(programs[2]);
		// Screw program n prints its codes shifted by (n minus 1) times 100, so code 70 of program
		// 2 appears as 170.
		assertEquals("170p2\r\n", second.get(0));
		assertFalse(second.contains("70p2\r\n"));
	}

	@Test
	void usbFileHasHeaderEveryProgramAndEnd() throws Exception {
		Program[] programs = ParametersLoader.loadDefaultPrograms();
		Path file = dir.resolve("usb.txt");
		assertTrue(new ProgramFileMgr().toFileForUSB(programs, file.toString()));
		String text = Files.readString(file);
		String body = text.substring(text.indexOf("\r\n") + 2);
		// The header is ten characters: Get, a space, the body length as four zero-padded digits,
		// and CRLF.
		assertEquals(String.format("Get %04d\r\n", body.length()), text.substring(0, 10));
		StringBuilder expected = new StringBuilder();
		for (Program p : programs) {
			lines(p).forEach(expected::append);
		}
		assertEquals(expected + "end\r\n", body);
	}

	@Test
	void fileValuesGoToTheirProgramsAndBadLinesAreSkipped() throws Exception {
		Path file = dir.resolve("in.txt");
		// Codes are routed to programs by their hundreds, so 274p77 lands in program 3; the
		// malformed line is skipped, and values the file leaves out, such as program 2's 174 and
		// all of program 8, stay at their defaults.
		Files.writeString(file, "Get 0042\r\n2p5\r\n74p99\r\nnot a line\r\n274p77\r\n900p1\r\nend\r\n");
		ProgramFileMgr mgr = new ProgramFileMgr();
		Program[] programs = mgr.programsFromFile(file.toString());
		assertEquals(9, programs.length);
		assertTrue(lines(programs[0]).contains("2p5\r\n"));
		assertTrue(lines(programs[1]).contains("74p99\r\n"));
		assertTrue(lines(programs[2]).contains("174p20\r\n"));
		assertTrue(lines(programs[3]).contains("274p77\r\n"));
		assertEquals(lines(ParametersLoader.loadDefaultPrograms()[8]), lines(programs[8]));
		// A file that cannot be read yields null instead of an exception.
		assertNull(mgr.programsFromFile(dir.resolve("missing.txt").toString()));
	}

	@Test
	void writeFileWritesTextOrFails() throws Exception {
		ProgramFileMgr mgr = new ProgramFileMgr();
		Path file = dir.resolve("note.txt");
		assertTrue(mgr.writeFile("hello\r\n", file.toString()));
		assertEquals("hello\r\n", Files.readString(file));
		// Writing into a directory that does not exist reports false rather than throwing.
		assertFalse(mgr.writeFile("hello", dir.resolve("no/such/note.txt").toString()));
	}
}
