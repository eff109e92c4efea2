/*
 * Stand-in for libarc, the arcade (FBA) core that cn.elreza.arc.Emulator loads through
 * NativeLibManager; no game is emulated. init() runs the "game" on the calling thread until
 * emustop(): once runGame() has been called it reports the game loaded (showNotify 10), opens the
 * sound and hands Java a black 320x240 RGB 565 frame (draw) and 1/60 s of silence (audioWrite)
 * each frame while not paused. Pads are taken, save states are files in getDataPath(), a
 * screenshot is a black picture, and an exit request is answered with the result of stage 0.
 */
#include "core.h"

#define FRAME_BYTES (320 * 240 * 2)
#define SOUND_BYTES 2940

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int started, stopped, paused;
static long pads[4];
static char *game;
static unsigned char frame[FRAME_BYTES];

static void notify(JNIEnv *env, jclass cls, int type, const char *message) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "showNotify", "(ILjava/lang/String;I)V");
    jstring text = (*env)->NewStringUTF(env, message);
    (*env)->CallStaticVoidMethod(env, cls, m, type, text, 0);
    (*env)->DeleteLocalRef(env, text);
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_init(JNIEnv *env, jclass cls, jobjectArray rom) {
    jobject buffer = (*env)->NewDirectByteBuffer(env, frame, FRAME_BYTES);
    jbyteArray sound = (*env)->NewByteArray(env, SOUND_BYTES);
    jmethodID draw = (*env)->GetStaticMethodID(env, cls, "draw", "(Ljava/nio/ByteBuffer;)V");
    jmethodID write = (*env)->GetStaticMethodID(env, cls, "audioWrite", "([BI)V");
    int loaded = 0;
    pthread_mutex_lock(&lock);
    free(game);
    game = copy_string(env, (*env)->GetObjectArrayElement(env, rom, 0));
    pthread_mutex_unlock(&lock);
    for (;;) {
        int run, stop, pause;
        pthread_mutex_lock(&lock);
        run = started, stop = stopped, pause = paused;
        pthread_mutex_unlock(&lock);
        if (stop) break;
        if (run && !loaded) {
            loaded = 1;
            notify(env, cls, 10, "");
            (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "audioOpen", "(IZ)V"),
                    44100, JNI_TRUE);
        }
        if (loaded && !pause) {
            (*env)->CallStaticVoidMethod(env, cls, draw, buffer);
            (*env)->CallStaticVoidMethod(env, cls, write, sound, SOUND_BYTES);
            if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        }
        next_frame();
    }
    if (loaded) {
        (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "audioClose", "()V"));
    }
    pthread_mutex_lock(&lock);
    started = stopped = paused = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_emustop(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    stopped = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_cn_elreza_arc_Emulator_runGame(JNIEnv *env, jclass cls, jint mode, jlong startTime,
        jint maxPlayers, jint seats, jint role, jint players, jint id) {
    pthread_mutex_lock(&lock);
    started = 1;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_arc_Emulator_restart(JNIEnv *env, jclass cls, jint action) {
    return 0;
}

static void set_paused(int value) {
    pthread_mutex_lock(&lock);
    paused = value;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_pauseemu(JNIEnv *env, jclass cls) {
    set_paused(1);
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_resumeemu(JNIEnv *env, jclass cls) {
    set_paused(0);
}

JNIEXPORT jint JNICALL Java_cn_elreza_arc_Emulator_ispaused(JNIEnv *env, jclass cls) {
    int value;
    pthread_mutex_lock(&lock);
    value = paused;
    pthread_mutex_unlock(&lock);
    return value;
}

/* The slot's state file: getDataPath() + game + ".ss" + slot, as the slot screen looks for it. */
static char *slot_path(JNIEnv *env, jclass cls, int slot) {
    jstring dir = (*env)->CallStaticObjectMethod(env, cls,
            (*env)->GetStaticMethodID(env, cls, "getDataPath", "()Ljava/lang/String;"));
    char *folder = copy_string(env, dir), *path;
    pthread_mutex_lock(&lock);
    path = malloc(strlen(folder) + (game ? strlen(game) : 0) + 16);
    sprintf(path, "%s%s.ss%d", folder, game ? game : "", slot);
    pthread_mutex_unlock(&lock);
    free(folder);
    return path;
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_statesave(JNIEnv *env, jclass cls, jint slot) {
    char *path = slot_path(env, cls, slot);
    write_state(path, "FBA", game ? game : "");
    free(path);
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_stateload(JNIEnv *env, jclass cls, jint slot) {
    char *path = slot_path(env, cls, slot);
    if (!file_exists(path)) fprintf(stderr, "arc stand-in: no state %s\n", path);
    free(path);
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_ScreenShot(JNIEnv *env, jclass cls, jstring path) {
    char *file = copy_string(env, path);
    write_black_picture(file);
    free(file);
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_setPadData(JNIEnv *env, jclass cls, jint player, jlong bits) {
    if (player >= 0 && player < 4) pads[player] = bits;
}

JNIEXPORT jstring JNICALL Java_cn_elreza_arc_Emulator_getDrvInfo(JNIEnv *env, jclass cls, jstring name) {
    return (*env)->NewStringUTF(env, "304,224,0,0");
}

JNIEXPORT jint JNICALL Java_cn_elreza_arc_Emulator_extraData(JNIEnv *env, jclass cls, jint code, jstring data) {
    if (code == 1) {
        /* an exit request ends the game with the result of stage 0 */
        notify(env, cls, 12, "{\"Stage\":0,\"Score\":[{\"P1\":0,\"P2\":0,\"P3\":0,\"P4\":0}]}");
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_arc_Emulator_getUdpPing(JNIEnv *env, jclass cls, jint id) {
    return 30;
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_resize(JNIEnv *env, jclass cls, jint w, jint h, jint s) {
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_drawGL(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_setfskip(JNIEnv *env, jclass cls, jint skip) {
}

JNIEXPORT void JNICALL Java_cn_elreza_arc_Emulator_stopUDP(JNIEnv *env, jclass cls, jint action) {
}
