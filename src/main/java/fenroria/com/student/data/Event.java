package fenroria.com.student.data;

/**
 * One school event, as the server's events list gives it. Fields are named as the JSON keys.
 */
public class Event {
    private String heading;
    private String description;
    private String eventdate;
    private String imageurl;

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getEventdate() {
        return eventdate;
    }

    public String getImageurl() {
        return imageurl;
    }
}
