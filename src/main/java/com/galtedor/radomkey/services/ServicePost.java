/*
 * Client for a line-based TCP protocol: each request is one text line of fields joined by ~, sent
 * over a new socket to API:API_PORT, with at most one reply line read back. SoketCliente does the
 * exchange and the other methods only build the request text for it; GetVersion uses its own port
 * and always waits for a reply. Errors are printed and turn into an empty result rather than an
 * exception.
 */
package com.galtedor.radomkey.services;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class ServicePost {

    //Arquivo para manipular dados de conexão
    public static String API = "server.example";
    public static int API_PORT = 12345;

    /**
     * Port used only by GetVersion; the other requests go to API_PORT.
     */
    int portaServerConectionVersion = 35432;
    String pegarDados = "PEGAR_DADOS";
    String salvarDados = "SALVAR_DADOS";
    String userExistente = "USER_EXISTE";
    String ListarDiretorio = "LIST_DIRECTORY_FILE";

    //soket padrão utilizado pelo app
    public String SoketCliente(String mensagem, boolean resposta) {
        String respostaDoServidor = "";
        Socket socket = null;

        try {
            // Reading the message back through readLine sends only its first line, so callers
            // replace newlines with <barraN> before calling.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mensagem.getBytes());
            BufferedReader leIN = new BufferedReader(new InputStreamReader(byteArrayInputStream));
            socket = new Socket(API, API_PORT);
            // Autoflush is on, so println pushes the request out immediately.
            PrintWriter envia = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader recebe = null;
            if (resposta) {
                recebe = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")); //Dados que veem do server
            }

            envia.println(leIN.readLine());
            if (resposta) {
                // readLine returns null if the server closes without sending a line, so callers
                // may receive null as well as "".
                respostaDoServidor = recebe.readLine();
            }
            envia.close();

            socket.close();
            if (recebe != null) {
                recebe.close();
            }
        } catch (Exception e) {
            System.out.println("Error [] " + e);
        } finally {
            // Closes the socket again even after a failure partway through; closing an already
            // closed socket does nothing.
            fechar(socket);
        }
        return respostaDoServidor;
    }

    //soket ultilizado para retornar a versão mais recente do app.
    public String GetVersion(String mensagem) {
        String respostaDoServidor = "";
        Socket socket = null;

        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mensagem.getBytes());
            BufferedReader leIN = new BufferedReader(new InputStreamReader(byteArrayInputStream));
            socket = new Socket(API, portaServerConectionVersion);
            PrintWriter envia = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader recebe = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")); //Dados que veem do server

            envia.println(leIN.readLine());
            respostaDoServidor = recebe.readLine();

            envia.close();
            socket.close();
            recebe.close();
        } catch (Exception e) {
            System.out.println("Error [] " + e);
        } finally {
            fechar(socket);
        }
        return respostaDoServidor;
    }


    public String Enviar(String comando, String tipo, String diretorio, String email, String texto) {

        String conteudo = comando + "~" + tipo + "~" + diretorio + "~" + email + "~" + texto.replace("\n", "<barraN>");
        System.out.println("[Service Post] Enviar: " + conteudo);
        conteudo = SoketCliente(conteudo, true);
        System.out.println(conteudo);
        return conteudo;
    }


    public String ListarDiretorio(String email, String diretorio) {

        String UrlCompleta = getListarDiretorio() + "~" + email + "~" + diretorio;
        return SoketCliente(UrlCompleta, true);

    }

    public String ReceberDados(String email, String tipo, String diretorio) {

        // Field order here is command, email, tipo, diretorio, unlike Enviar, which puts tipo and
        // diretorio before the email.
        String UrlCompleta = getPegarDados() + "~" + email + "~" + tipo + "~" + diretorio;
        return SoketCliente(UrlCompleta, true);

    }


    public boolean UserExiste(String nome, String email, String senha) {

        String UrlCompleta = getUserExistente() + "~" + email + "~" + senha + "~" + nome;

        boolean situacao = true;
        String situacaoDoServidor = SoketCliente(UrlCompleta, true);
        // Only a null, empty or "0" reply counts as false; any other reply, such as "1", gives
        // true, and a failed connection gives false.
        if (situacaoDoServidor == null || situacaoDoServidor.isEmpty() || situacaoDoServidor.equals("0")) {
            situacao = false;
        }
        return situacao;
    }


    public void SendFeedBack(String nome, String email, String versao, String mensagem) {

        // The three fields after FEEDBACK are joined with <> rather than ~, and the reply is read
        // but discarded.
        String UrlCompleta = "FEEDBACK~" + nome + "<>" + email + "<>" + versao + "<>" + mensagem.replace("\n", "<barraN>");

        SoketCliente(UrlCompleta, true);

    }


    private void fechar(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            System.out.println("Error [] " + e);
        }
    }

    private String getPegarDados() {
        return pegarDados;
    }

    public String getSalvarDados() {
        return salvarDados;
    }

    private String getUserExistente() {
        return userExistente;
    }

    private String getListarDiretorio() {
        return ListarDiretorio;
    }
}
