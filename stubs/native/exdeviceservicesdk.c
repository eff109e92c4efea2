/*
 * Stand-in for libexdeviceservicesdk, the YunOS external-device service client that
 * com.yunos.tv.exdeviceservice.client.EXDeviceManager loads and EXDevice calls per device id. It
 * stands in for a service with no devices attached: connecting (and reconnecting) succeeds and is
 * reported through onState(MH_CONNECTED), disconnecting through onState(MH_NOCONNECT); the device
 * list is empty, so every device id is unknown and the per-device calls answer as for a device that
 * is gone (not connected, no power reading, no name, no data, no key down).
 */
#include <jni.h>

#define MH_NOCONNECT 0
#define MH_CONNECTED 1

static void on_state(JNIEnv *env, jobject manager, int state) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, manager), "onState", "(I)V");
    if (m != NULL) (*env)->CallVoidMethod(env, manager, m, state);
}

#define MANAGER(ret, name) JNIEXPORT ret JNICALL Java_com_yunos_tv_exdeviceservice_client_EXDeviceManager_##name
#define DEVICE(ret, name) JNIEXPORT ret JNICALL Java_com_yunos_tv_exdeviceservice_client_EXDevice_##name

MANAGER(jboolean, connectServerNative)(JNIEnv *env, jobject thiz, jobject context, jstring model, jstring imei,
        jstring hardware) {
    on_state(env, thiz, MH_CONNECTED);
    return JNI_TRUE;
}

MANAGER(jboolean, reconnectServerNative)(JNIEnv *env, jobject thiz) {
    on_state(env, thiz, MH_CONNECTED);
    return JNI_TRUE;
}

MANAGER(jboolean, disconnectServerNative)(JNIEnv *env, jobject thiz) {
    on_state(env, thiz, MH_NOCONNECT);
    return JNI_TRUE;
}

MANAGER(jint, getDeviceIdListNative)(JNIEnv *env, jobject thiz, jintArray ids) {
    return 0;
}

MANAGER(jboolean, checkDeviceIdValidNative)(JNIEnv *env, jobject thiz, jint id) {
    return JNI_FALSE;
}

MANAGER(jstring, getVersionNameNative)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "1.0");
}

DEVICE(jint, getDeviceConnStateNative)(JNIEnv *env, jobject thiz, jint id) { return 0; }
DEVICE(jint, getDevicePowerPercentNative)(JNIEnv *env, jobject thiz, jint id) { return -1; }
DEVICE(jstring, getVendorNameNative)(JNIEnv *env, jobject thiz, jint id) { return NULL; }
DEVICE(jstring, getProductNameNative)(JNIEnv *env, jobject thiz, jint id) { return NULL; }
DEVICE(jint, getVendorIdNative)(JNIEnv *env, jobject thiz, jint id) { return 0; }
DEVICE(jint, getProductIdNative)(JNIEnv *env, jobject thiz, jint id) { return 0; }
/* Key state and action 0 mean "down" to EXDeviceManager, so an unknown device answers -1. */
DEVICE(jint, getAMouseKeyStateNative)(JNIEnv *env, jobject thiz, jint id, jint key) { return -1; }
DEVICE(jint, getDKeyActionNative)(JNIEnv *env, jobject thiz, jint id, jint key) { return -1; }
DEVICE(jint, getAMousePosXNative)(JNIEnv *env, jobject thiz, jint id) { return 0; }
DEVICE(jint, getAMousePosYNative)(JNIEnv *env, jobject thiz, jint id) { return 0; }
DEVICE(jint, getAMouseMidValueNative)(JNIEnv *env, jobject thiz, jint id) { return 0; }
/* The data calls fill nothing and return the count filled. */
DEVICE(jint, getJMotionValuesNative)(JNIEnv *env, jobject thiz, jint id, jfloatArray data) { return 0; }
DEVICE(jint, getMSensorValuesNative)(JNIEnv *env, jobject thiz, jint id, jfloatArray data) { return 0; }
DEVICE(jint, getAMouseRawDataNative)(JNIEnv *env, jobject thiz, jint id, jbyteArray raw) { return 0; }
DEVICE(jint, getJMotionRawDataNative)(JNIEnv *env, jobject thiz, jint id, jbyteArray raw) { return 0; }
DEVICE(jint, getMSensorRawDataNative)(JNIEnv *env, jobject thiz, jint id, jbyteArray raw) { return 0; }
DEVICE(jint, getKeepAliveRawDataNative)(JNIEnv *env, jobject thiz, jint id, jbyteArray raw) { return 0; }
DEVICE(jint, getDKeyRawDataNative)(JNIEnv *env, jobject thiz, jint id, jbyteArray raw) { return 0; }
DEVICE(jint, getDKeyEvtDataNative)(JNIEnv *env, jobject thiz, jint id, jintArray codes, jintArray actions) {
    return 0;
}
