/*
 * Checks Conexion's lifecycle through the host's JDBC URL. A good login yields an open connection
 * and a sys object, and disconnecting closes both the connection and its statement. A wrong
 * password leaves the getters null instead of raising an exception.
 */
package Servicio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Connects through the IBM i stand-in in stubs/, under the tests' own host name.
 */
public class ConexionTest {

    @Test
    public void conectaYDesconecta() throws Exception {
        Conexion conexion = new Conexion("PRUEBA", "secreto", "localhost", "PRUEBAS");
        conexion.conectarAs400();
        assertFalse(conexion.getConn().isClosed());
        assertNotNull(conexion.getSys());

        conexion.desconectarAs400();
        assertTrue(conexion.getConn().isClosed());
        // Disconnecting must close the statement as well as the connection.
        assertTrue(conexion.getStmt().isClosed());
    }

    @Test
    public void claveErroneaDejaSinConexion() throws Exception {
        // Logging in first with the right password makes sure the H2 database under target/as400
        // already exists with this user. Otherwise the bad login could create it and succeed.
        Conexion buena = new Conexion("PRUEBA", "secreto", "localhost", "PRUEBAS");
        buena.conectarAs400();
        buena.desconectarAs400();

        Conexion mala = new Conexion("PRUEBA", "otra", "localhost", "PRUEBAS");
        mala.conectarAs400();
        assertNull(mala.getConn());
        assertNull(mala.getSys());
    }
}
