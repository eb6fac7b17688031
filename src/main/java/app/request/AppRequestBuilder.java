package app.request;

import android.content.Context;

import b.e.a.f_2;
import b.e.a.h_2;
import b.e.a.i_2;
import b.e.a.m.m;
import b.e.a.m.n;
import b.e.a.m.s;
import b.e.a.m.u.k;
import b.e.a.m.w.c.l;
import b.e.a.q.d_2;

import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(b.e.a.c_2 glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public h_2 I(Object model) {
        // Stores the model and marks it as set with no further processing, so a later call
        // replaces the earlier model.
        R = model;
        U = true;
        return this;
    }

    @Override
    public b.e.a.q.a d() {
        return y(l.c, new b.e.a.m.w.c.i_2());
    }

    @Override
    public h_2 J(String string) {
        R = string;
        U = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    public h_2 B(d_2 requestListener) {
        // A null listener is ignored, S is created only on the first non-null add, and adding the
        // same listener twice keeps both entries.
        if (requestListener != null) {
            if (S == null) {
                S = new ArrayList();
            }
            S.add(requestListener);
        }
        return this;
    }

    @Override
    public b.e.a.q.a A(boolean flag) {
        return super.A(flag);
    }

    @Override
    public h_2 C_2(b.e.a.q.a options) {
        return super.C_2(options);
    }

    @Override
    public b.e.a.q.a a(b.e.a.q.a options) {
        // Delegates to C_2 rather than super.a, so applying options here takes the same path as
        // C_2.
        return super.C_2(options);
    }

    @Override
    public b.e.a.q.a e_3() {
        // Returns a clone of this builder instead of the superclass result of e_3.
        return clone();
    }

    @Override
    public b.e.a.q.a f(Class resourceClass) {
        return super.f(resourceClass);
    }

    @Override
    public b.e.a.q.a g(k strategy) {
        return super.g(strategy);
    }

    @Override
    public b.e.a.q.a h(l strategy) {
        return super.h(strategy);
    }

    @Override
    public b.e.a.q.a k() {
        return super.k();
    }

    @Override
    public b.e.a.q.a l() {
        return super.l();
    }

    @Override
    public b.e.a.q.a m() {
        return super.m();
    }

    @Override
    public b.e.a.q.a p(int width, int height) {
        return super.p(width, height);
    }

    @Override
    public b.e.a.q.a q(int value) {
        return super.q(value);
    }

    @Override
    public b.e.a.q.a r(f_2 priority) {
        return super.r(priority);
    }

    @Override
    public b.e.a.q.a t(n option, Object value) {
        return super.t(option, value);
    }

    @Override
    public b.e.a.q.a u(m key) {
        return super.u(key);
    }

    @Override
    public b.e.a.q.a v(boolean flag) {
        return super.v(flag);
    }

    @Override
    public b.e.a.q.a w(s transformation) {
        return x(transformation, true);
    }
}
