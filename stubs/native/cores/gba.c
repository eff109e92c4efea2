/*
 * Stand-in for libgba, the GBA core that cn.elreza.emulator.gba.Emulator loads through
 * NativeLibManager; no game is emulated. It starts, takes the BIOS, loads a ROM that exists, and
 * while a ROM is loaded, a render view is set and the game is not paused, a thread of the core
 * hands the view a black 240x160 ARGB frame (EmulatorView.onFrame) each frame. Keys and options
 * are taken; a save state is a file at the path the screen gives, and loading needs it.
 */
#include "core.h"

#define PIXELS (240 * 160)

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int loaded, paused, keys, running;
static jobject view;         /* global ref */
static jmethodID on_frame;
static pthread_t thread;

static void *frames(void *arg) {
    JNIEnv *env = attach();
    jintArray pixels = (*env)->NewIntArray(env, PIXELS);
    for (;;) {
        jobject target = NULL;
        int go;
        pthread_mutex_lock(&lock);
        go = running;
        if (loaded && !paused && view != NULL) target = (*env)->NewLocalRef(env, view);
        pthread_mutex_unlock(&lock);
        if (!go) break;
        if (target != NULL) {
            (*env)->CallVoidMethod(env, target, on_frame, pixels);
            if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
            (*env)->DeleteLocalRef(env, target);
        }
        next_frame();
    }
    (*env)->DeleteLocalRef(env, pixels);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_cn_elreza_emulator_gba_Emulator_initialize(JNIEnv *env, jobject self, jstring dir) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_setRenderView(JNIEnv *env, jobject self, jobject v) {
    int stop = 0;
    pthread_mutex_lock(&lock);
    if (view != NULL) (*env)->DeleteGlobalRef(env, view);
    view = v != NULL ? (*env)->NewGlobalRef(env, v) : NULL;
    if (v != NULL) {
        on_frame = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, v), "onFrame", "([I)V");
        if (!running) {
            running = 1;
            pthread_create(&thread, NULL, frames, NULL);
        }
    } else if (running) {
        running = 0;
        stop = 1;
    }
    pthread_mutex_unlock(&lock);
    if (stop) pthread_join(thread, NULL);
}

JNIEXPORT jboolean JNICALL Java_cn_elreza_emulator_gba_Emulator_loadBIOS(JNIEnv *env, jobject self, jstring path) {
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_cn_elreza_emulator_gba_Emulator_loadEmulatorRom(JNIEnv *env, jobject self, jstring path) {
    char *file = copy_string(env, path);
    int ok = file_exists(file);
    free(file);
    pthread_mutex_lock(&lock);
    if (ok) loaded = 1, paused = 0;
    pthread_mutex_unlock(&lock);
    return ok;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_unLoadEmulatorRom(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    loaded = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_cn_elreza_emulator_gba_Emulator_loadState(JNIEnv *env, jobject self, jstring path) {
    char *file = copy_string(env, path);
    int ok = file_exists(file);
    free(file);
    return ok;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_saveState(JNIEnv *env, jobject self, jstring path) {
    char *file = copy_string(env, path);
    write_state(file, "GBA", file);
    free(file);
}

static void set_paused(int value) {
    pthread_mutex_lock(&lock);
    paused = value;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_pause(JNIEnv *env, jobject self) {
    set_paused(1);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_resume(JNIEnv *env, jobject self) {
    set_paused(0);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_setKeyStates(JNIEnv *env, jobject self, jint states) {
    keys = states;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_setOption__Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring name, jstring value) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_gba_Emulator_setOption__Ljava_lang_String_2Z(
        JNIEnv *env, jobject self, jstring name, jboolean value) {
}
