/*
 * Shared string keys and storage or asset paths for the app; IMAGE_PATH is the intent extra key
 * that CatFaceEditActivity.open writes and finds() reads.
 */
package com.obrinex.catface;

public interface Const {
    String IMAGE_PATH = "imagePath";
    String POSITION_OVERLAY = "POSITION_OVERLAY";
    String POSITION_FILTER = "POSITION_FILTER";

    String IMAGE_POSITION = "position_image";
    String IMAGE_POSITION_DELETE = "position_image_delete";
    String PURCHASED = "PURCHASED";

    String IAP_BUY = "iap_buy";
    String IAP_EXIT = "iap_exit";

    String OPEN_CAMERA = "openCamera";

    String STICKER_MENU = "menu";

    String SAVE_DIR_ = "DCIM/CatFace";
    /**
     * Built from SAVE_DIR_, so it resolves to "/DCIM/CatFace".
     */
    String SAVE_DIR = "/" + SAVE_DIR_;
    String SAVE_CAMERA = "/DCIM/CatfaceCamera";
    String screenKey = "screenName";

    String[] stickerPath = {"", "stickers/covid19",
            "stickers/freckles", "stickers/facenew", "stickers/face",
            "stickers/heart_crown", "stickers/acrown", "stickers/xmass", "stickers/chrismast", "stickers/scarf", "stickers/flower_crown"
            , "stickers/text", "stickers/candy", "stickers/space", "stickers/eye_glasses", "stickers/bemoji", "stickers/halloween"};
}
