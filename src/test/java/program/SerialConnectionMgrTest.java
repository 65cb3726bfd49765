/*
 * Drives SerialConnectionMgr over a real serial line: the manager opens one pty and the test plays
 * the controller on the other through plain file streams, checking in order the start line, raw
 * writes, the read of the controller's answer and the end line sent on close.
 */
package program;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import jssc.SerialPortException;

/** The controller's serial line is a pair of linked virtual ports made by socat. */
class SerialConnectionMgrTest {
	@TempDir
	Path dir;
	private Process socat;

	/**
	 * Ends socat after each test; socat stays null if it was never started.
	 */
	@AfterEach
	void stopSocat() {
		if (socat != null) {
			socat.destroy();
		}
	}

	/**
	 * readFully blocks until as many bytes have arrived as the expected ASCII string has
	 * characters.
	 */
	private static void assertReceived(String expected, FileInputStream in) throws Exception {
		byte[] bytes = new byte[expected.length()];
		new DataInputStream(in).readFully(bytes);
		assertEquals(expected, new String(bytes, StandardCharsets.US_ASCII));
	}

	/**
	 * A separate thread lets the 20-second limit interrupt a read that would otherwise block
	 * forever.
	 */
	@Test
	@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void talksToTheControllerEnd() throws Exception {
		Path a = dir.resolve("ttyA");
		Path b = dir.resolve("ttyB");
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start();
		// Waits until socat has made both link paths before opening either one.
		while (!Files.exists(a) || !Files.exists(b)) {
			Thread.sleep(50);
		}
		try (FileInputStream controllerIn = new FileInputStream(b.toFile());
				FileOutputStream controllerOut = new FileOutputStream(b.toFile())) {
			SerialConnectionMgr mgr = new SerialConnectionMgr(a.toString());
			mgr.sendStart();
			assertReceived("start\r\n", controllerIn);
			mgr.writeString("72p6\r\n");
			assertReceived("72p6\r\n", controllerIn);

			controllerOut.write("ok\r\n".getBytes(StandardCharsets.US_ASCII));
			while (mgr.getBufferBytesCount() < 4) {
				Thread.sleep(50);
			}
			assertArrayEquals("ok\r\n".getBytes(StandardCharsets.US_ASCII), mgr.readAllBytes());

			// Closing the manager writes the end line, which the next assertion reads.
			mgr.close();
			assertReceived("end\r\n", controllerIn);
		}
	}

	@Test
	void missingPortThrows() {
		assertThrows(SerialPortException.class, () -> new SerialConnectionMgr(dir.resolve("none").toString()));
	}
}
