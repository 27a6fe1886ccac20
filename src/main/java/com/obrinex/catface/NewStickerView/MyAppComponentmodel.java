/*
 * Plain holder of a sticker's state: position, rotation, size, bitmap, a resource id and two
 * strings. MyAppStickerView reads it to place itself. On finger-up it writes back the position
 * after a drag, or the size and rotation after a scale. POS_X and POS_Y are the image's corner,
 * not the view's, which sits half a handle further out. Both strings start empty rather than null.
 */
package com.obrinex.catface.NewStickerView;

import android.graphics.Bitmap;

/**
 * Where a sticker sits on the photo and what it shows.
 */
public class MyAppComponentmodel {
    private float POS_X, POS_Y, ROTATION;
    private int WIDTH, HEIGHT, RES_ID;
    private Bitmap BITMAP;
    private String COLORTYPE = "", TYPE = "";

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public int getRES_ID() {
        return RES_ID;
    }

    public void setRES_ID(int RES_ID) {
        this.RES_ID = RES_ID;
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
