/*
 * Stand-in for libwnc, the battle-net TCP client that cn.elreza.ko.bnet.core.BattleNetEngine loads:
 * it holds both the client and, in process, the game server it would talk to. Each native request
 * returns 0 once "sent" (1001 when not connected) and the server's answer comes back, as from the
 * network, on a thread of the library a few milliseconds later through the jni*CB method the engine
 * waits for: login (jniLoginCB, then jniOnLineNumsCB on request), quick join (jniQuickJoinCB and
 * the desk's user list), ready (jniDeskReadyCB, jniNTFDeskReadyCB), start (jniNTFDeskStartCB,
 * jniSyncCountCB), fight report (jniNTFDeskResultListCB), talk (jniNTFBossStart), logout
 * (jniNTFGameLogoutCB); a request the server refuses is answered with jniErrorCB and a code of
 * ErrorMessages. The server has this one client: a desk seats its player, who is the boss, and in a
 * one-on-one lobby (room type 1) the server's own opponent, always ready; the best score at the desk
 * wins. The opponent has a figure of its own on the image host.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define LATENCY_US 30000   /* answers arrive after this, as after a network round trip */
#define MAX_ARGS 13

typedef struct Event {
    jobject engine;        /* global ref */
    const char *name, *sig;
    jvalue args[MAX_ARGS];
    char *text[MAX_ARGS];  /* arguments handed over as Strings */
    struct timespec due;
    struct Event *next;
} Event;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t cond = PTHREAD_COND_INITIALIZER;
static pthread_once_t once = PTHREAD_ONCE_INIT;
static JavaVM *vm;
static Event *head, *tail;

/* The client's session and the server's record of its player. */
static int connected, logged, user, room_type, port, desk, ready, started, next_desk = 1;
static int win, lose, total, score;

/* The server's opponent at a one-on-one desk. */
#define OPPONENT 90001
#define OPPONENT_NAME "擂台守卫"
#define OPPONENT_FIGURE "http://tv.example/images/figure/figure_3.png"

static void *deliver(void *arg) {
    JNIEnv *env;
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    for (;;) {
        Event *e;
        int i;
        jclass cls;
        jmethodID m;
        pthread_mutex_lock(&lock);
        for (;;) {
            struct timespec now;
            if (head == NULL) {
                pthread_cond_wait(&cond, &lock);
                continue;
            }
            clock_gettime(CLOCK_REALTIME, &now);
            if (now.tv_sec > head->due.tv_sec
                    || (now.tv_sec == head->due.tv_sec && now.tv_nsec >= head->due.tv_nsec)) break;
            pthread_cond_timedwait(&cond, &lock, &head->due);
        }
        e = head;
        head = e->next;
        if (head == NULL) tail = NULL;
        pthread_mutex_unlock(&lock);
        for (i = 0; i < MAX_ARGS; i++) {
            if (e->text[i] != NULL) e->args[i].l = (*env)->NewStringUTF(env, e->text[i]);
        }
        cls = (*env)->GetObjectClass(env, e->engine);
        m = (*env)->GetMethodID(env, cls, e->name, e->sig);
        if (m != NULL) (*env)->CallVoidMethodA(env, e->engine, m, e->args);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
        for (i = 0; i < MAX_ARGS; i++) {
            if (e->text[i] != NULL) {
                (*env)->DeleteLocalRef(env, e->args[i].l);
                free(e->text[i]);
            }
        }
        (*env)->DeleteLocalRef(env, cls);
        (*env)->DeleteGlobalRef(env, e->engine);
        free(e);
    }
    return NULL;
}

static void start_delivery(void) {
    pthread_t th;
    pthread_create(&th, NULL, deliver, NULL);
    pthread_detach(th);
}

static Event *event(JNIEnv *env, jobject engine, const char *name, const char *sig) {
    Event *e = calloc(1, sizeof(Event));
    if (vm == NULL) (*env)->GetJavaVM(env, &vm);
    pthread_once(&once, start_delivery);
    e->engine = (*env)->NewGlobalRef(env, engine);
    e->name = name;
    e->sig = sig;
    return e;
}

/* Queues an answer; called with lock held. */
static void post(Event *e) {
    clock_gettime(CLOCK_REALTIME, &e->due);
    e->due.tv_nsec += LATENCY_US * 1000L;
    if (e->due.tv_nsec >= 1000000000L) {
        e->due.tv_sec++;
        e->due.tv_nsec -= 1000000000L;
    }
    if (tail != NULL) tail->next = e; else head = e;
    tail = e;
    pthread_cond_signal(&cond);
}

