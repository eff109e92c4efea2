/*
 * Stand-in for libgamehelper, the native side of cn.elreza.tv.gamebox.jni.JNIGameHelper, which
 * MemoryManager.cleanMemory drives before a game starts: memoryClean(mb) takes mb megabytes and
 * writes every page, so the kernel must really hand them out and the system trims its caches and
 * background processes; stopMemoryClean frees them again. A second memoryClean first frees what
 * the first one took.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define MB (1 << 20)

static char **blocks;
static int count;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void release_all(void) {
    for (int i = 0; i < count; i++) free(blocks[i]);
    free(blocks);
    blocks = NULL;
    count = 0;
}

JNIEXPORT void JNICALL Java_cn_elreza_tv_gamebox_jni_JNIGameHelper_memoryClean(JNIEnv *env, jclass cls, jint mb) {
    pthread_mutex_lock(&lock);
    release_all();
    blocks = mb > 0 ? calloc(mb, sizeof(char *)) : NULL;
    while (blocks != NULL && count < mb) {
        char *block = malloc(MB);
        if (block == NULL) break;
        memset(block, 1, MB);
        blocks[count++] = block;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_cn_elreza_tv_gamebox_jni_JNIGameHelper_stopMemoryClean(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    release_all();
    pthread_mutex_unlock(&lock);
}
