package fenroria.com.student.data;

/**
 * One photo album, as the server's albums list gives it. Fields are named as the JSON keys.
 */
public class Album {
    private String albumid;
    private String heading;
    private String postedby;
    private String dateposted;
    private String imageurl;

    public String getAlbumid() {
        return albumid;
    }

    public String getHeading() {
        return heading;
    }

    public String getPostedby() {
        return postedby;
    }

    public String getDateposted() {
        return dateposted;
    }

    public String getImageurl() {
        return imageurl;
    }
}
