// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseError).
package b.i.d.t;

public class d_2 {

    private final int code;
    private final String message;

    public d_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
