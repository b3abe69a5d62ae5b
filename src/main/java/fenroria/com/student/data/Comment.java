package fenroria.com.student.data;

/**
 * One comment, as the server's comment list gives it. Fields are named as the JSON keys.
 */
public class Comment {
    private String accountname;
    private String accounttype;
    private String comment;
    private String time;
    private String attachment;

    public String getAccountname() {
        return accountname;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public String getAttachment() {
        return attachment;
    }
}
