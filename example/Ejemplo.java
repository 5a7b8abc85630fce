/*
 * Command-line entry point that opens a host connection from the first three arguments, reads one
 * application's SMTP server, credentials, recipients, subject, body and CC list from the library
 * named by the fourth argument, and sends one mail. An attachment path is optional. It prints the
 * send result code, then disconnects.
 */
import Servicio.Conexion;
import Servicio.CorreoElectronico;
import dominio.Correos;
import repositorio.Jdbc_Correos;

import java.sql.Connection;
import java.sql.Statement;

/**
 * Example caller: reads one application's mail settings from CORREOS on the IBM i and sends its
 * mail. Arguments: user password host library application [attachment path].
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        Conexion conexion = new Conexion(args[0], args[1], args[2], args[2]);
        conexion.conectarAs400();
        Connection conn = conexion.getConn();
        // A failed login leaves getConn null rather than throwing, so this check is the only sign
        // that connecting failed.
        if (conn == null) {
            return;
        }
        Statement stmt = conexion.getStmt();
        Jdbc_Correos correos = new Jdbc_Correos(args[3]);
        String aplicacion = args[4];
        Correos servidor = correos.getDatosSrvCorreos(conn, stmt, aplicacion);
        // With no sixth argument the attachment path is empty, which sends the body alone. The
        // port goes in as text, so a null CORPRT would become "null".
        CorreoElectronico correo = new CorreoElectronico(args.length > 5 ? args[5] : "",
                correos.getDestinatario(conn, stmt, aplicacion), correos.getAsunto(conn, stmt, aplicacion),
                correos.getCuerpo(conn, stmt, aplicacion), servidor.getCORUSR(), servidor.getCORPAS(),
                servidor.getCORSRV(), String.valueOf(servidor.getCORPRT()), correos.getCorreosCC(conn, stmt, aplicacion));
        // enviarCorreo returns 0 after a successful send and 1 on failure, so the printed number
        // is the outcome.
        System.out.println("enviarCorreo: " + correo.enviarCorreo());
        conexion.desconectarAs400();
    }
}
