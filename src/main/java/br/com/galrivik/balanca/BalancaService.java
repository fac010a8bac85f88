package br.com.galrivik.balanca;

import br.com.galrivik.util.Stack;

import java.io.ByteArrayOutputStream;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortTimeoutException;

/**
 * Lê o peso de uma balança serial: manda ENQ e recebe STX, os dígitos do peso em gramas e ETX.
 */
public class BalancaService {

	/**
	 * Only ENQ is sent and only ETX ends a read. The STX that opens the reply is kept as its first
	 * byte.
	 */
	private static final byte ENQ = 0x05;
	private static final byte ETX = 0x03;
	/**
	 * The wait applies to each byte, not to the whole reply, so a slow reply can take longer than
	 * this in total.
	 */
	private static final int ESPERA_MS = 2000;

	private SerialPort serialPort;
	private int baud;
	private int dataBits;
	private int stopBits;
	private int parity;

	public BalancaService(String porta, int baud, int dataBits, int stopBits, int parity) {
		this.serialPort = new SerialPort(porta);
		this.baud = baud;
		this.dataBits = dataBits;
		this.stopBits = stopBits;
		this.parity = parity;
	}

	/**
	 * Abre e configura a porta; false se ela não abriu. Num pseudo-terminal setParams dá false e
	 * a leitura funciona mesmo assim, por isso só a abertura decide.
	 */
	public boolean openPort() {
		try {
			serialPort.openPort();
			serialPort.setParams(baud, dataBits, stopBits, parity);
			return true;
		} catch (SerialPortException e) {
			Stack.getStack(e, "E-BALANCA-ABRIR");
			return false;
		}
	}

	/**
	 * Manda ENQ e devolve os bytes da resposta até o ETX (ou o que chegou antes de esgotar a espera).
	 */
	public byte[] lePeso() throws SerialPortException {
		ByteArrayOutputStream resposta = new ByteArrayOutputStream();
		serialPort.writeByte(ENQ);
		try {
			byte lido;
			do {
				// Every byte read, ETX included, goes into the reply. On a timeout the bytes
				// received so far are returned, so a short or empty array means the scale did not
				// finish answering.
				lido = serialPort.readBytes(1, ESPERA_MS)[0];
				resposta.write(lido);
			} while (lido != ETX);
		} catch (SerialPortTimeoutException e) {
			Stack.getStack(e, "E-BALANCA-TEMPO");
		}
		return resposta.toByteArray();
	}

	public SerialPort getSerialPort() {
		return serialPort;
	}

	/**
	 * Does nothing when the port was never opened or is already closed.
	 */
	public void close() throws SerialPortException {
		if (serialPort.isOpened()) {
			serialPort.closePort();
		}
	}

}
