// Stand-in for AndroidX AppCompat (androidx.appcompat.app.AppCompatActivity).
package androidx.appcompat.app;

public class AppCompatActivity extends d.b.c.h_2 {
}
