// Stand-in for Google Play services Tasks (Tasks.call(Executor, Callable)).
package b.i.b.b.h.a;

import b.i.b.b.l.TaskImpl;
import b.i.b.b.l.j_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class sv2 {

    private sv2() {
    }

    /** Runs the callable on the executor and completes the returned task with its outcome. */
    public static <T> j_2<T> c(Executor executor, final Callable<T> callable) {
        final TaskImpl<T> task = new TaskImpl<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T value;
                try {
                    value = callable.call();
                } catch (Exception e) {
                    task.setException(e);
                    return;
                }
                task.setResult(value);
            }
        });
        return task;
    }
}
