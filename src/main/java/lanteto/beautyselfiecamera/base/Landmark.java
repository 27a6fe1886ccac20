package lanteto.beautyselfiecamera.base;

import android.graphics.PointF;

/**
 * One face landmark: its position in the photo and its index in the 68-point layout.
 */
public class Landmark {
    private final PointF position;
    private final int type;

    public Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
