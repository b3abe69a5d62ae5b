package fenroria.com.student.data;

/**
 * One bus of the student, as the server's bus list gives it. Fields are named as the JSON keys.
 */
public class Businfo {
    private String busnumber;
    private String route;
    private String drivername;
    private String drivernumber;

    public String getBusnumber() {
        return busnumber;
    }

    public String getRoute() {
        return route;
    }

    public String getDrivername() {
        return drivername;
    }

    public String getDrivernumber() {
        return drivernumber;
    }
}
