/*
 * Callback with a single method telling the implementer to remove a border.
 */
package lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New;

public interface OnTouch {

    void removeBorder();
}