static void post_ints(JNIEnv *env, jobject engine, const char *name, const char *sig, int n, int a, int b, int c,
                      int d) {
    Event *e = event(env, engine, name, sig);
    int v[4] = {a, b, c, d}, i;
    for (i = 0; i < n; i++) e->args[i].i = v[i];
    post(e);
}

static void post_text(JNIEnv *env, jobject engine, const char *name, char *json) {
    Event *e = event(env, engine, name, "(Ljava/lang/String;)V");
    e->text[0] = json;
    post(e);
}

static void refuse(JNIEnv *env, jobject engine, int code) {
    post_ints(env, engine, "jniErrorCB", "(I)V", 1, code, 0, 0, 0);
}

static char *player_json(void) {
    char *s = malloc(1024);
    int n = snprintf(s, 1024, "{\"ID\":%d,\"Role\":1,\"Name\":\"玩家%d\",\"Coin\":0,\"Win\":%d,\"Lose\":%d,\"Escape\":0,"
             "\"Ping\":0,\"Exp\":0,\"Total\":%d,\"Pass\":%d,\"Score\":%d}",
             user, user, win, lose, total, total > 0 ? win * 100 / total : 0, score);
    if (room_type == 1) {
        snprintf(s + n, 1024 - n, ",{\"ID\":%d,\"Role\":2,\"Name\":\"" OPPONENT_NAME "\",\"Coin\":0,\"Win\":%d,"
                 "\"Lose\":%d,\"Escape\":0,\"Ping\":0,\"Exp\":0,\"Total\":%d,\"Pass\":0,\"Score\":0,"
                 "\"Icon_url\":\"" OPPONENT_FIGURE "\"}", OPPONENT, lose, win, total);
    }
    return s;
}

static void leave_desk(void) {
    desk = ready = started = 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeInitTCP(JNIEnv *env, jobject thiz,
        jstring session, jstring ip, jint serverPort, jint roomType) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (ip == NULL || (*env)->GetStringUTFLength(env, ip) == 0 || serverPort <= 0 || serverPort > 65535) {
        ret = 1002;
        refuse(env, thiz, ret);
    } else {
        connected = 1;
        logged = 0;
        leave_desk();
        room_type = roomType;
        port = serverPort;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeUninitTCP(JNIEnv *env, jobject thiz,
        jstring session) {
    pthread_mutex_lock(&lock);
    connected = logged = 0;
    leave_desk();
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPLoginGame(JNIEnv *env, jobject thiz,
        jstring session, jint userId) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) {
        ret = 1001;
    } else if (logged) {
        refuse(env, thiz, 999);
    } else if (session == NULL || (*env)->GetStringUTFLength(env, session) == 0 || userId <= 0) {
        refuse(env, thiz, 1003);
    } else {
        Event *e = event(env, thiz, "jniLoginCB", "(IILjava/lang/String;SIIISIIIILjava/lang/String;)V");
        char name[32];
        if (userId != user) win = lose = total = score = 0;
        logged = 1;
        user = userId;
        snprintf(name, sizeof(name), "玩家%d", user);
        e->args[1].i = user;
        e->text[2] = strdup(name);
        e->args[4].i = 1;            /* days logged in */
        e->args[8].i = win;
        e->args[9].i = total;
        e->text[12] = strdup(name);
        post(e);
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPLogoutGame(JNIEnv *env, jobject thiz) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) {
        ret = 1001;
    } else if (!logged) {
        refuse(env, thiz, 6);
    } else {
        logged = 0;
        leave_desk();
        post_ints(env, thiz, "jniNTFGameLogoutCB", "(I)V", 1, 0, 0, 0, 0);
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPOnlineNums(JNIEnv *env, jobject thiz) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) ret = 1001;
    else post_ints(env, thiz, "jniOnLineNumsCB", "(I)V", 1, logged, 0, 0, 0);
    pthread_mutex_unlock(&lock);
    return ret;
}

/* The server runs in this process: no time passes on the way. */
JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPGetRealPing(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPQuickJoin(JNIEnv *env, jobject thiz) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) {
        ret = 1001;
    } else if (!logged) {
        refuse(env, thiz, 1007);
    } else {
        Event *e = event(env, thiz, "jniQuickJoinCB", "(IIIIIIISSSI)V");
        char *list = malloc(1280), *self = player_json();
        leave_desk();
        desk = next_desk++;
        e->args[1].i = room_type;
        e->args[2].i = desk;
        e->args[3].i = (int) time(NULL);
        e->args[5].i = 2;            /* seats */
        e->args[6].i = port;
        e->args[7].s = 1;            /* the player's seat */
        e->args[9].s = 1 + (room_type == 1); /* players at the desk */
        e->args[10].i = user;        /* boss */
        post(e);
        snprintf(list, 1280, "{\"Desk\":%d,\"Nums\":%d,\"BossID\":%d,\"List\":[%s]}", desk, 1 + (room_type == 1), user, self);
        free(self);
        post_text(env, thiz, "jniNTFDeskUserListCB", list);
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPDeskReady(JNIEnv *env, jobject thiz) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) {
        ret = 1001;
    } else if (!desk) {
        refuse(env, thiz, 1009);
    } else {
        ready = 1;
        post_ints(env, thiz, "jniDeskReadyCB", "(I)V", 1, 0, 0, 0, 0);
        post_ints(env, thiz, "jniNTFDeskReadyCB", "(IIII)V", 4, desk, user, 1, 1);
        if (room_type == 1) post_ints(env, thiz, "jniNTFDeskReadyCB", "(IIII)V", 4, desk, OPPONENT, 2, 1);
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPDeskStart(JNIEnv *env, jobject thiz) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) {
        ret = 1001;
    } else if (!desk || !ready) {
        refuse(env, thiz, 6);
    } else {
        started = 1;
        post_ints(env, thiz, "jniNTFDeskStartCB", "(I)V", 1, desk, 0, 0, 0);
        post_ints(env, thiz, "jniSyncCountCB", "(II)V", 2, 1, 1, 0, 0);
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPLeaveDesk(JNIEnv *env, jobject thiz,
        jint roomId) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) ret = 1001;
    else if (!desk || roomId != desk) ret = 1010;
    else leave_desk();
    pthread_mutex_unlock(&lock);
    return ret;
}

