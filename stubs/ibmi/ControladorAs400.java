/*
 * Stand-in for the IBM i host (DB2 for i), for the tests and the README's example only; it is not
 * IBM's driver and not built into the library's jar. It takes the URLs that Conexion builds,
 * jdbc:as400://HOST;..., and hands them on to an H2 file database named after HOST under
 * target/as400/, with the user and password given, so that H2 itself refuses a wrong password.
 * It registers itself when DriverManager loads it through META-INF/services/java.sql.Driver.
 */
package ibmi;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class ControladorAs400 implements Driver {

    private static final String PREFIJO = "jdbc:as400://";

    static {
        try {
            DriverManager.registerDriver(new ControladorAs400());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        // Everything after the first semicolon is dropped here, whereas IBM's driver reads those
        // URL properties.
        String host = url.substring(PREFIJO.length()).split(";")[0];
        return DriverManager.getConnection("jdbc:h2:./target/as400/" + host, info);
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIJO);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
