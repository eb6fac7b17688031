// Stand-in for Firebase Dynamic Links (the Google API client behind FirebaseDynamicLinksImpl).
package b.i.d.v.e;

import android.net.Uri;

import b.i.b.b.l.TaskImpl;
import b.i.b.b.l.j_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs link calls on a background thread; remembers each short link's long link. */
public class FdlApi {

    /** Method code of the short-link call. */
    public static final int CREATE_SHORT_LINK = 1;

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "dynamic-links-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, Uri> longLinks = new ConcurrentHashMap<>();

    /** doWrite(method, call): the task gets a ShortDynamicLink, or the call's exception. */
    public j_2<Object> d(final int method, final i_2 call) {
        final TaskImpl<Object> task = new TaskImpl<>();
        BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                if (method != CREATE_SHORT_LINK) {
                    task.setException(new UnsupportedOperationException("Unknown dynamic links call " + method));
                    return;
                }
                Uri longLink;
                Uri shortLink;
                try {
                    // Unlike the library, which gets the short link from the Firebase Dynamic
                    // Links server, this stub makes both links on the device and remembers the
                    // pair only in this process's memory.
                    longLink = call.longLink();
                    shortLink = call.shortLink(longLink);
                } catch (RuntimeException e) {
                    task.setException(e);
                    return;
                }
                longLinks.put(shortLink.toString(), longLink);
                task.setResult(new ShortDynamicLinkImpl(shortLink, longLink));
            }
        });
        return task;
    }

    /** The long link a short link was made from, or null. */
    public Uri resolve(Uri shortLink) {
        return longLinks.get(shortLink.toString());
    }
}
