// Stand-in for Google Analytics for Firebase (the setUserId task of the measurement client).
package b.i.b.b.h.k;

public class n1 implements Runnable {

    private final s2 client;
    private final String userId;

    public n1(s2 client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.setUserId(userId);
    }
}
