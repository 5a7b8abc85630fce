/*
 * Builds one email with a text body, an optional single file attachment, TO recipients and
 * optional CC addresses, and sends it through an SMTP server with JavaMail. Two constructors set
 * the fields: the first always enables STARTTLS and SMTP authentication with a password, and the
 * second takes the flag explicitly and no password. enviarCorreo turns the flag, host and port
 * into Session properties, sets the SMTP user as sender, assembles a multipart body and sends it.
 * It returns 0 on success and 1 when a MessagingException or IOException is caught, after printing
 * or logging it.
 */
package Servicio;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.jdom.JDOMException;

public class CorreoElectronico {
    
    private Boolean esSecured;
    private String rutaAdjunto;
    private String destinatario;
    private String asunto; 
    private String cuerpoMensage;
    private String usuario;
    private String clave;
    private String ipServidor;
    private String puertoDeSalida;
    private ArrayList<Address> cc;
    

    /**
     * Secured form: esSecured is fixed to TRUE, so sending uses STARTTLS and authenticates with
     * usuario and clave.
     */
    public CorreoElectronico(String rutaAdjunto, String destinatario, String asunto, String cuerpoMensage, 
                            String usuario, String clave, String ipServidor, String puertoDeSalida, ArrayList<Address> cc) {
        this.rutaAdjunto = rutaAdjunto;
        this.destinatario = destinatario;
        this.asunto = asunto;
        this.cuerpoMensage = cuerpoMensage;
        this.usuario = usuario;
        this.clave = clave;
        this.ipServidor = ipServidor;
        this.puertoDeSalida = puertoDeSalida;
        this.cc = cc;
        this.esSecured = Boolean.TRUE;
    }
    
    /**
     * No password parameter, so clave stays null and getClave returns null for objects built this
     * way.
     */
    public CorreoElectronico(String rutaAdjunto, String destinatario, String asunto, String cuerpoMensage,
                             Boolean esSecured, String usuario, String ipServidor, String puertoDeSalida, ArrayList<Address> cc) {
        this.rutaAdjunto = rutaAdjunto;
        this.destinatario = destinatario;
        this.asunto = asunto;
        this.cuerpoMensage = cuerpoMensage;
        this.usuario = usuario;
        this.ipServidor = ipServidor;
        this.puertoDeSalida = puertoDeSalida;
        this.cc = cc;
        this.esSecured = esSecured;
    }

    public int enviarCorreo() throws JDOMException, IOException {
        String username = this.usuario;
        String password = this.clave;
        Properties props = new Properties();
        // esSecured is a Boolean and is unboxed here, so a null passed to the second constructor
        // throws NullPointerException.
        if (this.esSecured) {
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.auth", "true");
        } else {
            props.put("mail.smtp.starttls.enable", "false");
            props.put("mail.smtp.auth", "false");
        }
        props.put("mail.smtp.host", this.ipServidor);
        props.put("mail.smtp.port", this.puertoDeSalida);
        // JavaMail asks this authenticator only when mail.smtp.auth is true; username and password
        // are local copies so the anonymous class can capture them.
        Session session = Session.getInstance(props, new Authenticator() {

            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(username, password);
            }
        });

        try {
            Message message = new MimeMessage(session);
            // The SMTP user doubles as the From address, so it must parse as an email address, or
            // the AddressException (a MessagingException) makes the method return 1.
            message.setFrom(new InternetAddress(this.usuario));
            // InternetAddress.parse accepts a comma-separated list, so destinatario may name
            // several TO recipients.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(this.destinatario));
            if (this.cc != null) {
                for (Address correo : this.cc) {
                    message.addRecipient(Message.RecipientType.CC, correo);
                }
            }
            message.setSubject(this.asunto);
            Multipart multipart = new MimeMultipart();
            MimeBodyPart attachmentPart = new MimeBodyPart();
            // rutaAdjunto must not be null: new File(null) throws NullPointerException, which
            // neither catch clause handles.
            attachmentPart.attachFile(new File(this.rutaAdjunto));
            MimeBodyPart texto = new MimeBodyPart();
            texto.setText(this.cuerpoMensage);
            // The text part is added first, so it stays the first part and any attachment follows
            // it.
            multipart.addBodyPart(texto);
            // The attachment is only added when a path was given
            if (!this.rutaAdjunto.equals("")) {
                multipart.addBodyPart(attachmentPart);
            }
            message.setContent(multipart);
            // Send failures, such as an unreachable host or rejected credentials, surface as
            // MessagingException and make the method return 1.
            Transport.send(message);
            DateTimeFormatter f = DateTimeFormatter.ofPattern("HH:mm:ss yyyy/MM/dd");
            System.out.println("\nCORREO ENVIADO EXITOSAMENTE !!, FECHA---> " + LocalDateTime.now().format(f));
            return 0;

        } catch (MessagingException e) {
            System.out.println(e.getMessage());
            return 1;
        } catch (IOException ex) {
            Logger.getLogger(CorreoElectronico.class.getName()).log(Level.SEVERE, null, ex);
            return 1;
        }

    }

    public Boolean getEsSecured() {
        return this.esSecured;
    }

    public String getRutaAdjunto() {
        return this.rutaAdjunto;
    }

    public String getDestinatario() {
        return this.destinatario;
    }

    public String getAsunto() {
        return this.asunto;
    }

    public String getCuerpoMensage() {
        return this.cuerpoMensage;
    }

    public String getUsuario() {
        return this.usuario;
    }

    public String getClave() {
        return this.clave;
    }

    public String getIpServidor() {
        return this.ipServidor;
    }

    public String getPuertoDeSalida() {
        return this.puertoDeSalida;
    }

    public ArrayList<Address> getCc() {
        return cc;
    }
    
    
}
