/*
 * Takes its mode from the serializable "isBlushChecked" extra, and both the swatches and the
 * drawing switch on it. Lips fill landmarks 48-59 with 60-67 cut out; blush puts a radial fade
 * halfway between points 2 and 31 and between 14 and 35; foundation fills the face outline at low
 * opacity.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Lip colour, blush or foundation, by the Act_Beauty.Options under "isBlushChecked": colour on the
 * lips (outer lip line less the mouth opening), blush on both cheeks, or a tint over the face.
 */
public class Act_Beauty_Lip extends BeautyEditorActivity {

    private Act_Beauty.Options option() {
        Object option = getIntent().getSerializableExtra("isBlushChecked");
        // With no extra the tool falls back to lip colour.
        return option == null ? Act_Beauty.Options.LIPCOLOR : (Act_Beauty.Options) option;
    }

    @Override
    protected int[] choices() {
        switch (option()) {
            case BLUSH:
                return new int[]{0xFFFF6F91, 0xFFFF8A65, 0xFFE57373};
            case FOUNDATION:
                return new int[]{0xFFF1C27D, 0xFFE0AC69, 0xFFFFDBAC};
            default:
                return new int[]{0xFFC2185B, 0xFFD32F2F, 0xFF8E2443, 0xFFFF6F91};
        }
    }

    @Override
    protected void edit(Bitmap photo, int colour) {
        if (!hasFace()) return;
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        switch (option()) {
            case BLUSH:
                cheek(canvas, paint, colour, point(2), point(31));
                cheek(canvas, paint, colour, point(14), point(35));
                break;
            case FOUNDATION:
                paint.setColor(colour);
                paint.setAlpha(70);
                canvas.drawPath(faceOutline(), paint);
                break;
            default:
                Path lips = polygon(range(48, 60));
                lips.addPath(polygon(range(60, 68)));
                // EVEN_ODD makes the inner polygon a hole, so the mouth opening stays unpainted.
                lips.setFillType(Path.FillType.EVEN_ODD);
                paint.setColor(colour);
                paint.setAlpha(130);
                canvas.drawPath(lips, paint);
        }
    }

    /** A soft round blush halfway between the jaw and the nose. */
    private static void cheek(Canvas canvas, Paint paint, int colour, PointF jaw, PointF nose) {
        float x = (jaw.x + nose.x) / 2, y = (jaw.y + nose.y) / 2;
        // The radius is half the jaw to nose distance, so the circle just reaches both points (60
        // px apart gives 30); the floor of 1 matters because RadialGradient rejects a radius of
        // zero or less.
        float radius = Math.max(1, (float) Math.hypot(jaw.x - nose.x, jaw.y - nose.y) / 2);
        // The fade runs from the colour at alpha 120 in the centre to transparent at the rim.
        paint.setShader(new RadialGradient(x, y, radius, Color.argb(120, Color.red(colour), Color.green(colour),
                Color.blue(colour)), Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(x, y, radius, paint);
        // The Paint is shared by both cheeks, so its shader is cleared for later uses.
        paint.setShader(null);
    }

    @Override
    protected int resultCode() {
        return 200;
    }
}