/* r1 is the report type, r2 the level; the scores are by seat. A desk that has not started has no fight. */
JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPFightReport(JNIEnv *env, jobject thiz,
        jint r1, jint r2, jint s1, jint s2, jint s3, jint s4) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) {
        ret = 1001;
    } else if (!started) {
        ret = 6;
    } else {
        char *json = malloc(768);
        int n, won;
        total++;
        /* the player's seat against the opponent's, or alone at the desk the best score */
        won = room_type != 1 || s1 >= s2;
        if (won) win++; else lose++;
        score += s1;
        /* each seat's status: 0 won, 1 lost */
        n = snprintf(json, 768, "{\"Desk\":%d,\"Nums\":%d,\"TotalCoin\":0,\"Status\":%d,\"CurrentLevel\":%d,"
                 "\"List\":[{\"ID\":%d,\"Status\":%d,\"Coin\":0,\"Exp\":0,\"history\":%d,\"Score\":%d}",
                 desk, 1 + (room_type == 1), r1, r2, user, !won, total, s1);
        snprintf(json + n, 768 - n, room_type == 1 ? ",{\"ID\":%d,\"Status\":%d,\"Coin\":0,\"Exp\":0,\"history\":%d,"
                 "\"Score\":%d}]}" : "]}", OPPONENT, won, total, s2);
        started = ready = 0;
        post_text(env, thiz, "jniNTFDeskResultListCB", json);
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPReqBossStart(JNIEnv *env, jobject thiz,
        jint type, jint length, jstring msg) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) {
        ret = 1001;
    } else if (!desk) {
        refuse(env, thiz, 6);
    } else {
        Event *e = event(env, thiz, "jniNTFBossStart", "(IIILjava/lang/String;)V");
        e->args[0].i = desk;
        e->args[1].i = type;
        e->args[2].i = length;
        if (msg != NULL) {
            const char *c = (*env)->GetStringUTFChars(env, msg, NULL);
            e->text[3] = strdup(c ? c : "");
            if (c) (*env)->ReleaseStringUTFChars(env, msg, c);
        }
        post(e);
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

/* No one else sits at the desk, so there is no one to kick out. */
JNIEXPORT jint JNICALL Java_cn_elreza_ko_bnet_core_BattleNetEngine_nativeTCPKickOut(JNIEnv *env, jobject thiz,
        jint userId) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (!connected) ret = 1001;
    else refuse(env, thiz, 6);
    pthread_mutex_unlock(&lock);
    return ret;
}
