/*
 * Reads one application's email settings from the CORREOS table in the library passed to the
 * constructor. Each method runs one SELECT DISTINCT filtered by CORAPL, bound as a parameter,
 * through the connection behind the given Statement. Single-value methods keep overwriting their
 * result, so when several distinct rows match, the last row read wins; getCorreosCC collects every
 * row. Any exception is printed to stdout and the method returns what it had built so far: "", an
 * empty list, or a Correos with only some fields set.
 */
package repositorio;

import dominio.Correos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.mail.Address;
import javax.mail.internet.InternetAddress;

public class Jdbc_Correos {
    /**
     * Joined unquoted before ".CORREOS" in every query, so it must be a valid schema name.
     */
    private String libreria;

    public Jdbc_Correos(String libreria) {
        this.libreria = libreria;
    }

    
    /**
     * DISTINCT covers all four columns, so two rows for one application that differ only in CORPAS
     * both come back. With no ORDER BY, which one ends up in the result is not fixed.
     */
    public Correos getDatosSrvCorreosPOP3(Connection conn, Statement stmt, String nombreAplicacion) {
        Correos respuesta = new Correos();
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT \n"
                    + "	CORSRV, CORPRT, CORUSR, CORPAS\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            // Not closed separately: closing ps in try-with-resources also closes its current
            // ResultSet under JDBC rules.
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // trim strips the blank padding that fixed-length CHAR columns return. A NULL
                // column makes getString return null, and the trim then throws; that row stops
                // there, while fields set earlier stay filled.
                respuesta.setCORSRVPOP(rs.getString("CORSRV").trim());
                respuesta.setCORPRTPOP(rs.getInt("CORPRT"));
                respuesta.setCORUSR(rs.getString("CORUSR").trim());
                respuesta.setCORPAS(rs.getString("CORPAS").trim());
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }
    
    /**
     * Same query as the POP3 variant; only the fields receiving server and port differ.
     */
    public Correos getDatosSrvCorreos(Connection conn, Statement stmt, String nombreAplicacion) {
        Correos respuesta = new Correos();
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT \n"
                    + "	CORSRV, CORPRT, CORUSR, CORPAS\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                respuesta.setCORSRV(rs.getString("CORSRV").trim());
                respuesta.setCORPRT(rs.getInt("CORPRT"));
                respuesta.setCORUSR(rs.getString("CORUSR").trim());
                respuesta.setCORPAS(rs.getString("CORPAS").trim());
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }

    /**
     * Returns "" when no row matches or the query fails, so callers should treat "" as no address.
     */
    public String getDestinatarioError(Connection conn, Statement stmt, String nombreAplicacion) {
        String respuesta = "";
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT CORERR\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // With several distinct CORERR values, each assignment replaces the previous one
                // and only the last is returned.
                respuesta = rs.getString("CORERR").trim();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }

    public String getDestinatario(Connection conn, Statement stmt, String nombreAplicacion) {
        String respuesta = "";
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT CORDES\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // A NULL CORDES throws here; the catch then returns the previous row's value, or
                // "" if none was read.
                respuesta = rs.getString("CORDES").trim();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }

    public String getAsunto(Connection conn, Statement stmt, String nombreAplicacion) {
        String respuesta = "";
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT CORASU\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Same last-row-wins rule as the other single-value queries.
                respuesta = rs.getString("CORASU").trim();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }

    public String getCuerpoError(Connection conn, Statement stmt, String nombreAplicacion) {
        String respuesta = "";
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT CORERM\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // NULL handling matches the other single-value methods: the exception is printed
                // and the earlier value is kept.
                respuesta = rs.getString("CORERM").trim();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }

    public String getCuerpo(Connection conn, Statement stmt, String nombreAplicacion) {
        String respuesta = "";
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT CORM1, CORM2, CORM3\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The three parts are trimmed and joined with no separator. For example, "Hola "
                // and "mundo" become "Holamundo", so any space at a part boundary is lost. If any
                // part is NULL, the whole row is discarded.
                respuesta = rs.getString("CORM1").trim() + rs.getString("CORM2").trim() + rs.getString("CORM3").trim();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }

    /**
     * One address per distinct CORCC row. A value that fails to parse, or a NULL one, is printed and
     * skipped.
     */
    public ArrayList<Address> getCorreosCC(Connection conn, Statement stmt, String nombreAplicacion) {
        ArrayList<Address> respuesta = new ArrayList<>();
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT \n"
                    + "	DISTINCT CORCC\n"
                    + "FROM \n"
                    + "	" + this.libreria + ".CORREOS\n"
                    + "WHERE\n"
                    + "	CORAPL = ?")) {
            ps.setString(1, nombreAplicacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The inner try keeps a bad value from ending the loop. A failure of the query
                // itself reaches the outer catch and returns the addresses collected so far.
                try {
                    respuesta.add(new InternetAddress(rs.getString("CORCC").trim()));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return respuesta;
    }

}
