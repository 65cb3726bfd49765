/*
 * Wraps one jssc serial port. It opens the named port at 9600 baud, 8 data bits, 1 stop bit and no
 * parity, sends text as US-ASCII, and reads back raw bytes or strings. Text framing uses
 * "start\r\n" and "end\r\n" lines, and closing sends "end" first. The constructor opens the port,
 * so an instance is usable at once. open can later replace the port, and close lets the class be
 * used in try-with-resources.
 */
package program;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SerialConnectionMgr implements AutoCloseable {
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Resolves to the canonical name "US-ASCII", which jssc uses to encode the message bytes.
	 */
	private static final String chSetName = StandardCharsets.US_ASCII.toString();
	SerialPort eduPort;
	
	/**
	 * @param serialPortName
	 * @throws SerialPortException
	 */
	public SerialConnectionMgr(String serialPortName) throws SerialPortException {
		openPort(serialPortName);
	}
	
	/**
	 * @return list of ports
	 */
	public static String[] getPortList() {
		return SerialPortList.getPortNames();
	}
	
	/**
	 * @param message
	 * @throws UnsupportedEncodingException
	 * @throws SerialPortException
	 */
	public void writeString(String message) throws UnsupportedEncodingException, SerialPortException {
		eduPort.writeString(message, chSetName);
	}
	
	/**
	 * @return all the bytes from messagebuffer, null if no bytes available 
	 */
	public byte[] readAllBytes() {
		// Stays null both when the count is -1 and when reading fails, so callers cannot tell the
		// two apart.
		byte[] rtn = null;
		try {
			int byteCount = eduPort.getInputBufferBytesCount();
			if (byteCount == -1) {
				logger.error("No bytes to read from port " + eduPort.getPortName());
			} else {
				rtn = eduPort.readBytes(byteCount);
			}
		} catch (SerialPortException e) {
			logger.error("Failed to read bytes from " + eduPort.getPortName(), e);
		}
			return rtn;
	}
	
	public int getBufferBytesCount() throws SerialPortException {
		return eduPort.getInputBufferBytesCount();
	}
	
	public String readString() throws SerialPortException {
		return eduPort.readString();
	}
	
	private void openPort(String portName) throws SerialPortException {
		eduPort = new SerialPort(portName);
		if (eduPort == null) {
			return;
		}		
		
		// The purge and close run on the new port object and their exceptions are swallowed, so
		// the open in finally is always attempted. A failure to open propagates to the caller.
		try {
			logger.error("Attempting purge and close then open");
			eduPort.purgePort(0);
			eduPort.purgePort(SerialPort.PURGE_TXABORT);
			eduPort.closePort();
		} catch (SerialPortException e) {
		} finally {
			eduPort.openPort();
		}
	 
		// Line settings are applied only after the port has been opened.
		eduPort.setParams(SerialPort.BAUDRATE_9600,
				SerialPort.DATABITS_8, 
				SerialPort.STOPBITS_1, 
				SerialPort.PARITY_NONE);
	}
	
	public void closePort() throws SerialPortException {
		// Skips both the end marker and the close when the port is already closed, so repeated
		// calls do nothing. A failed end write is ignored so that closing still happens.
		if (eduPort.isOpened()) {
			try {
				writeString("end\r\n");
			}catch (Exception e) {}
		eduPort.closePort();
		}
	}

	/**
	 * Replaces the current port object, and logs a failure instead of throwing it.
	 */
	public void open(String pname) {
		try {
		openPort(pname);
		} catch (SerialPortException e) {
			logger.error("Serial port exception. ", e);
		}
	}

	public void sendStart() {
		try {
			writeString("start\r\n");
		} catch (UnsupportedEncodingException e) {
			logger.error("us ascii encoding not supported. ", e);
		} catch (SerialPortException e) {
			logger.error("Serial port exception. ", e);
		}
	}

	public void sendEnd() {
		try {
			writeString("end\r\n");
		} catch (UnsupportedEncodingException e) {
			logger.error("us ascii encoding not supported. ", e);
		} catch (SerialPortException e) {
			logger.error("Serial port exception. ", e);
		}
	}

	@Override
	public void close() {
		// With no port there is nothing to close. Close failures are logged, not thrown.
		if (eduPort == null) {
			return;
		}
		try {
			closePort();
		} catch (Exception e) {
			logger.error("Failed to close port " + eduPort.getPortName(), e);
		}
	}
}
