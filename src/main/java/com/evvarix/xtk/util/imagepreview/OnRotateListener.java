/*
 * Callback that receives a rotation amount together with its pivot coordinates.
 */
package com.evvarix.xtk.util.imagepreview;

interface OnRotateListener {
    void onRotate(float rotate, float pivotX, float pivotY);
}
