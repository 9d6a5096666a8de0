/*
 * Stand-in for the PickImage library (com.vansuita.pickimage, not on a registry reached here):
 * where the picture comes from.
 */
package com.vansuita.pickimage.enums;

public enum EPickType {
    GALLERY, CAMERA
}
