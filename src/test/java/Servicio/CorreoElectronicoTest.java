/*
 * Sends real mail through CorreoElectronico to a GreenMail SMTP server on loopback, which is
 * started before and stopped after each test. The tests cover an authenticated send with two TO
 * addresses, one CC address and an attachment, a send without a password or attachment, and a
 * wrong password. Each test then checks what the server received.
 */
package Servicio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CorreoElectronicoTest {

    private static final String USUARIO = "remitente@localhost";
    private static final String CLAVE = "secreta";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private GreenMail greenMail;
    private String puerto;

    @Before
    public void iniciarServidor() {
        // Port 0 with dynamicPort lets the server take any free port, so the tests do not depend
        // on a fixed SMTP port being available.
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        greenMail.start();
        // Registering the login is what lets CLAVE authenticate and makes any other password fail
        // in claveErroneaDevuelveUnoYNoEntrega.
        greenMail.setUser(USUARIO, USUARIO, CLAVE);
        // The port is read only after start, once it is known, and kept as a String because the
        // constructors take the port as text.
        puerto = String.valueOf(greenMail.getSmtp().getPort());
    }

    @After
    public void detenerServidor() {
        greenMail.stop();
    }

    @Test
    public void enviaConAutenticacionDestinatariosCopiaYAdjunto() throws Exception {
        File adjunto = carpeta.newFile("informe.txt");
        Files.write(adjunto.toPath(), "contenido del informe".getBytes("UTF-8"));
        ArrayList<Address> cc = new ArrayList<>(Arrays.asList(new InternetAddress("copia@localhost")));

        // Arguments in order: attachment path, comma-separated TO list, subject, body, user,
        // password, host, port and CC addresses.
        int resultado = new CorreoElectronico(adjunto.getPath(), "uno@localhost,dos@localhost", "Asunto", "Cuerpo",
                USUARIO, CLAVE, "127.0.0.1", puerto, cc).enviarCorreo();

        assertEquals(0, resultado);
        MimeMessage[] recibidos = greenMail.getReceivedMessages();
        // GreenMail stores one copy per delivered recipient: 2 TO plus 1 CC gives 3. Every copy
        // has the same headers, so checking the first is enough.
        assertEquals("one copy for each TO and CC recipient", 3, recibidos.length);
        MimeMessage mensaje = recibidos[0];
        assertArrayEquals(InternetAddress.parse("uno@localhost,dos@localhost"),
                mensaje.getRecipients(Message.RecipientType.TO));
        assertArrayEquals(cc.toArray(), mensaje.getRecipients(Message.RecipientType.CC));
        assertEquals("Asunto", mensaje.getSubject());
        // The message is multipart with the text body first and the attachment second, named after
        // the file's last path component.
        MimeMultipart partes = (MimeMultipart) mensaje.getContent();
        assertEquals(2, partes.getCount());
        assertEquals("Cuerpo", partes.getBodyPart(0).getContent());
        assertEquals("informe.txt", partes.getBodyPart(1).getFileName());
        assertEquals("contenido del informe", partes.getBodyPart(1).getContent());
    }

    @Test
    public void enviaSinSeguridadNiAdjunto() throws Exception {
        // This constructor takes a Boolean in the fifth position and no password. The send still
        // succeeds here, and a null CC list is accepted.
        int resultado = new CorreoElectronico("", "uno@localhost", "Asunto", "Cuerpo",
                Boolean.FALSE, USUARIO, "127.0.0.1", puerto, null).enviarCorreo();

        assertEquals(0, resultado);
        MimeMessage[] recibidos = greenMail.getReceivedMessages();
        assertEquals(1, recibidos.length);
        MimeMultipart partes = (MimeMultipart) recibidos[0].getContent();
        // An empty attachment path leaves only the body part.
        assertEquals(1, partes.getCount());
        assertEquals("Cuerpo", partes.getBodyPart(0).getContent());
    }

    @Test
    public void claveErroneaDevuelveUnoYNoEntrega() throws Exception {
        int resultado = new CorreoElectronico("", "uno@localhost", "Asunto", "Cuerpo",
                USUARIO, "otra", "127.0.0.1", puerto, null).enviarCorreo();

        // A rejected login comes back as 1 rather than an exception, and nothing reaches the
        // server.
        assertEquals(1, resultado);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
