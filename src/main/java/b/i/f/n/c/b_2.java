/*
 * Stores a w-by-h grid of byte cells and prints it as text. Cells are addressed as (x, y) but held
 * row-major as a[y][x]. They are set either from an int cut to a byte or from a boolean as 1 or 0.
 * toString prints 0 and 1 cells as " 0" and " 1", prints any other value as blank, and puts one
 * row on each line.
 */
package b.i.f.n.c;

public final class b_2 {

    public final byte[][] a;
    public final int b;
    public final int c;

    public b_2(int w, int h) {
        this.a = new byte[h][w];
        this.b = w;
        this.c = h;
    }

    public byte a(int x, int y) {
        return a[y][x];
    }

    public void b(int x, int y, int v) {
        // The cast keeps only the low 8 bits, so 300 stores 44 and 255 stores -1, which toString
        // prints as blank.
        a[y][x] = (byte)(v);
    }

    public void c(int x, int y, boolean v) {
        a[y][x] = (byte)(v ? 1 : 0);
    }

    @Override
    public String toString() {
        final byte[][] cells = this.a;
        final int w = this.b;
        final int h = this.c;
        final StringBuilder sb = new StringBuilder((h * w * 2) + 2);
        for (int y = 0; y < h; y++) {
            final byte[] row = cells[y];
            for (int x = 0; x < w; x++) {
                final byte v = row[x];
                switch(v) {
                    case 0:
                        sb.append(" 0");
                        break;
                    case 1:
                        sb.append(" 1");
                        break;
                    // A cell holding 2 or -1 prints as two spaces, which keeps the columns
                    // aligned.
                    default:
                        sb.append("  ");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
