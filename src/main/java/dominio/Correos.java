/*
 * Mutable holder for values read from the CORREOS table, with one private field and a getter and
 * setter pair for most columns, and nothing else. Jdbc_Correos fills it through setters.
 * getDatosSrvCorreos sets CORSRV, CORPRT, CORUSR and CORPAS. getDatosSrvCorreosPOP3 reads the same
 * four columns but stores server and port into CORSRVPOP and CORPRTPOP. The class does no
 * validation or trimming itself, so any value arrives exactly as the caller set it.
 */
package dominio;

public class Correos {
    private String CORAPL;
    private String CORGPR;
    private String CORCTA;
    private String CORDES;
    private String CORCC;
    private String CORERR;
    private String CORERM;
    private String CORPER;
    private String CORASU;
    private String CORM1;
    private String CORM2;
    private String CORM3;
    private String CORAD1;
    private String CORAD2;
    private String CORAD3;
    /**
     * The three Integer fields are boxed, so they read as null until set, and unboxing them before
     * that throws NullPointerException.
     */
    private Integer CORAUE;
    private Integer CORMUE;
    private Integer CORDUE;
    private String CORSRV;
    private Integer CORPRT;
    private String CORSRVPOP;
    private Integer CORPRTPOP;
    private String CORUSR;
    private String CORPAS;

    /**
     * Every field starts as null, and a query that matches no row returns the object in this
     * state.
     */
    public Correos() {
    }

    /**
     * In getDatosSrvCorreosPOP3 this receives the trimmed CORSRV column, not a column of its own
     * name.
     */
    public String getCORSRVPOP() {
        return CORSRVPOP;
    }

    public void setCORSRVPOP(String CORSRVPOP) {
        this.CORSRVPOP = CORSRVPOP;
    }

    /**
     * Filled from CORPRT with ResultSet.getInt, so an SQL NULL port arrives here as 0, not null.
     */
    public Integer getCORPRTPOP() {
        return CORPRTPOP;
    }

    public void setCORPRTPOP(Integer CORPRTPOP) {
        this.CORPRTPOP = CORPRTPOP;
    }
    
    public String getCORERM() {
        return CORERM;
    }

    public void setCORERM(String CORERM) {
        this.CORERM = CORERM;
    }

    /**
     * Set by getDatosSrvCorreos to the trimmed CORSRV value; stays null when the POP3 query is
     * used instead.
     */
    public String getCORSRV() {
        return CORSRV;
    }

    public void setCORSRV(String CORSRV) {
        this.CORSRV = CORSRV;
    }

    /**
     * getInt gives 0 for an SQL NULL, so 0 here can mean a NULL column as well as a stored zero.
     */
    public Integer getCORPRT() {
        return CORPRT;
    }

    public void setCORPRT(Integer CORPRT) {
        this.CORPRT = CORPRT;
    }

    /**
     * Both Jdbc_Correos query methods set this and CORPAS, so they do not tell the SMTP and POP3
     * settings apart.
     */
    public String getCORUSR() {
        return CORUSR;
    }

    public void setCORUSR(String CORUSR) {
        this.CORUSR = CORUSR;
    }

    public String getCORPAS() {
        return CORPAS;
    }

    public void setCORPAS(String CORPAS) {
        this.CORPAS = CORPAS;
    }

    public String getCORAPL() {
        return CORAPL;
    }

    public void setCORAPL(String CORAPL) {
        this.CORAPL = CORAPL;
    }

    public String getCORGPR() {
        return CORGPR;
    }

    public void setCORGPR(String CORGPR) {
        this.CORGPR = CORGPR;
    }

    public String getCORCTA() {
        return CORCTA;
    }

    public void setCORCTA(String CORCTA) {
        this.CORCTA = CORCTA;
    }

    public String getCORDES() {
        return CORDES;
    }

    public void setCORDES(String CORDES) {
        this.CORDES = CORDES;
    }

    public String getCORCC() {
        return CORCC;
    }

    public void setCORCC(String CORCC) {
        this.CORCC = CORCC;
    }

    public String getCORERR() {
        return CORERR;
    }

    public void setCORERR(String CORERR) {
        this.CORERR = CORERR;
    }

    public String getCORPER() {
        return CORPER;
    }

    public void setCORPER(String CORPER) {
        this.CORPER = CORPER;
    }

    public String getCORASU() {
        return CORASU;
    }

    public void setCORASU(String CORASU) {
        this.CORASU = CORASU;
    }

    public String getCORM1() {
        return CORM1;
    }

    public void setCORM1(String CORM1) {
        this.CORM1 = CORM1;
    }

    public String getCORM2() {
        return CORM2;
    }

    public void setCORM2(String CORM2) {
        this.CORM2 = CORM2;
    }

    public String getCORM3() {
        return CORM3;
    }

    public void setCORM3(String CORM3) {
        this.CORM3 = CORM3;
    }

    public String getCORAD1() {
        return CORAD1;
    }

    public void setCORAD1(String CORAD1) {
        this.CORAD1 = CORAD1;
    }

    public String getCORAD2() {
        return CORAD2;
    }

    public void setCORAD2(String CORAD2) {
        this.CORAD2 = CORAD2;
    }

    public String getCORAD3() {
        return CORAD3;
    }

    public void setCORAD3(String CORAD3) {
        this.CORAD3 = CORAD3;
    }

    /**
     * The setters accept null and any value, including negative numbers, without checks.
     */
    public Integer getCORAUE() {
        return CORAUE;
    }

    public void setCORAUE(Integer CORAUE) {
        this.CORAUE = CORAUE;
    }

    public Integer getCORMUE() {
        return CORMUE;
    }

    public void setCORMUE(Integer CORMUE) {
        this.CORMUE = CORMUE;
    }

    public Integer getCORDUE() {
        return CORDUE;
    }

    public void setCORDUE(Integer CORDUE) {
        this.CORDUE = CORDUE;
    }
    
    
}
