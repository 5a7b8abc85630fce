/*
 * Opens and closes a JDBC connection plus a separate AS400 host session to one IBM i system, using
 * the user, password and host given at construction. conectarAs400 registers the Toolbox JDBC
 * driver, opens the connection, creates one Statement for callers to share, and then builds the
 * AS400 object with the same credentials. desconectarAs400 releases them. Call conectarAs400
 * first, since conn, stmt and sys stay null until it succeeds. An SQLException while connecting is
 * logged to the "Log_Monitor" logger, not thrown.
 */
package Servicio;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

public class Conexion {

    private Connection conn;
    private Statement stmt;
    private AS400 sys;
    private Logger logger;
    private String usuarioDb2;
    private String claveDb2;
    private String ipServidor;
    private String nombreServidor;

    public Conexion(String usuarioDb2, String claveDb2, String ipServidor, String nombreServidor) {
        this.logger = Logger.getLogger("Log_Monitor");
        this.usuarioDb2 = usuarioDb2;
        this.claveDb2 = claveDb2;
        this.ipServidor = ipServidor;
        this.nombreServidor = nombreServidor;
    }

    public void conectarAs400() {
        try {
            AS400JDBCDriver driver = new AS400JDBCDriver();
            DriverManager.registerDriver(driver);
            // With prompt=false the Toolbox driver shows no sign-on dialog, so the credentials
            // come only from the arguments below.
            String url = "jdbc:as400://" + this.ipServidor + ";prompt=false";
            this.conn = DriverManager.getConnection(url, this.usuarioDb2, this.claveDb2);
            this.stmt = this.conn.createStatement();
            // This line is reached only after getConnection succeeded, because a failure there
            // jumps straight to the catch.
            sys = new AS400(this.ipServidor, this.usuarioDb2, this.claveDb2);
            if (this.conn != null) {
                this.logger.info("<--- Conexion exitosa a la base de datos DB2 (" + this.nombreServidor + ")");
            } else {
                this.logger.info("<--- Falló la conexión a DB2 (" + this.nombreServidor + ")");
            }
        } catch (SQLException e) {
            this.logger.info("<--- Falló la conexión a DB2 (" + this.nombreServidor + ") \n" + e.getMessage());
        }
    }

    /**
     * Throws if any close fails, and the later steps are then skipped.
     */
    public void desconectarAs400() throws SQLException {
        sys.disconnectAllServices();
        this.stmt.close();
        this.conn.close();
        this.logger.info("<--- Conexion cerrada exitosamente\n");
    }

    public Connection getConn() {
        return conn;
    }

    public Statement getStmt() {
        return stmt;
    }

    public AS400 getSys() {
        return sys;
    }

    public Logger getLogger() {
        return logger;
    }

    public String getusuarioDb2() {
        return usuarioDb2;
    }

    public String getclaveDb2() {
        return claveDb2;
    }

    public String getipServidor() {
        return ipServidor;
    }

    public String getNombrenombreServidor() {
        return nombreServidor;
    }

}
