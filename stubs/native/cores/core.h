/*
 * Shared part of the emulator-core stand-ins in this folder (not a library of its own): the Java
 * VM kept at load so that the cores' own threads can attach, a frame clock, and the files a core
 * writes (save states, a black screenshot picture).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

static JavaVM *vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

/* The calling thread's JNIEnv; a thread of the core attaches (as a daemon) on first use. */
static inline JNIEnv *attach(void) {
    JNIEnv *env;
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    return env;
}

/* Waits one frame, 1/60 s. */
static inline void next_frame(void) {
    usleep(16667);
}

/* A copy of a Java string ("" for null); free() it. */
static inline char *copy_string(JNIEnv *env, jstring s) {
    const char *chars;
    char *copy;
    if (s == NULL) return strdup("");
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static inline int file_exists(const char *path) {
    struct stat st;
    return stat(path, &st) == 0;
}

/* Writes the bytes to the file, replacing it; 1 when written. */
static inline int write_file(const char *path, const void *data, size_t length) {
    FILE *f = fopen(path, "wb");
    size_t written;
    if (f == NULL) return 0;
    written = fwrite(data, 1, length, f);
    return fclose(f) == 0 && written == length;
}

/* A state file: the core's name, the game and the slot or path, so that loading finds it again. */
static inline int write_state(const char *path, const char *core, const char *game) {
    char text[1024];
    int n = snprintf(text, sizeof text, "%s state of %s\n", core, game);
    return write_file(path, text, (size_t) n);
}

/* The picture of a blank frame: a 16x9 black PNG. */
static const unsigned char BLACK_PNG[] = {
    0x89,0x50,0x4e,0x47,0x0d,0x0a,0x1a,0x0a,0x00,0x00,0x00,0x0d,0x49,0x48,0x44,0x52,0x00,0x00,0x00,0x10,
    0x00,0x00,0x00,0x09,0x08,0x02,0x00,0x00,0x00,0xb4,0x48,0x3b,0x65,0x00,0x00,0x00,0x0e,0x49,0x44,0x41,
    0x54,0x78,0xda,0x63,0x60,0x18,0x05,0x43,0x12,0x00,0x00,0x01,0xb9,0x00,0x01,0xe6,0x30,0xac,0xe4,0x00,
    0x00,0x00,0x00,0x49,0x45,0x4e,0x44,0xae,0x42,0x60,0x82
};

static inline int write_black_picture(const char *path) {
    return write_file(path, BLACK_PNG, sizeof BLACK_PNG);
}

/* The game's name: the file name without folder and extension. */
static inline char *game_name(const char *path) {
    const char *slash = strrchr(path, '/');
    char *name = strdup(slash ? slash + 1 : path), *dot = strrchr(name, '.');
    if (dot != NULL) *dot = 0;
    return name;
}
