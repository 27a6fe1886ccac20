package lanteto.beautyselfiecamera.base;

import android.graphics.Rect;

import java.util.List;

/**
 * A face found on the photo: its 68 landmarks (jaw 0-16, brows 17-26, nose 27-35, the right eye
 * 36-41, the left eye 42-47, mouth 48-67) and its box. Reading a part of a face without
 * landmarks throws IndexOutOfBoundsException.
 */
public class Face {
    private final List<Landmark> landmarks;
    private final int[] rect;

    public Face(List<Landmark> landmarks, int[] rect) {
        this.landmarks = landmarks;
        this.rect = rect;
    }

    public List<Landmark> getLeftEyeLandmarks() {
        return landmarks.subList(42, 48);
    }

    public List<Landmark> getRightEyeLandmarks() {
        return landmarks.subList(36, 42);
    }

    /** The jaw line on the face's left side, from the chin up. */
    public List<Landmark> getLeftSlimLandmarks() {
        return landmarks.subList(9, 17);
    }

    /** The jaw line on the face's right side, down to the chin. */
    public List<Landmark> getRightSlimLandmarks() {
        return landmarks.subList(0, 8);
    }

    public Rect getFaceRect() {
        return new Rect(rect[0], rect[1], rect[2], rect[3]);
    }
}
