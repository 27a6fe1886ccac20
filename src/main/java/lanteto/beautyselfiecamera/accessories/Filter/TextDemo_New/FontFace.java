/*
 * Static factories that each load one of eighteen bundled font assets from the font folder and
 * return a Typeface for it. Nothing is cached, so every call reads the asset and builds a new
 * Typeface. Callers that need the whole set, such as a font picker, call each method in turn.
 */
package lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {

    /**
     * Typeface.createFromAsset throws a RuntimeException when the asset cannot be loaded, so a
     * renamed or missing file fails at call time.
     */
    public static Typeface f1(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f1.TTF");
    }

    public static Typeface f2(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f2.TTF");
    }

    public static Typeface f3(Context context){
        // Asset paths are case-sensitive. This method and f4, f5, f11, f13 and f16 expect a
        // lowercase .ttf extension; the others expect .TTF, so a renamed file must keep its exact
        // case.
        return Typeface.createFromAsset(context.getAssets(), "font/f3.ttf");
    }

    public static Typeface f4(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f4.ttf");
    }

    public static Typeface f5(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f5.ttf");
    }

    public static Typeface f6(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f6.TTF");
    }

    public static Typeface f7(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f7.TTF");
    }

    public static Typeface f8(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f8.TTF");
    }

    public static Typeface f9(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f9.TTF");
    }

    public static Typeface f10(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f10.TTF");
    }

    public static Typeface f11(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f11.ttf");
    }

    public static Typeface f12(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f12.TTF");
    }

    public static Typeface f13(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f13.ttf");
    }

    public static Typeface f14(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f14.TTF");
    }

    public static Typeface f15(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f15.TTF");
    }

    public static Typeface f16(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f16.ttf");
    }

    public static Typeface f17(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f17.TTF");
    }

    public static Typeface f18(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/f18.TTF");
    }

}
