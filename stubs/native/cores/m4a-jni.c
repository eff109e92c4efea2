/*
 * Stand-in for libm4a-jni, the MAME core that cn.elreza.emulator.mame.all.core.Emulator loads
 * through NativeLibManager; no game is emulated. load() runs the core on the calling thread until
 * stopEmulation(): once a game has been started it reports the picture size (changeVideo 320x240)
 * and the game loaded (changeState 2), then hands Java a black RGB 565 frame (bitblt) each frame
 * while not paused. The settings and pads are taken. Each screen calls load once and
 * stopEmulation once (onDestroy), so the n-th stop ends the n-th load; a newer load also ends an
 * older one (a screen that restarts itself).
 */
#include "core.h"

#define WIDTH 320
#define HEIGHT 240

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int loads, stops, game_started, paused;
static int pads[4], values[64];
static char *res_path, *rom;
static unsigned char frame[WIDTH * HEIGHT * 2];

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_setResPath(JNIEnv *env, jclass cls, jstring path) {
    pthread_mutex_lock(&lock);
    free(res_path);
    res_path = copy_string(env, path);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_load(JNIEnv *env, jclass cls, jstring lib) {
    jobject buffer = (*env)->NewDirectByteBuffer(env, frame, sizeof frame);
    jmethodID bitblt = (*env)->GetStaticMethodID(env, cls, "bitblt", "(Ljava/nio/ByteBuffer;)V");
    int id, announced = 0;
    pthread_mutex_lock(&lock);
    id = ++loads;
    pthread_mutex_unlock(&lock);
    for (;;) {
        int run, go, pause;
        pthread_mutex_lock(&lock);
        run = id == loads && id > stops;
        go = game_started, pause = paused;
        pthread_mutex_unlock(&lock);
        if (!run) break;
        if (go && !announced) {
            announced = 1;
            (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "changeVideo", "(II)V"),
                    WIDTH, HEIGHT);
            (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "changeState", "(I)V"), 2);
        }
        if (announced && !pause) {
            (*env)->CallStaticVoidMethod(env, cls, bitblt, buffer);
        }
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        next_frame();
    }
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_startGame(JNIEnv *env, jclass cls, jstring path) {
    pthread_mutex_lock(&lock);
    free(rom);
    rom = copy_string(env, path);
    game_started = 1;
    paused = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_stopEmulation(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    stops++;
    pthread_mutex_unlock(&lock);
}

static void set_paused(int value) {
    pthread_mutex_lock(&lock);
    paused = value;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_pauseEmulation(JNIEnv *env, jclass cls) {
    set_paused(1);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_resumeEmulation(JNIEnv *env, jclass cls) {
    set_paused(0);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_setPadData(JNIEnv *env, jclass cls, jint player, jint bits) {
    if (player >= 0 && player < 4) pads[player] = bits;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_setValue(JNIEnv *env, jclass cls, jint key, jint value) {
    if (key >= 0 && key < 64) values[key] = value;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_setDebugMode(JNIEnv *env, jclass cls, jboolean on) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_setIdleWait(JNIEnv *env, jclass cls, jboolean on) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_mame_all_core_Emulator_setSoundThreaded(JNIEnv *env, jclass cls, jboolean on) {
}
