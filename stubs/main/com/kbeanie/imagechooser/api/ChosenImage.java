// Stand-in for the image-chooser library (not served here): an image the user picked.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private String filePathOriginal;

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public void setFilePathOriginal(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }
}
