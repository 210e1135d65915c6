/*
 * Plain JUnit tests, with no Robolectric, of ServicePost against one server process that the whole
 * class shares. The server starts before the first test and stops after the last. The tests cover
 * a save, list and read round trip, user lookup, feedback, the version port, and the empty or
 * false answers given when nothing is listening.
 */
package com.galtedor.radomkey.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServicePostTest {

    static ServidorTeste servidor;
    ServicePost servicePost = new ServicePost();

    @BeforeClass
    public static void iniciar() throws Exception {
        servidor = new ServidorTeste("2.3.1");
    }

    @AfterClass
    public static void parar() {
        servidor.parar();
    }

    @Test
    public void enviaListaERecebeDados() {
        servicePost.Enviar(servicePost.getSalvarDados(), "0", "/Notas/banco", "ana@exemplo.com", "conta~123");
        servicePost.Enviar(servicePost.getSalvarDados(), "0", "/Notas/email", "ana@exemplo.com", "linha um\nlinha dois");
        // Stored names come back sorted and joined by "<barraN>". The newline in the second text
        // also returns as "<barraN>".
        assertEquals("banco<barraN>email", servicePost.ListarDiretorio("ana@exemplo.com", "/Notas"));
        // The server splits a request into at most four fields after the command, so the tilde
        // inside the text is kept.
        assertEquals("conta~123", servicePost.ReceberDados("ana@exemplo.com", "0", "/Notas/banco"));
        assertEquals("linha um<barraN>linha dois", servicePost.ReceberDados("ana@exemplo.com", "0", "/Notas/email"));
    }

    @Test
    public void userExisteSoParaEmailConhecido() {
        servicePost.Enviar(servicePost.getSalvarDados(), "0", "/Emails", "bia@exemplo.com", "bia@exemplo.com");
        // The server started here answers from the email's folder alone, so the name and password
        // play no part in the result.
        assertTrue(servicePost.UserExiste("Bia", "bia@exemplo.com", "1234"));
        assertFalse(servicePost.UserExiste("Eva", "eva@exemplo.com", "1234"));
    }

    @Test
    public void feedbackChegaAoServidor() throws Exception {
        servicePost.SendFeedBack("Ana", "ana@exemplo.com", "1.0", "linha um\nlinha dois");
        assertEquals("Ana<>ana@exemplo.com<>1.0<>linha um<barraN>linha dois\n", servidor.ler("feedback.txt"));
    }

    @Test
    public void versaoVemDoServidorDeVersao() {
        // ServidorTeste sets only the static API fields, not this instance field. The version port
        // replies with the constructor's "2.3.1" to any request.
        servicePost.portaServerConectionVersion = servidor.portaVersao;
        assertEquals("2.3.1", servicePost.GetVersion("VERSAO"));
    }

    @Test
    public void semServidorRespondeVazio() throws Exception {
        int porta = ServicePost.API_PORT;
        // portaLivre returns a port whose socket is already closed, so connections are refused.
        // The original port is restored in finally so the other tests still reach the shared
        // server.
        ServicePost.API_PORT = ServidorTeste.portaLivre();
        try {
            assertEquals("", servicePost.ReceberDados("ana@exemplo.com", "0", "/Notas/banco"));
            assertFalse(servicePost.UserExiste("Ana", "ana@exemplo.com", "1234"));
        } finally {
            ServicePost.API_PORT = porta;
        }
    }
}
