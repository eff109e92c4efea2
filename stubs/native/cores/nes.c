/*
 * Stand-in for libnes and libsnes_comp, the FC and SFC cores that cn.elreza.emulator.base.Emulator
 * loads through NativeLibManager ("nes", "snes_comp"); both are built from this file, since in one
 * JVM the first library bound serves both screens. No game is emulated: a ROM that exists loads,
 * its picture is 256x240 (.nes) or 256x224 (the SFC's), and the screenshot is a black RGB 565 frame.
 * The surface, keys, options and cheats are taken. A save state is the file at the path the screen
 * gives, where the screen has already written its screenshot zip: it is kept (an empty zip is
 * written when there is none); loading needs that file.
 */
#include "core.h"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int playing, paused, keys, cheats, height = 240;

JNIEXPORT jint JNICALL Java_cn_elreza_emulator_base_Emulator_loadROM(JNIEnv *env, jobject self, jstring path) {
    char *file = copy_string(env, path);
    size_t n = strlen(file);
    int ok = file_exists(file);
    pthread_mutex_lock(&lock);
    if (ok) {
        playing = 1, paused = 0;
        height = n > 4 && strcasecmp(file + n - 4, ".nes") == 0 ? 240 : 224;
    }
    pthread_mutex_unlock(&lock);
    free(file);
    return ok;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_unloadROM(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    playing = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_cn_elreza_emulator_base_Emulator_isPlaying(JNIEnv *env, jobject self) {
    return playing;
}

JNIEXPORT jint JNICALL Java_cn_elreza_emulator_base_Emulator_getVideoWidth(JNIEnv *env, jobject self) {
    return 256;
}

JNIEXPORT jint JNICALL Java_cn_elreza_emulator_base_Emulator_getVideoHeight(JNIEnv *env, jobject self) {
    return height;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_setSurface(JNIEnv *env, jobject self, jobject holder) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_setSurfaceRegion(JNIEnv *env, jobject self,
        jint left, jint top, jint width, jint h) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_setKeyStates(JNIEnv *env, jobject self, jint states) {
    keys = states;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_setOption__Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring name, jstring value) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_setOption__Ljava_lang_String_2Z(
        JNIEnv *env, jobject self, jstring name, jboolean value) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_setOption__Ljava_lang_String_2I(
        JNIEnv *env, jobject self, jstring name, jint value) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_enableCheats(JNIEnv *env, jobject self, jboolean on) {
    cheats = on;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_getScreenshot(JNIEnv *env, jobject self, jobject buffer) {
    void *pixels = (*env)->GetDirectBufferAddress(env, buffer);
    if (pixels != NULL) memset(pixels, 0, (size_t) (*env)->GetDirectBufferCapacity(env, buffer));
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_saveState(JNIEnv *env, jobject self, jstring path) {
    static const char EMPTY_ZIP[22] = {'P', 'K', 5, 6};
    char *file = copy_string(env, path);
    if (!file_exists(file)) write_file(file, EMPTY_ZIP, sizeof EMPTY_ZIP);
    free(file);
}

JNIEXPORT jboolean JNICALL Java_cn_elreza_emulator_base_Emulator_loadState(JNIEnv *env, jobject self, jstring path) {
    char *file = copy_string(env, path);
    int ok = file_exists(file);
    free(file);
    return ok;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_pause(JNIEnv *env, jobject self) {
    paused = 1;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_base_Emulator_resume(JNIEnv *env, jobject self) {
    paused = 0;
}
