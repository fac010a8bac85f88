/*
 * Runs the scale-reading program's main against a Python stub started as a child process and
 * checks the weight it prints, then checks that main returns without an exception when no serial
 * device exists. The first test polls up to 50 times, 100 ms apart (about five seconds), for
 * /dev/ttyUSB0 to appear before it calls main.
 */
package br.com.galrivik.balanca;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class testeBalancaTest {

	@Test
	public void imprimeOPesoDaBalancaEmKg() throws Exception {
		Process balanca = new ProcessBuilder("python3", "stubs/balanca.py", "001250").inheritIO().start();
		PrintStream saidaOriginal = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		try {
			for (int i = 0; i < 50 && !Files.exists(Paths.get("/dev/ttyUSB0")); i++) {
				Thread.sleep(100);
			}
			// Output is captured only after the device wait, so nothing printed before main runs
			// is counted.
			System.setOut(new PrintStream(saida, true));
			testeBalanca.main(new String[0]);
		} finally {
			// The finally block restores System.out and stops the stub even if main throws, so
			// later tests print normally and no device is left behind.
			System.setOut(saidaOriginal);
			balanca.destroy();
			balanca.waitFor();
		}
		// The stub argument 001250 must come out as 1.250 Kg.
		assertTrue(saida.toString(), saida.toString().contains("Peso: 1.250 Kg"));
	}

	@Test
	public void semBalancaTerminaSemExcecao() throws Exception {
		// Precondition: no device may be present, or this test fails before main is called.
		assertFalse(Files.exists(Paths.get("/dev/ttyUSB0")));
		testeBalanca.main(new String[0]);
	}

}
