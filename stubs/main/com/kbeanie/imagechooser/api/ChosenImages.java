// Stand-in for the image-chooser library (not served here): several picked images.
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
