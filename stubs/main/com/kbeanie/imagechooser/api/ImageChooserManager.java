// Stand-in for the image-chooser library (not served here): only the type is used.
package com.kbeanie.imagechooser.api;

public class ImageChooserManager {
}
