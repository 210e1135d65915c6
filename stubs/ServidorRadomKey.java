// Stand-in for RadomKey's server (ServicePost's API), which can't be had here: written from what ServicePost sends.
// One line per connection, fields split by '~'; data is kept in files under the folder it is given.
// Start: java stubs/ServidorRadomKey.java <folder> <port> <version port> <version>
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ServidorRadomKey {

    static Path pasta;

    public static void main(String[] args) throws Exception {
        pasta = Files.createDirectories(Paths.get(args[0]));
        String versao = args[3];
        ServerSocket servidor = new ServerSocket(Integer.parseInt(args[1]), 50, InetAddress.getLoopbackAddress());
        ServerSocket servidorVersao = new ServerSocket(Integer.parseInt(args[2]), 50, InetAddress.getLoopbackAddress());
        new Thread(() -> atender(servidorVersao, linha -> versao)).start();
        atender(servidor, ServidorRadomKey::responder);
    }

    interface Comando {
        String executar(String linha) throws Exception;
    }

    static void atender(ServerSocket servidor, Comando comando) {
        while (true) {
            try (Socket socket = servidor.accept()) {
                BufferedReader le = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String linha = le.readLine();
                String resposta = linha == null ? null : comando.executar(linha);
                if (resposta != null) {
                    PrintWriter envia = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
                    envia.println(resposta);
                }
            } catch (Exception e) {
                System.out.println("Erro: " + e);
            }
        }
    }

    // the answer line, or null where ServicePost reads none
    static String responder(String linha) throws Exception {
        String[] c = linha.split("~", 2);
        String[] p = c.length > 1 ? c[1].split("~", 4) : new String[0];
        switch (c[0]) {
            case "SALVAR_DADOS": // tipo~diretorio~email~texto
                Path arquivo = local(p[2], p[1]);
                Files.createDirectories(arquivo.getParent());
                Files.write(arquivo, p[3].getBytes(StandardCharsets.UTF_8));
                return "1";
            case "PEGAR_DADOS": // email~tipo~diretorio
                return new String(Files.readAllBytes(local(p[0], p[2])), StandardCharsets.UTF_8);
            case "LIST_DIRECTORY_FILE": // email~diretorio
                try (Stream<Path> nomes = Files.list(local(p[0], p[1]))) {
                    return nomes.map(n -> n.getFileName().toString()).sorted().collect(Collectors.joining("<barraN>"));
                }
            case "USER_EXISTE": // email~senha~nome
                return Files.isDirectory(pasta.resolve(p[0])) ? "1" : "0";
            case "FEEDBACK": // nome<>email<>versao<>mensagem
                guardar("feedback.txt", c[1]);
                return "1";
            case "WELCOME":
                guardar("welcome.txt", c[1]);
                return null;
            default:
                return "0";
        }
    }

    static Path local(String email, String diretorio) {
        return pasta.resolve(email).resolve(diretorio.replaceFirst("^/+", ""));
    }

    static void guardar(String arquivo, String linha) throws Exception {
        Files.write(pasta.resolve(arquivo), (linha + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
