/*
 * Runs stubs/ServidorRadomKey.java in a child JVM, giving it a fresh temporary folder, two free
 * loopback ports and a version string, and returns only once it accepts connections. ler reads
 * what the server wrote under that folder, and parar kills the process. The static address and
 * port in ServicePost are overwritten, so any test that changes them must restore them.
 */
package com.galtedor.radomkey.services;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

// Starts the server stand-in of stubs/ on loopback and points ServicePost at it.
public class ServidorTeste {

    public final Path pasta;
    public final int portaVersao;
    private final Process processo;

    public ServidorTeste(String versao) throws Exception {
        pasta = Files.createTempDirectory("servidor");
        int porta = portaLivre();
        portaVersao = portaLivre();
        // The source file is launched directly by the java launcher, so the relative path must
        // resolve from the test's working directory. inheritIO shows the server's error lines in
        // the test output.
        processo = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ServidorRadomKey.java",
                pasta.toString(), "" + porta, "" + portaVersao, versao).inheritIO().start();
        ServicePost.API = "127.0.0.1";
        ServicePost.API_PORT = porta;
        // The server binds its main port before the version port, so reaching the version port
        // means both are ready. The loop retries every 100 ms for up to 301 tries, about thirty
        // seconds, then rethrows the last connection error.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", portaVersao)) {
                return;
            } catch (IOException e) {
                if (i == 300) throw e;
                Thread.sleep(100);
            }
        }
    }

    static int portaLivre() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    // what the stand-in keeps in that file, once it is there
    public String ler(String arquivo) throws Exception {
        Path caminho = pasta.resolve(arquivo);
        // Waits up to 100 × 100 ms for the file to exist and be non-empty, then reads it
        // regardless. A file that is still missing then fails in readAllBytes.
        for (int i = 0; i < 100 && (!Files.exists(caminho) || Files.size(caminho) == 0); i++) Thread.sleep(100);
        return new String(Files.readAllBytes(caminho), StandardCharsets.UTF_8);
    }

    public void parar() {
        processo.destroy();
    }
}
