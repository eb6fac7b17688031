// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnFailureListener).
package b.i.b.b.l;

public interface f_2 {
    void b(Exception e);
}
