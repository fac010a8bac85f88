/*
 * Checks an FTP server for a newer program version and downloads updates: the version file, the
 * main jar, the updater jar and a list of schema files. Every transfer goes through downloadFTP,
 * which opens its own connection and returns true only when the file arrived and replaced the
 * local copy. verificaVersao drives the normal path: download versao.txt, compare it with the
 * running version, ask the user, then call atualizar. atualizarForcado downloads both jars, warns
 * the user, and after one minute closes the Hibernate sessions, launches the updater and exits the
 * JVM.
 */
package br.com.galrivik.atualizacao;

import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilVelejarAdminWeb;
import br.com.galrivik.util.jpa.HibernateUtilVelejarServidor;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class AtualizarFTP {

    /**
     * Host, user and password can be overridden with the system properties ftp.servidor,
     * ftp.usuario and ftp.senha; the port is always 2121.
     */
    private static final String FTP_SERVER = System.getProperty("ftp.servidor", "203.0.113.10");
    private static final int FTP_PORT = 2121;
    private static final String FTP_USER = System.getProperty("ftp.usuario", "usuario_ftp");
    private static final String FTP_PASS = System.getProperty("ftp.senha", "SENHA_FTP");

    /**
     * Written only by atualizar and read by no method in this class.
     */
    private boolean sucessoDownload = false; // variavel que controla o sucesso do download

    /**
     * Does nothing unless versao.txt was downloaded. A null from lerArquivoVersao (empty or
     * unreadable file) also skips the prompt.
     */
    public void verificaVersao() {
        if (atualizaOrientacao()) {
            Double versaoRemota = lerArquivoVersao();
            Double versaoAtual = ParametrosSistema.getVersaoAtual();
            // Compared as numbers, not text, so a remote "2.10" is 2.1 and counts as older than a
            // current 2.9.
            if (versaoRemota != null && versaoRemota > versaoAtual) {
                AlertaPergunta pergunta = new AlertaPergunta();
                pergunta.setTpMensagem("ATENÇÃO!!! Já existe uma nova versão para este sistema! Gostaria de atualizar?");
                pergunta.setModal(true);
                pergunta.setLocationRelativeTo(null);
                pergunta.setVisible(true);
                if (pergunta.isOpcao()) {
                    atualizar();
                }
            }
        }
    }

    /**
     * Unlike the other remote paths here, this one is absolute, so it does not depend on the FTP
     * session's working directory.
     */
    public boolean atualizaOrientacao() {
        String remoteFile = "/update/versao/versao.txt";
        String localFile = getLocalPath("versao.txt");

        return downloadFTP(remoteFile, localFile);
    }

    public void atualizar() {
        // The remote jar is named after the company's version. A version string of "3.5" fetches
        // "3.5.jar", which is saved locally as Velejar.jar.
        String versao = Logado.getEmpresa().getVersao().toString();
        String remoteJar = versao + ".jar";
        String localJar = getLocalPath("Velejar.jar");

        sucessoDownload = downloadFTP(remoteJar, localJar);

        if (sucessoDownload) {
            // The running jar is not touched; the flag and message leave the switch to the next
            // start.
            Logado.setPendenteAtualizacao(true);
            JOptionPane.showMessageDialog(null,
                    "Download concluído com sucesso! Reinicie o sistema para aplicar a atualização.");
        } else {
            JOptionPane.showMessageDialog(null,
                    "ERRO! Falha ao baixar a nova versão.",
                    "Erro",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

public void atualizarForcado(){
    // try-catch geral
    try {
        String localAtualizador = getLocalPath("Atualizar.jar");
        String localVelejar = getLocalPath("Velejar.jar");

        // Both downloads run even if the first fails, and the result is checked only after both.
        boolean baixouAtualizador = downloadFTP("Atualizar.jar", localAtualizador);

        String versao = Logado.getEmpresa().getVersao().toString();
        boolean baixouVelejar = downloadFTP(versao + ".jar", localVelejar);

        if (baixouAtualizador && baixouVelejar) {
            Logado.setPendenteAtualizacao(true);

            // Diálogos
            AlertaAtencao atencao1 = new AlertaAtencao();
            atencao1.setTpMensagem("Atenção, será necessária uma atualização do sistema de forma imediata!");
            atencao1.setModal(true);
            atencao1.setLocationRelativeTo(null);
            // Modal, so the countdown below starts only after the user closes this first warning.
            atencao1.setVisible(true);

            AlertaAtencao atencao2 = new AlertaAtencao();
            atencao2.setTpMensagem("O SISTEMA SERÁ FINALIZADO EM 1 MINUTO! FAVOR SALVAR SEU TRABALHO");
            // Non-modal, so the user can keep working and save while the timer runs.
            atencao2.setModal(false);
            atencao2.setLocationRelativeTo(null);
            atencao2.setVisible(true);

            // 1 * 60 * 1000 = 60000 ms. Swing runs the listener once on the event dispatch thread.
            Timer timer = new Timer(1 * 60 * 1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    atencao2.dispose();

                    AlertaAtencao atencao3 = new AlertaAtencao();
                    atencao3.setTpMensagem("FAVOR ABRIR NOVAMENTE O SISTEMA!");
                    atencao3.setModal(true);
                    atencao3.setLocationRelativeTo(null);
                    // Modal, so the sessions are closed and the updater is started only after the
                    // user closes this dialog.
                    atencao3.setVisible(true);

                    // Limpeza de sessões Hibernate
                    HibernateUtilLocal.matarSessao();
                    HibernateUtilVelejarAdminWeb.matarSessao();
                    HibernateUtilVelejarServidor.matarSessao();
                    HibernateUtilWeb.matarSessao();

                    String sistema = OSValidator.retornarSistema();

                    // Executa o Atualizar.jar
                    try {
                        // Uses the same OS test as getLocalPath, so the updater launched is the
                        // Atualizar.jar that was just downloaded.
                        if ("linux".equals(sistema) || "mac os x".equals(sistema)) {
                            Runtime.getRuntime().exec("java -jar /opt/GalriVik/atualizar/Atualizar.jar &");
                            
                        } else {
                            Runtime.getRuntime().exec("cmd.exe /c start \"Atualizador\" java -jar \"c:\\GalriVik\\atualizar\\Atualizar.jar\""); 
                           
                        }
                    } catch (IOException ex) {
                        // A failed launch is only logged; System.exit below still ends the
                        // program.
                        Stack.getStack(ex, "E-EXEC-ATUALIZADOR-FTP");
                    }

                    // Finaliza o sistema principal
                    System.exit(0);
                }
            });

            // Without this the Timer would fire again every minute.
            timer.setRepeats(false);
            timer.start();

        } else {
            JOptionPane.showMessageDialog(null,
                    "ERRO! Falha ao baixar arquivos necessários para a atualização forçada.",
                    "Erro de Download",
                    JOptionPane.ERROR_MESSAGE);
        }
    } catch (Exception e) {
        Stack.getStack(e, "E-ATUALIZACAO-FORCADA-FTP");
        AlertaErro erro = new AlertaErro();
        erro.setTpMensagem("Erro na atualização forçada via FTP: " + e.getMessage());
        erro.setModal(true);
        erro.setLocationRelativeTo(null);
        erro.setVisible(true);
    }
}


    public void atualizarSchemas() {
        String remoteIndex = "schemas.txt";
        String localIndex = getLocalPath("schemas.txt");

        if (!downloadFTP(remoteIndex, localIndex)) {
            JOptionPane.showMessageDialog(null, "Falha ao baixar lista de schemas.", "Erro", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Each trimmed line of the index is taken as a schema file name under schemas/ on the
        // server.
        List<String> schemas = lerArquivoTxt(localIndex);

        for (String schema : schemas) {
            String remoteSchema = "schemas/" + schema;
            String localSchema = getSchemaLocalPath(schema);

            // A failed schema is reported and skipped; the loop carries on with the rest.
            if (!downloadFTP(remoteSchema, localSchema)) {
                JOptionPane.showMessageDialog(null, "Falha ao baixar o schema " + schema + ".", "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private boolean downloadFTP(String remoteFilePath, String localFilePath) {
        FTPClient ftpClient = new FTPClient();
        OutputStream outputStream = null;
        // The download is written to "<localFilePath>.tmp" and is moved over the real file only
        // after a successful retrieve, so a broken transfer leaves the old file in place.
        File temporario = new File(localFilePath + ".tmp"); // o arquivo instalado só é trocado depois do download completo
        boolean sucesso = false;

        try {
            ftpClient.connect(FTP_SERVER, FTP_PORT);
            // The boolean from login is not checked. The reply code read below belongs to the last
            // command sent, setFileType.
            ftpClient.login(FTP_USER, FTP_PASS);
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

            int replyCode = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(replyCode)) {
                ftpClient.disconnect();
                throw new IOException("Falha na conexão FTP: código de resposta " + replyCode);
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(temporario));
            sucesso = ftpClient.retrieveFile(remoteFilePath, outputStream);
            // Closed before the move so that the buffered bytes are flushed into the temporary
            // file. The second close in finally then does nothing.
            outputStream.close();

            if (sucesso) {
                // REPLACE_EXISTING overwrites the previous copy, for example an older versao.txt
                // or Velejar.jar.
                Files.move(temporario.toPath(), Paths.get(localFilePath), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("Download concluído: " + remoteFilePath);
            } else {
                System.out.println("Falha ao baixar: " + remoteFilePath + " - Resposta: " + ftpClient.getReplyString());
            }
        } catch (IOException e) {
            Stack.getStack(e, "E-FTP-DOWNLOAD");
            AlertaErro erro = new AlertaErro();
            erro.setTpMensagem("Erro ao baixar arquivo via FTP: " + e.getMessage());
            erro.setModal(true);
            erro.setLocationRelativeTo(null);
            erro.setVisible(true);
            // Callers get false after this error dialog, and several of them then show their own
            // error message as well.
            sucesso = false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                // After a successful move the temporary file no longer exists and this delete does
                // nothing. After a failure it removes the partial file.
                temporario.delete();
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sucesso;
    }

    /**
     * Returns every line trimmed, blank lines included. On a read error it returns the lines read
     * so far, which may be none, so the schema loop then downloads nothing.
     */
    private List<String> lerArquivoTxt(String enderecoArquivo) {
        List<String> linhas = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(enderecoArquivo))) {
            String linha;
            while ((linha = reader.readLine()) != null) {
                linhas.add(linha.trim());
            }
        } catch (IOException e) {
            Stack.getStack(e, "E-LEITURA-TXT");
            e.printStackTrace();
        }
        return linhas;
    }

    private String getLocalPath(String fileName) {
        // Any value other than "linux" or "mac os x" falls back to the Windows path. For example,
        // getLocalPath("versao.txt") on Linux gives /opt/GalriVik/atualizar/versao.txt.
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            return "/opt/GalriVik/atualizar/" + fileName;
        } else {
            return "c:\\GalriVik\\atualizar\\" + fileName;
        }
    }

    private String getSchemaLocalPath(String fileName) {
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            return "/opt/GalriVik/nfe/schemas/" + fileName;
        } else {
            // On Windows the schemas go under a different root folder than the update files.
            return "c:\\VelejarSoftware\\nfe\\schemas\\" + fileName;
        }
    }

    /**
     * Reads only the first line of the file. If that line is "2.15", the method returns 2.15.
     */
    public Double lerArquivoVersao() {
        String filePath = getLocalPath("versao.txt");
        try (FileReader fileReader = new FileReader(filePath);
             BufferedReader reader = new BufferedReader(fileReader)) {
            String linha = reader.readLine();
            if (linha != null) {
                return Double.parseDouble(linha.trim());
            }
        } catch (Exception e) {
            Stack.getStack(e, "E-LEITURA-VERSAO");
            JOptionPane.showMessageDialog(null, "Erro ao ler arquivo de versão.");
        }
        return null;
    }
}
