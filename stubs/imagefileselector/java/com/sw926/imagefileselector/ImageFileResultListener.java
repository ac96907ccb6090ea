// Stand-in for the unserved com.sw926.imagefileselector library (stubs/, see README):
// the callbacks TutanakTeslimIslemleriActivity implements.
package com.sw926.imagefileselector;

public interface ImageFileResultListener {
    void onSuccess(String file);

    void onError();

    void onCancel();
}
