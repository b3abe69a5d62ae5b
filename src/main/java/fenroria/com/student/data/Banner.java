package fenroria.com.student.data;

/**
 * One online-class banner, as the server's banner list gives it. Fields are named as the JSON keys.
 */
public class Banner {
    private String heading;
    private String description;
    private String datexpiry;
    private String accountname;
    private String attachment;

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getDatexpiry() {
        return datexpiry;
    }

    public String getAccountname() {
        return accountname;
    }

    public String getAttachment() {
        return attachment;
    }
}
