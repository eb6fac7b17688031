// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl).
package b.i.d.v.e;

import android.content.Intent;
import android.net.Uri;

import b.i.b.b.l.TaskImpl;
import b.i.b.b.l.j_2;
import b.i.d.h_2;
import b.i.d.v.b_2;
import b.i.d.v.c_2;

public class l extends b_2 {

    private static l instance;

    /** The API client. */
    public final FdlApi a_4 = new FdlApi();

    private final h_2 app;

    private l(h_2 app) {
        this.app = app;
    }

    public static synchronized l getInstance() {
        h_2 app = h_2.c();
        if (instance == null || instance.app != app) {
            instance = new l(app);
        }
        return instance;
    }

    public String getApiKey() {
        return app.getApiKey();
    }

    @Override
    public b.i.d.v.a a() {
        return new b.i.d.v.a(this);
    }

    /**
     * The intent's data: a short link made here stands for its long link; a long link's "link"
     * parameter is the deep link; any other link is the deep link itself.
     */
    @Override
    public j_2<c_2> b(Intent intent) {
        TaskImpl<c_2> task = new TaskImpl<>();
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            task.setResult(null);
            return task;
        }
        // Only short links made by this process's FdlApi resolve here; the library resolves any
        // short link it gets through the Firebase service.
        Uri longLink = a_4.resolve(data);
        Uri link = longLink != null ? longLink : data;
        String deepLink = link.isHierarchical() ? link.getQueryParameter("link") : null;
        if (deepLink == null) {
            deepLink = link.toString();
        }
        task.setResult(new c_2(new b.i.d.v.e.a(deepLink)));
        return task;
    }
}
