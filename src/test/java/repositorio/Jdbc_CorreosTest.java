/*
 * Builds the CORREOS table once for the class and inserts two NOMINA rows that differ only in
 * CORCC, plus a SINDATOS row whose other columns are all null. It then checks every Jdbc_Correos
 * getter against those rows and the result for an application with no rows. The last test proves
 * each getter closes the statement it prepares, whether or not the row has data. All tests share
 * one static Conexion, which is opened in crearTabla and closed in desconectar.
 */
package repositorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Servicio.Conexion;
import dominio.Correos;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.InternetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reads CORREOS through Conexion and the IBM i stand-in in stubs/, on rows that the test writes.
 */
public class Jdbc_CorreosTest {

    private static Conexion conexion;
    /**
     * The library name has to match the schema the rows are inserted into (LIBRARY.CORREOS), or
     * every getter would find no rows.
     */
    private static Jdbc_Correos correos = new Jdbc_Correos("LIBRARY");

    @BeforeClass
    public static void crearTabla() throws Exception {
        conexion = new Conexion("PRUEBA", "secreto", "localhost", "PRUEBAS");
        conexion.conectarAs400();
        // RUNSCRIPT is an H2 command that runs the table script. The path is resolved against the
        // working directory, so the tests must run from the project root.
        conexion.getStmt().execute("RUNSCRIPT FROM 'stubs/correos.sql'");
        PreparedStatement ps = conexion.getStmt().getConnection().prepareStatement(
                "INSERT INTO LIBRARY.CORREOS (CORAPL, CORDES, CORCC, CORERR, CORERM, CORASU, CORM1, CORM2, CORM3,"
                + " CORSRV, CORPRT, CORUSR, CORPAS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        // Two rows for the same application let getCorreosCC show that it gathers one CC address
        // per row, giving cc1 then cc2.
        for (String cc : new String[] {"cc1@localhost", "cc2@localhost"}) {
            Object[] fila = {"NOMINA", "a@localhost,b@localhost", cc, "error@localhost", "Fallo el proceso",
                "Asunto", " Buenos ", "dias ", "a todos", "smtp.local", 25, "yo@localhost", "clave"};
            for (int i = 0; i < fila.length; i++) {
                ps.setObject(i + 1, fila[i]);
            }
            ps.executeUpdate();
        }
        // The same prepared statement is reused, replacing all 13 parameters. Only CORAPL gets a
        // value and columns 2 to 13 become SQL NULL.
        ps.setString(1, "SINDATOS");
        for (int i = 2; i <= 13; i++) {
            ps.setObject(i, null);
        }
        ps.executeUpdate();
    }

    @AfterClass
    public static void desconectar() throws Exception {
        conexion.desconectarAs400();
    }

    @Test
    public void leeLosDatosDeUnaAplicacion() throws Exception {
        Correos smtp = correos.getDatosSrvCorreos(conexion.getConn(), conexion.getStmt(), "NOMINA");
        assertEquals("smtp.local", smtp.getCORSRV());
        assertEquals(Integer.valueOf(25), smtp.getCORPRT());
        assertEquals("yo@localhost", smtp.getCORUSR());
        assertEquals("clave", smtp.getCORPAS());

        // For this row the POP3 getter reports the same server and port values as the SMTP getter.
        Correos pop = correos.getDatosSrvCorreosPOP3(conexion.getConn(), conexion.getStmt(), "NOMINA");
        assertEquals("smtp.local", pop.getCORSRVPOP());
        assertEquals(Integer.valueOf(25), pop.getCORPRTPOP());

        assertEquals("a@localhost,b@localhost", correos.getDestinatario(conexion.getConn(), conexion.getStmt(), "NOMINA"));
        assertEquals("error@localhost", correos.getDestinatarioError(conexion.getConn(), conexion.getStmt(), "NOMINA"));
        assertEquals("Asunto", correos.getAsunto(conexion.getConn(), conexion.getStmt(), "NOMINA"));
        assertEquals("Buenosdiasa todos", correos.getCuerpo(conexion.getConn(), conexion.getStmt(), "NOMINA"));
        assertEquals("Fallo el proceso", correos.getCuerpoError(conexion.getConn(), conexion.getStmt(), "NOMINA"));
        // CC addresses come back as InternetAddress objects in row order, so the list must equal
        // the parsed pair exactly.
        assertEquals(Arrays.asList(InternetAddress.parse("cc1@localhost,cc2@localhost")),
                correos.getCorreosCC(conexion.getConn(), conexion.getStmt(), "NOMINA"));
    }

    @Test
    public void aplicacionSinFilas() {
        // An unknown application still yields a Correos object, just with null fields. The text
        // getters return "" and the CC getter returns an empty list.
        Correos smtp = correos.getDatosSrvCorreos(conexion.getConn(), conexion.getStmt(), "OTRA");
        assertNull(smtp.getCORSRV());
        assertNull(smtp.getCORPRT());
        assertEquals("", correos.getDestinatario(conexion.getConn(), conexion.getStmt(), "OTRA"));
        assertEquals("", correos.getAsunto(conexion.getConn(), conexion.getStmt(), "OTRA"));
        assertTrue(correos.getCorreosCC(conexion.getConn(), conexion.getStmt(), "OTRA").isEmpty());
    }

    @Test
    public void cierraLasConsultasAlLeerYAlFallar() throws Exception {
        List<PreparedStatement> consultas = new ArrayList<>();
        // The proxy connection forwards every call to the real one and records each
        // PreparedStatement it hands out, so the test can check afterwards whether each was
        // closed.
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Connection.class}, (proxy, metodo, argumentos) -> {
                    Object resultado = metodo.invoke(conexion.getConn(), argumentos);
                    if (resultado instanceof PreparedStatement) {
                        consultas.add((PreparedStatement) resultado);
                    }
                    return resultado;
                });
        // getConnection returns the recording proxy so statements prepared through
        // stmt.getConnection() are also recorded. Every other call goes to the real statement.
        Statement stmt = (Statement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Statement.class}, (proxy, metodo, argumentos) ->
                        metodo.getName().equals("getConnection") ? conn : metodo.invoke(conexion.getStmt(), argumentos));
        for (String aplicacion : new String[] {"NOMINA", "SINDATOS"}) {
            correos.getDatosSrvCorreos(conn, stmt, aplicacion);
            correos.getDatosSrvCorreosPOP3(conn, stmt, aplicacion);
            correos.getDestinatario(conn, stmt, aplicacion);
            correos.getDestinatarioError(conn, stmt, aplicacion);
            correos.getAsunto(conn, stmt, aplicacion);
            correos.getCuerpo(conn, stmt, aplicacion);
            correos.getCuerpoError(conn, stmt, aplicacion);
            correos.getCorreosCC(conn, stmt, aplicacion);
        }
        // Sixteen is one prepared statement for each of the 8 getter calls across both
        // applications. The SINDATOS row covers the null-data path.
        assertEquals(16, consultas.size());
        for (PreparedStatement ps : consultas) {
            // Using the statement's text as the failure message shows which query was left open.
            assertTrue(ps.toString(), ps.isClosed());
        }
    }
}
