/*
 * Final options subclass whose overrides forward to the superclass, with three exceptions: j sets
 * F and returns this, w calls x with true, and clone returns the result of e_3. applyOptions
 * merges other options through super.a and casts the result, so it yields this type only when a
 * returns an AppRequestOptions.
 */
package app.request;

import b.e.a.f_2;
import b.e.a.m.m;
import b.e.a.m.n;
import b.e.a.m.s;
import b.e.a.m.u.k;
import b.e.a.m.w.c.l;
import b.e.a.q.e_2;

public final class AppRequestOptions extends e_2 implements Cloneable {

    @Override
    public b.e.a.q.a A(boolean flag) {
        return super.A(flag);
    }

    public AppRequestOptions applyOptions(b.e.a.q.a<?> options) {
        // AppRequestManager.r uses this to convert plain options; the cast throws
        // ClassCastException if super.a returns a different type.
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public b.e.a.q.a a(b.e.a.q.a options) {
        return super.a(options);
    }

    @Override
    public b.e.a.q.a b() {
        return super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cloning goes through e_3 instead of Object.clone, so it follows whatever copying e_3
        // performs.
        return super.e_3();
    }

    @Override
    public b.e.a.q.a e_3() {
        return super.e_3();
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
    public b.e.a.q.a j() {
        F = true;
        return this;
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
