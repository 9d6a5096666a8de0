/*
 * Stand-in for the PickImage library (com.vansuita.pickimage): what the pick dialog offers. The
 * stand-in always shows the system dialog, so flip, icon gravity and button orientation are
 * accepted and not used.
 */
package com.vansuita.pickimage.bundle;

import com.vansuita.pickimage.enums.EPickType;

public class PickSetup {
    String title = "Choose";
    String cameraButtonText = "Camera";
    String galleryButtonText = "Gallery";
    EPickType[] pickTypes = {EPickType.CAMERA, EPickType.GALLERY};

    public PickSetup setTitle(String title) {
        this.title = title;
        return this;
    }

    public PickSetup setFlip(boolean flip) {
        return this;
    }

    public PickSetup setPickTypes(EPickType... pickTypes) {
        this.pickTypes = pickTypes;
        return this;
    }

    public PickSetup setCameraButtonText(String text) {
        cameraButtonText = text;
        return this;
    }

    public PickSetup setGalleryButtonText(String text) {
        galleryButtonText = text;
        return this;
    }

    public PickSetup setIconGravity(int gravity) {
        return this;
    }

    public PickSetup setButtonOrientation(int orientation) {
        return this;
    }

    public PickSetup setSystemDialog(boolean systemDialog) {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public EPickType[] getPickTypes() {
        return pickTypes;
    }

    public String getButtonText(EPickType type) {
        return type == EPickType.CAMERA ? cameraButtonText : galleryButtonText;
    }
}
