/*
 * Request manager whose k makes every builder an AppRequestBuilder, so l, m and o all go through
 * that subclass; r wraps any options that are not AppRequestOptions before passing them up.
 */
package app.request;

import android.content.Context;
import android.graphics.Bitmap;

import b.e.a.i_2;
import b.e.a.n.h_2;
import b.e.a.n.m;
import b.e.a.q.e_2;

public class AppRequestManager extends i_2 {


    public AppRequestManager(
            b.e.a.c_2 glide, h_2 lifecycle, m treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public b.e.a.h_2 l() {
        return k(Bitmap.class).C_2(i_2.x);
    }

    /**
     * Every builder this manager creates is an AppRequestBuilder.
     */
    @Override
    public b.e.a.h_2 k(Class aClass) {
        return new AppRequestBuilder(this.m, this, aClass, this.n);
    }





    @Override
    public b.e.a.h_2 m(){
        return super.m();
    }
   @Override
    public b.e.a.h_2 o(String string){
       return m().I(string);
    }
    @Override
    public void r(e_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.r(requestOptions);
        } else {
            // Copies the given options into a fresh AppRequestOptions through applyOptions, so the
            // superclass always receives this subclass.
            super.r(new AppRequestOptions().
                    applyOptions(requestOptions));
        }
    }

}
