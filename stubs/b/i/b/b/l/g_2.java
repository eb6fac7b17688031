// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnSuccessListener).
package b.i.b.b.l;

public interface g_2<TResult> {
    void a(TResult result);
}
