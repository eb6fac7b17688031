// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentActivity).
package androidx.fragment.app;

public class FragmentActivity extends d.m.a.e_2 {
}
