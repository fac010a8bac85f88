/*
 * Seeds a temporary folder as the FTP root, starts an embedded Apache FtpServer on port 2121 over
 * it and saves an Empresa at version 2.0. It then drives the update menu items through Apoio and
 * checks the files written under /opt/GalriVik. Each test starts with both target folders emptied
 * and questions answered with Não, and the server is stopped once after the last test.
 */
package br.com.galrivik.atualizacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.galrivik.Apoio;
import br.com.galrivik.model.Empresa;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Contra um servidor FTP de verdade em 127.0.0.1:2121. A atualização forçada encerra a JVM um
 * minuto depois; o surefire dá a esta classe uma JVM só dela, que termina antes.
 */
public class AtualizarFTPTest {

	/**
	 * Local folders the update tasks write into; the tests read results from here and limpar
	 * empties them.
	 */
	private static final Path ATUALIZAR = Paths.get("/opt/GalriVik/atualizar");
	private static final Path SCHEMAS = Paths.get("/opt/GalriVik/nfe/schemas");
	/**
	 * Temporary folder served as the FTP user's home, so paths written with escrever appear at the
	 * server root.
	 */
	private static Path raiz;
	private static FtpServer servidor;

	/**
	 * Writes a file under the FTP root, creating parent folders, so a test can change what the
	 * server offers.
	 */
	private static void escrever(String caminho, String conteudo) throws Exception {
		Path arquivo = raiz.resolve(caminho);
		Files.createDirectories(arquivo.getParent());
		Files.writeString(arquivo, conteudo);
	}

	@BeforeClass
	public static void iniciar() throws Exception {
		raiz = Files.createTempDirectory("ftp");
		// Server version 3.5 is above ParametrosSistema's 1.0, so checking the version should
		// offer the update.
		escrever("update/versao/versao.txt", "3.5");
		// Named after the saved Empresa's version 2.0; this is the jar that Atualizar downloads.
		escrever("2.0.jar", "jar da versão 2.0");
		escrever("Atualizar.jar", "atualizador");
		// The schema list names a.xsd and b.xsd, one per line, and both files exist under
		// schemas/.
		escrever("schemas.txt", "a.xsd\nb.xsd\n");
		escrever("schemas/a.xsd", "<a/>");
		escrever("schemas/b.xsd", "<b/>");

		FtpServerFactory fabrica = new FtpServerFactory();
		ListenerFactory escuta = new ListenerFactory();
		escuta.setPort(2121);
		fabrica.addListener("default", escuta.createListener());
		BaseUser usuario = new BaseUser();
		usuario.setName("usuario_ftp");
		usuario.setPassword("SENHA_FTP");
		usuario.setHomeDirectory(raiz.toString());
		fabrica.getUserManager().save(usuario);
		servidor = fabrica.createServer();
		servidor.start();

		Empresa empresa = new Empresa();
		empresa.setVersao(2.0);
		// Stored with Apoio.salvar, which commits and closes the session so the tasks read it
		// fresh.
		Apoio.salvar(empresa);
	}

	@AfterClass
	public static void parar() {
		servidor.stop();
	}

	@Before
	public void limpar() throws Exception {
		for (Path pasta : new Path[] { ATUALIZAR, SCHEMAS }) {
			Files.createDirectories(pasta);
			// Deletes only the direct files; each folder is created first, so listFiles has a
			// directory to list.
			for (File arquivo : pasta.toFile().listFiles()) {
				arquivo.delete();
			}
		}
		Apoio.responderSim = false;
	}

	@Test
	public void verificaVersaoPerguntaSoQuandoHaVersaoMaior() throws Exception {
		// Sim is clicked on the question, so the download runs, and Apoio records the dialog
		// before closing it.
		Apoio.responderSim = true;
		Apoio.clicar("Verificar versão");
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.get(0).startsWith("AlertaPergunta"));
		assertEquals("jar da versão 2.0", Files.readString(ATUALIZAR.resolve("Velejar.jar")));

		// With the server version lowered to 0.5 no question should appear, though versao.txt is
		// still copied locally.
		escrever("update/versao/versao.txt", "0.5");
		Apoio.clicar("Verificar versão");
		assertEquals("0.5", Files.readString(ATUALIZAR.resolve("versao.txt")));
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.isEmpty());
	}

	@Test
	public void atualizarBaixaOJarDaVersaoDaEmpresa() throws Exception {
		Apoio.clicar("Atualizar");
		assertEquals("jar da versão 2.0", Files.readString(ATUALIZAR.resolve("Velejar.jar")));
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.get(0).contains("Download concluído"));
	}

	@Test
	public void atualizarSemOJarNoServidorMostraOErroEMantemOInstalado() throws Exception {
		Files.writeString(ATUALIZAR.resolve("Velejar.jar"), "jar instalado");
		// Renaming the jar on the server makes the download fail; the finally restores it for
		// later tests even if the click throws.
		Files.move(raiz.resolve("2.0.jar"), raiz.resolve("2.0.bak"));
		try {
			Apoio.clicar("Atualizar");
		} finally {
			Files.move(raiz.resolve("2.0.bak"), raiz.resolve("2.0.jar"));
		}
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.get(0).contains("ERRO! Falha ao baixar a nova versão."));
		// The installed jar must survive a failed download.
		assertEquals("jar instalado", Files.readString(ATUALIZAR.resolve("Velejar.jar")));
	}

	@Test
	public void atualizarForcadoBaixaOsDoisJarsEAvisa() throws Exception {
		Apoio.clicar("Atualização forçada");
		// Polls up to 50 × 100 ms = 5 s for the second dialog to be recorded.
		for (int i = 0; i < 50 && Apoio.abertas.size() < 2; i++) {
			Thread.sleep(100); // o segundo aviso não é modal
		}
		assertEquals("atualizador", Files.readString(ATUALIZAR.resolve("Atualizar.jar")));
		assertEquals("jar da versão 2.0", Files.readString(ATUALIZAR.resolve("Velejar.jar")));
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.get(0).contains("necessária uma atualização do sistema"));
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.get(1).contains("FINALIZADO EM 1 MINUTO"));
	}

	@Test
	public void atualizarSchemasBaixaCadaSchemaDaLista() throws Exception {
		Apoio.clicar("Atualizar schemas");
		assertEquals("<a/>", Files.readString(SCHEMAS.resolve("a.xsd")));
		assertEquals("<b/>", Files.readString(SCHEMAS.resolve("b.xsd")));
		assertFalse(Files.exists(SCHEMAS.resolve("schemas.txt")));
	}

}
