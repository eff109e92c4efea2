/*
 * Stand-in for libppsspp, the PSP core that cn.elreza.emulator.psp.NativeApp loads through
 * NativeLibManager; no game is emulated and nothing is drawn. When the display starts
 * (displayInit) the game has booted and the renderer is told so ("boot_done"). Keys and sticks are
 * taken; the core's game settings open with entryGameSetting and close with a BACK key. Save
 * states are files <dataDir>/states/<game>.ss<slot> (slots 0-2), and a screenshot is a black picture.
 */
#include "core.h"

#define KEYCODE_BACK 4
#define SLOTS 3

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *data_dir, *game;
static int paused, running, in_settings;
static float axes[4][32];

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_init(JNIEnv *env, jclass cls, jstring lib, jstring data,
        jstring rom) {
    char *path = copy_string(env, rom);
    pthread_mutex_lock(&lock);
    free(data_dir);
    free(game);
    data_dir = copy_string(env, data);
    game = game_name(path);
    running = 1, paused = 0, in_settings = 0;
    pthread_mutex_unlock(&lock);
    free(path);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_displayInit(JNIEnv *env, jclass cls, jobject renderer) {
    jmethodID post = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, renderer), "postMessage",
            "(Ljava/lang/String;Ljava/lang/String;)V");
    jstring name = (*env)->NewStringUTF(env, "boot_done"), value = (*env)->NewStringUTF(env, "");
    (*env)->CallVoidMethod(env, renderer, post, name, value);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_displayResize(JNIEnv *env, jclass cls, jint w, jint h) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_displayRender(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_pause(JNIEnv *env, jclass cls) {
    paused = 1;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_resume(JNIEnv *env, jclass cls) {
    paused = 0;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_shutdown(JNIEnv *env, jclass cls) {
    running = 0;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_keyEvent(JNIEnv *env, jclass cls, jint player,
        jint keyCode, jint action) {
    if (keyCode == KEYCODE_BACK && action == 1) in_settings = 0;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_joystickAxis(JNIEnv *env, jclass cls, jint player,
        jint axis, jfloat value) {
    if (player >= 0 && player < 4 && axis >= 0 && axis < 32) axes[player][axis] = value;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_entryGameSetting(JNIEnv *env, jclass cls) {
    in_settings = 1;
}

/* The slot's state file, its folder made when asked to; NULL for a slot out of range. */
static char *slot_path(int slot, int make) {
    char *path;
    if (slot < 0 || slot >= SLOTS) return NULL;
    pthread_mutex_lock(&lock);
    path = malloc(strlen(data_dir ? data_dir : "") + strlen(game ? game : "") + 32);
    sprintf(path, "%s/states", data_dir ? data_dir : "");
    if (make) mkdir(path, 0777);
    sprintf(path + strlen(path), "/%s.ss%d", game ? game : "", slot);
    pthread_mutex_unlock(&lock);
    return path;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_saveState(JNIEnv *env, jclass cls, jint slot) {
    char *path = slot_path(slot, 1);
    if (path != NULL) write_state(path, "PSP", path);
    free(path);
}

JNIEXPORT jboolean JNICALL Java_cn_elreza_emulator_psp_NativeApp_hasSaveState(JNIEnv *env, jclass cls, jint slot) {
    char *path = slot_path(slot, 0);
    int ok = path != NULL && file_exists(path);
    free(path);
    return ok;
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_loadState(JNIEnv *env, jclass cls, jint slot) {
    char *path = slot_path(slot, 0);
    if (path == NULL || !file_exists(path)) fprintf(stderr, "ppsspp stand-in: no state in slot %d\n", slot);
    free(path);
}

JNIEXPORT void JNICALL Java_cn_elreza_emulator_psp_NativeApp_screenshot(JNIEnv *env, jclass cls, jstring path) {
    char *file = copy_string(env, path);
    write_black_picture(file);
    free(file);
}
