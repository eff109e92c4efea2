/*
 * Stand-in for libcommonutil, which cn.elreza.ko.game.GameManager loads for isRom4All (MAME4All,
 * source type 0), isRom4Fba (FBA, type 5) and isRom4Reload (type 1). Each is given a ROM file's path
 * without its ".zip" extension and answers 1 when that zip is an arcade ROM set: a zip archive of two
 * or more files at its top level (the chip dumps), as opposed to a console game packed as one image,
 * which GameManager types by its first entry. A missing file or one that is no zip is no ROM (0). The
 * cores' own lists of supported sets can't be had here, so the three checks answer alike and
 * GameManager's order (isRom4All first) types every set 0.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

static unsigned u16(const unsigned char *p) { return p[0] | p[1] << 8; }
static unsigned long u32(const unsigned char *p) { return u16(p) | (unsigned long) u16(p + 2) << 16; }

/* Opens "<stem>.zip" (the extension in any case) beside the stem. */
static FILE *open_zip(const char *stem) {
    const char *slash = strrchr(stem, '/');
    const char *base = slash ? slash + 1 : stem;
    size_t dl = slash ? (size_t) (slash - stem) : 0, bl = strlen(base);
    char *dir = slash ? strndup(stem, dl ? dl : 1) : strdup(".");
    DIR *d = opendir(dir);
    struct dirent *e;
    FILE *f = NULL;
    while (d != NULL && f == NULL && (e = readdir(d)) != NULL) {
        if (strlen(e->d_name) == bl + 4 && strncmp(e->d_name, base, bl) == 0
                && strcasecmp(e->d_name + bl, ".zip") == 0) {
            size_t n = strlen(dir) + strlen(e->d_name) + 2;
            char *path = malloc(n);
            snprintf(path, n, "%s/%s", dir, e->d_name);
            f = fopen(path, "rb");
            free(path);
        }
    }
    if (d != NULL) closedir(d);
    free(dir);
    return f;
}

/* 1 when the zip's central directory lists two or more files, none in a folder. */
static int is_rom_set(const char *stem) {
    FILE *f = open_zip(stem);
    unsigned char tail[65557], h[46];
    long size, start, i;
    size_t got;
    unsigned long entries, offset, k, files = 0;
    int flat = 1;
    if (f == NULL) return 0;
    fseek(f, 0, SEEK_END);
    size = ftell(f);
    start = size > (long) sizeof(tail) ? size - (long) sizeof(tail) : 0;
    fseek(f, start, SEEK_SET);
    got = fread(tail, 1, sizeof(tail), f);
    for (i = (long) got - 22; i >= 0 && u32(tail + i) != 0x06054b50UL; i--) {
    }
    if (i < 0) {
        fclose(f);
        return 0;
    }
    entries = u16(tail + i + 10);
    offset = u32(tail + i + 16);
    for (k = 0; k < entries && fseek(f, (long) offset, SEEK_SET) == 0; k++) {
        char name[1024];
        unsigned nl;
        if (fread(h, 1, 46, f) != 46 || u32(h) != 0x02014b50UL) {
            fclose(f);
            return 0;
        }
        nl = u16(h + 28);
        if (nl == 0 || nl >= sizeof(name) || fread(name, 1, nl, f) != nl) {
            fclose(f);
            return 0;
        }
        name[nl] = 0;
        if (name[nl - 1] != '/') {
            files++;
            if (strchr(name, '/') != NULL) flat = 0;
        }
        offset += 46 + nl + u16(h + 30) + u16(h + 32);
    }
    fclose(f);
    return k == entries && files >= 2 && flat;
}

static jint check(JNIEnv *env, jstring filename) {
    const char *stem;
    jint r;
    if (filename == NULL) return 0;
    stem = (*env)->GetStringUTFChars(env, filename, NULL);
    if (stem == NULL) return 0;
    r = is_rom_set(stem);
    (*env)->ReleaseStringUTFChars(env, filename, stem);
    return r;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_game_GameManager_isRom4All(JNIEnv *env, jclass cls, jstring filename) {
    return check(env, filename);
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_game_GameManager_isRom4Fba(JNIEnv *env, jclass cls, jstring filename) {
    return check(env, filename);
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_game_GameManager_isRom4Reload(JNIEnv *env, jclass cls, jstring filename) {
    return check(env, filename);
}
