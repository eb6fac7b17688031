// Stand-in for Glide's CircleCrop (com.bumptech.glide.load.resource.bitmap.CircleCrop).
package b.e.a.m.w.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import b.e.a.m.s;

/** Crops the centre square of a bitmap and keeps only the circle inside it. */
public class i_2 implements s<Bitmap> {
    public i_2() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Output keeps the source's shorter side, e.g. 300×200 gives 200×200; Glide's CircleCrop
        // scales to the requested size.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }
}
